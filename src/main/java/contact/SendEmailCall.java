/*
 * Adapts the untyped SafeSuspendCall parameter to an email send on the contact gateway. The
 * parameter is cast to SendEmailRequest and forwarded whole, with the caller's continuation, to
 * sendEmail.
 */
package contact;

import kotlin.coroutines.Continuation;
import app.messaging.request.SendEmailRequest;
import app.network.SafeSuspendCall;

import com.oblera.scm.evrezo.network.contact.gateway.NetworkContactGatewayImpl;

public final class SendEmailCall extends SafeSuspendCall {
    public final NetworkContactGatewayImpl gateway;

    public SendEmailCall(final NetworkContactGatewayImpl gateway) {
        this.gateway = gateway;
    }

    @Override
    public final Object execute(final Object param, final Continuation continuation) {
        // A parameter of any other type fails here with a ClassCastException.
        SendEmailRequest request = (SendEmailRequest) param;
        return gateway.sendEmail(request, continuation);
    }
}
