/*
 * Failed update result that keeps the draft id and submitted fields. Its error details are null
 * for an empty 2xx body.
 */
package com.oblera.scm.evrezo.features.draftad.data

class FailedUpdateDraftAdState(
    val draftAdId: String,
    val draftAdFields: Map<String, Any>,
    val code: String? = null,
    val message: String? = null,
    val httpCode: Int? = null,
    val httpMessage: String? = null,
) : UpdateDraftAdState()
