package com.applovin.sdk;

/** Stand-in for the AppLovin ad sizes, in dp. */
public class AppLovinAdSize {
    /**
     * Only BANNER is defined here, unlike AppLovin's other sizes.
     */
    public static final AppLovinAdSize BANNER = new AppLovinAdSize(320, 50);

    public final int width;
    public final int height;

    private AppLovinAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
