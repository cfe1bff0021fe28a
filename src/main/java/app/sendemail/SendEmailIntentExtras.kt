/*
 * A Parcelable that carries the extras for a send email screen: listing and category ids, a
 * subject, optional business, shop list and seller strings, and an optional image. writeToParcel
 * writes the fields in declaration order, and whatever reads the parcel through CREATOR must read
 * them back in that same order.
 */
package app.sendemail

import android.os.Parcel
import android.os.Parcelable
import listing.model.Image
import model.field.FieldConfigCreator

data class SendEmailIntentExtras(
    val listId: Long,
    val categoryId: Long,
    val subject: String,
    val businessId: String?,
    val shopListId: String?,
    val sellerName: String?,
    val image: Image?
) : Parcelable {
    override fun describeContents(): kotlin.Int {
        // Zero means the parcel contains no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: kotlin.Int) {
        dest.writeLong(listId)
        val categoryId: Long = categoryId
        dest.writeLong(categoryId)
        val subject: kotlin.String = subject
        dest.writeString(subject)
        val businessId: kotlin.String? = businessId
        dest.writeString(businessId)
        val shopListId: kotlin.String? = shopListId
        dest.writeString(shopListId)
        val sellerName: kotlin.String? = sellerName
        dest.writeString(sellerName)
        val image: Image? = image
        // The image is preceded by an int flag, 0 for absent and 1 for present, so the reader
        // knows whether an Image follows.
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SendEmailIntentExtras> = FieldConfigCreator(
            18
        )
    }
}
