/*
 * Resolves level2 site ids for tracking by reading a key-to-id JSON map from a raw resource. It
 * also holds the tag names and the two sentinel ids that callers compare against.
 */
package com.oblera.scm.evrezo.tracking.tealium;

import android.content.Context;

import com.oblera.iberica.evrezo.R;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

import java.io.InputStream;

public class TealiumHelper {

    public static String TAG_PAGE_ERROR = "error_page";
    public static String TAG_AD_INSERTION = "ad_insertion";
    public static String TAG_OTHER = "other";
    public static String TAG_ACCOUNT = "account";
    public static String TAG_AD_MANAGE = "ad_manage";
    public static String TAG_LIST_ALL = "list_all";
    public static String TAG_CUSTOMER_SUPPORT = "customer_support";

    public static int VALUE_OTHER = 8;
    public static int VALUE_ERROR = -1;

    /**
     * Looks up the level2 site id for the given key in the raw JSON resource
     * mapping tags to level2 site ids.
     */
    public static int level2SiteFromLevel2Key(Context context, String level2Key) {
        // A null context gives VALUE_ERROR (-1), while a null key gives VALUE_OTHER (8) without
        // touching the resource.
        if (context == null) {
            return VALUE_ERROR;
        }

        if (level2Key == null) {
            return VALUE_OTHER;
        }

        // The whole resource is read and parsed again on every call.
        try (InputStream in = context.getResources()
                .openRawResource(R.raw.tealium_level2_site_ids)) {
            String jsonString = IOUtils.toString(in, "UTF-8");

            JSONObject strMap = new JSONObject(jsonString);

            if (strMap.has(level2Key)) {
                // The value must be a JSON integer. Any other type makes the cast throw, and the
                // catch below turns that into VALUE_ERROR.
                return (int) strMap.get(level2Key);
            } else {
                return VALUE_OTHER;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return VALUE_ERROR;
    }
}
