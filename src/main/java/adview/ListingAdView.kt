package adview

import android.content.Context
import android.widget.FrameLayout
import chat.ui.AdState
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The listing's banner (missing from the first commit; written from ListingScreenKt's AdSection):
 * an ad view that loads the unit in the offered sizes and answers how the load ended.
 */
class ListingAdView(context: Context) : FrameLayout(context) {
    private val adView = AdManagerAdView(context).also { addView(it) }

    fun resume() = adView.resume()

    fun pause() = adView.pause()

    fun destroy() = adView.destroy()

    suspend fun load(adUnitId: String, adSizes: List<AdSize>): AdState = suspendCancellableCoroutine { answer ->
        adView.setAdUnitId(adUnitId)
        adView.setAdSizes(*adSizes.toTypedArray())
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                if (answer.isActive) answer.resume(AdState.Loaded)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                if (answer.isActive) answer.resume(AdState.Failed)
            }
        })
        adView.loadAd(AdManagerAdRequest.Builder().build())
    }
}
