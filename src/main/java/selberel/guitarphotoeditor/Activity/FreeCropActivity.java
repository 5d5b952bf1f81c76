/*
 * Loads the picked image as a mutable, sampled-down bitmap into photo, which every later action
 * edits in place or replaces. Crop swaps in a bitmap cut to the traced outline, results from the
 * text and smiley screens are drawn onto it, and save writes it out. CropView records the finger's
 * path in view coordinates only; crop maps that path into bitmap coordinates through the inverse
 * of the view's image matrix. Results come back through onActivityResult, keyed by REQUEST_TEXT
 * and REQUEST_SMILEY, and save passes the file's path to ShareActivity through ShareData.
 */
package selberel.guitarphotoeditor.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import bokehphotoeditor.View.ShareData;
import bokehphotoeditor.View.TextResources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import selberel.guitarphotoeditor.R;
import selberel.guitarphotoeditor.textaddmodule.AddtextActivity;
import selberel.guitarphotoeditor.textaddmodule.SmileyActivity;

/**
 * Editor of a picked gallery image (the string extra "uri_img"): trace an outline and crop to
 * it, put text or a smiley on it, and save it into the folder that MyCreation lists.
 */
public class FreeCropActivity extends Activity implements View.OnClickListener {
    public static final int REQUEST_TEXT = 1;
    public static final int REQUEST_SMILEY = 2;
    /** Larger photos are sampled down towards this size. */
    public static final int MAX_SIZE = 1024;
    public CropView cropView;
    /**
     * The working image. It stays mutable, because loadPhoto asks for a mutable decode and
     * createBitmap in crop returns a mutable bitmap. Canvas drawing in onActivityResult and
     * drawText needs that.
     */
    public Bitmap photo;

    /**
     * Shows the photo and the outline that a finger traces over it.
     */
    public static class CropView extends ImageView {
        /**
         * Held in view coordinates, as touch events report them; crop converts it to bitmap
         * coordinates.
         */
        public Path outline = new Path();
        public Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);

