/*
 * Rebuilds five parcelable models from a Parcel, choosing the model by the kind given at
 * construction. A creator of any other kind throws IllegalArgumentException from both methods. A
 * Parcel carries no field names, so each branch must read the exact sequence its model writes; one
 * shifted read corrupts every value after it.
 */
package com.google.android.material.datepicker

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.area.AreaSelection
import attachment.ImageAttachment
import auth.provider.ParcelableProvider
import chat.model.ConversationInfo
import search.PresentableSavedSearch
import social.SocialRegistrationData

/**
 * The parcel creator several parcelable models share, one [kind] per model (3: [SocialRegistrationData],
 * 4: [PresentableSavedSearch], 6: [ConversationInfo], 23: [ImageAttachment], 25: [AreaSelection]).
 * Each kind reads the fields back in the order the model's writeToParcel writes them.
 */
@Suppress("UNCHECKED_CAST")
class q_2<T>(private val kind: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(source: Parcel): T = when (kind) {
        3 -> {
            // The linking flag comes first, as an int where nonzero means true. The provider
            // follows, then two strings, so the read order differs from the constructor's argument
            // order.
            val connectAccounts = source.readInt() != 0
            // A null provider in the parcel throws NullPointerException here.
            val loginType = source.readParcelable<ParcelableProvider>(ParcelableProvider::class.java.classLoader)!!
            SocialRegistrationData(source.readString()!!, source.readString()!!, loginType, connectAccounts)
        }
        4 -> PresentableSavedSearch(
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readInt() != 0,
        )
        // Kind 6 reads seven strings in argument order. The fourth, fifth and seventh must be
        // non-null, or the !! throws.
        6 -> ConversationInfo(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readString()!!,
        )
        // Each nullable Int comes after its 0/1 presence flag.
        25 -> AreaSelection(
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
        )
        // Both Uris are passed on as read, null included, and the string follows them.
        23 -> ImageAttachment(
            source.readParcelable(Uri::class.java.classLoader),
            source.readParcelable(Uri::class.java.classLoader),
            source.readString(),
        )
        else -> throw IllegalArgumentException("No parcelable model of kind $kind")
    } as T

    /**
     * Gives an array of size slots, all null, typed as the kind's model class, for the same five
     * kinds as createFromParcel.
     */
    override fun newArray(size: Int): Array<T?> = when (kind) {
        3 -> arrayOfNulls<SocialRegistrationData>(size)
        4 -> arrayOfNulls<PresentableSavedSearch>(size)
        6 -> arrayOfNulls<ConversationInfo>(size)
        25 -> arrayOfNulls<AreaSelection>(size)
        23 -> arrayOfNulls<ImageAttachment>(size)
        else -> throw IllegalArgumentException("No parcelable model of kind $kind")
    } as Array<T?>
}
