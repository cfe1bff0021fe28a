/*
 * Holds one saved-search row, with its listener kept as SavedSearchActions; a null listener makes
 * row clicks do nothing. The root view must be a MaterialCardView, or the cast throws.
 */
package app.ui.fragment

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import databinding.AddressesBinding

class SavedSearchViewHolder(
    val context: Context,
    val binding: AddressesBinding,
    listener: SavedSearchFragment?
) : RecyclerView.ViewHolder(binding.rootView as MaterialCardView) {
    val listener: SavedSearchActions? = listener
}
