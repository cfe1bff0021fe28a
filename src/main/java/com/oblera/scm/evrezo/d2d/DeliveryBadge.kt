/*
 * Chooses the delivery badge that a listing or a seller's own ad shows, from box status, box type,
 * provider and an optional d2d-available badge. The result is either HiddenBadge or a VisibleBadge
 * subclass carrying a string resource for its label.
 */
package com.oblera.scm.evrezo.d2d

import app.ads3.Badge
import com.oblera.iberica.evrezo.R
import delivery2.BoxProvider
import delivery2.BoxStatus

sealed class DeliveryBadge {

    companion object {
        @JvmStatic
        fun getForListing(
            status: BoxStatus,
            boxType: String?,
            provider: BoxProvider?,
            d2dAvailable: Badge?
        ): DeliveryBadge = when {
            // Any non-null d2dAvailable badge wins before status is looked at.
            d2dAvailable != null -> LightOrangeBadge(R.string.d2d_available)
            else -> getForMyAds(status, boxType, provider)
        }

        @JvmStatic
        fun getForMyAds(status: BoxStatus, type: String?, provider: BoxProvider?): DeliveryBadge = when {
            // Branch order matters: an IN_PROGRESS box with an empty type still gets GreyBadge,
            // because this check runs first. A null type never hides the badge.
            status == BoxStatus.IN_PROGRESS ||
                    status == BoxStatus.PENDING_CONFIRM -> GreyBadge(R.string.delivery_in_progress)

            (type != null && type.isEmpty()) ||
                    (status == BoxStatus.UNKNOWN) ||
                    (status == BoxStatus.BOX_REMOVED) -> HiddenBadge

            else -> when (provider) {
                // Only FOXPOST gets the locker label; every other provider and null get the
                // address label.
                BoxProvider.FOXPOST -> OrangeBadge(R.string.d2d_free_delivery_to_locker_badge)
                else -> OrangeBadge(R.string.d2d_free_delivery_to_address_badge)
            }
        }
    }
}
