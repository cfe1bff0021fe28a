package attachment

import android.view.View
import com.oblera.iberica.evrezo.R

/**
 * The sizes of an image attachment tile (ImageAttachmentView.setSize): the tile's side, its
 * broken-image icon and its progress indicator with the indicator's inset (dimension resources),
 * whether the placeholder shows its title, and the side in pixels the thumbnail is resized to.
 */
enum class Card2(
    val containerSize: Int,
    val imageSize: Int,
    val indicatorSize: Int,
    val indicatorInset: Int,
    val placeholderTextVisibility: Int,
    val thumbnailSize: Int,
) {
    SMALL(
        R.dimen.image_attachment_size_small,
        R.dimen.image_attachment_icon_small,
        R.dimen.image_attachment_indicator_small,
        R.dimen.image_attachment_indicator_inset_small,
        View.GONE,
        160,
    ),
    BIG(
        R.dimen.image_attachment_size_big,
        R.dimen.image_attachment_icon_big,
        R.dimen.image_attachment_indicator_big,
        R.dimen.image_attachment_indicator_inset_big,
        View.VISIBLE,
        320,
    ),
}
