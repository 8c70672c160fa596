package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** Stand-in for Google Mobile Ads' banner: a plain blue bar of its AdSize once it has loaded. */
public class AdView extends View {
    private AdSize adSize;
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Checks neither the ad size nor the unit id, unlike Google's AdView, which throws
     * IllegalStateException when either is unset before loadAd.
     */
    public void loadAd(AdRequest request) {
        MobileAds.answer(() -> {
            loaded = true;
            setBackgroundColor(Color.rgb(21, 101, 192));
            requestLayout();
            adListener.onAdLoaded();
        }, error -> adListener.onAdFailedToLoad(error));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(loaded ? Math.round(adSize.width * density) : 0, loaded ? Math.round(adSize.height * density) : 0);
    }
}
