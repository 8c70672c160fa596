package com.chartboost.sdk;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Chartboost SDK: no network and no real ads. Caching works once startWithAppId
 * has run; a cached location has an ad while {@link #fill} is true. Showing one logs a line with
 * the tag "Ads" and tells the delegate.
 */
public class Chartboost {
    /** Whether Chartboost has ads to give; only a test's own call sets it to false. */
    public static boolean fill = true;
    private static boolean started;
    private static ChartboostDelegate delegate = new ChartboostDelegate() {
    };
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();

    public enum CBPIDataUseConsent {YES_BEHAVIORAL}

    public static void startWithAppId(Context context, String appId, String appSignature) {
        started = true;
        delegate.didInitialize();
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void setLoggingLevel(com.chartboost.sdk.Libraries.CBLogging.Level level) {
    }

    public static void setPIDataUseConsent(Context context, CBPIDataUseConsent consent) {
    }

    public static void setShouldPrefetchVideoContent(boolean prefetch) {
    }

    public static void setShouldRequestInterstitialsInFirstSession(boolean request) {
    }

    public static void setAutoCacheAds(boolean autoCache) {
    }

    /**
     * Records the location at once and never calls didCacheInterstitial or
     * didFailToLoadInterstitial, unlike Chartboost, which reports each load to the delegate.
     */
    public static void cacheInterstitial(String location) {
        if (started) interstitials.add(location);
    }

    public static boolean hasInterstitial(String location) {
        return fill && interstitials.contains(location);
    }

    /**
     * Skips shouldDisplayInterstitial and never reports a dismiss or close, unlike Chartboost.
     */
    public static void showInterstitial(String location) {
        if (hasInterstitial(location)) {
            interstitials.remove(location);
            Log.i("Ads", "Chartboost interstitial shown");
            delegate.didDisplayInterstitial(location);
        }
    }

    public static void cacheRewardedVideo(String location) {
        if (started) rewardedVideos.add(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return fill && rewardedVideos.contains(location);
    }

    public static void showRewardedVideo(String location) {
        if (hasRewardedVideo(location)) {
            rewardedVideos.remove(location);
            Log.i("Ads", "Chartboost rewarded video shown");
            delegate.didDisplayRewardedVideo(location);
            delegate.didCompleteRewardedVideo(location, 10);
        }
    }
}
