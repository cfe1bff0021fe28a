package com.google.android.material.datepicker

import android.os.Parcel
import android.os.Parcelable
import auth.provider.ParcelableProvider
import chat.model.ConversationInfo
import social.SocialRegistrationData

/**
 * The parcel creator several parcelable models share, one [kind] per model (3:
 * [SocialRegistrationData], 6: [ConversationInfo]).
 * Each kind reads the fields back in the order the model's writeToParcel writes them.
 */
@Suppress("UNCHECKED_CAST")
class q_2<T>(private val kind: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(source: Parcel): T = when (kind) {
        3 -> {
            val connectAccounts = source.readInt() != 0
            val loginType = source.readParcelable<ParcelableProvider>(ParcelableProvider::class.java.classLoader)!!
            SocialRegistrationData(source.readString()!!, source.readString()!!, loginType, connectAccounts)
        }
        6 -> ConversationInfo(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readString()!!,
        )
        else -> throw IllegalArgumentException("No parcelable model of kind $kind")
    } as T

    override fun newArray(size: Int): Array<T?> = when (kind) {
        3 -> arrayOfNulls<SocialRegistrationData>(size)
        6 -> arrayOfNulls<ConversationInfo>(size)
        else -> throw IllegalArgumentException("No parcelable model of kind $kind")
    } as Array<T?>
}
