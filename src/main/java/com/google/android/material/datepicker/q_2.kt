package com.google.android.material.datepicker

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import attachment.ImageAttachment
import chat.model.ConversationInfo

/**
 * The parcel creator several parcelable models share, one [kind] per model (6: [ConversationInfo],
 * 23: [ImageAttachment]). Each kind reads the fields back in the order the model's writeToParcel
 * writes them.
 */
@Suppress("UNCHECKED_CAST")
class q_2<T>(private val kind: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(source: Parcel): T = when (kind) {
        6 -> ConversationInfo(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readString()!!,
        )
        23 -> ImageAttachment(
            source.readParcelable(Uri::class.java.classLoader),
            source.readParcelable(Uri::class.java.classLoader),
            source.readString(),
        )
        else -> throw IllegalArgumentException("No parcelable model of kind $kind")
    } as T

    override fun newArray(size: Int): Array<T?> = when (kind) {
        6 -> arrayOfNulls<ConversationInfo>(size)
        23 -> arrayOfNulls<ImageAttachment>(size)
        else -> throw IllegalArgumentException("No parcelable model of kind $kind")
    } as Array<T?>
}
