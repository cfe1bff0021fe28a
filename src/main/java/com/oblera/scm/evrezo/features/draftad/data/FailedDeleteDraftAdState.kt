/*
 * Failed delete result holding the converted error's code, message and HTTP status.
 */
package com.oblera.scm.evrezo.features.draftad.data

class FailedDeleteDraftAdState(
    val code: String? = null,
    val message: String? = null,
    val httpCode: Int? = null,
    val httpMessage: String? = null,
) : DeleteDraftAdState()
