/*
 * Parcelable record of one chat conversation: the ad's and account's optional ids, the ad image
 * and title, the other user's name and image, and the channel id.
 */
package chat.model

import android.os.Parcel
import android.os.Parcelable

import com.google.android.material.datepicker.q_2

data class ConversationInfo(
    val accountListId: String?,
    val adListId: String?,
    val adImageUrl: String?,
    val adTitle: String,
    val userName: String,
    val userImageUrl: String?,
    val channelId: String
): Parcelable  {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order, so the creator has to read them back in that same
     * order. writeString also accepts the nullable fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountListId)
        dest.writeString(adListId)
        dest.writeString(adImageUrl)
        dest.writeString(adTitle)
        dest.writeString(userName)
        dest.writeString(userImageUrl)
        dest.writeString(channelId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationInfo> = q_2(6)
    }
}
