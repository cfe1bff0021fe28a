/*
 * Fixed BoxType singleton whose code string goes to the BoxType constructor.
 */
package com.oblera.scm.evrezo.d2d

data object OldestGlsBox : BoxType("1")
