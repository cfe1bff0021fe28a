/*
 * Builds the tag strings and key-value maps sent with analytics events: a screen title becomes an
 * ASCII tag, a key is looked up in a JSON resource, and a search container or an ad is copied into
 * a new string map. The object holds no state, so calls need no order.
 */
package com.oblera.scm.evrezo.analytics

import android.content.Context
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.readRawJson
import com.oblera.scm.evrezo.backend.container.SearchParametersContainer
import com.oblera.scm.evrezo.d2d.NoStatus
import com.oblera.scm.evrezo.d2d.RemovedStatus
import com.oblera.scm.evrezo.model.submodels.Ad
import java.text.Normalizer
import java.util.Locale

object TealiumHelper {

    /**
     * Example: index 2 and title "Café Bar " give "opening_screen_2_cafe_bar". An index of -1 or
     * lower drops the number and its underscore, giving "opening_screen_cafe_bar".
     */
    fun generateTealiumString(index: Int, title: String): String {
        val nfdNormalizedString = Normalizer.normalize(title, Normalizer.Form.NFD)
        // NFD splits "é" into "e" plus a combining mark, so stripping every non-ASCII char keeps
        // the "e".
        val decombined = nfdNormalizedString.replace("[^\\p{ASCII}]".toRegex(), "")
        val tealTagName = StringBuilder()
        tealTagName.append("opening_screen")
        tealTagName.append('_')
        if (index > -1) {
            tealTagName.append(index)
            tealTagName.append('_')
        }
        // Each single space becomes one underscore, so two spaces in a row give two underscores.
        tealTagName.append(decombined.trim { it <= ' ' }.replace(" ".toRegex(), "_").lowercase(Locale.getDefault()))
        return tealTagName.toString()
    }

    /**
     * Gives -1 for a null context or a read or parse error, and 8 for a null key, a missing key or
     * a null map.
     */
    fun level2SiteFromLevel2Key(context: Context?, key: String?): Int {
        if (context == null) return -1

        return key?.let {
            try {
                val mapType = object : TypeToken<Map<String, Int>>() {}.type
                val map = context.resources!!.readRawJson<Map<String, Int>>(R.raw.tealium_level2_site_ids, mapType)
                map?.get(key) ?: 8
            } catch (e: Exception) {
                e.printStackTrace()
                -1
            }
        } ?: 8
    }

    fun getDefaultListMap(container: SearchParametersContainer?): HashMap<String, String> {
        val currentListMap = hashMapOf<String, String>()
        container?.let {
            if (!TextUtils.isEmpty(it.textSearch)) currentListMap["internal_search"] = it.textSearch
            // "private" needs only-personal set and only-company clear, and "company" needs the
            // reverse; both set or both clear give "all".
            val searchedAdType = if (!it.isShowOnlyCompanyAds && it.isShowOnlyPersonalAds) "private"
            else if ((it.isShowOnlyCompanyAds && !it.isShowOnlyPersonalAds)) "company" else "all"

            currentListMap["search_ad_type"] = searchedAdType
            it.category?.let { if (it.id != null) currentListMap["searched_category"] = it.id.toInt().toString() }
            it.region?.let { currentListMap["searched_region"] = it.id.toString() }
        }
        return currentListMap
    }

    /**
     * For a non-null ad, num_pictures, seller_type, is_boxed and live_urgent always get a value,
     * falling back to "0", "priv", "0" and "0"; the other keys need their field set.
     */
    fun getDefaultAdMap(ad: Ad?): HashMap<String, String> {
        val currentAdMap = hashMapOf<String, String>()
        ad?.let {
            if (!TextUtils.isEmpty(it.region)) currentAdMap["region"] = it.region
            it.adType?.let { adType -> if (!TextUtils.isEmpty(adType.value)) currentAdMap["offer_type"] = adType.value }
            it.listId?.let { currentAdMap["list_id"] = it.toLong().toString() }
            it.price?.let { currentAdMap["ad_price"] = it.toLong().toString() }
            it.extraImages?.mediaList?.let { mediaList -> currentAdMap["num_pictures"] = mediaList.size.toString() }
                ?: "0".let { currentAdMap["num_pictures"] = it }

            it.companyAd?.let {
                if (it) currentAdMap["seller_type"] = "pro"
                else currentAdMap["seller_type"] = "priv"
            } ?: "priv".let { currentAdMap["seller_type"] = it }

            if (it.boxType != null && it.boxStatus != NoStatus && it.boxStatus != RemovedStatus) {
                currentAdMap["is_boxed"] = "1"
            } else {
                currentAdMap["is_boxed"] = "0"
            }
            if (!TextUtils.isEmpty(it.subject)) currentAdMap["subject"] = it.subject
            it.zipCode?.let { currentAdMap["postal_code"] = it.toInt().toString() }


            val urgentType = it.urgentType
            if (!TextUtils.isEmpty(urgentType)) {
                currentAdMap["live_urgent"] = "1"
                currentAdMap["urgent_type"] = urgentType
            } else {
                currentAdMap["live_urgent"] = "0"
            }
        }
        return currentAdMap
    }

}
