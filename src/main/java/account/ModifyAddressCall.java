/*
 * Adapts the untyped SafeSuspendCall parameter to a gateway address update. The parameter is cast
 * to AddressModel and passed, unchanged, to modifyAddress together with the caller's continuation.
 */
package account;

import kotlin.coroutines.Continuation;
import app.network.SafeSuspendCall;

import com.oblera.scm.evrezo.base.model.AddressModel;
import com.oblera.scm.evrezo.network.account.gateway.NetworkAccountGatewayImpl;

public final class ModifyAddressCall extends SafeSuspendCall {
    public final NetworkAccountGatewayImpl gateway;

    public ModifyAddressCall(final NetworkAccountGatewayImpl gateway) {
        this.gateway = gateway;
    }

    @Override
    public final Object execute(final Object param, final Continuation continuation) {
        // A parameter of any other type fails here with a ClassCastException.
        AddressModel model = (AddressModel) param;
        return gateway.modifyAddress(model, continuation);
    }
}
