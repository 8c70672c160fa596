package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

/** Stand-in for AppLovin interstitials: showing one logs a line with the tag "Ads". */
public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        // Displays no ad, unlike AppLovin; it only logs.
        return () -> {
            if (AppLovinSdk.fill) Log.i("Ads", "AppLovin interstitial shown");
        };
    }
}
