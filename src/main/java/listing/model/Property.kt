/*
 * Parcelable and Serializable pair of a value and its label.
 */
package listing.model

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Property(
    val value: String,
    val label: String
) : Parcelable, Serializable {

    /**
     * The single-argument form sets the label to an empty string.
     */
    constructor(value: String) : this(value, "")
}
