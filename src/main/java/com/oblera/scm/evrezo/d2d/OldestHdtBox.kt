/*
 * Fixed BoxType singleton, like OldestGlsBox, with its own code string.
 */
package com.oblera.scm.evrezo.d2d

data object OldestHdtBox : BoxType("4")
