/*
 * Checked exception whose message is the localized no-connection string, taken from the given
 * Context.
 */
package com.oblera.scm.evrezo.base.rest.exception;

import android.content.Context;

import com.oblera.iberica.evrezo.R;

public class NoConnectionException extends Exception {
    public NoConnectionException(Context context) {
        super(context.getString(R.string.no_connection));
    }
}
