/*
 * Adapts the safe suspend call to the suburbs endpoint: execute casts its parameter to
 * GetSuburbsRequest and forwards the zipcode and continuation to the config gateway.
 */
package app.areas;

import com.oblera.scm.evrezo.network.config.gateway.NetworkConfigGatewayImpl;

import kotlin.coroutines.Continuation;

import model.request.GetSuburbsRequest;

import app.network.SafeSuspendCall;

public final class SuburbsAdapter extends SafeSuspendCall {
   public final NetworkConfigGatewayImpl gateway;

   public SuburbsAdapter(NetworkConfigGatewayImpl gateway) {
      this.gateway = gateway;
   }

   @Override
   public final Object execute(Object params, Continuation continuation) {
      // A parameter of any other type throws ClassCastException here.
      GetSuburbsRequest request = (GetSuburbsRequest)params;
      return this.gateway.getSuburbs(request.getZipcode(), continuation);
   }
}
