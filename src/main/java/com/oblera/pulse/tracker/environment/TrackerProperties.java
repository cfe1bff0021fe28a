/*
 * Supplies fixed tracker identity values: a name, a platform type, an integer version code and a
 * version name, none computed at runtime.
 */
package com.oblera.pulse.tracker.environment;

/**
 * Name, type and version of the tracker.
 */
public class TrackerProperties {

    public String getName() {
        return "Android Pulse Tracker";
    }

    public String getType() {
        return "Android";
    }

    public int getVersionCode() {
        return 33;
    }

    public String getVersionName() {
        return "8.1.7";
    }
}
