/*
 * Adapts an UploadImageRequest to the image gateway. execute casts its parameter, reads the
 * original and resized image URIs, and passes both to uploadImage with the fixed tag "ad" and the
 * caller's continuation, returning whatever the gateway returns.
 */
package ad;

import android.net.Uri;

import ads.UploadImageRequest;

import app.network.SafeSuspendCall;

import com.oblera.scm.evrezo.network.insertad.gateway.NetworkUploadImageGatewayImpl;

import kotlin.coroutines.Continuation;

public final class UploadImageAction extends SafeSuspendCall {
   public final NetworkUploadImageGatewayImpl gateway;

   public UploadImageAction(NetworkUploadImageGatewayImpl gateway) {
      this.gateway = gateway;
   }

   @Override
   public final Object execute(Object param, Continuation continuation) {
      var request = (UploadImageRequest)param;
      Uri originalUri = request.getOriginalImageUri();
      Uri resizedUri = request.getResizedImageUri();
      return this.gateway.uploadImage(originalUri, resizedUri, "ad", continuation);
   }
}
