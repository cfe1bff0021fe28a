/*
 * A parcelable pickup point with its address, an optional description and a list of per-day
 * opening hours.
 */
package delivery2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PackagePoint(
    val id: String,
    val name: String,
    val zipCode: String,
    val city: String,
    val street: String,
    val openingHours: List<Day>,
    val description: String?,
) : Parcelable
