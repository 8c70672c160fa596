package com.utilitylib.volly;

/** Replacement for the utility library's POST listener. */
public interface LibPostListner {
    void onPostResponseComplete(Object object, int requestCode);

    void onPostResponseError(String cause, int requestCode);
}
