/*
 * Holds one page of an ad search response as filled by Gson: ad counts, paging, the regular and
 * top ad lists, a pivot string and an optional shop. There are no setters, so only Gson assigns
 * these fields.
 */
package com.oblera.scm.evrezo.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdListResponseModel extends BaseResponseModel {

    /**
     * These are the wire keys for counters whose names differ from the Java fields. pager, pivot,
     * ads, topads and shop are matched by their field names.
     */
    public static final String
            COMPANY_ADS = "company_ads",
            PRIVATE_ADS = "private_ads",
            SEARCH_TOTAL = "search_total",
            ADS_WITHOUT_EXACT_COORD = "ads_without_exact_coord";


    /**
     * The counters are boxed Integers, so each getter returns null when the response lacks the
     * key. Check for null before unboxing.
     */
    @SerializedName(COMPANY_ADS) private Integer companyAds;
    @SerializedName(PRIVATE_ADS) private Integer privateAds;
    @SerializedName(SEARCH_TOTAL) private Integer searchTotal;
    @SerializedName(ADS_WITHOUT_EXACT_COORD) private Integer adsWithoutExactCoordinates;

    private Pager pager;
    private String pivot;
    private List<AdModel> ads;
    private List<AdModel> topads;
    private ShopModel shop;

    public Integer getCompanyAds() {
        return companyAds;
    }

    public Integer getPrivateAds() {
        return privateAds;
    }

    public String getPivot() {
        return pivot;
    }

    public Pager getPager() {
        return pager;
    }

    public Integer getSearchTotal() {
        return searchTotal;
    }

    public List<AdModel> getAds() {
        return ads;
    }

    public List<AdModel> getTopads() {
        return topads;
    }

    public Integer getAdsWithoutExactCoordinates() {
        return adsWithoutExactCoordinates;
    }

    public ShopModel getShop() {
        return shop;
    }
}
