/*
 * Describes one saved address, made Parcelable through Parcelize so it can be passed between
 * Android components.
 */
package account3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(
    val addressId: Int,
    val street: String?,
    val city: String?,
    val zipcode: Int?,
    val addressName: String?
) : Parcelable
