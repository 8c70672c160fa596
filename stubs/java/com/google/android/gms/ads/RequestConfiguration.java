package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' global request settings; nothing reads them here. */
public class RequestConfiguration {
    public Builder toBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Keeps no rating, unlike Google's builder.
         */
        public Builder setMaxAdContentRating(String rating) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
