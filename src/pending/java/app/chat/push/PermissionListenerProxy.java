/*
 * Forwards each permission callback to a PermissionListener built by a ProviderFactory wrapped in
 * a Lazy. Constructing the proxy runs no factory code until the first callback asks for the value.
 * Every method resolves the same Lazy and casts its value, so all callbacks reach one shared
 * listener.
 */
package app.chat.push;

import android.content.Context;

import app.permission.PermissionListener;
import app.provider.ProviderFactory;
import app.util.Lazies;

import kotlin.Lazy;

public final class PermissionListenerProxy implements PermissionListener {

   public final Lazy delegate;


   public PermissionListenerProxy(Context context) {
      // The actual listener is created on first use
      ProviderFactory factory = new ProviderFactory(context, this, 9);
      Lazy lazy = Lazies.lazy(factory);
      this.delegate = lazy;
   }

   /**
    * The cast requires the factory to yield a PermissionListener. Otherwise each callback throws
    * ClassCastException.
    */
   @Override
   public final void onPermissionDenied() {
      ((PermissionListener)this.delegate.getValue()).onPermissionDenied();
   }

   @Override
   public final void onPermissionGranted() {
      ((PermissionListener)this.delegate.getValue()).onPermissionGranted();
   }

   @Override
   public final void onPermissionRationale() {
      ((PermissionListener)this.delegate.getValue()).onPermissionRationale();
   }

   @Override
   public final void onPermissionRequested() {
      ((PermissionListener)this.delegate.getValue()).onPermissionRequested();
   }
}
