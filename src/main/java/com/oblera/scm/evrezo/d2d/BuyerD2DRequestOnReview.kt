/*
 * Singleton for the request-on-review state, returned by convert for "2".
 */
package com.oblera.scm.evrezo.d2d

object BuyerD2DRequestOnReview : BuyerD2DRequest("2")
