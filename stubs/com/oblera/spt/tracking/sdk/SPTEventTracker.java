/*
 * Stand-in for the Pulse tracker SDK's entry (com.oblera.spt.tracking.sdk.SPTEventTracker, the maker's own
 * SDK, which no registry serves): only the members the app calls (tracking.pulse.PulseManager). The signed-in
 * user set here goes with each event; an event goes as one JSON object {tracker: pulse, event, type, actor,
 * data} by HTTP POST to the collector of the backend root "evrezo.backend.url" (the app's settings, as the
 * Tealium stand-in's), and nowhere while that is unset.
 */
package com.oblera.spt.tracking.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SPTEventTracker {

    private static String actorProvider;
    private static String actorId;

    private SPTEventTracker() {
    }

    public static synchronized void setUserId(String provider, String userId) {
        actorProvider = provider;
        actorId = userId;
    }

    public static synchronized void clearUserId() {
        actorProvider = null;
        actorId = null;
    }

    public static void logAppLaunch() {
        send("app_launch", "launch", Map.of());
    }

    public static void logContentView(String contentId, String categoryId) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("contentId", contentId);
        data.put("category", categoryId);
        send(contentId, "view", data);
    }

    private static void send(String event, String type, Map<String, Object> data) {
        String root = System.getProperty("evrezo.backend.url");
        if (root == null || root.isEmpty()) {
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("tracker", "pulse");
        body.put("event", event);
        body.put("type", type);
        synchronized (SPTEventTracker.class) {
            if (actorId != null) {
                body.put("actor", actorProvider + ":" + actorId);
            }
        }
        body.put("data", data);
        stubs.JsonPoster.post(root + (root.endsWith("/") ? "" : "/") + "collect", body);
    }
}
