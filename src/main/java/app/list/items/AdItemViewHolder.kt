/*
 * Binds an action item row by giving its click target a ManageAdActionClickListener built with
 * kind 19 and this holder, and any other item type fails the cast.
 */
package app.list.items

import androidx.appcompat.app.AppCompatActivity as ActivityHost
import app.ui.click.ManageAdActionClickListener
import infobox.ViewInfoBoxBinding

class AdItemViewHolder(
    val activity: ActivityHost,
    val binding: ViewInfoBoxBinding
) : FullScreenGalleryPresenter(binding.root) {
    override fun bind(item: KeywordComposables) {
        item as ActionItem

        binding.clickTarget.setOnClickListener(
            ManageAdActionClickListener(
                19,
                this
            )
        )
    }
}
