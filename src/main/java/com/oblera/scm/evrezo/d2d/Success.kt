/*
 * ValidationResult case holding a BoxType; equality compares that box type.
 */
package com.oblera.scm.evrezo.d2d

data class Success(val boxType: BoxType) : ValidationResult
