/*
 * Adapts the untyped SafeSuspendCall parameter to a gateway address deletion. The parameter is
 * read as a Number and narrowed to an int id before being handed to deleteAddress with the
 * caller's continuation.
 */
package account;

import kotlin.coroutines.Continuation;
import app.network.SafeSuspendCall;

import com.oblera.scm.evrezo.network.account.gateway.NetworkAccountGatewayImpl;

public final class DeleteAddressCall extends SafeSuspendCall {
    public final NetworkAccountGatewayImpl gateway;

    public DeleteAddressCall(final NetworkAccountGatewayImpl gateway) {
        this.gateway = gateway;
    }

    @Override
    public final Object execute(final Object param, final Continuation continuation) {
        // Any Number type is accepted; a non-Number parameter fails here with a
        // ClassCastException.
        int addressId = ((Number) param).intValue();
        return gateway.deleteAddress(addressId, continuation);
    }
}
