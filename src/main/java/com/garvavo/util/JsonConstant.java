/*
 * Holds the more-apps feed's base URL in a mutable static field, read once from a system property
 * when the class loads, so tests can reassign it afterwards.
 */
package com.garvavo.util;

public class JsonConstant {
    /**
     * Base of the more-apps feed, ending in "/". The system property moreapps.base.url points it
     * at another server, as runs and tests do.
     */
    public static String BASE_URL = System.getProperty("moreapps.base.url", "https://moreapps.example/api/");
}
