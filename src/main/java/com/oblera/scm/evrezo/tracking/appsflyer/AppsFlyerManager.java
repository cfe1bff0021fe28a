/*
 * Sends an AppsFlyer event that mirrors a XitiTag. The tag's "p" entry becomes the event name, and
 * its "x6" entry, the ad category, the level2 site and the signed-in account id become event
 * values. Nothing is logged when the tag has no "p" entry.
 */
package com.oblera.scm.evrezo.tracking.appsflyer;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.tracking.tealium.TealiumHelper;
import com.oblera.scm.evrezo.tracking.xiti.XitiTag;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerManager {

    public AppsFlyerManager() {
    }

    public void tag(XitiTag xitiTag, Context context) {
        Map<String, Object> eventValue = new HashMap<>();
        String eventName = null;
        if (M.getAccountManager().isSignedIn()) {
            eventValue.put("user_id", M.getAccountManager().getAccountId());
        }

        for (Map.Entry<String, String> entry : xitiTag.entrySet()) {
            // Later "p" entries overwrite earlier ones, so the last one in iteration order names
            // the event.
            if (entry.getKey().equals("p")) {
                eventName = entry.getValue();
            }
            if (entry.getKey().equals("x6")) {
                eventValue.put("page_type", entry.getValue());
            }
        }

        if (xitiTag.ad != null && xitiTag.ad.getCategory() != null) {
            eventValue.put("category_level3_id", String.valueOf(xitiTag.ad.getCategory()));
        }

        // level2_site is left out only when getLevel2Site() equals "-1", the string form of
        // VALUE_ERROR.
        if (!String.valueOf(TealiumHelper.VALUE_ERROR).equals(xitiTag.getLevel2Site())) {
            eventValue.put("level2_site", String.valueOf(xitiTag.getLevel2Site()));
        }

        if (eventName != null) {
            AppsFlyerLib.getInstance().logEvent(context, eventName, eventValue);
        }
    }
}
