/*
 * Holds one page of a listing response on top of the BaseResponseModel fields: counts of company
 * and private ads, a pager, a pivot string, a search total, the ads, the top ads and a shop. Only
 * the pager and the ads list have getters, so the other fields are reachable only from this
 * package or by reflection.
 */
package com.oblera.scm.evrezo.model;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.base.model.AdModel;
import com.oblera.scm.evrezo.base.model.BaseResponseModel;
import com.oblera.scm.evrezo.base.model.Pager;
import com.oblera.scm.evrezo.base.model.ShopModel;

import java.util.List;

public class MyAdsListResponseModel extends BaseResponseModel {
    @SerializedName("company_ads")
    private Integer companyAds;

    @SerializedName("private_ads")
    Integer privateAds;

    Pager pager;
    String pivot;

    @SerializedName("search_total")
    Integer searchTotal;

    List<AdModel> ads;
    List<AdModel> topads;

    ShopModel shop;

    public MyAdsListResponseModel(Integer companyAds, Integer privateAds, Pager pager, String pivot, Integer searchTotal, List<AdModel> ads, List<AdModel> topads, ShopModel shop) {
        this.companyAds = companyAds;
        this.privateAds = privateAds;
        this.pager = pager;
        this.pivot = pivot;
        this.searchTotal = searchTotal;
        this.ads = ads;
        this.topads = topads;
        this.shop = shop;
    }

    public Pager getPager() {
        return pager;
    }

    public List<AdModel> getAds() {
        return ads;
    }
}
