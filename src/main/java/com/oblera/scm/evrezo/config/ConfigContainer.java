/*
 * Holds one lazily created SiteConfig, built on the first getConfig call and returned again on
 * every later call.
 */
package com.oblera.scm.evrezo.config;

public class ConfigContainer {

    private static AbstractSiteConfig config;

    private ConfigContainer() {
    }

    public static AbstractSiteConfig getConfig() {
        if (config == null) {
            config = new SiteConfig();
        }
        return config;
    }
}
