/*
 * Holds the more-apps feed as Gson maps it from JSON: a data list whose entries carry a name, a
 * game URL and a thumbnail.
 */
package com.garvavo.model;

import java.util.List;

/** The more-apps feed: one entry per game, named as in the feed's JSON. */
public class MoreAppsModel {
    public List<Data> data;

    public static class Data {
        public String name;
        public String game_url;
        public String thumbnail;
    }
}
