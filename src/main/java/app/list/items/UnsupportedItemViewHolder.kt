/*
 * Handles unsupported rows: binding any item throws ClassCastException.
 */
package app.list.items

import android.view.View

class UnsupportedItemViewHolder(itemView: View) : FullScreenGalleryPresenter(itemView) {
    override fun bind(item: KeywordComposables) {
        throw ClassCastException()
    }
}
