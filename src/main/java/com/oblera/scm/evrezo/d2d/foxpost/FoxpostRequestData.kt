/*
 * FoxpostRequest variant with optional integer dimensions and weight, each possibly null.
 */
package com.oblera.scm.evrezo.d2d.foxpost

data class FoxpostRequestData(
    val width: Int?,
    val length: Int?,
    val height: Int?,
    val weight: Int?
) : FoxpostRequest()
