/*
 * Holds the result of one image load: the image, whether it was sampled, its data source, and a
 * disk cache key that may be null.
 */
package image.load.pipeline

import coil3.Image
import coil3.decode.DataSource

public data class ExecuteResult(
  @JvmField public val image: Image,
  @JvmField public val isSampled: Boolean,
  @JvmField public val dataSource: DataSource,
  @JvmField public val diskCacheKey: String?,
)
