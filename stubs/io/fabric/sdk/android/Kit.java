/*
 * Stand-in for Fabric's kit base (the Fabric SDK is no longer served): a kit that Fabric.with starts.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
