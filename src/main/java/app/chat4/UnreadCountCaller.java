/*
 * Adapts the gateway's unread message count to the SafeSuspendCall execute contract; the argument
 * is only cast to Unit, and the gateway gets just the continuation.
 */
package app.chat4;

import app.network.SafeSuspendCall;
import kotlin.coroutines.Continuation;
import com.oblera.scm.evrezo.network.messaging.gateway.NetworkMessagingGatewayImpl;
import kotlin.Unit;

public final class UnreadCountCaller extends SafeSuspendCall {
  public final NetworkMessagingGatewayImpl gateway;

  public UnreadCountCaller(NetworkMessagingGatewayImpl gateway) {
    this.gateway = gateway;
  }

  @Override
  public final Object execute(Object unused, Continuation cont) {
    // A non-null argument that is not Unit throws ClassCastException here; otherwise the value
    // goes unused.
    Unit unit = (Unit) unused;
    return this.gateway.getUnreadMessageCount(cont);
  }
}
