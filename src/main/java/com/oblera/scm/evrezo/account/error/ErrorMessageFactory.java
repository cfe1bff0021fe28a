/*
 * Turns a failure from the account flows into user-facing text, resolved from the supplied
 * Context's string resources. Each validation exception type maps to its own string. A
 * RestException with a message passes that message through unchanged. Anything else, including a
 * null error, gets the common error string.
 */
package com.oblera.scm.evrezo.account.error;

import android.content.Context;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.account.error.exception.EmptyEmailFieldException;
import com.oblera.scm.evrezo.account.error.exception.EmptyPasswordFieldException;
import com.oblera.scm.evrezo.account.error.exception.EmptyRetryPasswordFieldException;
import com.oblera.scm.evrezo.account.error.exception.InvalidEmailFieldException;
import com.oblera.scm.evrezo.account.error.exception.NotMatchingPasswordException;
import com.oblera.scm.evrezo.account.error.exception.ShortPasswordException;
import com.oblera.scm.evrezo.account.error.exception.TermsNotAcceptedException;
import com.oblera.scm.evrezo.base.rest.exception.RestException;

import javax.inject.Inject;

public class ErrorMessageFactory {

    @Inject
    public ErrorMessageFactory() {
    }

    /**
     * The context must be non-null, because getString is called before any type check.
     */
    public String createErrorMessage(Throwable error, Context context) {
        // The generic text is set first, so an unmatched type (or null, for which instanceof is
        // false) keeps it.
        String errorMessage = context.getString(R.string.common_error);
        if (error instanceof EmptyEmailFieldException) {
            errorMessage = context.getString(R.string.empty_email_error);
        } else if (error instanceof EmptyPasswordFieldException) {
            errorMessage = context.getString(R.string.empty_password_error);
        } else if (error instanceof InvalidEmailFieldException) {
            errorMessage = context.getString(R.string.invalid_email_error);
        } else if (error instanceof EmptyRetryPasswordFieldException) {
            errorMessage = context.getString(R.string.empty_retry_password_error);
        } else if (error instanceof NotMatchingPasswordException) {
            errorMessage = context.getString(R.string.not_matching_password_error);
        } else if (error instanceof TermsNotAcceptedException) {
            errorMessage = context.getString(R.string.terms_not_accepted_error);
        } else if (error instanceof ShortPasswordException) {
            errorMessage = context.getString(R.string.short_password_error);
        } else if (error instanceof RestException && error.getMessage() != null) {
            errorMessage = error.getMessage();
        }

        return errorMessage;
    }

}
