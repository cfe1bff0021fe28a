package app.ads3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Why an ad was refused: the reason's text ([value]) under its title ([label]). */
@Parcelize
data class RefusedReason(
    val value: String,
    val label: String,
) : Parcelable {
    val title: String get() = label
    val description: String get() = value
}
