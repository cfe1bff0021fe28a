/*
 * Adapts the gateway's channel access check to the SafeSuspendCall execute contract: the Object
 * argument is taken as the channel id and passed on with the caller's continuation.
 */
package app.chat4;

import app.network.SafeSuspendCall;
import kotlin.coroutines.Continuation;
import com.oblera.scm.evrezo.network.messaging.gateway.NetworkMessagingGatewayImpl;

public final class ChannelAccessCaller extends SafeSuspendCall {
  public final NetworkMessagingGatewayImpl gateway;

  public ChannelAccessCaller(NetworkMessagingGatewayImpl gateway) {
    this.gateway = gateway;
  }

  @Override
  public final Object execute(Object id, Continuation cont) {
    // A non-String id throws ClassCastException here, while null passes the cast and reaches
    // checkChannelAccess.
    String channelId = (String) id;
    return this.gateway.checkChannelAccess(channelId, cont);
  }
}
