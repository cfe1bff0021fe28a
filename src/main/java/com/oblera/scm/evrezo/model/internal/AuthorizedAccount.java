/*
 * Parcelable holder for an authorized account: the account info model, the account token and a
 * validity value. writeToParcel and the private Parcel constructor must handle the three fields in
 * the same order. Android rebuilds instances through CREATOR.
 */
package com.oblera.scm.evrezo.model.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.scm.evrezo.model.AccountInfoResponseModel;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class AuthorizedAccount implements SubDataModel {

    public AccountInfoResponseModel accountInfo;

    public String accountToken;

    public Long validUntil;

    public AuthorizedAccount(AccountInfoResponseModel accountInfo, String accountToken, Long validUntil) {
        this.accountInfo = accountInfo;
        this.accountToken = accountToken;
        this.validUntil = validUntil;
    }

    /**
     * Leaves all three fields null until they are assigned.
     */
    public AuthorizedAccount() { }

    @Override
    public int describeContents() {
        // Nothing here writes file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: info, then token, then validity; the reader below must
        // match it.
        new ParcelWriter(dest, flags)
                .writeParcelable(accountInfo)
                .writeString(accountToken)
                .writeLong(validUntil);
    }

    /**
     * Reached only through CREATOR; reading in any other order than writeToParcel would shift
     * every later field.
     */
    private AuthorizedAccount(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        accountInfo = reader.readParcelable(AccountInfoResponseModel.class);
        accountToken = reader.readString();
        validUntil = reader.readLong();
    }

    public static final Parcelable.Creator<AuthorizedAccount> CREATOR = new Parcelable.Creator<AuthorizedAccount>() {
        @Override
        public AuthorizedAccount createFromParcel(Parcel source) {
            return new AuthorizedAccount(source);
        }

        @Override
        public AuthorizedAccount[] newArray(int size) {
            return new AuthorizedAccount[size];
        }
    };
}
