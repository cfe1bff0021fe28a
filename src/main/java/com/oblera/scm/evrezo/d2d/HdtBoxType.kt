/*
 * Sealed BoxType subtype that passes its value to BoxType unchanged.
 */
package com.oblera.scm.evrezo.d2d

sealed class HdtBoxType(value: String) : BoxType(value) {
}
