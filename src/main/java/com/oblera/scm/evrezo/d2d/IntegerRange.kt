/*
 * Pairs Int bounds min and max, compared by value as a data class.
 */
package com.oblera.scm.evrezo.d2d

data class IntegerRange(val min: Int, val max: Int)
