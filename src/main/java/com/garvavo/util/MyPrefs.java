/*
 * Wraps the private SharedPreferences file "MyPrefs" with typed getters and setters for two
 * timestamps and the cached feed. Setters write with apply(), so a new MyPrefs in the same process
 * sees the value at once while the disk write follows later. Every getter falls back to 0 or null
 * when its key is unset.
 */
package com.garvavo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvavo.model.MoreAppsModel;
import com.google.gson.Gson;

/**
 * The app's own preferences: when the more-apps feed was last checked, when the game last started,
 * and the last more-apps feed, kept as JSON so a launch within 24 hours needs no network.
 */
public class MyPrefs {
    private static final String CHECK_FOR_NEW_MORE_APPS = "checkForNewMoreApps";
    private static final String CHECK_FOR_LAST_RUNS = "checkForLastRuns";
    private static final String APPS_OBJECT = "appsObject";

    private final SharedPreferences mPrefs;

    public MyPrefs(Context context) {
        mPrefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    public void setCheckForNewMoreApps(long time) {
        mPrefs.edit().putLong(CHECK_FOR_NEW_MORE_APPS, time).apply();
    }

    public long getCheckForNewMoreApps() {
        // A default of 0 makes an unset check time look far in the past, so the first comparison
        // against now always finds it older than a day.
        return mPrefs.getLong(CHECK_FOR_NEW_MORE_APPS, 0);
    }

    public void setCheckForLastRuns(long time) {
        mPrefs.edit().putLong(CHECK_FOR_LAST_RUNS, time).apply();
    }

    public long getCheckForLastRuns() {
        return mPrefs.getLong(CHECK_FOR_LAST_RUNS, 0);
    }

    public void setAppsObject(Object appsObject) {
        // Gson serialises any object given, but getAppsObject reads it back only as MoreAppsModel,
        // so callers must pass that type.
        mPrefs.edit().putString(APPS_OBJECT, new Gson().toJson(appsObject)).apply();
    }

    /** Returns the kept MoreAppsModel, or null when none is kept. */
    public Object getAppsObject() {
        String json = mPrefs.getString(APPS_OBJECT, null);
        // A JSON string of a different shape still parses here, with unmatched fields left null.
        return json == null ? null : new Gson().fromJson(json, MoreAppsModel.class);
    }
}
