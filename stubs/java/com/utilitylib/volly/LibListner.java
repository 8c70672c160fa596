package com.utilitylib.volly;

/** Replacement for the utility library's GET listener. */
public interface LibListner {
    void onResponseComplete(Object object, int requestCode);

    void onResponseError(String cause, int requestCode);
}
