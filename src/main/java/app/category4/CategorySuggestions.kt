/*
 * Bundles an ArrayList of Category lists with one Parcelable Recognition record.
 */
package app.category4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategorySuggestions(
    val suggestions: ArrayList<List<Category>>,
    val recognition: Recognition
) : Parcelable
