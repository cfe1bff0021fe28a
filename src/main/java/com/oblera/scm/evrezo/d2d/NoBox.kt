package com.oblera.scm.evrezo.d2d

/**
 * No box: BoxType.typeConverter gives it for an empty or null code.
 */
data object NoBox : BoxType("")
