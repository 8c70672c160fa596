/*
 * Full-screen yes/no dialog that confirms a back-key action while showing a native ad in its body.
 * The ad request starts at the end of onCreate. The load callback binds the ad only if the
 * activity is alive and the dialog is still showing, and keeps it in nativeAds. Choosing yes calls
 * AppActivity.KeybackCalled before closing; every close goes through dismiss, which destroys the
 * held ad and then asks the activity to show its banner again.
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

public class NativeAdKeyBackDialog extends Dialog implements android.view.View.OnClickListener  {

	public AppActivity mActivity;
	private Button btnPositive,btnNegative;
    /**
     * The one ad bound to the view; the dialog owns it and destroys it when a newer ad replaces it
     * or the dialog closes.
     */
    private NativeAd nativeAds;
	private TextView tvTitle;

    public NativeAdKeyBackDialog(final AppActivity activity) {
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
	     
	     // getText keeps any styling in the title resource, unlike the getString calls for the
	     // buttons.
	     tvTitle.setText(mActivity.getResources().getText(R.string.dlg_title_keyback));
	     btnPositive.setText(mActivity.getResources().getString(R.string.yes));
	     btnNegative.setText(mActivity.getResources().getString(R.string.no));

	     
	     btnPositive.setOnClickListener(this);
	     btnNegative.setOnClickListener(this);
	     // Loading starts only after setContentView, since the load callback looks up the ad view
	     // inside this layout.
	     refreshAd();

	 }
	 
	@Override
	public void onClick(View view) {
		 // Each branch dismisses and the call after the switch dismisses again, so any click, even
		 // from an unlisted view, closes the dialog.
		 switch (view.getId()) {
	        case R.id.dlg_common_btn_ok:
	        	AppActivity.KeybackCalled();
	            dismiss();
	            break;
	        case R.id.dlg_common_btn_cancel:
	            dismiss();
	            break;
	    }
		dismiss();
	}

	@Override
	public void dismiss() {

		// The ad is destroyed before the window goes away and the field is cleared, so a second
		// dismiss in the same click skips it.
		if (nativeAds != null) {
			nativeAds.destroy();
			nativeAds = null;
		}
		super.dismiss();
		// The banner is requested again after every dismiss, whichever button closed the dialog.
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

        // Binding happens after the media view is registered so the ad's image or video is drawn
        // into it.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // Only ads with video content get lifecycle callbacks.
        if (vc.hasVideoContent()) {

            // Register lifecycle callbacks with the VideoController.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    // Only the default behavior runs when a video ends; nothing in the dialog
                    // reacts.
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
                        // isDestroyed exists only from API 17, so older devices are checked by
                        // isFinishing and isChangingConfigurations alone.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            isActivityDestroyed = mActivity.isDestroyed();
                        }

                        // An ad that arrives after the activity is going away, or after this dialog
                        // closed, is destroyed at once instead of bound to a dead window.
                        if (isActivityDestroyed || mActivity.isFinishing() || mActivity.isChangingConfigurations() || !isShowing()) {
                            unifiedNativeAd.destroy();
                            return;
                        }
						// Destroy the previously loaded ad before replacing it.
						if (nativeAds != null) {
							nativeAds.destroy();
						}
						// Keeping the reference lets dismiss destroy this ad later.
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
                            // A failed load is ignored, leaving the ad area as laid out with no ad
                            // bound.
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                            }
                        })
                        .build();

        // One request is made per dialog creation; nothing here reloads the ad or refreshes it on
        // a timer.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
