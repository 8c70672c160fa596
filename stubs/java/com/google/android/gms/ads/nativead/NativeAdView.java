package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for Google Mobile Ads' native ad view: a bound ad shows as a plain "Ad" panel. */
public class NativeAdView extends FrameLayout {
    private MediaView mediaView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    /**
     * Fills the media view, which must already be set, with a fixed panel instead of the ad's
     * assets.
     */
    public void setNativeAd(NativeAd nativeAd) {
        TextView panel = new TextView(getContext());
        panel.setText("Ad");
        panel.setTextColor(Color.WHITE);
        panel.setBackgroundColor(Color.rgb(21, 101, 192));
        panel.setPadding(24, 48, 24, 48);
        mediaView.removeAllViews();
        mediaView.addView(panel);
    }
}
