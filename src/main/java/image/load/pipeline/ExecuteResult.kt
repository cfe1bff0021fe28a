package image.load.pipeline

import coil3.Image as k_2
import coil3.decode.DataSource as h_2

/**
 * diskCacheKey is the only nullable field.
 */
public data class ExecuteResult(
  @JvmField public val image: k_2,
  @JvmField public val isSampled: Boolean,
  @JvmField public val dataSource: h_2,
  @JvmField public val diskCacheKey: String?,
)
