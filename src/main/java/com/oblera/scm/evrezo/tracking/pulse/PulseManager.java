/*
 * Static bridge to the SPT tracker that forwards app launches and the user id, and turns a XitiTag
 * into a content-view event. Each tag overload takes the screen name from the tag's first "p"
 * entry, builds a content URN through getContentId and sends it with a category id string. With no
 * "p" entry, no event is sent.
 */
package com.oblera.scm.evrezo.tracking.pulse;

import com.oblera.scm.evrezo.backend.container.SearchParametersContainer;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.tracking.xiti.XitiTag;
import com.oblera.spt.tracking.sdk.SPTEventTracker;

import java.util.Map;

public class PulseManager {

    public static void logAppLaunch() {
        SPTEventTracker.logAppLaunch();
    }

    public static void setUserId(String userId) {
        // The user id is always registered under the fixed "evrezo.hu" namespace.
        SPTEventTracker.setUserId("evrezo.hu", userId);
    }

    public static void clearUserId() {
        SPTEventTracker.clearUserId();
    }

    /**
     * ad must not be null, since its category and list id are read without a check. An ad without
     * a category sends an empty category id.
     */
    public static void tag(XitiTag xitiTag, Ad ad) {
        String screenName = getNameFromXitiTag(xitiTag);
        if (screenName != null) {
            String categoryId = "";
            if (ad.getCategory() != null) {
                categoryId = ad.getCategory().toString();
            }
            SPTEventTracker.logContentView(getContentId(screenName, ad.getListId()), categoryId);
        }
    }

    public static void tag(XitiTag xitiTag, SearchParametersContainer ad) {
        String screenName = getNameFromXitiTag(xitiTag);
        if (screenName != null) {
            String categoryId = "";
            if (ad.getCategory() != null && ad.getCategory().getId() != null) {
                categoryId = ad.getCategory().getId().toString();
            }
            // Search screens carry no ad id, so the URN ends at the screen name.
            SPTEventTracker.logContentView(getContentId(screenName, null), categoryId);
        }
    }

    public static void tag(XitiTag xitiTag) {
        String screenName = getNameFromXitiTag(xitiTag);
        if (screenName != null) {
            SPTEventTracker.logContentView(getContentId(screenName, null), "");
        }
    }

    private static String getNameFromXitiTag(XitiTag xitiTag) {
        String screenName = null;
        // The loop stops at the first "p" entry, so any later "p" entries are ignored.
        for (Map.Entry<String, String> entry : xitiTag.entrySet()) {
            if (entry.getKey().equals("p")) {
                screenName = entry.getValue();
                break;
            }
        }
        return screenName;
    }

    /**
     * For screenName "x" and adId 42 this gives "urn:evrezo.hu:content:x:42". A null adId gives
     * "urn:evrezo.hu:content:x".
     */
    private static String getContentId(String screenName, Long adId) {
        StringBuilder contentId = new StringBuilder();
        contentId.append("urn:evrezo.hu:content:").append(screenName);
        if (adId != null) {
            contentId.append(":").append(adId);
        }
        return contentId.toString();
    }
}
