package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.fragment.SavedSearchClickListener
import app.ui.fragment.SavedSearchFragment
import app.ui.fragment.SavedSearchViewHolder
import com.oblera.iberica.evrezo.R
import databinding.AddressesBinding
import search.PresentableSavedSearch

/**
 * The saved searches screen's list adapter, which the screen's
 * injector builds on the activity and SavedSearchFragment gives itself as [listener]. Each row
 * shows the search's name and ad count; the card opens the saved listing, the delete button asks
 * to delete it and the edit button opens the edit screen (SavedSearchClickListener kinds 0, 1, 2).
 */
class SavedSearchAdapter(val context: Context) : RecyclerView.Adapter<SavedSearchViewHolder>() {
    var listener: SavedSearchFragment? = null

    val items = ArrayList<PresentableSavedSearch>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedSearchViewHolder =
        SavedSearchViewHolder(context, AddressesBinding.inflate(LayoutInflater.from(context), parent, false), listener)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SavedSearchViewHolder, position: Int) {
        val item = items[position]
        holder.binding.savedSearchName.text = item.queryName
        holder.binding.savedSearchAdCount.text = context.getString(R.string.ad_count, item.adsCount)
        holder.binding.rootView.setOnClickListener(SavedSearchClickListener(0, holder, item))
        holder.binding.savedSearchDelete.setOnClickListener(SavedSearchClickListener(1, holder, item))
        holder.binding.savedSearchEdit.setOnClickListener(SavedSearchClickListener(2, holder, item))
    }
}
