/*
 * Immutable, parcelable record of a person's trust details, such as rating average, review count,
 * reply time, verification and membership date, where only id is required and every other field
 * defaults to null. As a DiffCallback, two instances are the same item when their ids match, and
 * have the same contents only when all ten properties match.
 */
package com.fenlelia.messaging.core.conversation.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import diff.DiffCallback

@Parcelize
data class TrustSignals(val id: String,
                        val name: String? = null,
                        val avatarUrl: String? = null,
                        val status: String? = null,
                        val ratingAverage: Double? = null,
                        val amountReviews: Int? = null,
                        val replyTime: String? = null,
                        val isVerified: Boolean? = null,
                        val memberSince: String? = null,
                        val location: String? = null) : DiffCallback<TrustSignals>, Parcelable {

    /**
     * A null item never matches, because id is non-null.
     */
    override fun areItemsTheSame(item: TrustSignals?): Boolean = item?.id == this.id

    override fun areContentsTheSame(item: TrustSignals?): Boolean {
        with(item) {
            // Inside with(item), this is the nullable argument and this@TrustSignals is the
            // receiver, so a null item gives null on the left and the result is false.
            return this?.id == this@TrustSignals.id &&
                    this?.name == this@TrustSignals.name &&
                    this?.avatarUrl == this@TrustSignals.avatarUrl &&
                    this?.status == this@TrustSignals.status &&
                    this?.ratingAverage == this@TrustSignals.ratingAverage &&
                    this?.amountReviews == this@TrustSignals.amountReviews &&
                    this?.replyTime == this@TrustSignals.replyTime &&
                    this?.isVerified == this@TrustSignals.isVerified &&
                    this?.memberSince == this@TrustSignals.memberSince &&
                    this?.location == this@TrustSignals.location
        }
    }
}
