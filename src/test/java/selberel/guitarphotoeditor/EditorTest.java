/*
 * Robolectric tests of the free-crop editor, with native graphics so that bitmaps hold real
 * pixels. A white 200x100 PNG is served through the content resolver as a picked gallery image.
 * The tests trace an outline on the crop view, or take a result back from the text or smiley
 * screen, and then check the editor's photo field. The helpers open a child screen from the
 * request the editor started, then replay that screen's result code and intent into the editor and
 * compare the photo before and after. Each child screen is expected to show the ad stub's Test Ad
 * title.
 */
package selberel.guitarphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bokehphotoeditor.View.ShareData;
import bokehphotoeditor.View.TextResources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import selberel.guitarphotoeditor.Activity.FreeCropActivity;
import selberel.guitarphotoeditor.Activity.ShareActivity;
import selberel.guitarphotoeditor.textaddmodule.AddtextActivity;
import selberel.guitarphotoeditor.textaddmodule.SmileyActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /** A white 200x100 photo, picked from the gallery as MainActivity hands it on. */
    private FreeCropActivity openEditor() {
        Bitmap picked = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.WHITE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picked.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The URI is only a key: the shadow resolver serves the encoded white photo for it, with a
        // fresh stream on each call, so the editor reads the same bytes however often it opens it.
        Uri uri = Uri.parse("content://media/external/images/media/1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FreeCropActivity.class);
        // The URI goes in as a string under uri_img, the same extra that HomeScreenTest expects
        // MainActivity to pass.
        return Robolectric.buildActivity(FreeCropActivity.class, start.putExtra("uri_img", uri.toString())).setup().get();
    }

    /** Opens the screen that the editor's button starts for a result, as Android would. */
    private static <T extends Activity> T open(FreeCropActivity editor, int button, Class<T> screen) {
        editor.findViewById(button).performClick();
        // Peeking leaves the request queued, so photoChangedBy can later take that same request to
        // deliver the result; call open before photoChangedBy for each screen.
        Intent request = shadowOf(editor).peekNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), request.getComponent().getClassName());
        // Builds the screen from the editor's own intent, so any extras the editor passes reach
        // it.
        return Robolectric.buildActivity(screen, request).setup().get();
    }

    /** Hands the screen's result back to the editor and tells whether the photo changed. */
    private static boolean photoChangedBy(FreeCropActivity editor, Activity screen) {
        // A snapshot copy is needed because the editor may draw into the same bitmap object;
        // comparing against the copy catches both an in-place change and a swapped bitmap.
        Bitmap before = editor.photo.copy(Bitmap.Config.ARGB_8888, false);
        // Takes the request that open only peeked, which empties the queue so the next open finds
        // the next screen's request.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The screen's result code and intent go in as they are, so a closed screen with a null
        // intent checks how the editor handles having no result.
        shadowOf(editor).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return !before.sameAs(editor.photo);
    }

    private static String adTitle(Activity screen) {
        return ((TextView) screen.findViewById(R.id.native_ad_container).findViewById(R.id.native_ad_title)).getText().toString();
    }

    /**
     * Needs at least one x,y pair: the first pair becomes a down event, each middle pair a move
     * and the last pair an up. For example, trace(e, 50,20, 150,20, 100,80) gives last = 4, so a
     * down at (50,20), a move at (150,20) and an up at (100,80), all in photo pixels.
     */
    private static void trace(FreeCropActivity editor, float... photoPoints) {
        float[] points = photoPoints.clone();
        // Cloned first because mapPoints writes its result back in place, turning photo pixels
        // into view coordinates through the crop view's image matrix.
        editor.cropView.getImageMatrix().mapPoints(points);
        int last = points.length - 2;
        editor.cropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        for (int i = 2; i <= last; i += 2) {
            editor.cropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, points[i], points[i + 1], 0));
        }
        editor.cropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, points[last], points[last + 1], 0));
    }

    @Test
    public void tracedOutlineCropsAndSaveOpensShare() {
        FreeCropActivity editor = openEditor();
        assertEquals(200, editor.photo.getWidth());
        // A triangle with corners (50,20), (150,20) and (100,80); its bounding box is 100 wide and
        // 60 tall, which is what the cropped photo should measure, give or take 2 pixels.
        trace(editor, 50, 20, 150, 20, 100, 80);
        editor.findViewById(R.id.btn_crop).performClick();
        assertEquals(100, editor.photo.getWidth(), 2);
        assertEquals(60, editor.photo.getHeight(), 2);
        // With the crop starting at (50,20), point (50,10) is (100,30) in the photo, inside the
        // triangle, so it stays white.
        assertEquals(Color.WHITE, editor.photo.getPixel(50, 10));
        // Point (3,55) is (53,75) in the photo, inside the box but left of the triangle's edge at
        // about x = 96, so it should be transparent.
        assertEquals(0, Color.alpha(editor.photo.getPixel(3, 55)));

        editor.findViewById(R.id.btn_save).performClick();
        // Expects exactly one PNG in the app-named folder, with its path handed to ShareData
        // before ShareActivity starts.
        File[] saved = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertEquals(saved[0].getPath(), ShareData.finalImagePath);
        assertEquals(ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cropWithoutOutlineKeepsThePhoto() {
        FreeCropActivity editor = openEditor();
        Bitmap photo = editor.photo;
        editor.findViewById(R.id.btn_crop).performClick();
        // assertSame rather than an equality check: with no outline, the crop should not even make
        // a new bitmap.
        assertSame(photo, editor.photo);
    }

    @Test
    public void textScreenStylesPreviewAndEditorDrawsTheText() {
        FreeCropActivity editor = openEditor();
        AddtextActivity text = open(editor, R.id.btn_text, AddtextActivity.class);
        assertEquals("Test Ad", adTitle(text));
        text.inputText.setText("Hi");
        assertEquals("Hi", text.previewText.getText().toString());
        ((ViewGroup) text.styleScroll.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(2, text.typefaceIndex);
        ((ViewGroup) text.colorScroll.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(Color.RED, text.previewText.getCurrentTextColor());

        // Clear should reset both the text, to the default Hello, and the colour, to black.
        text.clearButton.performClick();
        assertEquals("Hello", text.previewText.getText().toString());
        assertEquals(Color.BLACK, text.previewText.getCurrentTextColor());
        ((ViewGroup) text.patternScroll.getChildAt(0)).getChildAt(5).performClick();
        assertTrue(text.patternEnabled);
        assertEquals(5, text.patternIndex);

        text.doneButton.performClick();
        Intent result = shadowOf(text).getResultIntent();
        assertEquals("Hello", result.getStringExtra("TEXT"));
        // getIntExtra falls back to 0 here, so reading 5 proves that the pattern position was
        // actually sent.
        assertEquals(5, result.getIntExtra("TEXT_PATTERN_POS", 0));
        assertTrue(result.getBooleanExtra("TEXT_PATTERN_ENABLED", false));
        assertTrue(photoChangedBy(editor, text));
    }

    @Test
    public void unpickedTextColourIsDrawnBlack() {
        FreeCropActivity editor = openEditor();
        editor.findViewById(R.id.btn_text).performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        // A TEXT_COLOR of 0 is fully transparent; the editor is expected to treat it as no colour
        // picked and draw black text instead.
        Intent text = new Intent().putExtra("TEXT", "Hello").putExtra("TEXT_COLOR", 0);
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, text);
        int darkest = Color.WHITE;
        for (int x = 0; x < editor.photo.getWidth(); x++) {
            darkest = Math.min(darkest, editor.photo.getPixel(x, 50) & 0xFF);
        }
        assertTrue(darkest < 64);
    }

    @Test
    public void smileyScreenReturnsTappedSmileyAndEditorDrawsIt() {
        FreeCropActivity editor = openEditor();
        SmileyActivity smileys = open(editor, R.id.btn_smiley, SmileyActivity.class);
        assertEquals("Test Ad", adTitle(smileys));
        // The grid should have one cell per entry in TextResources.smileys.
        assertEquals(TextResources.smileys.length, smileys.grid.getAdapter().getCount());
        // getView is called with no recycled view, building cell 2 the way the grid itself would.
        ImageView smiley = smileys.grid.getAdapter().getView(2, null, smileys.grid).findViewById(R.id.img_grid);
        assertTrue(smiley.getDrawable() != null);

        // The tap goes to the cell's image rather than the grid item; it should finish the screen
        // with entry 2 of TextResources.smileys under SMILEY.
        smiley.performClick();
        assertTrue(smileys.isFinishing());
        assertEquals(TextResources.smileys[2], shadowOf(smileys).getResultIntent().getIntExtra("SMILEY", 0));
        assertTrue(photoChangedBy(editor, smileys));
    }

    @Test
    public void closingTextOrSmileyScreenReturnsNothing() {
        FreeCropActivity editor = openEditor();
        AddtextActivity text = open(editor, R.id.btn_text, AddtextActivity.class);
        text.closeButton.performClick();
        assertTrue(text.isFinishing());
        // Closing should leave no result intent, and replaying that into the editor should leave
        // the photo as it was.
        assertNull(shadowOf(text).getResultIntent());
        assertFalse(photoChangedBy(editor, text));

        SmileyActivity smileys = open(editor, R.id.btn_smiley, SmileyActivity.class);
        smileys.closeButton.performClick();
        assertTrue(smileys.isFinishing());
        assertFalse(photoChangedBy(editor, smileys));
    }
}
