/*
 * Stand-in for the AT Internet (Xiti) web analytics tracker, com.atinternet.tag, which no registry
 * serves: only the members the app calls. init() sets up the one tag that ATParams.xt_sendTag()
 * sends through; hits go as JSON by HTTP POST to the collector URL given by the system property
 * "atinternet.collect.url" (pointed at the backend stand-in), and nowhere while it is unset.
 */
package com.atinternet.tag;

import android.content.Context;


import java.util.LinkedHashMap;
import java.util.Map;

public final class ATTag {

    private static ATTag instance;

    final String subdomain;
    final String siteId;
    final String subsite;
    String logDomain;
    boolean debug;

    private ATTag(String subdomain, String siteId, String subsite) {
        this.subdomain = subdomain;
        this.siteId = siteId;
        this.subsite = subsite;
    }

    public static synchronized ATTag init(Context context, String subdomain, String siteId, String subsite) {
        instance = new ATTag(subdomain, siteId, subsite);
        return instance;
    }

    static synchronized ATTag current() {
        return instance;
    }

    public void setLogDomain(String domain) {
        logDomain = domain;
    }

    public void setModeDebug(boolean debug) {
        this.debug = debug;
    }

    void send(Map<String, String> params) {
        String url = System.getProperty("atinternet.collect.url");
        if (url == null || url.isEmpty()) {
            return;
        }
        Map<String, Object> hit = new LinkedHashMap<>();
        hit.put("site", siteId);
        hit.put("subsite", subsite);
        hit.put("event", params.get("p"));
        hit.put("type", params.containsKey("clic") ? "click" : "page");
        hit.put("data", params);
        stubs.JsonPoster.post(url, hit);
    }
}
