package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

/** Stand-in for AppLovin rewarded videos: a preloaded one logs a line with the tag "Ads" when shown. */
public class AppLovinIncentivizedInterstitial implements AppLovinAdLoadListener {
    private AppLovinAdLoadListener listener;
    private boolean ready;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
        this.listener = listener;
        AppLovinSdk.answer(this);
    }

    /**
     * Plays no video, unlike AppLovin: it only logs, and only when the last preload got an ad.
     */
    public void show(Context context) {
        if (ready) {
            ready = false;
            Log.i("Ads", "AppLovin rewarded video shown");
        }
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        ready = true;
        listener.adReceived(ad);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        listener.failedToReceiveAd(errorCode);
    }
}
