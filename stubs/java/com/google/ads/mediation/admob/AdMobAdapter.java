package com.google.ads.mediation.admob;

/** Stand-in for Google Mobile Ads' AdMob adapter: only the class that keys network extras. */
public class AdMobAdapter {
}
