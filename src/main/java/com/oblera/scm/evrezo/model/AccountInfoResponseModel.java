/*
 * Account details returned by the server, mapped from JSON by Gson. Several snake_case keys are
 * bound with @SerializedName. The object can be parceled: the private constructor reads fields in
 * exactly the order writeToParcel writes them, after the BasicAccountResponseModel parent has
 * handled its own part in both directions. Address entries travel as a nested list of parcelables.
 * Getters expose most fields. address and pendingEdits have no getter and are reached only through
 * parceling and toString.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.Address;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

public class AccountInfoResponseModel extends BasicAccountResponseModel {

    /**
     * Long, unlike the Integer account id in the creation response, so the two models do not share
     * an id type.
     */
    @SerializedName("account_id")
    private Long accountId;
    private String address;
    private String email;
    private String name;
    private String phone;
    /**
     * Kept as one raw string from the "valid_phones" key; nothing in this class splits it.
     */
    @SerializedName("valid_phones")
    private String validPhones;
    private Integer region;
    private Boolean company;
    @SerializedName("pending_edits")
    private String pendingEdits;
    private String token;
    private Integer zipcode;
    @SerializedName("bank_account_number")
    private String bankAccountNumber;
    /**
     * Nested JSON objects that Gson turns into Address instances; when parceled they go through
     * Address.CREATOR.
     */
    private List<Address> addresses;

    public AccountInfoResponseModel() {
    }

    /**
     * The parent constructor consumes its portion of the parcel first. The thirteen reads below
     * then match writeToParcel one for one. Adding, removing or reordering a field on one side
     * without the other shifts every later value.
     */
    private AccountInfoResponseModel(Parcel parcel) {
        super(parcel);

        ParcelReader reader = new ParcelReader(parcel);

        this.accountId = reader.readLong();
        this.address = reader.readString();
        this.email = reader.readString();
        this.name = reader.readString();
        this.phone = reader.readString();
        this.validPhones = reader.readString();
        this.region = reader.readInt();
        this.company = reader.readBoolean();
        this.pendingEdits = reader.readString();
        this.token = reader.readString();
        this.zipcode = reader.readInt();
        this.bankAccountNumber = reader.readString();
        // The list is rebuilt with Address.CREATOR, so Address has to stay Parcelable for this
        // class to parcel at all.
        this.addresses = reader.readParcelableList(Address.CREATOR);
    }

    public Long getAccountId() {
        return accountId;
    }

    public String getEmail() {
        return email;
    }
    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getValidPhones() {
        return validPhones;
    }

    public Integer getRegion() {
        return region;
    }

    /**
     * Returns the boxed Boolean, so callers that unbox it face null when the key was absent from
     * the JSON.
     */
    public Boolean isCompany() {
        return company;
    }

    public String getToken() {
        return token;
    }

    public Integer getZipcode() {
        return zipcode;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first so the parent's data sits at the front of the parcel, where the parcel
        // constructor expects it.
        super.writeToParcel(dest, flags);
        ParcelWriter writer = new ParcelWriter(dest, flags);

        writer.writeLong(accountId);
        writer.writeString(address);
        writer.writeString(email);
        writer.writeString(name);
        writer.writeString(phone);
        writer.writeString(validPhones);
        writer.writeInt(region);
        writer.writeBoolean(company);
        writer.writeString(pendingEdits);
        writer.writeString(token);
        writer.writeInt(zipcode);
        writer.writeString(bankAccountNumber);
        writer.writeParcelableList(addresses);
    }

    /**
     * Joins every field in declaration order. String fields are quoted; numbers, the flag and the
     * address list are not.
     */
    @Override
    public String toString() {
        return "AccountInfoResponseModel{" +
                "accountId=" + accountId +
                ", address='" + address + '\'' +
                ", email='" + email + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", validPhones='" + validPhones + '\'' +
                ", region=" + region +
                ", company=" + company +
                ", pendingEdits='" + pendingEdits + '\'' +
                ", token='" + token + '\'' +
                ", zipcode=" + zipcode +
                ", bankAccountNumber='" + bankAccountNumber + '\'' +
                ", addresses=" + addresses +
                '}';
    }

    /**
     * Android uses this creator to restore instances passed in a Parcel.
     */
    public static final Parcelable.Creator<AccountInfoResponseModel> CREATOR = new Parcelable.Creator<AccountInfoResponseModel>() {
        @Override
        public AccountInfoResponseModel createFromParcel(Parcel parcel) {
            return new AccountInfoResponseModel(parcel);
        }

        @Override
        public AccountInfoResponseModel[] newArray(int size) {
            return new AccountInfoResponseModel[size];
        }
    };
}
