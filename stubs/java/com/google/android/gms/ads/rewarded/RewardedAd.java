package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** Stand-in for Google Mobile Ads' rewarded ad: showing it logs one line and grants 10 coins. */
public class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        MobileAds.answer(() -> callback.onAdLoaded(new RewardedAd()), callback::onAdFailedToLoad);
    }

    /**
     * Rewards at once, before returning; Google's rewards only after the user has watched.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        Log.i("Ads", "AdMob rewarded video shown");
        listener.onUserEarnedReward(new RewardItem(10, "coins"));
    }
}
