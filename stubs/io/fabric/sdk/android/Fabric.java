/*
 * Stand-in for the Fabric SDK's entry (no longer served): with() keeps the kits it is given, as
 * started, for the process; no report leaves the device.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static final List<Kit> kits = new ArrayList<>();

    public static synchronized void with(Context context, Kit... started) {
        kits.addAll(Arrays.asList(started));
    }

    public static synchronized boolean isInitialized() {
        return !kits.isEmpty();
    }
}
