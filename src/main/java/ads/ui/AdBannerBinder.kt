package ads.ui

import com.google.android.gms.ads.AdListener

/**
 * The banner slots' ad listener, R8's merge of one listener per slot (kind 2: the home page's
 * `app.ads.banner.BigBannerAdView`, kind 4: the ad page's `AdDetailBannerView`); the first commit
 * lacks it. The Google Mobile Ads stand-in loads no ad and only tells of no fill, so it overrides none.
 */
class AdBannerBinder(@JvmField val kind: Int, @JvmField val target: Any) : AdListener()
