/*
 * Click listener for the account deletion result screen that opens the drawer navigator at one of
 * two items. The action chosen at construction decides the target, and the activity itself is the
 * Context used to build and start the intent.
 */
package app.clicks;

import android.content.Context;
import android.view.View;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.ui.accountdeletion.view.AccountDeletionResultActivity;

import navigation.DrawerNavigator;

public final class AccountDeletionClickListener implements View.OnClickListener {

   // 0 opens the home drawer item, anything else the account drawer item
   public final int action;

   /**
    * Activity that both supplies the Context and starts the navigation intent.
    */
   public final AccountDeletionResultActivity activity;

   public AccountDeletionClickListener(AccountDeletionResultActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   /**
    * Both branches pass the same null and 60 to createIntent and differ only in the drawer item
    * id.
    */
   @Override
   public final void onClick(View view) {
      Context context = this.activity;
      switch (this.action) {
      case 0:
         context.startActivity(DrawerNavigator.createIntent(context, R.id.drawer_home, null, 60));
         return;
      // Any value other than 0, including negatives, takes this branch.
      default:
         context.startActivity(DrawerNavigator.createIntent(context, R.id.drawer_account, null, 60));
         return;
      }
   }
}
