package app.list.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the listing: an ad ([AdItem]) or the row shown while the next page loads. */
abstract class ListItem

/** The name the listing's items and holders also give [ListItem]. */
typealias KeywordComposables = ListItem

/** The row shown while the next page loads. */
object LoadingItem : ListItem()

/** The name the loading row's holder gives [LoadingItem]. */
typealias ActionItem = LoadingItem

/** A holder of one listing row; [bind] shows the row's item. */
abstract class ListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: ListItem)
}

/** The name the listing's holders also give [ListItemViewHolder]. */
typealias FullScreenGalleryPresenter = ListItemViewHolder
