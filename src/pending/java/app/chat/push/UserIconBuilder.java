/*
 * Builds a user icon in one of two ways chosen by mode. Mode 0 loads the user's image URL through
 * a MultiTaskCoroutine run with withContext. Mode 1 delegates to an IconBuilder created lazily
 * from a ProviderFactory. The constructor stores either the context or that Lazy in target, and
 * buildIcon picks its branch from the same mode.
 */
package app.chat.push;

import android.content.Context;

import app.datastore.MultiTaskCoroutine;
import app.flow.FlowDefaults;
import app.provider.ProviderFactory;
import app.util.Lazies;

import io.getstream.chat.android.models.User;

import kotlin.Lazy;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;

public final class UserIconBuilder implements IconBuilder {
   public final int mode;
   public final Object target;

   public UserIconBuilder(Context context, int mode) {
      this.mode = mode;
      // Only mode 1 builds the Lazy. Every other mode keeps the context in target.
      if(mode != 1) {
         this.target = context;
      } else {
         // The actual builder is created on first use
         ProviderFactory factory = new ProviderFactory(context, this, 10);
         Lazy lazy = Lazies.lazy(factory);
         this.target = lazy;
      }
   }

   @Override
   public final Object buildIcon(User user, Continuation continuation) {
      switch(this.mode) {
      case 0:
         String image = user.getImage();
         // icon stays null for an empty image URL, so the caller receives null without any
         // coroutine being started.
         Object icon = null;
         // An empty image URL means there is no icon to load
         if(image.length() == 0) {
            image = null;
         }

         if(image != null) {
            // The task receives the URL and this builder. withContext runs it on
            // FlowDefaults.defaultScope and suspends the caller until it returns.
            MultiTaskCoroutine task = new MultiTaskCoroutine(image, this, null, 16);
            icon = BuildersKt.withContext(FlowDefaults.defaultScope, task, continuation);
         }
         return icon;
      default:
         // Only mode 1 puts a Lazy in target, so this branch depends on the constructor having
         // taken that path.
         return ((IconBuilder)((Lazy)this.target).getValue()).buildIcon(user, continuation);
      }
   }
}
