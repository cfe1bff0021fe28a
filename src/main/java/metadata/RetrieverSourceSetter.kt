package metadata

import android.media.MediaMetadataRetriever

/**
 * Sets a metadata retriever's source from an
 * input, as `social2.SessionHandler` (an R8 merge) implements it.
 */
interface RetrieverSourceSetter {
    fun setRetrieverDataSource(retriever: MediaMetadataRetriever, input: Any?)
}
