package image.load.pipeline

import e9.k_2
import h9.h_2

/**
 * diskCacheKey is the only nullable field.
 */
public data class ExecuteResult(
  @JvmField public val image: k_2,
  @JvmField public val isSampled: Boolean,
  @JvmField public val dataSource: h_2,
  @JvmField public val diskCacheKey: String?,
)
