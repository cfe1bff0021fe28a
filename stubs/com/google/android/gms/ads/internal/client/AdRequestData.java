/*
 * Stand-in for Google Mobile Ads' internal request data (what an ad request builder fills: the test
 * devices, the network extras by adapter, the custom targeting, the content URL and the neighboring
 * content URLs), as the app's merged request builder (mirevel.AdRequestBase) names them. No ad
 * service is called with it (see README, "Stand-ins").
 */
package com.google.android.gms.ads.internal.client;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;

public final class AdRequestData {
    public final HashSet<String> testDevices = new HashSet<>();
    public final Bundle networkExtras = new Bundle();
    public final Bundle customTargeting = new Bundle();
    public String contentUrl;
    public final ArrayList<String> neighboringContentUrls = new ArrayList<>();
}
