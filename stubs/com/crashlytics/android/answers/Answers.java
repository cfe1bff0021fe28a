/*
 * Stand-in for Fabric's Answers kit (no longer served): started by Fabric.with, it sends nothing.
 */
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
}