        public CropView(Context context, AttributeSet attrs) {
            super(context, attrs);
            stroke.setStyle(Paint.Style.STROKE);
            // A 4-pixel red stroke that is drawn over the view only, never into the bitmap.
            stroke.setStrokeWidth(4);
            stroke.setColor(Color.RED);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each new touch starts a fresh outline and drops the previous one.
                    outline.reset();
                    outline.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    outline.lineTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    // Closing joins the last point back to the first, so crop always clips to a
                    // closed shape.
                    outline.close();
                    break;
                default:
                    break;
            }
            invalidate();
            // Returning true keeps the gesture's MOVE and UP events coming to this view.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The image is drawn first, so the outline lies on top of it.
            super.onDraw(canvas);
            canvas.drawPath(outline, stroke);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freecrop);
        cropView = findViewById(R.id.img_crop);
        findViewById(R.id.btn_crop).setOnClickListener(this);
        findViewById(R.id.btn_text).setOnClickListener(this);
        findViewById(R.id.btn_smiley).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        try {
            // An IOException leaves photo null, which the check below turns into a toast and
            // finish.
            photo = loadPhoto(Uri.parse(getIntent().getStringExtra("uri_img")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // decodeStream also returns null for data it can't decode, so this check covers both kinds
        // of failure.
        if (photo == null) {
            Toast.makeText(this, "Can't open this image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropView.setImageBitmap(photo);
    }

    /**
     * Decodes the image mutable, sampled down when it is larger than MAX_SIZE both ways.
     */
    private Bitmap loadPhoto(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A content stream is read once, so the bounds pass and the decode pass each open their
        // own stream.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // Example: a 4000x3000 photo passes at 2 (2000x1500) but fails at 4, since 1000 < 1024, so
        // it decodes at 2000x1500. A 1600x1200 photo stays at full size.
        options.inSampleSize = TextResources.sampleSize(options, MAX_SIZE, MAX_SIZE);
        options.inJustDecodeBounds = false;
        // Mutable so text and smileys can later be drawn straight onto it through a Canvas.
        options.inMutable = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_crop:
                crop();
                break;
            case R.id.btn_text:
                startActivityForResult(new Intent(this, AddtextActivity.class), REQUEST_TEXT);
                break;
            case R.id.btn_smiley:
                startActivityForResult(new Intent(this, SmileyActivity.class), REQUEST_SMILEY);
                break;
            case R.id.btn_save:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * Cuts the photo to the traced outline's bounds, transparent outside the outline. With no
     * outline, or one that misses the photo, the photo stays as it is.
     */
    private void crop() {
        // An empty outline, such as before any touch or after the reset that follows a crop,
        // leaves the photo untouched.
        if (cropView.outline.isEmpty()) {
            return;
        }
        Path path = new Path();
        Matrix viewToPhoto = new Matrix();
        // The image matrix maps bitmap pixels to view pixels, so its inverse carries the outline
        // back to bitmap pixels. Example: with the bitmap drawn at scale 0.5 and offset (0,100), a
        // touch at (50,150) becomes (100,100).
        cropView.getImageMatrix().invert(viewToPhoto);
        cropView.outline.transform(viewToPhoto, path);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Rect area = new Rect();
        // roundOut widens the bounds to whole pixels so no edge of the outline is cut off.
        bounds.roundOut(area);
        // intersect clamps area to the bitmap and returns false when they don't overlap, so an
        // outline drawn partly off the photo is trimmed to the photo's edges.
        if (!area.intersect(0, 0, photo.getWidth(), photo.getHeight())) {
            return;
        }
        // ARGB_8888 has an alpha channel, so pixels outside the clip stay transparent.
        Bitmap cropped = Bitmap.createBitmap(area.width(), area.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cropped);
        // Shifting by area's top-left lines bitmap coordinates up with the smaller bitmap, so the
        // path and photo are used without any further offset.
        canvas.translate(-area.left, -area.top);
        canvas.clipPath(path);
        canvas.drawBitmap(photo, 0, 0, null);
        photo = cropped;
        // The reset keeps a second crop press from reusing an outline measured against the old
        // bitmap.
        cropView.outline.reset();
        cropView.setImageBitmap(photo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, such as SmileyCloseListener's close, returns with nothing to draw.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TEXT) {
            drawText(data);
        } else if (requestCode == REQUEST_SMILEY) {
            // Example: a 900x600 photo gives size 200, with left 350 and top 200, so the smiley
            // fills (350,200)-(550,400).
            int size = Math.min(photo.getWidth(), photo.getHeight()) / 3;
            // Sampled to at least size, then scaled exactly to the destination rect when drawn.
            Bitmap smiley = TextResources.decodeSampledBitmap(getResources(), data.getIntExtra("SMILEY", 0), size, size);
            int left = (photo.getWidth() - size) / 2;
            int top = (photo.getHeight() - size) / 2;
            new Canvas(photo).drawBitmap(smiley, null, new Rect(left, top, left + size, top + size), null);
        }
        // Set again so the view shows the pixels that changed in place.
        cropView.setImageBitmap(photo);
    }

    /**
     * Draws AddtextActivity's text at the photo's centre, in its font and colour, or filled with
     * its pattern.
     */
    private void drawText(Intent data) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size follows the photo's width: a 1200-pixel-wide photo gets 150-pixel text.
        paint.setTextSize(photo.getWidth() / 8f);
        paint.setTypeface(Typeface.createFromAsset(getAssets(),
                "style/" + TextResources.fonts[data.getIntExtra("TEXT_TYPEFACE_POS", 0)]));
        if (data.getBooleanExtra("TEXT_PATTERN_ENABLED", false)) {
            // A shader replaces the paint colour, so no colour is set in this branch.
            paint.setShader(TextResources.patternShader(getResources(), data.getIntExtra("TEXT_PATTERN_POS", 0)));
        } else {
            int color = data.getIntExtra("TEXT_COLOR", 0);
            // 0 is AddtextActivity's colour before one is picked, which its preview shows black.
            paint.setColor(color == 0 ? Color.BLACK : color);
        }
        // ascent is negative and descent positive, so subtracting their average centres the glyphs
        // vertically. With ascent -140, descent 30 and height 800, the baseline is 400 - (-55) =
        // 455.
        float baseline = photo.getHeight() / 2f - (paint.ascent() + paint.descent()) / 2;
        // Centre alignment makes the x coordinate the middle of the text.
        new Canvas(photo).drawText(data.getStringExtra("TEXT"), photo.getWidth() / 2f, baseline, paint);
    }

    /**
     * Writes the photo as a PNG into <external storage>/<app_name>/ and opens the share screen
     * with it.
     */
    private void save() {
        File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_name) + "/");
        // mkdirs returns false when the folder already exists. Its result is ignored, and a real
        // failure surfaces as the write's IOException.
        folder.mkdirs();
        // Millisecond timestamps in the name keep later saves from overwriting earlier ones.
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the transparency left by crop; this lossless format ignores the quality
            // argument.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // ShareData is set only after a successful write, so a failed save leaves the previous
        // path in place.
        ShareData.finalImagePath = file.getPath();
        startActivity(new Intent(this, ShareActivity.class));
    }
}
