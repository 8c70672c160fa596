package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;

/** Stand-in for Google Mobile Ads' native ad. */
public class NativeAd {
    public MediaContent getMediaContent() {
        return new MediaContent();
    }

    /**
     * Does nothing here; the SDK's destroys the ad.
     */
    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
