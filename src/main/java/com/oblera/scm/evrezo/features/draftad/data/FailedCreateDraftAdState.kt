/*
 * Failed create result that keeps the submitted fields. Its error details are null when the 2xx
 * body was empty.
 */
package com.oblera.scm.evrezo.features.draftad.data

class FailedCreateDraftAdState(
    val draftAdFields: Map<String, Any>,
    val code: String? = null,
    val message: String? = null,
    val id: String? = null,
    val httpCode: Int? = null,
    val httpMessage: String? = null,
) : CreateDraftAdState()
