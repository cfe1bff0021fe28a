/*
 * Picks the user-facing message for one backend field error. The error's field is compared with
 * each configured network key, and the local replacement is used only when the backend message
 * also equals the street-number error constant.
 */
package com.oblera.scm.evrezo.network.insertad.model.mapper

import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.base.model.ErrorModel
import ad.edit.InsertAdCustomErrorModel
import app.resources.StringResolver
// replaces the backend error message of specific fields with a local one
class InsertAdCustomErrorMapper(private val resources: StringResolver) {

    private val parametersForCustomErrorMessage = listOf(
        InsertAdCustomErrorModel(
            resources.resolve(R.string.form_jfg_street_number_key),
            resources.resolve(R.string.validation_error_message_regex)
        )
    )

    fun map(errorModel: ErrorModel): String {
        var newErrorMessage: String? = null
        loop@ for (customError in parametersForCustomErrorMessage) {
            if (customError.networkKey == errorModel.field) {
                if (NETWORK_STREET_NUMBER_ERROR_MESSAGE == errorModel.message) {
                    newErrorMessage = customError.newErrorMessage
                    break@loop
                }
            }
        }
        // A custom match wins, then the backend message, then the resolved regex validation text,
        // so the result is never null.
        return newErrorMessage ?: errorModel.message
                ?: resources.resolve(R.string.validation_error_message_regex)
    }

    companion object {
        const val NETWORK_STREET_NUMBER_ERROR_MESSAGE = "INVALID_JFG_STREET_NUMBER_ATTRIBUTE"
    }
}
