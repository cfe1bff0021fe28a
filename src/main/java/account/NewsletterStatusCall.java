/*
 * Fetches the newsletter subscription status from the gateway as a SafeSuspendCall, forwarding
 * only the caller's continuation.
 */
package account;

import kotlin.coroutines.Continuation;
import app.network.SafeSuspendCall;

import com.oblera.scm.evrezo.network.account.gateway.NetworkAccountGatewayImpl;

public final class NewsletterStatusCall extends SafeSuspendCall {
    public final NetworkAccountGatewayImpl gateway;

    public NewsletterStatusCall(final NetworkAccountGatewayImpl gateway) {
        this.gateway = gateway;
    }

    /**
     * The parameter is ignored because the status request takes no input.
     */
    @Override
    public final Object execute(final Object param, final Continuation continuation) {
        return gateway.getNewsletterSubscriptionStatus(continuation);
    }
}
