package com.chartboost.sdk.Libraries;

/** Stand-in for the Chartboost SDK's logging levels. */
public class CBLogging {
    /**
     * Only ALL is defined here; Chartboost also has NONE and INTEGRATION.
     */
    public enum Level {ALL}
}
