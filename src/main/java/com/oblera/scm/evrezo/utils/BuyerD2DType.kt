/*
 * Names the two kinds of buyer D2D email link, Request and Order.
 */
package com.oblera.scm.evrezo.utils

sealed class BuyerD2DType {
    object Request : BuyerD2DType()
    object Order : BuyerD2DType()
}
