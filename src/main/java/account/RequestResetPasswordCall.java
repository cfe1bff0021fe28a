/*
 * Adapts the untyped SafeSuspendCall parameter to a password reset request. The parameter is cast
 * to a String email address and passed to requestResetPasswordEmail with the caller's
 * continuation.
 */
package account;

import kotlin.coroutines.Continuation;
import app.network.SafeSuspendCall;

import com.oblera.scm.evrezo.network.account.gateway.NetworkAccountGatewayImpl;

public final class RequestResetPasswordCall extends SafeSuspendCall {
    public final NetworkAccountGatewayImpl gateway;

    public RequestResetPasswordCall(final NetworkAccountGatewayImpl gateway) {
        this.gateway = gateway;
    }

    @Override
    public final Object execute(final Object param, final Continuation continuation) {
        // A non-String parameter fails here with a ClassCastException; a null passes the cast.
        String email = (String) param;
        return gateway.requestResetPasswordEmail(email, continuation);
    }
}
