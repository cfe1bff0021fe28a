/*
 * Shows place-search predictions as plain text rows and turns a tap into a map move. submit
 * replaces the whole list and redraws it. Each row's click stores the place's description on the
 * activity, resets the search session, empties the list, clears the field's focus, collapses the
 * sheet and moves the camera to the place at zoom 16.
 */
package locationui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.location.ui.LocationActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import locationapi.PlacePrediction

/**
 * The place search's list. A tap on a place moves the map there,
 * with the place's name as the address to show, ends the search session, leaves the field and lowers the sheet.
 */
internal class AutocompleteAdapter(
    private val activity: LocationActivity,
    private val sessionHelper: SessionHelper,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter's only data: getItemCount and onBindViewHolder read it, so change it only
     * through submit, which notifies the list.
     */
    private val places = ArrayList<PlacePrediction>()

    fun submit(predictions: List<PlacePrediction>) {
        places.clear()
        places.addAll(predictions)
        notifyDataSetChanged()
    }

    /**
     * Each row is a bare TextView padded 32 by 24 pixels; no layout is inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val place = places[position]
        (holder.itemView as TextView).text = place.description
        holder.itemView.setOnClickListener {
            // Stored before the camera moves, which is the last step of this click.
            activity.pendingShortAddress = place.description
            sessionHelper.reset()
            // Emptying the list hides the other suggestions once one is chosen.
            submit(emptyList())
            activity.autocompleteEditText.clearFocus()
            activity.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            activity.googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(place.lat, place.lng), 16f))
        }
    }

    override fun getItemCount(): Int = places.size
}
