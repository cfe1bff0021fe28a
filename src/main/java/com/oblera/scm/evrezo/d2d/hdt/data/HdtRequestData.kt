/*
 * HdtRequest variant holding nullable integer codes, zip code and box dimensions.
 */
package com.oblera.scm.evrezo.d2d.hdt.data

data class HdtRequestData(
    val categoryCode: Int?,
    val boxType: Int?,
    val zipCode: Int?,
    val width: Int?,
    val length: Int?,
    val height: Int?
) : HdtRequest()
