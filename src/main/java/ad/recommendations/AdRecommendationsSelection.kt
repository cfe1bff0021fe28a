/*
 * Parcelable record of a picked recommendation: list id, category id and position.
 */
package ad.recommendations

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdRecommendationsSelection(
    val listId: Long,
    val categoryId: Int,
    val position: Int
):Parcelable
