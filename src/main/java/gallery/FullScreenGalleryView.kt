package gallery

import app.ads3.Ad

/**
 * The full-screen gallery as its presenter (GalleryFetchTask) and the ad load's callbacks drive it
 * (FullScreenGalleryActivity implements it): the pager is built with the
 * loaded ad, or with none when the load failed or the gallery comes from the insert form,
 * and the loading view comes down once the ad load ends.
 */
interface FullScreenGalleryView {
    fun setupGallery(ad: Ad?)

    fun hideLoading()
}
