/*
 * Holds the shop details attached to an ad list: phone, name, account list id and a registration
 * attribute. Gson fills them from JSON, or the constructor sets them directly.
 */
package com.oblera.scm.evrezo.base.model;

import com.google.gson.annotations.SerializedName;

public class ShopModel {

    public static final String
            ACCOUNT_LIST_ID = "account_list_id",
            REGISTERED_AT = "registered_at";


    private String phone;
    private String name;
    @SerializedName(ACCOUNT_LIST_ID) private String accountListId;
    /**
     * registered_at is parsed as a nested label and value object into AdAttributeModel rather than
     * as a plain string.
     */
    @SerializedName(REGISTERED_AT) private AdAttributeModel registeredAt;

    /**
     * Stores the four values exactly as passed, with no checks, so any of them may be null.
     */
    public ShopModel(String phone,
                     String name,
                     String accountListId,
                     AdAttributeModel registeredAt
    ) {
        this.phone = phone;
        this.name = name;
        this.accountListId = accountListId;
        this.registeredAt = registeredAt;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getAccountListId() {
        return accountListId;
    }

    public AdAttributeModel getRegisteredAt() {
        return registeredAt;
    }
}
