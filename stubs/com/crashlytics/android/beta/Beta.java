/*
 * Stand-in for Fabric's Beta kit (no longer served): started by Fabric.with, it offers no builds.
 */
package com.crashlytics.android.beta;

import io.fabric.sdk.android.Kit;

public class Beta extends Kit {
}
