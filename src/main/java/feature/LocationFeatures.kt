package feature

import android.content.Context
import com.google.android.gms.internal.measurement.i3_2

/** Whether the location screen offers its place search (the library's features). */
object LocationFeatures {
    @JvmStatic
    fun isAutocompleteEnabled(context: Context): Boolean = i3_2.e().features.locationAutocompleteEnabled
}
