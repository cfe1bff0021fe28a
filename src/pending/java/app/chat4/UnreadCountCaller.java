package app.chat4;

import app.network.SafeSuspendCall;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.oblera.scm.evrezo.network.messaging.gateway.NetworkMessagingGatewayImpl;
import kotlin.Unit;

public final class UnreadCountCaller extends SafeSuspendCall {
  public final NetworkMessagingGatewayImpl gateway;

  public UnreadCountCaller(NetworkMessagingGatewayImpl gateway) {
    this.gateway = gateway;
  }

  @Override
  public final Object execute(Object unused, ContinuationImpl cont) {
    Unit unit = (Unit) unused;
    return this.gateway.getUnreadMessageCount(cont);
  }
}
