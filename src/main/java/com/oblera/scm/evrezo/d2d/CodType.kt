/*
 * Fee chosen by calculateFoxpostFees when the price lies within adPriceRange.
 */
package com.oblera.scm.evrezo.d2d

data class CodType(
    val fee: Long,
    val adPriceRange: LongRange?,
)
