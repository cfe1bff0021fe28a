package imaging

import app.config2.ApiEndpoints
import app.config2.EnvironmentConfigHolder
import app.dispatch5.PreferencesManager
import image.ImageDimension
import image.ImageUrlProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ratio.RollingRatioMonitor

/** The ad page's and gallery's pictures: slow image downloads switch them to the low-res size. */
@RunWith(RobolectricTestRunner::class)
class NetworkAwareImageUrlProviderTest {

    @Test
    fun slowDownloadsAskForLowResImages() {
        val context = RuntimeEnvironment.getApplication()
        val provider = NetworkAwareImageUrlProvider(
            context,
            PreferencesManager(context),
            ImageUrlProvider(EnvironmentConfigHolder(ApiEndpoints())),
        )
        assertTrue(provider.imageUrl("123", ImageDimension.THUMB_MIDDLE).endsWith("/images/thumb_middle/_123.jpg"))

        // Too small a download is no sample; a large one at 20 bytes per millisecond is slow.
        RollingRatioMonitor.recordRatio(1_000, 2_000)
        assertTrue(provider.imageUrl("123", ImageDimension.THUMB_MIDDLE).endsWith("/thumb_middle/_123.jpg"))
        RollingRatioMonitor.recordRatio(1_000, 20_000)
        assertTrue(provider.imageUrl("123", ImageDimension.THUMB_MIDDLE).endsWith("/images/small/_123.jpg"))
        // A size with no low-res twin falls back to IMAGES.
        assertTrue(provider.imageUrl("123", ImageDimension.RAW_IMAGES).endsWith("/images/images/_123.jpg"))
    }
}
