/*
 * Stand-in for Google's AdMob mediation adapter class (com.google.ads.mediation.admob): the key
 * under which an ad request carries the AdMob network extras ("npa").
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
