/*
 * Sealed buyer D2D request state. convert matches codes exactly, so "3" or null gives
 * NoBuyerD2DRequest rather than a combination.
 */
package com.oblera.scm.evrezo.d2d

sealed class BuyerD2DRequest(
    private val value: String
) {
    companion object {
        fun convert(buyerD2DRequestOnReview: String?) = when (buyerD2DRequestOnReview) {
            "1" -> HasBuyerD2DRequest
            "2" -> BuyerD2DRequestOnReview
            "4" -> BuyerD2DRequestOnAccepted
            "8" -> HasFoxpostBuyerD2DRequest
            else -> NoBuyerD2DRequest
        }
    }
}
