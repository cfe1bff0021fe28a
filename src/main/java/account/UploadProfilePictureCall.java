/*
 * Adapts the untyped SafeSuspendCall parameter to a profile picture upload. The parameter is cast
 * to a File and passed to uploadProfilePicture with the caller's continuation.
 */
package account;

import kotlin.coroutines.Continuation;
import app.network.SafeSuspendCall;

import com.oblera.scm.evrezo.network.account.gateway.NetworkAccountGatewayImpl;

import java.io.File;

public final class UploadProfilePictureCall extends SafeSuspendCall {
    public final NetworkAccountGatewayImpl gateway;

    public UploadProfilePictureCall(final NetworkAccountGatewayImpl gateway) {
        this.gateway = gateway;
    }

    @Override
    public final Object execute(final Object param, final Continuation continuation) {
        // Any parameter other than a File, or null, fails here with a ClassCastException.
        File file = (File) param;
        return gateway.uploadProfilePicture(file, continuation);
    }
}
