/*
 * Holds the optional identifiers used to request a conversation, given either as a conversation id
 * alone or as partner, item type and item id. copyFromConversationModel fills these from a stored
 * ConversationModel, and the has and hasNo properties classify which identifiers are present.
 * generateConversationItem derives a ConversationItem, and the Parcelable members write and read
 * the four strings in one fixed order.
 */
package com.fenlelia.messaging.core.conversation.data.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import checks.ItemTypeCheck

data class ConversationRequest(
    val conversationId: String? = null,
    val partnerId: String? = null,
    val itemType: String? = null,
    val itemId: String? = null,
) : Parcelable {

    constructor(conversationId: String) : this(
        conversationId, null, null, null
    )

    /**
     * The parameter order is partnerId, itemId, itemType, but the call forwards them as partnerId,
     * itemType, itemId to match the primary constructor.
     */
    constructor(partnerId: String, itemId: String, itemType: String) : this(
        null, partnerId, itemType, itemId
    )

    fun copyFromConversationModel(currentConversationModel: ConversationModel?): ConversationRequest {

        // The model's server id replaces the current one only when it is non-null, passes
        // ItemTypeCheck.hasValue and differs from it. Otherwise, including when the model is null,
        // the current conversationId is kept.
        val newConversationId =
            if (
                (currentConversationModel?.conversationServerId != null) &&
                ItemTypeCheck.hasValue(currentConversationModel.conversationServerId) &&
                (currentConversationModel.conversationServerId != conversationId)
            ) {
                currentConversationModel.conversationServerId
            } else conversationId

        // Item type and id are tested with isBlank rather than ItemTypeCheck, so a whitespace-only
        // model value is ignored. For example, a model itemType of "x" with a request itemType of
        // null yields "x".
        val newItemType = (
                if (
                    (currentConversationModel?.itemType != null) &&
                    currentConversationModel.itemType.isBlank().not() &&
                    (currentConversationModel.itemType != itemType)
                ) {
                    currentConversationModel.itemType
                } else itemType
                )

        val newItemId = (
                if (
                    (currentConversationModel?.itemId != null) &&
                    (currentConversationModel.itemId.isBlank().not()) &&
                    (currentConversationModel.itemId != itemId)
                ) {
                    currentConversationModel.itemId
                } else itemId
                )

        // partnerId always comes from this request, because the model never supplies it.
        return ConversationRequest(
            conversationId = newConversationId,
            itemType = newItemType,
            itemId = newItemId,
            partnerId = partnerId,
        )
    }

    /**
     * Returns null unless both type and id are non-null. Empty strings still produce an item,
     * unlike hasItemTypeAndItemId.
     */
    fun generateConversationItem(): ConversationItem? {
        val currentItemType = itemType
        val currentItemId = itemId
        return if (currentItemType != null && currentItemId != null) ConversationItem(currentItemType, currentItemId) else null
    }

    val hasPartnerId: Boolean get() = ItemTypeCheck.hasValue(partnerId)

    val hasNoPartnerId: Boolean get() = hasPartnerId.not()

    val hasItemId: Boolean get() = ItemTypeCheck.hasValue(itemId)

    val hasNoItemId: Boolean get() = hasItemId.not()

    val hasItemType: Boolean get() = ItemTypeCheck.hasValue(itemType)

    val hasItemTypeItemIdAndPartnerId: Boolean get() = hasPartnerId && hasItemTypeAndItemId

    val hasNoItemTypeItemIdAndPartnerId: Boolean get() = hasItemTypeItemIdAndPartnerId.not()

    val hasItemTypeAndItemId: Boolean get() = hasItemId && hasItemType

    val hasNoItemTypeAndItemId: Boolean get() = hasItemTypeAndItemId.not()

    val hasConversationId: Boolean get() = ItemTypeCheck.hasValue(conversationId)

    /**
     * This tests null-or-empty directly instead of negating hasConversationId, as the other hasNo
     * properties do.
     */
    val hasNoConversationId: Boolean get() = conversationId.isNullOrEmpty()

    /**
     * True only when all four identifiers pass ItemTypeCheck.hasValue.
     */
    val isComplete: Boolean get() = hasConversationId && hasItemTypeItemIdAndPartnerId

    val isNoComplete: Boolean get() = isComplete.not()

    /**
     * Creator reads the four strings positionally in this same order into the primary constructor,
     * so reordering either side would swap fields.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(conversationId)
        out.writeString(partnerId)
        out.writeString(itemType)
        out.writeString(itemId)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ConversationRequest> {
        /**
         * All four fields are nullable, so null values round-trip without the !! checks used in
         * ConversationItem.
         */
        override fun createFromParcel(parcel: Parcel): ConversationRequest {
            return ConversationRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<out ConversationRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationRequest> = Creator()
    }
}
