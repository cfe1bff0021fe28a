/*
 * Sealed result type; Success implements it, so a when can branch on results.
 */
package com.oblera.scm.evrezo.d2d

sealed interface ValidationResult
