package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' video controller, for media with no video. */
public class VideoController {
    public boolean hasVideoContent() {
        return false;
    }

    /**
     * Drops the callbacks, unlike Google's controller, so onVideoEnd never fires.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
