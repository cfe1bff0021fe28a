/*
 * Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads): the callbacks of an ad
 * view. The stand-in ad view loads no ad, so none is called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
}
