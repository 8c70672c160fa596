package com.applovin.adview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

/** Stand-in for the AppLovin banner: a view of its ad size, green once an ad is received. */
public class AppLovinAdView extends View implements AppLovinAdLoadListener {
    private final AppLovinAdSize size;
    private AppLovinAdLoadListener adLoadListener;

    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
        this.size = size;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        adLoadListener = listener;
    }

    /**
     * Sends no request, unlike AppLovin; AppLovinSdk.answer replies to this view, which passes the
     * reply on to its listener.
     */
    public void loadNextAd() {
        AppLovinSdk.answer(this);
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        setBackgroundColor(Color.rgb(46, 125, 50));
        if (adLoadListener != null) adLoadListener.adReceived(ad);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        if (adLoadListener != null) adLoadListener.failedToReceiveAd(errorCode);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(size.width * density), Math.round(size.height * density));
    }
}
