/*
 * A Parcelable pair of item type and id. writeToParcel writes type then id, and Creator reads them
 * back in that same order.
 */
package com.fenlelia.messaging.core.conversation.data.model

import android.os.Parcel
import android.os.Parcelable

data class ConversationItem(
    val type: String,
    val id: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(type)
        out.writeString(id)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ConversationItem> {
        override fun createFromParcel(parcel: Parcel): ConversationItem {
            // The !! makes unparceling throw if either slot holds null, and the reads must stay in
            // the order writeToParcel uses.
            return ConversationItem(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<out ConversationItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationItem> = Creator()
    }
}
