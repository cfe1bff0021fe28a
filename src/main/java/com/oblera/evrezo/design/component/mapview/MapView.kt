/*
 * A compound view that shows a title, a small static map preview with one marker, a location
 * breadcrumb and a disclaimer. init inflates the layout and takes an optional title and disclaimer
 * from XML attributes. setMap then fills the preview through the host's FragmentManager, and
 * setLocationLabel builds the breadcrumb. Taps on the map, on the marker or on the breadcrumb's
 * last part all go through onClickEvent to the single listener stored by setOnClickListener.
 */
package com.oblera.evrezo.design.component.mapview

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.oblera.evrezo.design.R

class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The one listener stored by setOnClickListener; while it is null, taps are ignored.
     */
    private var clickListener: OnClickListener? = null

    private lateinit var titleView: TextView
    private lateinit var locationDescriptionView: TextView
    private lateinit var disclaimerView: TextView

    init {
        inflate(context, R.layout.view_map, this)
        titleView = findViewById(R.id.map_title) as TextView
        locationDescriptionView = findViewById(R.id.map_location_description) as TextView
        // LinkMovementMethod lets the breadcrumb's ClickableSpan receive taps, and the transparent
        // highlight hides the pressed-state tint.
        locationDescriptionView.run {
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
        }
        disclaimerView = findViewById(R.id.map_disclaimer)

        if (attrs != null) {
            // The TypedArray must be recycled once both strings have been read, which happens at
            // the end of this block.
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.MapView, defStyleAttr, 0)
            with(attributes) {
                val title = getString(R.styleable.MapView_title)
                val disclaimer = getString(R.styleable.MapView_disclaimer)

                // An absent attribute leaves the layout's own text in place.
                title?.let {
                    findViewById<TextView>(R.id.map_title).text = it
                }

                disclaimer?.let {
                    findViewById<TextView>(R.id.map_disclaimer).text = it
                }
                recycle()
            }
        }
    }

    /**
     * The map fragment is looked up in the given FragmentManager, so this must be the manager that
     * holds map_fragment; if none is found, nothing happens. The map loads asynchronously and is
     * set up in the callback.
     */
    fun setMap(fragmentManager: FragmentManager, coordinate: LatLng) {
        val mapFragment = fragmentManager.findFragmentById(R.id.map_fragment) as? SupportMapFragment
        mapFragment?.getMapAsync(object: OnMapReadyCallback{
            override fun onMapReady(googleMap: GoogleMap) {
                googleMap.run {
                    with(googleMap) {
                        moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 14.5f))
                        addMarker(MarkerOptions().position(coordinate)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_room_blue_800_36dp)))
                        isTrafficEnabled = false
                        uiSettings.also {
                            it.isCompassEnabled = false
                            it.isMapToolbarEnabled = false
                            // With all gestures off, the preview cannot be panned or zoomed, and a
                            // tap reaches the click listeners below instead.
                            it.setAllGesturesEnabled(false)
                        }
                        setOnMapClickListener(object: GoogleMap.OnMapClickListener{
                            override fun onMapClick(lng: LatLng) {
                                onClickEvent()
                            }
                        })
                        setOnMarkerClickListener(object: GoogleMap.OnMarkerClickListener {
                            override fun onMarkerClick(marker: Marker): Boolean {
                                onClickEvent()
                                // Returning true consumes the marker tap, so the map's default
                                // marker behaviour (camera move and info window) does not run.
                                return true
                            }
                        })
                    }
                }
            }
        })
    }


    /**
     * Keeps the non-null parts in county, area, region order, joins them with chevrons and makes
     * only the last part a link. For example, (null, "North", "East") gives "North › East" with
     * only "East" clickable. With no parts, nothing is appended and the view is hidden.
     */
    fun setLocationLabel(county: String?, area: String?, region: String?) {
        val labelBuilder = SpannableStringBuilder()
        val labelParts = listOfNotNull(county, area, region)

        when(labelParts.size) {
            1 -> labelBuilder.append(getLinkSpannable(labelParts[0]))
            2 -> labelBuilder.append(labelParts[0])
                .append(getChevronSpannable())
                .append(getLinkSpannable(labelParts[1]))
            3 -> labelBuilder.append(labelParts[0])
                .append(getChevronSpannable())
                .append(labelParts[1])
                .append(getChevronSpannable())
                .append(getLinkSpannable(labelParts[2]))
        }

        if (labelBuilder.isBlank()) { //the location data isn't provided
            locationDescriptionView.visibility = View.GONE
        } else {
            locationDescriptionView.visibility = View.VISIBLE
            locationDescriptionView.text = labelBuilder
        }
    }

    /**
     * An outdated Play services install counts as available too; every other status returns false.
     */
    fun isPlayServicesAvailable(): Boolean {
        val availability = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context)
        return (availability == ConnectionResult.SUCCESS
            || availability == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED)
    }

    private fun getChevronSpannable() =
        SpannableString(" › ").also {
            // Draws the separator at 1.2 times the size of the text around it.
            it.setSpan(RelativeSizeSpan(1.2f), 0, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    private fun getLinkSpannable(labelPart: String) =
        SpannableString(labelPart).also {
            it.setSpan(getClickableSpan(), 0, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    private fun getClickableSpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(p0: View) {
                onClickEvent()
            }

            /**
             * Draws the link in the blue colour resource without the default underline.
             */
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(locationDescriptionView.context, R.color.blue)
                ds.isUnderlineText = false
            }
        }
    }

    /**
     * Passes this whole view, not the tapped child, to the listener.
     */
    private fun onClickEvent() = clickListener?.onClick(this)

    /**
     * Only stores the listener and never calls the base method, so taps on the layout outside the
     * map and the breadcrumb link do not reach it.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }
}
