/*
 * Plain holder for a set of statistics values received as JSON, each kept as the raw string the
 * server sent and exposed through getters. Gson fills the public fields from the snake_case keys
 * named in @SerializedName, and the Parceler wrapper copies the same fields to and from a Parcel.
 */
package com.oblera.scm.evrezo.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class StatisticsModel {

    @SerializedName("show_total")
    public String showTotal;

    @SerializedName("show_today")
    public String showToday;

    @SerializedName("show_week")
    public String showWeek;

    @SerializedName("show_month")
    public String showMonth;

    @SerializedName("mail")
    public String mail;

    @SerializedName("mail_today")
    public String mailToday;

    @SerializedName("mail_month")
    public String mailMonth;

    @SerializedName("gallery_today")
    public String galleryToday;

    @SerializedName("gallery_month")
    public String galleryMonth;

    @SerializedName("position")
    public String position;

    /**
     * A key missing from the JSON leaves its field, and so its getter's result, null.
     */
    @SerializedName("total_records")
    public String totalRecords;

    public String getShowTotal() {
        return showTotal;
    }

    public String getShowToday() {
        return showToday;
    }

    public String getShowWeek() {
        return showWeek;
    }

    public String getShowMonth() {
        return showMonth;
    }

    public String getMail() {
        return mail;
    }

    public String getMailToday() {
        return mailToday;
    }

    public String getMailMonth() {
        return mailMonth;
    }

    public String getGalleryToday() {
        return galleryToday;
    }

    public String getGalleryMonth() {
        return galleryMonth;
    }

    public String getPosition() {
        return position;
    }

    public String getTotalRecords() {
        return totalRecords;
    }
}
