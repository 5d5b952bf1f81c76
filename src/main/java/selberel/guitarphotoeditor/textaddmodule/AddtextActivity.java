/*
 * Lets the user type text, choose a font, a solid colour or a pattern for it, and sends those
 * choices back to the calling activity as intent extras. onCreate builds the screen in a fixed
 * order. initViews binds the widgets and requests an ad, then the style, colour and pattern strips
 * are filled, then the preview gets the hint text and the first font. textColor, typefaceIndex,
 * patternIndex and patternEnabled hold the current choice and are read when Done is pressed. The
 * public static forwarders expose the private setPreviewText, applyTextColor and renderAd to other
 * classes.
 */
package selberel.guitarphotoeditor.textaddmodule;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bokehphotoeditor.View.TextChangeListener;
import bokehphotoeditor.View.StyleClickListener;
import bokehphotoeditor.View.ColorClickListener;
import bokehphotoeditor.View.PatternClickListener;
import bokehphotoeditor.View.AddtextAdListener;
import bokehphotoeditor.View.AdPlacements;
import bokehphotoeditor.View.PatternItem;
import bokehphotoeditor.View.ColorList;
import bokehphotoeditor.View.TextResources;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

import selberel.guitarphotoeditor.R;

public class AddtextActivity extends Activity implements View.OnClickListener {
	public EditText inputText;
	/**
	 * Current choice returned by Done. resetText sets all three to 0, and applyTextColor updates
	 * textColor.
	 */
	public int textColor, typefaceIndex, patternIndex;
	public TextView previewText;
	public ImageView styleButton, colorButton, patternButton, clearButton, doneButton, closeButton;
	public HorizontalScrollView styleScroll, colorScroll, patternScroll;
	/**
	 * True while a pattern shader may be on the preview paint. applyTextColor and resetText remove
	 * the shader and clear this flag before a plain colour is used.
	 */
	public boolean patternEnabled = false;
	/**
	 * Each screen keeps its own ad. Each loadAd call replaces it, and getNativeAd returns the
	 * screen's most recent one.
	 */
	public NativeAd nativeAd;
	/**
	 * Ad layout most recently inflated by renderAd.
	 */
	public LinearLayout adView;

	/**
	 * Static entry to the private setPreviewText, so empty text still falls back to the input
	 * hint.
	 */
	public static void setPreviewText(AddtextActivity addtextActivity, String text) {
		addtextActivity.setPreviewText(text);
	}

