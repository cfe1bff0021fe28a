/*
 * Fallback state with value "0", returned for every other code.
 */
package com.oblera.scm.evrezo.d2d

object NoBuyerD2DRequest : BuyerD2DRequest("0")
