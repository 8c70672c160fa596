package com.chartboost.sdk.Banner;

/** Stand-in for the Chartboost banner sizes, in dp. */
public enum BannerSize {
    /**
     * Only STANDARD is defined here; Chartboost also has MEDIUM and LEADERBOARD.
     */
    STANDARD(320, 50);

    public final int width;
    public final int height;

    BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
