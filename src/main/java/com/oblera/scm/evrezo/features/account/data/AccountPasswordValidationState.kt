/*
 * Outcome of checking the password-change fields: the two objects carry no message or view, while
 * Short and NotMatching each pair a fixed error string resource with the view id the caller passes
 * in.
 */
package com.oblera.scm.evrezo.features.account.data

import com.oblera.iberica.evrezo.R

sealed class AccountPasswordValidationState(
    val messageStringResId: Int?,
    val textViewIdRes: Int?
) {
    object NoUserInteraction : AccountPasswordValidationState(null, null)
    object Valid : AccountPasswordValidationState(null, null)
    class Short(textViewIdRes: Int) : AccountPasswordValidationState(
        messageStringResId = R.string.error_too_short_password,
        textViewIdRes = textViewIdRes
    )

    class NotMatching(textViewIdRes: Int) : AccountPasswordValidationState(
        messageStringResId = R.string.error_not_equal_password,
        textViewIdRes = textViewIdRes
    )
}
