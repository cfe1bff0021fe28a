package com.oblera.shared.events.schema.objects;

import D9.c_2;

/**
 * The constructor fixes the type to "user", so the inherited id reads
 * sdrn:<businessDomain>:user:<restId>.
 */
public class Account extends SchemaObjectWithId {

    public static enum Status {
        @c_2("Unverified")
        UNVERIFIED,
        @c_2("Deleted")
        DELETED,
        @c_2("Inactive")
        INACTIVE,
        @c_2("Active")
        ACTIVE
    }

    public static enum Gender {
        @c_2("Female")
        FEMALE,
        @c_2("Male")
        MALE
    }

    public static enum AccountType {
        @c_2("Private")
        PRIVATE,
        @c_2("Professional")
        PROFESSIONAL
    }

    /**
     * accountId is separate from the inherited id, and the constructor leaves it null.
     */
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
