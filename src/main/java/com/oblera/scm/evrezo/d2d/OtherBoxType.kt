/*
 * Carries any box code string through to BoxType; equality compares boxCode.
 */
package com.oblera.scm.evrezo.d2d

data class OtherBoxType(val boxCode: String) : BoxType(boxCode)
