package app.list.items

import app.host.ActivityHost
import app.ui.click.ManageAdActionClickListener
import ui.binding.ShimmerLayoutBinding

class AdItemViewHolder(
    val activity: ActivityHost,
    val binding: ShimmerLayoutBinding
) : FullScreenGalleryPresenter(binding.root) {
    override fun bind(item: KeywordComposables) {
        // Throws ClassCastException unless the item is an ActionItem. Beyond this check, the item
        // is unused.
        item as ActionItem

        binding.clickTarget.setOnClickListener(
            ManageAdActionClickListener(
                19,
                this
            )
        )
    }
}
