/*
 * Singleton for the accepted request state, returned by convert for "4".
 */
package com.oblera.scm.evrezo.d2d

object BuyerD2DRequestOnAccepted : BuyerD2DRequest("4")
