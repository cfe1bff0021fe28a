/*
 * Stand-in for the Tealium tag-management SDK (com.tealium.library), which no registry serves:
 * only the members the app calls. A tracked event goes, while the library is enabled, as one JSON
 * object {account, profile, env, event, type, data} by HTTP POST to the collector URL given by the
 * system property "tealium.collect.url" (the start command and the tests point it at the backend
 * stand-in); with none set, to the collector of the backend root "evrezo.backend.url" (the app's
 * settings, as Braze's server is); with neither set, nothing is sent.
 */
package com.tealium.library;

import android.app.Application;


import java.util.LinkedHashMap;
import java.util.Map;

public final class Tealium {

    public enum LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, SILENT }

    public static final class Config {
        final String account;
        final String profile;
        final String env;
        LogLevel logLevel = LogLevel.WARN;

        private Config(String account, String profile, String env) {
            this.account = account;
            this.profile = profile;
            this.env = env;
        }

        public static Config create(Application application, String account, String profile, String env) {
            return new Config(account, profile, env);
        }

        public Config setLibraryLogLevel(LogLevel level) {
            logLevel = level;
            return this;
        }
    }

    private static Config config;
    private static boolean activated;

    private Tealium() {
    }

    public static synchronized void initialize(Config c) {
        config = c;
        activated = true;
    }

    public static synchronized boolean isActivated() {
        return activated;
    }

    public static synchronized void enable() {
        activated = config != null;
    }

    public static synchronized void disable() {
        activated = false;
    }

    public static void track(String eventName, Map<String, ?> data, String type) {
        Config c;
        synchronized (Tealium.class) {
            c = activated ? config : null;
        }
        String url = System.getProperty("tealium.collect.url");
        String root = System.getProperty("evrezo.backend.url");
        if ((url == null || url.isEmpty()) && root != null && !root.isEmpty()) {
            url = root + (root.endsWith("/") ? "" : "/") + "collect";
        }
        if (c == null || url == null || url.isEmpty()) {
            return;
        }
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("account", c.account);
        event.put("profile", c.profile);
        event.put("env", c.env);
        event.put("event", eventName);
        event.put("type", type);
        event.put("data", data);
        stubs.JsonPoster.post(url, event);
    }
}
