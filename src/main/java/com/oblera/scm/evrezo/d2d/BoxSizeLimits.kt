/*
 * Width, height and length ranges; each is null when the configuration lacks either bound.
 */
package com.oblera.scm.evrezo.d2d

data class BoxSizeLimits(
    val width: IntegerRange?,
    val height: IntegerRange?,
    val length: IntegerRange?,
)
