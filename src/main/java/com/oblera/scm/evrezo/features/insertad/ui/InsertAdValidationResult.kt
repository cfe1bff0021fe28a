/*
 * Carries the outcome of a validation check: whether it failed, whether to show it as a crouton,
 * and the message to show.
 */
package com.oblera.scm.evrezo.features.insertad.ui

data class InsertAdValidationResult(
    val isError: Boolean,
    val isCrouton: Boolean,
    val errorMessage: String
)
