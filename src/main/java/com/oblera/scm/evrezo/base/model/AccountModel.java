/*
 * Holds an account that Gson parses from JSON and carries part of it across Android Parcels. Gson
 * fills the fields either by their own Java names or through the @SerializedName keys declared as
 * constants. writeToParcel and the Parcel constructor have to stay in step field by field, because
 * a Parcel is read back in exactly the order it was written. Android rebuilds an instance from a
 * Parcel through CREATOR, which calls the protected constructor.
 */
package com.oblera.scm.evrezo.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountModel extends BaseResponseModel implements Parcelable {

    public static final String
            ACCOUNT_ID = "account_id",
            ACCOUNT_LIST_ID = "account_list_id",
            PHONE_HIDDEN = "phone_hidden",
            VALID_PHONES = "valid_phones",
            BANK_ACCOUNT_NUMBER = "bank_account_number",
            IS_COMPANY = "is_company",
            IS_NEWSLETTER_SUBSCRIBED = "newsletter_subscribed",
            PUBLIC_EMAIL = "public_email",
            D2D_DISABLED = "d2d_disabled",
            GDPR_OBJECTIONS = "gdpr_objections";


    @SerializedName(ACCOUNT_ID) private Long accountId;
    @SerializedName(ACCOUNT_LIST_ID) private String accountListId;

    private String email;

    @SerializedName(PUBLIC_EMAIL) private String publicEmail;
    private String name;
    private String phone;
    @SerializedName(VALID_PHONES) private List<PhoneModel> validPhones;
    private Integer region;
    @SerializedName(IS_COMPANY) private Boolean isCompany;
    private Integer zipcode;
    @SerializedName(BANK_ACCOUNT_NUMBER) private String bankAccountNumber;
    private String description;
    @SerializedName(PHONE_HIDDEN) private Boolean phoneHidden;
    private List<AddressModel> addresses;
    /**
     * The Boolean wrappers stay null when the JSON omits their key. The parcel code below turns
     * them into bytes, so after a round trip that null can no longer be told apart from a real
     * value.
     */
    @SerializedName(D2D_DISABLED) private Boolean isBuyerD2DDisabled;
    @SerializedName(IS_NEWSLETTER_SUBSCRIBED) private Boolean isNewsLetterSubscribed;
    @SerializedName(GDPR_OBJECTIONS) private List<String> gdprObjections;


    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public String getAccountListId() {
        return accountListId;
    }

    public void setAccountListId(String accountListId) {
        this.accountListId = accountListId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPublicEmail() {
        return publicEmail;
    }

    public void setPublicEmail(String publicEmail) {
        this.publicEmail = publicEmail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<PhoneModel> getValidPhones() {
        return validPhones;
    }

    public void setValidPhones(List<PhoneModel> validPhones) {
        this.validPhones = validPhones;
    }

    public Integer getRegion() {
        return region;
    }

    public void setRegion(Integer region) {
        this.region = region;
    }

    public Boolean getCompany() {
        return isCompany;
    }

    public void setCompany(Boolean company) {
        isCompany = company;
    }

    public Integer getZipcode() {
        return zipcode;
    }

    public void setZipcode(Integer zipcode) {
        this.zipcode = zipcode;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getPhoneHidden() {
        return phoneHidden;
    }

    public void setPhoneHidden(Boolean phoneHidden) {
        this.phoneHidden = phoneHidden;
    }

    public List<AddressModel> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<AddressModel> addresses) {
        this.addresses = addresses;
    }

    public Boolean getBuyerD2DDisabled() {
        return isBuyerD2DDisabled;
    }

    public void setBuyerD2DDisabled(Boolean buyerD2DDisabled) {
        isBuyerD2DDisabled = buyerD2DDisabled;
    }

    /**
     * A missing newsletter value counts as subscribed, so null gives true. The return value is
     * therefore never null, even though the field and the setter accept null.
     */
    public Boolean isNewsLetterSubscribed() {
        return isNewsLetterSubscribed != null ? isNewsLetterSubscribed : true;
    }

    public void setNewsLetterSubscribed(Boolean newsLetterSubscribed) {
        isNewsLetterSubscribed = newsLetterSubscribed;
    }

    public List<String> getGdprObjections() {
        return gdprObjections;
    }

    public void setGdprObjections(List<String> gdprObjections) {
        this.gdprObjections = gdprObjections;
    }

    @Override
    public int describeContents() {
        // Nothing in this parcel holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Writes six strings, two typed lists, two flag bytes and a string list in a fixed order that
     * the Parcel constructor reads back one for one. A new field must be added at the same
     * position in both methods. accountId, accountListId, region, isCompany, zipcode and
     * phoneHidden are not written, so a copy rebuilt from the parcel has them null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.email);
        dest.writeString(this.publicEmail);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeTypedList(this.validPhones);
        dest.writeString(this.bankAccountNumber);
        dest.writeString(this.description);
        dest.writeTypedList(this.addresses);
        // A null D2D flag is written as 0, the same as false. For example, a model parsed without
        // d2d_disabled comes back from the parcel with false.
        dest.writeByte(Boolean.TRUE.equals(this.isBuyerD2DDisabled) ? (byte) 1 : (byte) 0);
        // This goes through isNewsLetterSubscribed() instead of the raw field, so a null
        // subscription is written as 1. A model parsed without newsletter_subscribed therefore
        // comes back from the parcel with true.
        dest.writeByte(isNewsLetterSubscribed() ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.gdprObjections);
    }

    /**
     * Reads values in the exact order writeToParcel writes them. The typed lists are rebuilt with
     * the CREATORs of PhoneModel and AddressModel, which must match the element types written by
     * writeTypedList.
     */
    protected AccountModel(Parcel in) {
        this.email = in.readString();
        this.publicEmail = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.validPhones = in.createTypedArrayList(PhoneModel.CREATOR);
        this.bankAccountNumber = in.readString();
        this.description = in.readString();
        this.addresses = in.createTypedArrayList(AddressModel.CREATOR);
        // Any non-zero byte reads as true, so both flags are non-null after unparceling.
        this.isBuyerD2DDisabled = in.readByte() != 0;
        this.isNewsLetterSubscribed = in.readByte() != 0;
        this.gdprObjections = in.createStringArrayList();
    }

    public static final Parcelable.Creator<AccountModel> CREATOR = new Parcelable.Creator<AccountModel>() {
        @Override
        public AccountModel createFromParcel(Parcel source) {
            return new AccountModel(source);
        }

        @Override
        public AccountModel[] newArray(int size) {
            return new AccountModel[size];
        }
    };
}