	/**
	 * Fills the shared TextResources.patterns list with 52 drawables only when it is empty, so a
	 * later screen reuses the list instead of adding duplicates. It must run before
	 * populatePatterns, which builds one thumbnail per entry.
	 */
	private void initPatterns() {
		try {
			if (TextResources.patterns.isEmpty()) {
				TextResources.patterns.add(new PatternItem(R.drawable.pattern1));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern2));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern3));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern4));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern5));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern6));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern7));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern8));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern9));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern10));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern11));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern12));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern13));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern14));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern15));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern16));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern17));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern18));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern19));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern20));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern21));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern22));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern23));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern24));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern25));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern26));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern27));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern28));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern29));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern30));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern31));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern32));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern33));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern34));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern35));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern36));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern37));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern38));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern39));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern40));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern41));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern42));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern43));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern44));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern45));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern46));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern47));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern48));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern49));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern50));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern51));
				TextResources.patterns.add(new PatternItem(R.drawable.pattern52));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one 100x100 thumbnail per pattern, in list order. Bitmaps come from
	 * decodeSampledBitmap with a requested size of 90x90. Each click listener gets the loop index
	 * p, so a thumbnail's index equals its position in TextResources.patterns.
	 */
	private void populatePatterns() {
		try {
			LinearLayout patternList = new LinearLayout(this);
			patternList.setOrientation(LinearLayout.HORIZONTAL);
			for (int p = 0; p < TextResources.patterns.size(); p++) {
				PatternItem currentPattern = TextResources.patterns.get(p);
				ImageView patternView = new ImageView(this);
				patternView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				Bitmap resBmp = TextResources.decodeSampledBitmap(this.getResources(), currentPattern.getDrawableId(), 90, 90);
				patternView.setImageBitmap(resBmp);
				patternList.addView(patternView);
				LinearLayout.LayoutParams pparams = new LinearLayout.LayoutParams(100, 100);
				patternView.setLayoutParams(pparams);
				patternView.setOnClickListener(new PatternClickListener(this, p));
			}
			// The row is attached only after the loop ends. If an exception is thrown midway, the
			// stack trace is printed and the strip stays empty.
			patternScroll.addView(patternList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds one sample TextView per entry in TextResources.fonts, each drawn in that font loaded
	 * from the assets style folder. Its click listener carries the font index t, which matches the
	 * index resetText and onCreate use for fonts[0].
	 */
	private void populateStyles() {
		try {
			LinearLayout styleList = new LinearLayout(this);
			styleList.setOrientation(LinearLayout.HORIZONTAL);
			styleList.setGravity(Gravity.CENTER);
			for (int t = 0; t < TextResources.fonts.length; t++) {
				final TextView styleView = new TextView(this);
				styleList.addView(styleView);
				styleView.setText("Style");
				styleView.setTextColor(Color.BLACK);
				styleView.setTextSize(22);
				styleView.setTypeface(
						Typeface.createFromAsset(getAssets(), "style/" + TextResources.fonts[t]));
				styleView.setPadding(15, 15, 15, 15);
				styleList.setBackgroundColor(Color.WHITE);
				LinearLayout.LayoutParams alignparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				styleView.setLayoutParams(alignparam);
				styleView.setOnClickListener(new StyleClickListener(this, t));
			}
			styleScroll.addView(styleList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run before the populate methods and resetText, because they use the fields bound here.
	 * The ad request is issued here, during onCreate.
	 */
	private void initViews() {
		inputText = findViewById(R.id.edt_addtext);
		previewText = findViewById(R.id.txt_previewtext);
		styleButton = findViewById(R.id.btn_styletext);
		colorButton = findViewById(R.id.btn_setcolortext);
		patternButton = findViewById(R.id.btn_setpatterntext);
		clearButton = findViewById(R.id.btn_cleartext);
		doneButton = findViewById(R.id.btn_donetext);
		closeButton = findViewById(R.id.img_closeaddtext);
		patternScroll = findViewById(R.id.hscrollview_pattern);
		colorScroll = findViewById(R.id.hscrollview_color);
		styleScroll = findViewById(R.id.hscrollview_style);

		// All six buttons route through onClick below, which switches on the view id.
		styleButton.setOnClickListener(this);
		colorButton.setOnClickListener(this);
		patternButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
		loadAd(nativeAdLayout);
	}

	/**
	 * Clear-button handler that returns the editor to its starting state. Only the pattern and
	 * colour strips are hidden here; the style strip keeps its current visibility.
	 */
	private void resetText() {
		try {
			textColor = 0;
			typefaceIndex = 0;
			patternIndex = 0;
			inputText.setText("");
			// The hint is set before setPreviewText, so the preview shows "Hello".
			inputText.setHint("Hello");
			setPreviewText(inputText.getHint().toString());
			previewText.setTextColor(Color.BLACK);
			previewText.setTypeface(Typeface.createFromAsset(getAssets(), "style/" + TextResources.fonts[0]));
			patternScroll.setVisibility(View.GONE);
			colorScroll.setVisibility(View.GONE);
			// A shader on the paint overrides the text colour. It must be removed for the black
			// set above to show.
			if (patternEnabled) {
				previewText.getPaint().setShader(null);
				patternEnabled = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds one swatch per entry of ColorList.getColors() and skips the strip entirely if the list
	 * is empty. Each swatch tints the shared img_color drawable with a MULTIPLY filter and stores
	 * its colour in its tag and its index as its view id. Unlike the style and pattern listeners,
	 * ColorClickListener is given no index.
	 */
	private void populateColors() {
		try {
			if (!ColorList.getColors().isEmpty()) {
				LinearLayout colorList = new LinearLayout(this);
				colorList.setOrientation(LinearLayout.HORIZONTAL);
				for (int c = 0; c < ColorList.getColors().size(); c++) {
					ImageView colorView = new ImageView(this);
					colorView.setId(c);
					colorView.setTag(ColorList.getColors().get(c));
					colorView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					colorView.setImageResource(R.drawable.img_color);
					colorView.setColorFilter(new PorterDuffColorFilter(ColorList.getColors().get(c),
							PorterDuff.Mode.MULTIPLY));
					colorList.addView(colorView);
					LinearLayout.LayoutParams colparams =
							new LinearLayout.LayoutParams(80, 80);
					colparams.setMargins(10, 10, 10, 10);
					colorView.setLayoutParams(colparams);
					colorView.setOnClickListener(new ColorClickListener(this));
				}
				colorScroll.addView(colorList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each strip button toggles its own strip and hides the other two in both branches, so at most
	 * one strip is visible afterwards. Example: with colours open, tapping Style shows styles and
	 * hides colours; tapping Style again hides all three.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_styletext:
				if (styleScroll.getVisibility() == View.GONE) {
					styleScroll.setVisibility(View.VISIBLE);
					patternScroll.setVisibility(View.GONE);
					colorScroll.setVisibility(View.GONE);
				} else {
					styleScroll.setVisibility(View.GONE);
					colorScroll.setVisibility(View.GONE);
					patternScroll.setVisibility(View.GONE);
				}
				break;
			case R.id.btn_setcolortext:
				if (colorScroll.getVisibility() == View.GONE) {
					colorScroll.setVisibility(View.VISIBLE);
					patternScroll.setVisibility(View.GONE);
					styleScroll.setVisibility(View.GONE);
				} else {
					colorScroll.setVisibility(View.GONE);
					patternScroll.setVisibility(View.GONE);
					styleScroll.setVisibility(View.GONE);
				}
				break;
			case R.id.btn_setpatterntext:
				if (patternScroll.getVisibility() == View.GONE) {
					patternScroll.setVisibility(View.VISIBLE);
					colorScroll.setVisibility(View.GONE);
					styleScroll.setVisibility(View.GONE);
				} else {
					patternScroll.setVisibility(View.GONE);
					colorScroll.setVisibility(View.GONE);
					styleScroll.setVisibility(View.GONE);
				}
				break;
			case R.id.btn_donetext:
				// Reads the preview, not the input box. With an empty input, the hint shown in the
				// preview is what gets returned.
				String fontText = previewText.getText().toString();
				if (!fontText.equals("")) {
					Intent resultIntent = new Intent();
					// These extra keys must match what the caller reads. The pattern index is sent
					// even when patternEnabled is false.
					resultIntent.putExtra("TEXT", fontText);
					resultIntent.putExtra("TEXT_COLOR", textColor);
					resultIntent.putExtra("TEXT_TYPEFACE_POS", typefaceIndex);
					resultIntent.putExtra("TEXT_PATTERN_POS", patternIndex);
					resultIntent.putExtra("TEXT_PATTERN_ENABLED", patternEnabled);
					setResult(RESULT_OK, resultIntent);
					finish();
				} else {
					Toast.makeText(this, "Please Enter Text", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.btn_cleartext:
				resetText();
				break;
			case R.id.img_closeaddtext:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The title feature and fullscreen flags are applied before setContentView, because window
		// features must be requested before content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addtext);
		initViews();
		populateStyles();
		populateColors();
		// initPatterns must come before populatePatterns, otherwise the first visit would show an
		// empty pattern strip.
		initPatterns();
		populatePatterns();

		// The input starts empty, so the preview starts as the hint, drawn in the first font,
		// matching what resetText restores.
		setPreviewText(inputText.getHint().toString());
		previewText.setTypeface(Typeface.createFromAsset(getAssets(), "style/" + TextResources.fonts[0]));

		// The watcher is added after the preview is initialised.
		inputText.addTextChangedListener(new TextChangeListener(this));
	}

	/**
	 * Static entry to the private applyTextColor.
	 */
	public static void applyTextColor(AddtextActivity addtextActivity, int c) {
		addtextActivity.applyTextColor(c);
	}

	public static NativeAd getNativeAd(AddtextActivity addtextActivity) {
		return addtextActivity.nativeAd;
	}

	/**
	 * Empty text shows the hint instead, so the preview is not blank while the hint is non-empty.
	 * Null text throws inside the try block and is only printed.
	 */
	private void setPreviewText(String text) {
		try {
			if (!text.equals("")) {
				previewText.setText(text);
			} else {
				String hinttext = inputText.getHint().toString();
				previewText.setText(hinttext);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes any pattern shader first, because a shader on the paint overrides the colour. It
	 * then stores the colour so Done returns it. Both branches set the colour and textColor the
	 * same way.
	 */
	private void applyTextColor(int colorVal) {
		try {
			if (patternEnabled) {
				previewText.getPaint().setShader(null);
				previewText.setTextColor(colorVal);
				textColor = colorVal;
				patternEnabled = false;
			} else {
				previewText.setTextColor(colorVal);
				textColor = colorVal;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static entry to the private renderAd.
	 */
	public static void showNativeAd(AddtextActivity addtextActivity, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
		addtextActivity.renderAd(nativeAd, nativeAdLayout);
	}

	// -------- Native Ad Code
	public void loadAd(NativeAdLayout nativeAdLayout) {
		// Each call creates a new ad and overwrites the field.
		nativeAd = new com.facebook.ads.NativeAd(this, AdPlacements.nativeAdPlacementId);
		// The listener receives this activity and the container, which renderAd needs to show the
		// loaded ad.
		nativeAd.setAdListener(new AddtextAdListener(this, nativeAdLayout));
		nativeAd.loadAd();
	}

	@Override
	public void onDestroy() {
		// nativeAd is assigned by initViews during onCreate, so it is non-null here once onCreate
		// has passed that point.
		nativeAd.destroy();
		super.onDestroy();
	}

	/**
	 * Detaches the ad from any earlier views, then inflates ad_unit into the container and puts an
	 * AdOptionsView first in ad_choices_container. It fills the text fields from the ad and
	 * registers the layout so that only the title and the call-to-action button are clickable.
	 */
	private void renderAd(com.facebook.ads.NativeAd ad, NativeAdLayout nativeAdLayout) {
		ad.unregisterView();
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated with attachToRoot false and then added by hand, so each call appends another
		// ad_unit. adView always points to the newest one.
		adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdLayout, false);
		nativeAdLayout.addView(adView);

		// Looked up on the activity rather than on adView, so it finds the first matching
		// container in the whole window.
		LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
		AdOptionsView adOptionsView = new AdOptionsView(this, ad, nativeAdLayout);
		adChoicesContainer.removeAllViews();
		adChoicesContainer.addView(adOptionsView, 0);

		//Ad Media
		ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
		MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
		TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
		TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
		TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
		Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

		// Set the Text.
		nativeAdTitle.setText(ad.getAdvertiserName());
		nativeAdBody.setText(ad.getAdBodyText());
		nativeAdSocialContext.setText(ad.getAdSocialContext());
		// INVISIBLE rather than GONE keeps the button's space in the layout.
		nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		nativeAdCallToAction.setText(ad.getAdCallToAction());
		sponsoredLabel.setText(ad.getSponsoredTranslation());

		List<View> clickableViews = new ArrayList<>();
		clickableViews.add(nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);

		ad.registerViewForInteraction(
				adView,
				nativeAdMedia,
				nativeAdIcon,
				clickableViews);
	}

}
