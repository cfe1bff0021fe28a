/*
 * Account-creation response that adds an account id and revision to the fields of
 * BasicAccountResponseModel. Gson fills the fields from JSON. The Parcelable methods carry the
 * object between Android components: the parent's fields are written first, then these two, and
 * they are read back in that same order.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class AccountCreateResponseModel extends BasicAccountResponseModel {

    @SerializedName("account_id")
    private Integer accountId;

    @SerializedName("account_rev")
    private Integer accountRevision;

    public AccountCreateResponseModel() {
    }

    /**
     * super(parcel) has to run first because writeToParcel writes the parent's data before these
     * fields. The two reads below must stay in the same order as the two writes.
     */
    private AccountCreateResponseModel(Parcel parcel) {
        super(parcel);

        ParcelReader reader = new ParcelReader(parcel);
        accountId = reader.readInt();
        accountRevision = reader.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelWriter writer = new ParcelWriter(dest, flags);

        writer.writeInt(accountId);
        writer.writeInt(accountRevision);
    }

    /**
     * Android calls this creator to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<AccountCreateResponseModel> CREATOR = new Parcelable.Creator<AccountCreateResponseModel>() {
        @Override
        public AccountCreateResponseModel createFromParcel(Parcel parcel) {
            return new AccountCreateResponseModel(parcel);
        }

        @Override
        public AccountCreateResponseModel[] newArray(int size) {
            return new AccountCreateResponseModel[size];
        }
    };
}
