/*
 * Singleton for a pending buyer request, returned by convert for "1".
 */
package com.oblera.scm.evrezo.d2d

object HasBuyerD2DRequest : BuyerD2DRequest("1")
