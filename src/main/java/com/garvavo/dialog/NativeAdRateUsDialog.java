/*
 * Full-screen dialog that asks the user to rate the app, with a native ad loaded into the same
 * shared layout the other native dialogs use. Yes calls AppActivity.rateUs and no only closes;
 * both paths end in dismiss, which frees the current ad and restores the banner. The ad load
 * callback drops any ad that arrives once the activity is going away or the dialog is closed.
 */
package com.garvavo.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fashionsalon.gamesforgirls.pinkprincess.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.cocos2dx.cpp.AppActivity;

public class NativeAdRateUsDialog extends Dialog implements android.view.View.OnClickListener  {

	public AppActivity mActivity;
	private Button btnPositive,btnNegative;
	private NativeAd nativeAds;
	private TextView tvTitle;

	public NativeAdRateUsDialog(final AppActivity activity) {
		super(activity, R.style.full_screen_dialog);
		mActivity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dlg_native_common);
		tvTitle = findViewById(R.id.dlg_common_titleTv);
		btnPositive = findViewById(R.id.dlg_common_btn_ok);
		btnNegative = findViewById(R.id.dlg_common_btn_cancel);

		// Only the title and the positive label differ from the other native dialogs; the layout
		// and view ids are the same.
		tvTitle.setText(mActivity.getResources().getText(R.string.dlg_title_rateTitle));
		btnPositive.setText(mActivity.getResources().getString(R.string.yes_rateus));
		btnNegative.setText(mActivity.getResources().getString(R.string.no));


		btnPositive.setOnClickListener(this);
		btnNegative.setOnClickListener(this);
		refreshAd();

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.dlg_common_btn_ok:
				// The rating step does not close the dialog itself; the dismiss after the switch
				// does.
				AppActivity.rateUs();
				break;
			case R.id.dlg_common_btn_cancel:
				dismiss();
				break;
		}
		dismiss();
	}

	@Override
	public void dismiss() {

		// Clearing the field after destroy lets the extra dismiss from the cancel branch run
		// without touching a freed ad.
		if (nativeAds != null) {
			nativeAds.destroy();
			nativeAds = null;
		}
		super.dismiss();
		AppActivity.showBannerAd();
	}

	/*
	 * Populates a {@link NativeAdView} object with data from a given {@link NativeAd}.
	 *
	 * @param nativeAd the object containing the ad's assets
	 * @param adView          the view to be populated
	 */
	private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
		// Set the media view.
		adView.setMediaView(adView.findViewById(R.id.dlg_common_ad_media));

		// The ad is attached after its media view is set, so media content lands in that view.
		adView.setNativeAd(nativeAd);

		// Get the video controller for the ad.
		VideoController vc = nativeAd.getMediaContent().getVideoController();

		// Only ads with video content get lifecycle callbacks.
		if (vc.hasVideoContent()) {

			// Register lifecycle callbacks with the VideoController.
			vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
				@Override
				public void onVideoEnd() {
					super.onVideoEnd();
				}
			});
		}
	}

	private void refreshAd() {
		AdLoader.Builder builder = new AdLoader.Builder(mActivity, mActivity.getResources().getString(R.string.admob_nativeId));
		builder.forNativeAd(
				new NativeAd.OnNativeAdLoadedListener() {
					// OnNativeAdLoadedListener implementation.
					@Override
					public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
						boolean isActivityDestroyed = false;
						// Below API 17 no isDestroyed check exists, so only the finishing and
						// config-change flags guard the bind.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
							isActivityDestroyed = mActivity.isDestroyed();
						}

						// An ad that loads after the activity is ending or after this dialog was
						// dismissed is freed here rather than bound to a view that is gone.
						if (isActivityDestroyed || mActivity.isFinishing() || mActivity.isChangingConfigurations() || !isShowing()) {
							unifiedNativeAd.destroy();
							return;
						}
						// Destroy the previously loaded ad before replacing it.
						if (nativeAds != null) {
							nativeAds.destroy();
						}
						// Storing the ad ties its lifetime to the dialog, since dismiss frees
						// whatever is held here.
						nativeAds = unifiedNativeAd;
						NativeAdView adView = findViewById(R.id.dlg_common_UnifiedNativeAdView);
						populateNativeAdView(unifiedNativeAd, adView);
					}
				});

		VideoOptions videoOptions =
				new VideoOptions.Builder().build();

		NativeAdOptions adOptions =
				new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

		builder.withNativeAdOptions(adOptions);

		AdLoader adLoader =
				builder.withAdListener(
						new AdListener() {
							// Load errors are dropped; the dialog stays usable with an empty ad
							// area.
							@Override
							public void onAdFailedToLoad(LoadAdError loadAdError) {
							}
						})
						.build();

		adLoader.loadAd(new AdRequest.Builder().build());
	}
}
