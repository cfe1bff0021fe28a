package app.subscription

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A view binding R8 merged for layouts of five bound children (the first commit lacks it): the
 * builders pass the root, the five views in layout order and their [kind]; the named accessors
 * read the slots under each layout's names (8: an ad recommendation row, 9: the account's personal
 * data, 10: the change-data dialog, 13: the ad page's map and public transport block).
 */
class ActivityFullscreenGalleryBinding(
    private val rootView: View,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val fourth: View,
    @JvmField val fifth: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView

    val image get() = first
    val nonNumericPrice get() = second
    val price get() = third
    val title get() = fourth
    val priceBackground get() = fifth

    val accountNameValue get() = first
    val cancelButton get() = first
    val bankAccountNumberValue get() = second
    val buttonChangeBasicData get() = third
    val usernameLayout get() = third
    val imageButtonChangePicture get() = fourth
    val usernameValue get() = fourth
    val imageViewProfilePicture get() = fifth as android.widget.ImageView
    val saveButton get() = fifth

    val mapContainer get() = first
    val mapLocationDescription get() = second
    val publicTransportContainer get() = third
    val publicTransportRecycleView get() = fourth
    val titleText get() = fifth
}
