/*
 * Shows a grid of smiley images from TextResources.smileys with a native ad above or beside it,
 * using the same ad flow as AddtextActivity. onCreate requests the ad, binds the grid and close
 * button, sets the adapter only when there are smileys, and attaches SmileyCloseListener to the
 * close button. Each grid cell gets a SmileyClickListener built from the adapter and the cell
 * position. showNativeAd is the static entry to the private renderAd.
 */
package selberel.guitarphotoeditor.textaddmodule;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bokehphotoeditor.View.AdPlacements;
import bokehphotoeditor.View.SmileyCloseListener;
import bokehphotoeditor.View.SmileyAdListener;
import bokehphotoeditor.View.SmileyClickListener;
import bokehphotoeditor.View.ImageLoader;
import bokehphotoeditor.View.TextResources;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

import selberel.guitarphotoeditor.R;

public class SmileyActivity extends Activity {
	public GridView grid;
	public ImageView closeButton;
	/**
	 * Each screen keeps its own ad, like AddtextActivity. Each loadAd call overwrites it.
	 */
	public NativeAd nativeAd;
	public LinearLayout adView;

	public static NativeAd getNativeAd(SmileyActivity smileyActivity) {
		return smileyActivity.nativeAd;
	}

	private void initViews() {
		grid = findViewById(R.id.grid_smiley);
		closeButton = findViewById(R.id.img_closesmiley);
	}

	/**
	 * Returns true only when an active network exists and is connected or connecting. With no
	 * active network the info is null and the result is false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smiley);

		NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
		// The ad request goes out before initViews. It needs only the container found above.
		loadAd(nativeAdLayout);
		initViews();
		if (TextResources.smileys.length > 0) {
			// With an empty smileys array no adapter is set, and the grid stays blank.
			grid.setAdapter(new SmileyGridAdapter(getApplicationContext(), TextResources.smileys));
		}
		closeButton.setOnClickListener(new SmileyCloseListener(this));
	}


	public static void showNativeAd(SmileyActivity smileyActivity, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
		smileyActivity.renderAd(nativeAd, nativeAdLayout);
	}

	// -------- Native Ad Code --------

	public void loadAd(NativeAdLayout nativeAdLayout) {
		nativeAd = new NativeAd(this, AdPlacements.nativeAdPlacementId);
		nativeAd.setAdListener(new SmileyAdListener(this, nativeAdLayout));
		nativeAd.loadAd();
	}

	@Override
	public void onDestroy() {
		// Safe to call only if onCreate reached loadAd, which assigns nativeAd.
		nativeAd.destroy();
		super.onDestroy();
	}

	/**
	 * Same steps as renderAd in AddtextActivity. Each call appends another ad_unit to the
	 * container, and ad_choices_container is looked up on the whole activity.
	 */
	private void renderAd(NativeAd ad, NativeAdLayout nativeAdLayout) {
		ad.unregisterView();
		LayoutInflater inflater = LayoutInflater.from(this);
		adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdLayout, false);
		nativeAdLayout.addView(adView);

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

	/**
	 * Maps each index of items to one row_grid cell. getItem and getItemId return no real data, so
	 * only the position identifies a smiley.
	 */
	public class SmileyGridAdapter extends BaseAdapter {
		public LayoutInflater inflater;
		public Context context;
		public int[] items;
		/**
		 * Outer activity, captured when the adapter is built.
		 */
		public SmileyActivity activity = SmileyActivity.this;

		public SmileyGridAdapter(Context context, int[] items) {
			inflater = LayoutInflater.from(context);
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// inflater is set in the constructor, so this fallback runs only if the field was
			// later cleared.
			if (inflater == null) {
				inflater = (LayoutInflater) context
						.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			}
			// Recycled cells are reused, but the image and listener are set again on every call.
			// This way a reused cell never keeps the position of the smiley it showed before.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.row_grid, null);
			}
			final ImageView icon = convertView.findViewById(R.id.img_grid);
			ImageLoader.with(context).load(items[position]).into(icon);
			// Set the clicklistener to the icons
			icon.setOnClickListener(new SmileyClickListener(this, position));
			return convertView;

		}
	}
}
