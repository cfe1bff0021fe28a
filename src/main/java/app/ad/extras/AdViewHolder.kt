/*
 * Row holder that pairs a context, an inflated binding and its ActionCallback; the binding root
 * must be a ConstraintLayout or the cast throws.
 */
package app.ad.extras

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.subscription.ActivityFullscreenGalleryBinding

class AdViewHolder(
    val context: Context,
    val binding: ActivityFullscreenGalleryBinding,
    val callback: ActionCallback
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
