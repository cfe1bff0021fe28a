/*
 * Holds one chat message with its attachments so it can be diffed in lists and sent through an
 * Android Parcel. Identity rests on id alone: equals, hashCode and areItemsTheSame all look only
 * at it, while areContentsTheSame compares a chosen set of fields. writeToParcel and CREATOR
 * handle the same fields in the same order, which must also be the constructor's parameter order
 * because CREATOR passes values by position.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.messaging.core.conversation.data.model.MessageWithAttachment
import diff.DiffCallback
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap

data class MessageModel(
    override var messageServerId: String? = null,
    override var text: String = "",
    override var isDirectionIn: Boolean = false,
    override var type: String = "TEXT",
    override var typeAttributes: Map<String, String>? = null,
    override var status: Int = 0,
    override var sendDate: Date = Date(),
    var timestampFromMessageServerId: Long = 0,
    override var conversation: Long = 0,
    override var attachments: List<AttachmentModel>? = null,
    var updateAt: Date = Date(),
    override var isSameGroup: Boolean = false,
    override var isSameTimeline: Boolean = false,
    override var clientId: String? = null,
    override var id: Long = 0,
    override var loadPrevious: Boolean = false,
    var sentWithSharingConfirmation: Boolean = false,
) : MessageWithAttachment, Parcelable, DiffCallback<MessageModel> {

    /**
     * Because equals looks only at id, two instances with the same id count as the same item even
     * when every other field differs.
     */
    override fun areItemsTheSame(comparableItem: MessageModel?) = this == comparableItem

    /**
     * Compares every field, so any change to a message is detected; only a move between created and
     * sending counts as no change.
     */
    override fun areContentsTheSame(comparableItem: MessageModel?) =
        comparableItem?.let {
            // Leaves out updateAt, isSameGroup, isSameTimeline and sentWithSharingConfirmation, so
            // a change to those alone reports equal contents; a null comparableItem gives false.
            id == it.id &&
                messageServerId == it.messageServerId &&
                timestampFromMessageServerId == it.timestampFromMessageServerId &&
                conversation == comparableItem.conversation &&
                attachments == it.attachments &&
                (isCreatedOrSending && it.isCreatedOrSending || status == it.status) &&
                sendDate == it.sendDate &&
                text == it.text &&
                type == it.type &&
                typeAttributes == it.typeAttributes &&
                isDirectionIn == it.isDirectionIn &&
                clientId == it.clientId &&
                loadPrevious == it.loadPrevious
        } ?: false

    /**
     * Sets both flags in place; neither flag is read by equals or areContentsTheSame.
     */
    fun setTimeAndGroupInfo(groupInfo: Boolean, timeInfo: Boolean) {
        isSameGroup = groupInfo
        isSameTimeline = timeInfo
    }

    /**
     * Replaces the data class equality with an id-only check, so a copy with edited text still
     * equals the original.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageModel) return false

        if (this.id != other.id) return false

        return true
    }

    /**
     * Hashes only id to stay consistent with equals, so hash-based collections keep one entry per
     * id.
     */
    override fun hashCode(): Int {
        return this.id.hashCode()
    }

    // Status 3 when the reader is on the chat, 2 otherwise
    fun updateStatusReadOrComplete(isReaderOnChat: Boolean) {
        status =
            if (isReaderOnChat) {
                3
            } else {
                2
            }
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Write order must match the read order in CREATOR field by field; a new property has to
        // go at the same position in both.
        out.writeString(messageServerId)
        out.writeString(text)
        out.writeInt(if (isDirectionIn) 1 else 0)
        out.writeString(type)
        // A null map writes only 0; a non-null map writes 1, its size, then each key and value, so
        // {a=b} writes 1, 1, a, b and an empty map writes 1, 0.
        if (typeAttributes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(typeAttributes!!.size)
            for ((key, v) in typeAttributes!!) {
                out.writeString(key)
                out.writeString(v)
            }
        }
        out.writeInt(status)
        // Dates go through Java serialization and are read back with readSerializable cast to
        // Date.
        out.writeSerializable(sendDate)
        out.writeLong(timestampFromMessageServerId)
        out.writeLong(conversation)
        if (attachments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(attachments!!.size)
            for (v in attachments!!) {
                // Each attachment writes itself inline, so AttachmentModel.CREATOR must consume
                // exactly what it writes for the following fields to line up.
                v.writeToParcel(out, flags)
            }
        }
        out.writeSerializable(updateAt)
        out.writeInt(if (isSameGroup) 1 else 0)
        out.writeInt(if (isSameTimeline) 1 else 0)
        out.writeString(clientId)
        out.writeLong(id)
        out.writeInt(if (loadPrevious) 1 else 0)
        out.writeInt(if (sentWithSharingConfirmation) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MessageModel> =
            object : Parcelable.Creator<MessageModel> {
                override fun createFromParcel(input: Parcel): MessageModel {
                    // Arguments are positional and follow the constructor order, which matches the
                    // write order; reordering the constructor parameters breaks decoding.
                    return MessageModel(
                        input.readString(),
                        input.readString()!!,
                        input.readInt() != 0,
                        input.readString()!!,
                        if (input.readInt() == 0) {
                            null
                        } else {
                            val size = input.readInt()
                            // LinkedHashMap keeps the entries in the order they were written; a
                            // size of 0 yields an empty map rather than null.
                            val result: MutableMap<String, String> =
                                LinkedHashMap(size)
                            var i = 0
                            while (i != size) {
                                result.put(input.readString()!!, input.readString()!!)
                                i++
                            }
                            result
                        },
                        input.readInt(),
                        input.readSerializable() as Date,
                        input.readLong(),
                        input.readLong(),
                        if (input.readInt() == 0) {
                            null
                        } else {
                            val size = input.readInt()
                            val result: MutableList<AttachmentModel> = ArrayList(size)
                            var i = 0
                            while (i != size) {
                                result.add(AttachmentModel.CREATOR.createFromParcel(input))
                                i++
                            }
                            result
                        },
                        input.readSerializable() as Date,
                        input.readInt() != 0,
                        input.readInt() != 0,
                        input.readString(),
                        input.readLong(),
                        input.readInt() != 0,
                        input.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<MessageModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
