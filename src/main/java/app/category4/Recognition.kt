/*
 * Parcelable record of four required strings, carried inside CategorySuggestions beside the
 * suggestions.
 */
package app.category4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Recognition(
    val endpointVersion: String,
    val id: String,
    val service: String,
    val variantName: String
) : Parcelable
