/*
 * Adapts the untyped SafeSuspendCall parameter to starting a conversation on the contact gateway.
 * The parameter is cast to StartConversationRequest, and its list id and message are unpacked into
 * separate arguments for startConversation.
 */
package contact;

import kotlin.coroutines.Continuation;
import app.messaging.request.StartConversationRequest;
import app.network.SafeSuspendCall;

import com.oblera.scm.evrezo.network.contact.gateway.NetworkContactGatewayImpl;

public final class StartConversationCall extends SafeSuspendCall {
    public final NetworkContactGatewayImpl gateway;

    public StartConversationCall(final NetworkContactGatewayImpl gateway) {
        this.gateway = gateway;
    }

    @Override
    public final Object execute(final Object param, final Continuation continuation) {
        StartConversationRequest request = (StartConversationRequest) param;
        // The request object is not passed on; only these two fields reach the gateway.
        long listId = request.getListId();
        String message = request.getMessage();
        return gateway.startConversation(listId, message, continuation);
    }
}
