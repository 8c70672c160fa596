package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for Google Mobile Ads (AdMob): no network and no real ads. Every load answers on the
 * main looper 100 ms later, with an ad while {@link #fill} is true and "no fill" otherwise.
 */
public class MobileAds {
    /** Whether AdMob has ads to give; only a test's own call sets it to false. */
    public static boolean fill = true;
    private static RequestConfiguration requestConfiguration = new RequestConfiguration();

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        // Answers at once, before initialize returns, with an empty status; Google's answers
        // later, once initialization has finished.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /** Answers a load a moment later on the main looper, as the network would. */
    public static void answer(Runnable loaded, AdLoadFailure failed) {
        new Handler(Looper.getMainLooper()).postDelayed(fill ? loaded
                : () -> failed.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")), 100);
    }

    public interface AdLoadFailure {
        void onAdFailedToLoad(LoadAdError error);
    }
}
