/*
 * Holds a saved search: the query text and its id, a display name, a mail period given as a type
 * with long and short labels, and an ads count. Gson fills the private fields from the snake_case
 * keys below. The Parcel wrapper reaches the same fields by their Java names, so both the keys and
 * the field names matter.
 */
package com.oblera.scm.evrezo.base.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class SavedSearchModel {
    public static final String
            QUERY_STRING = "query_string",
            QUERY_ID = "query_id",
            QUERY_NAME = "query_name",
            MAIL_PERIOD_TYPE = "mail_period_type",
            MAIL_PERIOD_LABEL = "mail_period_label",
            MAIL_PERIOD_SHORT_LABEL = "mail_period_short_label",
            ADS_COUNT = "ads_count";


    /**
     * These Java field names are also the strings the Parcel wrapper uses to get and set the
     * fields, so a rename must be mirrored there. Each boxed Integer stays null when its key is
     * missing.
     */
    @SerializedName(QUERY_STRING) private String queryString;
    @SerializedName(QUERY_ID) private Integer queryId;
    @SerializedName(QUERY_NAME) private String queryName;
    @SerializedName(MAIL_PERIOD_TYPE) private Integer mailPeriodType;
    @SerializedName(MAIL_PERIOD_LABEL) private String mailPeriodLabel;
    @SerializedName(MAIL_PERIOD_SHORT_LABEL) private String mailPeriodShortLabel;
    @SerializedName(ADS_COUNT) private Integer adsCount;


    public String getQueryString() {
        return queryString;
    }

    public Integer getQueryId() {
        return queryId;
    }

    public String getQueryName() {
        return queryName;
    }

    public Integer getMailPeriodType() {
        return mailPeriodType;
    }

    public String getMailPeriodLabel() {
        return mailPeriodLabel;
    }

    public String getMailPeriodShortLabel() {
        return mailPeriodShortLabel;
    }

    public Integer getAdsCount() {
        return adsCount;
    }

}
