package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AppLovin SDK: no network and no real ads. Every load answers at once on the
 * main looper, with an ad while {@link #fill} is true and error 204 (no fill) otherwise.
 */
public class AppLovinSdk {
    /** Whether AppLovin has ads to give; only a test's own call sets it to false. */
    public static boolean fill = true;
    private static AppLovinSdk instance;

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    /**
     * Ignores the provider, unlike AppLovin, which records it for mediation.
     */
    public void setMediationProvider(String provider) {
    }

    /** Answers a load on the main looper, as the network would. */
    public static void answer(final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) listener.adReceived(new AppLovinAd() {
            });
            else listener.failedToReceiveAd(204);
        });
    }
}
