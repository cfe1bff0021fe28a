/*
 * Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads): the callbacks of an ad
 * view. The stand-in ad view loads no ad, so it only ever tells a failed load.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
