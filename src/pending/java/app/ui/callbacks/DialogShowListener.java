package app.ui.callbacks;

import android.content.DialogInterface;

import app.ui.click.ManageAdActionClickListener;

public final class DialogShowListener implements DialogInterface.OnShowListener {
   public final l.h_2 dialog;
   public final PhoneDialog fragment;

   public DialogShowListener(l.h_2 dialog, PhoneDialog fragment) {
      this.dialog = dialog;
      this.fragment = fragment;
   }

   // Wires the positive and negative buttons once the dialog is shown.
   @Override
   public final void onShow(DialogInterface dialogInterface) {
      String tag = PhoneDialog.TAG;
      l.h_2 dialog = this.dialog;
      // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. The positive handler
      // receives the fragment and the negative handler the dialog itself.
      dialog.e(-1).setOnClickListener(new ManageAdActionClickListener(22, this.fragment));
      dialog.e(-2).setOnClickListener(new ManageAdActionClickListener(23, dialog));
   }
}
