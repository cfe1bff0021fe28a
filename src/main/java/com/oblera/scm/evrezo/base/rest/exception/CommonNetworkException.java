/*
 * Checked exception whose message is the localized connection-failure string, read from the given
 * Context when it is constructed.
 */
package com.oblera.scm.evrezo.base.rest.exception;

import android.content.Context;

import com.oblera.iberica.evrezo.R;

public class CommonNetworkException extends Exception {
    public CommonNetworkException(Context context) {
        super(context.getString(R.string.connection_fail));
    }
}
