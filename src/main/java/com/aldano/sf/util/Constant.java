/*
 * Holds shared constants: the default log tag used by Common's logging, FCM topic name strings,
 * and the event server address, which the sf.event.url system property can override.
 */
package com.aldano.sf.util;

public class Constant {

    public static final String LOG_TAG = "SF";
    public static final boolean ENABLE_COMMON_LOG = true;

    public static final String FCM_TOPIC_ALL = "all";
    public static final String FCM_TOPIC_MEMBER = "member";
    public static final String FCM_TOPIC_LOYALTY = "loyalty";
    public static final String FCM_TOPIC_ANDROID = "android";

    /** The event server (popup tasks, online events, skips): system property sf.event.url. */
    public static String eventUrl() {
        return System.getProperty("sf.event.url", "https://event.sfcinemacity.com");
    }

}
