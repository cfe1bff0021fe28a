/*
 * Describes a user account as an event schema object whose @id the parent constructor builds as
 * sdrn:<businessDomain>:user:<restId>, so ("news", "42") gives sdrn:news:user:42. The nested enums
 * carry @SerializedName values, so ACTIVE is written as "Active" and PROFESSIONAL as
 * "Professional". Every other field is public and left for the caller to fill.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

public class Account extends SchemaObjectWithId {

    public static enum Status {
        @SerializedName("Unverified")
        UNVERIFIED,
        @SerializedName("Deleted")
        DELETED,
        @SerializedName("Inactive")
        INACTIVE,
        @SerializedName("Active")
        ACTIVE
    }

    public static enum Gender {
        @SerializedName("Female")
        FEMALE,
        @SerializedName("Male")
        MALE
    }

    public static enum AccountType {
        @SerializedName("Private")
        PRIVATE,
        @SerializedName("Professional")
        PROFESSIONAL
    }

    public String accountId;
    public String givenName;
    public String familyName;
    public String nationalID;
    public String googleID;
    public String facebookID;
    public String published;
    public String updated;
    public Boolean termsOfService;
    public Boolean sendEmail;
    public Status status;
    public AccountType accountType;
    public Gender gender;
    public String language;
    public Location location;
    public String birthDate;
    public String lastLoggedIn;

    public Account(String businessDomain, String restId) {
        super(businessDomain, "user", restId);
    }
}
