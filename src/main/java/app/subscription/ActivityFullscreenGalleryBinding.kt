package app.subscription

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import bindings.BindingPair
import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.ActivityFullscreenMapBinding
import com.oblera.scm.evrezo.ui.view.CirclePageIndicator
import com.oblera.scm.evrezo.ui.view.CustomViewPager
import io.getstream.chat.android.client.events.ChatEvent

/**
 * A view binding R8 merged for layouts of five bound children: the
 * builders pass the root, the five views in layout order and their [kind]; the named accessors
 * read the slots under each layout's names (8: an ad recommendation row, 9: the account's personal
 * data, 10: the change-data dialog, 13: the ad page's map and public transport block, 1: the
 * full-screen gallery, built by [inflate]).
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

    val toolbar get() = ActivityFullscreenMapBinding.ToolbarBinding(first as Toolbar)
    val galleryPager get() = second as CustomViewPager
    val primaryImageButton get() = third
    val loadingView get() = BindingPair(22, fourth, fourth)
    val galleryIndicator get() = fifth as CirclePageIndicator

    companion object {
        /** Hands a chat event to a subscription's listener (app.logs.ActionDispatcher kinds 14/15). */
        @JvmStatic
        fun dispatch(listener: gallery.GalleryEventListener, event: Any) = listener.onEvent(event as ChatEvent)

        /** The full-screen gallery's layout (kind 1): toolbar, pager, primary-image button, loading view, indicator. */
        fun inflate(inflater: LayoutInflater): ActivityFullscreenGalleryBinding {
            val root = inflater.inflate(R.layout.activity_fullscreen_gallery, null, false)
            return ActivityFullscreenGalleryBinding(
                root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.gallery_pager),
                root.findViewById(R.id.primary_image_button),
                root.findViewById(R.id.include_loading_view),
                root.findViewById(R.id.gallery_indicator),
                1,
            )
        }
    }
}
