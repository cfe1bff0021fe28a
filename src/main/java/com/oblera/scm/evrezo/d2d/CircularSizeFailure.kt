/*
 * Stateless ValidationResult case; as a data object it prints its own name.
 */
package com.oblera.scm.evrezo.d2d

data object CircularSizeFailure : ValidationResult
