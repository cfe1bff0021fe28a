package mapstyle

import android.content.Context
import com.google.android.gms.maps.model.MapStyleOptions
import com.oblera.iberica.evrezo.R

/** The map's styles: the night style the full-screen map takes in dark mode. */
object MapStyleHelper {
    fun nightStyle(context: Context): MapStyleOptions =
        MapStyleOptions.loadRawResourceStyle(context, R.raw.gmaps_dark_mode_style)
}
