/*
 * When the dialog is shown, this binds its positive button (-1) to a listener holding the fragment
 * and its negative button (-2) to one holding the dialog.
 */
package app.ui.callbacks;

import androidx.appcompat.app.AlertDialog;

import android.content.DialogInterface;

import app.ui.click.ManageAdActionClickListener;

public final class DialogShowListener implements DialogInterface.OnShowListener {
   public final AlertDialog dialog;
   public final RequestCodeDialog fragment;

   public DialogShowListener(AlertDialog dialog, RequestCodeDialog fragment) {
      this.dialog = dialog;
      this.fragment = fragment;
   }

   // Wires the positive and negative buttons once the dialog is shown.
   @Override
   public final void onShow(DialogInterface dialogInterface) {
      String tag = RequestCodeDialog.Companion.getTAG();
      AlertDialog dialog = this.dialog;
      // getButton returns null before the dialog is shown, which is why the wiring waits for
      // onShow.
      dialog.getButton(-1).setOnClickListener(new ManageAdActionClickListener(22, this.fragment));
      dialog.getButton(-2).setOnClickListener(new ManageAdActionClickListener(23, dialog));
   }
}
