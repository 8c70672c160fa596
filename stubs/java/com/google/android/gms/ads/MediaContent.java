package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' media content: the stand-in native ad has no video. */
public class MediaContent {
    public VideoController getVideoController() {
        return new VideoController();
    }
}
