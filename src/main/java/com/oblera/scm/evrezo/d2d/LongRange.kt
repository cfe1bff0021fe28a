/*
 * Inside this package the name resolves here, ahead of kotlin.ranges.LongRange.
 */
package com.oblera.scm.evrezo.d2d

data class LongRange(val min: Long, val max: Long)
