/*
 * Maps raw box codes to a BoxType: null or empty gives NoBox, and unknown codes become
 * OtherBoxType with the code kept.
 */
package com.oblera.scm.evrezo.d2d

sealed class BoxType(val code: String) {

    companion object {
        fun typeConverter(code: String?): BoxType =
            when (code) {
                "" -> NoBox
                null -> NoBox
                "1" -> OldestGlsBox
                "4" -> OldestHdtBox
                else -> OtherBoxType(code)
            }
    }
}
