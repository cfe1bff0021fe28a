/*
 * Holds an ad record mapped from JSON through Gson's SerializedName names and parceled through
 * ParcelWriter in a fixed sequence that the private constructor replays. The two Date fields
 * travel as millisecond Long values, with null written as a null Long, and are turned back into
 * Dates only when the value read is non-null. The parcel order is not the declaration order:
 * subject and name are written before zipCode and hasD2DRequest.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.model.enums.AdStatus;
import com.oblera.scm.evrezo.model.enums.AdType;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class GetInsertedAdData implements SubDataModel {
    public AdType type;
    @SerializedName("params") public Map<String, String> parameters;
    @SerializedName("orig_price") public Integer originalPrice;
    @SerializedName("account_id") public Integer accountId;
    public Integer city;
    @SerializedName("user_id") public Integer userId;
    @SerializedName("msg") public String message;
    @SerializedName("list_id") public Integer listId;
    public String body;
    public String phone;
    @SerializedName("user_params") public Map<String, String> userParameters;
    @SerializedName("list_time") public Date listTime;
    public Integer region;
    @SerializedName("ad_id") public Integer adId;
    @SerializedName("company_ad") public Boolean companyAd;
    public List<Map<String, String>> images;
    @SerializedName("phone_hidden") public Boolean phoneHidden;
    public Integer price;
    public Integer category;
    @SerializedName("orig_list_time") public Date originalListTime;
    public AdStatus status;
    @SerializedName("status_label") public String statusLabel;
    public Map<String, String> user;
    @SerializedName("zipcode") public String zipCode;
    @SerializedName("has_d2d_request") public String hasD2DRequest;
    public String subject;
    public String name;

    public GetInsertedAdData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writer is kept in a variable because the chain is broken by the null checks on the
        // two dates.
        ParcelWriter writer = new ParcelWriter(dest, flags);
        writer.writeEnum(type)
                .writeStringMap(parameters)
                .writeInt(originalPrice)
                .writeInt(accountId)
                .writeInt(city)
                .writeInt(userId)
                .writeString(message)
                .writeInt(listId)
                .writeString(body)
                .writeString(phone)
                .writeStringMap(userParameters);
        // Date.getTime gives milliseconds since the epoch, for example 1000 for one second after
        // it. A null date is written as a null Long instead, so listTime stays null after reading.
        if (listTime != null) {
            writer.writeLong(listTime.getTime());
        } else {
            // The null is cast to Long so the call takes a boxed argument. The matching readLong
            // in the constructor returns it as null.
            writer.writeLong((Long) null);
        }
        // These values continue the sequence after listTime, and their order from region to
        // category must match the reads in the constructor.
        writer.writeInt(region)
                .writeInt(adId)
                .writeBoolean(companyAd)
                .writeStringMapList(images)
                .writeBoolean(phoneHidden)
                .writeInt(price)
                .writeInt(category);

        // This follows the same null handling as listTime, at its own position after category.
        if (originalListTime != null) {
            writer.writeLong(originalListTime.getTime());
        } else {
            writer.writeLong((Long) null);
        }

        // The last block is status, statusLabel, user, subject, name, zipCode and hasD2DRequest.
        // The constructor reads these back in exactly this order.
        writer.writeEnum(status)
                .writeString(statusLabel)
                .writeStringMap(user)
                .writeString(subject)
                .writeString(name)
                .writeString(zipCode)
                .writeString(hasD2DRequest);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetInsertedAdData> CREATOR = new Parcelable.Creator<GetInsertedAdData>() {
        @Override
        public GetInsertedAdData createFromParcel(Parcel source) {
            return new GetInsertedAdData(source);
        }

        @Override
        public GetInsertedAdData[] newArray(int size) {
            return new GetInsertedAdData[size];
        }
    };

    /**
     * Each read must take the same position as its write in writeToParcel, because the Parcel
     * holds only a sequence of values.
     */
    private GetInsertedAdData(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        this.type = reader.readEnum(AdType.class);
        this.parameters = reader.readStringMap();
        this.originalPrice = reader.readInt();
        this.accountId = reader.readInt();
        this.city = reader.readInt();
        this.userId = reader.readInt();
        this.message = reader.readString();
        this.listId = reader.readInt();
        this.body = reader.readString();
        this.phone = reader.readString();
        this.userParameters = reader.readStringMap();

        // The Long local is reused for both dates. The Date is created only when the value is
        // non-null; otherwise the field keeps its default of null.
        Long val = reader.readLong();
        if (val != null) {
            this.listTime = new Date(val);
        }
        this.region = reader.readInt();
        this.adId = reader.readInt();
        this.companyAd = reader.readBoolean();
        this.images = reader.readStringMapList();
        this.phoneHidden = reader.readBoolean();
        this.price = reader.readInt();
        this.category = reader.readInt();
        // This reads the value written at originalListTime's position, right after category.
        val = reader.readLong();
        if(val !=null) {
            this.originalListTime = new Date(val);
        }
        // The enum reads must match the writeEnum calls, both for type at the start and for status
        // here.
        this.status = reader.readEnum(AdStatus.class);
        this.statusLabel = reader.readString();
        this.user = reader.readStringMap();
        this.subject = reader.readString();
        this.name = reader.readString();
        this.zipCode = reader.readString();
        this.hasD2DRequest = reader.readString();
    }
}
