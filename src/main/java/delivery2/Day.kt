/*
 * Holds one day's name and its hours as a parcelable value.
 */
package delivery2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Day(
    val name: String,
    val hours: String,
) : Parcelable
