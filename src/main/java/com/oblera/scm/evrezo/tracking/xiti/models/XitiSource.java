package com.oblera.scm.evrezo.tracking.xiti.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.tracking.xiti.XitiTag;

/**
 * <p>Defines an Xiti Source.</p>
 *
 * <p>Contains the xiti value, the origin from where the value is obtained, the key used in the ATConfig objet, and a prefix. Not all entries force to set always a prefix key, so that's why it's optional.</p>
 *
 * To know more about the model, check {@link XitiConnection XitiConnnection} for the connection, {@link XitiPage XitiPage} and {@link XitiClick XitiClick} for the page or click, or {@link XitiConfig XitiConfig}.
 */
public class XitiSource {

    @SerializedName("field") public String field;
    public Origin origin;
    @SerializedName("value") public String value;
    @SerializedName("key") public String key;
    /**
     * This defaults to "" so that an absent prefix is an empty string rather than null.
     */
    @SerializedName("prefix") public String prefix = "";

    /**
     * The different origins from where the value is obtained.
     */
    public enum Origin {
        @SerializedName("xiti_s2") xiti_s2,
        @SerializedName("xiti_category_level_1") xiti_category_level_1,
        @SerializedName("xiti_category_level_2") xiti_category_level_2,
        @SerializedName("category_level_1") category_level_1,
        @SerializedName("category_level_2") category_level_2,
        @SerializedName("category") category,
        @SerializedName("search_term") search_term,
        @SerializedName("private_company") private_company,
        @SerializedName("get_region") get_region,
        /**
         * The JSON name differs from the constant: "zero_search_result" parses to
         * zero_result_search.
         */
        @SerializedName("zero_search_result") zero_result_search,
        @SerializedName("page_number") page_number,
        @SerializedName("ad_id") ad_id,
        @SerializedName("type_buy_sell") type_buy_sell,
        @SerializedName("ad_title") ad_title,
        @SerializedName("error") error,
        @SerializedName("static_page") static_page,
        @SerializedName("unknown") unknown
    }

    @Override
    public String toString() {
        return "XitiSource - " + "Origin: " + this.origin + ". Value: " + this.value + ". Key: " + this.key;
    }

    /**
     * Returns null when the tag carries no ad.
     */
    public static String getAdTitle(XitiTag tag) {
        return tag.ad != null ? tag.ad.getSubject() : null;
    }

    /**
     * Returns null when no category type is set or its id has no entry in
     * AD_TYPE_MAP_TRANSLATIONS. For example, "s" gives "2".
     */
    public static String getAdType(XitiTag tag) {
        String value = "";
        if (tag.searchParametersContainer != null && tag.searchParametersContainer.getCategoryType() != null) {
            value = tag.searchParametersContainer.getCategoryType().getCategoryTypeId();
        }
        return XitiConfig.AD_TYPE_MAP_TRANSLATIONS.get(value);
    }

    /**
     * There are three outcomes: null without search counters, "1" when the total ad count is 0,
     * and "" otherwise.
     */
    public static String getZeroResultSearch(XitiTag tag) {
        String zeroResult = null;

        if (tag.searchParametersContainer != null && tag.searchParametersContainer.getCounters() != null) {
            zeroResult = "";

            if (tag.searchParametersContainer.getCounters().getTotalAds() == 0) {
                zeroResult = "1";
            }
        }
        return zeroResult;
    }

    /**
     * Returns null when the tag carries no ad.
     */
    public static String getAdId(XitiTag tag) {
        return tag.ad != null ? tag.ad.getListId().toString() : null;
    }

    /**
     * The precedence is search parameters first, then the ad, then the account. The first non-null
     * source decides even if a later one would differ. Returns null when none is present.
     */
    public static String getPrivateCompany(XitiTag tag) {
        String value = null;

        if (tag.searchParametersContainer != null) {
            value = translatePrivateCompany(tag.searchParametersContainer.isShowOnlyCompanyAds());
        } else if (tag.ad != null){
            value = translatePrivateCompany(tag.ad.getCompanyAd());
        } else if(tag.account != null){
            value = translatePrivateCompany(tag.account.getCompany());
        }
        return value;
    }

    public static String getSearchTerm(XitiTag tag) {
        return tag.searchParametersContainer != null ? tag.searchParametersContainer.getTextSearch() : null;
    }

    public static String getSearchPageNumber(XitiTag tag) {
        return tag.searchParametersContainer != null ? String.valueOf(tag.searchParametersContainer.getPageNumber()) : null;
    }

    public static String getXitiS2(String value, XitiConfig xitiConfig){
        return xitiConfig.translateCategoryToXitiLevel2(value);
    }

    public static String getXitiCategoryLevel1(String value, XitiConfig xitiConfig){
        return xitiConfig.translateCategoryToCategoryLevel1(value);
    }

    public static String getXitiCategoryLevel2(String value, XitiConfig xitiConfig){
        return xitiConfig.translateCategoryToCategoryLevel2(value);
    }

    /**
     * Both null and "" become "", so the result is never null.
     */
    public static String getCategoryLevel1(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public static String getCategoryLevel2(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * The search category wins over the ad category. Returns "" when neither is set.
     */
    public static String getCategory(XitiTag tag) {
        String category = "";
        if (tag.searchParametersContainer != null && tag.searchParametersContainer.getCategory() != null) {
            category = tag.searchParametersContainer.getCategory().getId().toString();
        } else if (tag.ad != null && tag.ad.getCategory() != null) {
            category = tag.ad.getCategory().toString();
        }
        return category;
    }

    public static String getErrorCode(XitiTag tag, String error) {
        return null;
    }

    public static String getStaticPage(XitiTag tag) {
        return null;
    }

    /**
     * Translates the isCompany boolean to customer or professional.
     * @param isCompany Boolean telling if a post is from a company or a not.
     * @return The translated value into xiti: "2" for a company, "1" otherwise.
     */
    protected static String translatePrivateCompany(boolean isCompany) {
        return isCompany ? "2" : "1";
    }
}
