package extraction

import android.media.MediaExtractor
import java.io.IOException

/**
 * Sets a media extractor's source from an
 * input, as `social2.SessionHandler` (an R8 merge) implements it.
 */
interface ExtractorSourceSetter {
    @Throws(IOException::class)
    fun setDataSourceAfterLaneInspection(extractor: MediaExtractor, input: Any?)
}
