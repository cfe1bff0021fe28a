/*
 * Failed list result. All its fields stay null when a 2xx response had no body.
 */
package com.oblera.scm.evrezo.features.draftad.data

class FailedGetDraftAdListState(
    val code: String? = null,
    val message: String? = null,
    val httpCode: Int? = null,
    val httpMessage: String? = null,
) : GetDraftAdListState()
