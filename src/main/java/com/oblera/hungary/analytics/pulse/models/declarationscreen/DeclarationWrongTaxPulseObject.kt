/*
 * Gson error object for the declaration screen's wrong-tax case. Every property has a default, so
 * a plain no-argument construction gives the full error payload.
 */
package com.oblera.hungary.analytics.pulse.models.declarationscreen

import com.google.gson.annotations.SerializedName

import errors.ErrorCause

data class DeclarationWrongTaxPulseObject(
    @SerializedName("@type") private val type: String = "Error",
    @SerializedName(("@id")) private val id: String = "sdrn:examplemarket:error:fttvform",
    val cause: ErrorCause = ErrorCause(),
    val stepName: String = "wrong tax code",
    val action: String = "declaration"
)
