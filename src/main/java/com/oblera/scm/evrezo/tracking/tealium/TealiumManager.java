/*
 * Sends a Tealium "view" event built from a XitiTag. The value map starts with fixed environment
 * and platform values, plus the account id when signed in. The tag then adds the event name from
 * "p", the page type from "x6", the ad category and level2 site, and either ad details from
 * getDefaultAdMap or search details from getDefaultListMap. A null tag, or one without a "p"
 * entry, sends nothing.
 */
package com.oblera.scm.evrezo.tracking.tealium;

import android.text.TextUtils;

import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.container.SearchParametersContainer;
import com.oblera.scm.evrezo.d2d.NoStatus;
import com.oblera.scm.evrezo.d2d.RemovedStatus;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.tracking.xiti.XitiTag;
import com.tealium.library.Tealium;

import java.util.HashMap;
import java.util.Map;

public class TealiumManager {

    public TealiumManager() {
    }

    public void tag(XitiTag xitiTag) {
        Map<String, String> eventValue = new HashMap<>();
        eventValue.put("environment", "prod");
        eventValue.put("platform", "android");
        String eventName = null;

        if (M.getAccountManager().isSignedIn()) {
            eventValue.put("user_id", M.getAccountManager().getAccountId());
        }

        if (xitiTag != null) {
            for (Map.Entry<String, String> entry : xitiTag.entrySet()) {
                // When several "p" entries exist, the last one iterated wins.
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

            // level2_site is skipped only when getLevel2Site() equals "-1", the string form of
            // VALUE_ERROR.
            if (!String.valueOf(TealiumHelper.VALUE_ERROR).equals(xitiTag.getLevel2Site())) {
                eventValue.put("level2_site", String.valueOf(xitiTag.getLevel2Site()));
            }

            // An ad takes precedence: search parameters are added only when the tag has no ad.
            if (xitiTag.ad != null) {
                eventValue.putAll(getDefaultAdMap(xitiTag.ad));
            } else if (xitiTag != null && xitiTag.searchParametersContainer != null) {
                eventValue.putAll(getDefaultListMap(xitiTag.searchParametersContainer));
            }
        }

        if (eventName != null) {
            Tealium.track(eventName, eventValue, "view");
        }
    }

    /**
     * Optional ad fields are omitted when null or empty. num_pictures, seller_type, is_boxed and
     * live_urgent always get a value, defaulting to "0", "priv", "0" and "0".
     */
    private HashMap<String, String> getDefaultAdMap(Ad ad) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (ad != null) {
            if (!TextUtils.isEmpty(ad.getRegion())) {
                map.put("region", ad.getRegion());
            }
            if (ad.getAdType() != null && !TextUtils.isEmpty(ad.getAdType().getValue())) {
                map.put("offer_type", ad.getAdType().getValue());
            }
            if (ad.getListId() != null) {
                map.put("list_id", String.valueOf(ad.getListId()));
            }
            if (ad.getPrice() != null) {
                map.put("ad_price", String.valueOf(ad.getPrice()));
            }
            if (ad.getExtraImages() != null && ad.getExtraImages().getMediaList() != null) {
                map.put("num_pictures", String.valueOf(ad.getExtraImages().getMediaList().size()));
            } else {
                map.put("num_pictures", "0");
            }
            // A null company flag counts as a private seller.
            if (ad.getCompanyAd() != null && ad.getCompanyAd()) {
                map.put("seller_type", "pro");
            } else {
                map.put("seller_type", "priv");
            }
            // An ad counts as boxed only with a box type and a status other than NoStatus or
            // RemovedStatus. A null status passes this check.
            if (ad.getBoxType() != null && ad.getBoxStatus() != NoStatus.INSTANCE && ad.getBoxStatus() != RemovedStatus.INSTANCE) {
                map.put("is_boxed", "1");
            } else {
                map.put("is_boxed", "0");
            }
            if (!TextUtils.isEmpty(ad.getSubject())) {
                map.put("subject", ad.getSubject());
            }
            if (ad.getZipCode() != null) {
                map.put("postal_code", String.valueOf(ad.getZipCode()));
            }
            // A non-empty urgent type sets live_urgent to "1" and also records that type under
            // urgent_type.
            if (!TextUtils.isEmpty(ad.getUrgentType())) {
                map.put("live_urgent", "1");
                map.put("urgent_type", ad.getUrgentType());
            } else {
                map.put("live_urgent", "0");
            }
        }
        return map;
    }

    /**
     * Each search field is added only when its source value is present, and a null container gives
     * an empty map.
     */
    private HashMap<String, String> getDefaultListMap(SearchParametersContainer searchParametersContainer) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (searchParametersContainer != null) {
            if (!TextUtils.isEmpty(searchParametersContainer.getTextSearch())) {
                map.put("internal_search", searchParametersContainer.getTextSearch());
            }
            if (searchParametersContainer.getCategoryType() != null
                    && !TextUtils.isEmpty(searchParametersContainer.getCategoryType().getCategoryTypeId())) {
                map.put("search_ad_type", searchParametersContainer.getCategoryType().getCategoryTypeId());
            }
            if (searchParametersContainer.getCategory() != null && searchParametersContainer.getCategory().getId() != null) {
                map.put("searched_category", String.valueOf(searchParametersContainer.getCategory().getId()));
            }
            if (searchParametersContainer.getRegion() != null) {
                map.put("searched_region", String.valueOf(searchParametersContainer.getRegion().getId()));
            }
        }
        return map;
    }
}
