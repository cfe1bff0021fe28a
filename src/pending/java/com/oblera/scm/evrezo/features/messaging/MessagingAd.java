/*
 * Implements ItemDataUi for one item: constructor values are stored by reference and each
 * interface getter returns its field unchanged, except getType, which defers to the interface's
 * DefaultImpls. Four private fields are read from JSON keys that differ from their names, while
 * the public fields keep their own names as keys.
 */
package com.oblera.scm.evrezo.features.messaging;

import com.fenlelia.messaging.core.conversation.data.model.ItemDataUi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public final class MessagingAd implements ItemDataUi {
    public final List<String> categoryIds;
    public final Map<String, String> customParameters;
    public final String id;
    public final String image;

    @SerializedName("integrations")
    private final ArrayList<String> integrationNames;

    /**
     * The JSON "subject" fills name, so the text getName returns is that subject.
     */
    @SerializedName("subject")
    private final String name;

    /**
     * The keys userId and userType become the owner id and owner type that getOwnerId and
     * getOwnerType return.
     */
    @SerializedName("userId")
    private final String ownerId;

    @SerializedName("userType")
    private final String ownerType;
    public final String price;

    public MessagingAd(String id, String name, String image, String price, ArrayList<String> integrationNames, List<String> categoryIds, String ownerId, String ownerType, Map<String, String> customParameters) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.price = price;
        this.integrationNames = integrationNames;
        this.categoryIds = categoryIds;
        this.ownerId = ownerId;
        this.ownerType = ownerType;
        this.customParameters = customParameters;
    }

    @Override // com.fenlelia.messaging.core.conversation.data.model.ItemDataUi
    public String getType() {
        // No type is stored here; the value comes from the interface's shared default, which
        // receives this item.
        return ItemDataUi.DefaultImpls.getType(this);
    }

    @Override // com.fenlelia.messaging.core.conversation.data.model.ItemDataUi
    public List<String> getCategoryIds() {
        return this.categoryIds;
    }

    @Override // com.fenlelia.messaging.core.conversation.data.model.ItemDataUi
    public Map<String, String> getCustomParameters() {
        return this.customParameters;
    }

    @Override // com.fenlelia.messaging.core.conversation.data.model.ItemDataUi
    public String getId() {
        return this.id;
    }

    @Override // com.fenlelia.messaging.core.conversation.data.model.ItemDataUi
    public String getImage() {
        return this.image;
    }

    /**
     * Exposes the ArrayList as a plain List; the caller gets the stored list itself.
     */
    @Override // com.fenlelia.messaging.core.conversation.data.model.ItemDataUi
    public List<String> getIntegrationNames() {
        return this.integrationNames;
    }

    @Override // com.fenlelia.messaging.core.conversation.data.model.ItemDataUi
    public String getName() {
        return this.name;
    }

    @Override // com.fenlelia.messaging.core.conversation.data.model.ItemDataUi
    public String getOwnerId() {
        return this.ownerId;
    }

    @Override // com.fenlelia.messaging.core.conversation.data.model.ItemDataUi
    public String getOwnerType() {
        return this.ownerType;
    }

    @Override // com.fenlelia.messaging.core.conversation.data.model.ItemDataUi
    public String getPrice() {
        return this.price;
    }
}
