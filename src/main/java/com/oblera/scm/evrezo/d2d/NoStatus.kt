/*
 * Fallback BoxStatus that statusConverter returns for null or unmatched strings.
 */
package com.oblera.scm.evrezo.d2d

import kotlinx.parcelize.Parcelize

@Parcelize
object NoStatus : BoxStatus("")
