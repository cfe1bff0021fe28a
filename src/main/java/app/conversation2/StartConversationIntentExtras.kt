/*
 * Parcelable intent extras describing the listing and seller a conversation is started about; the
 * seller name and image may be null.
 */
package app.conversation2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import listing.model.Image

@Parcelize
data class StartConversationIntentExtras(
    val listId: Long,
    val categoryId: Long,
    val subject: String,
    val region: String,
    val price: Int,
    val sellerAccountId: String,
    val sellerName: String?,
    val image: Image?,
) : Parcelable
