/*
 * Singleton for a Foxpost buyer request, returned by convert for "8".
 */
package com.oblera.scm.evrezo.d2d

object HasFoxpostBuyerD2DRequest : BuyerD2DRequest("8")
