package tracking

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Where a screen was opened from, handed on in an intent's "tracking_parameters" extra: the
 * source (a push notification, a deeplink, the home page, a listing), the element within it,
 * the page opened and the entry point (the drawer). Any of them may be unset.
 */
@Parcelize
data class TrackingParameters(
    var source: String? = null,
    var sourceDetail: String? = null,
    var page: String? = null,
    var entryPoint: String? = null,
    var utmTags: String? = null,
    var plsCampaign: String? = null,
    var plsSource: String? = null,
    var plsMedium: String? = null
) : Parcelable
