/*
 * Runs the gateway's profile picture deletion as a SafeSuspendCall, passing the caller's
 * continuation straight through.
 */
package account;

import kotlin.coroutines.Continuation;
import app.network.SafeSuspendCall;

import com.oblera.scm.evrezo.network.account.gateway.NetworkAccountGatewayImpl;

public final class DeleteProfilePictureCall extends SafeSuspendCall {
    public final NetworkAccountGatewayImpl gateway;

    public DeleteProfilePictureCall(final NetworkAccountGatewayImpl gateway) {
        this.gateway = gateway;
    }

    /**
     * The parameter is ignored because deleteProfilePicture takes only the continuation.
     */
    @Override
    public final Object execute(final Object param, final Continuation continuation) {
        return gateway.deleteProfilePicture(continuation);
    }
}
