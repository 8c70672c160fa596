package com.applovin.adview;

/** Stand-in for an AppLovin interstitial ready to show. */
public interface AppLovinInterstitialAdDialog {
    void show();
}
