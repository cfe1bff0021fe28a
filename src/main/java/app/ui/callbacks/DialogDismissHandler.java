/*
 * Handles the outcome of a code verification for a VerifyCodeDialog2 reached through the holder's
 * field a. Kind 0 takes a result: it first dismisses a showing progress dialog, then either
 * reports failure when the result is a ValidateCodeError, or sets an empty fragment result and
 * dismisses the dialog. Any other kind takes a Throwable and only dismisses the progress dialog
 * and reports failure. Both paths return Unit.
 */
package app.ui.callbacks;

import android.os.Bundle;

import com.google.android.gms.internal.ads.kx_2;

import app.event.ValidateCodeError;
import app.ui.deletereason.DeleteReasonDependencies;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentKt;
import kotlin.Unit;

public final class DialogDismissHandler implements kotlin.jvm.functions.Function1 {
   /**
    * Chosen once at construction; 0 selects the result path and every other value the failure
    * path.
    */
   public final int kind;
   public final DeleteReasonDependencies holder;

   public DialogDismissHandler(DeleteReasonDependencies holder, int kind) {
      this.kind = kind;
      this.holder = holder;
   }

   // Kind 0 handles a code validation result, any other kind a failure.
   @Override
   public final Object invoke(Object o) {
      switch (this.kind) {
         case 0:
            {
               boolean isError = o instanceof ValidateCodeError;
               // Field a is read anew before each step and null-checked each time, so once it is
               // null a step is skipped rather than failing.
               kx_2 presenter = this.holder;
               if (isError) {
                  // The cast to VerifyCodeDialog2 throws ClassCastException if field a holds any
                  // other VerifyCodeUi.
                  VerifyCodeUi view = (VerifyCodeUi) presenter.a;
                  if (view != null) {
                     AlertDialog progressDialog = ((VerifyCodeDialog2) view).progressDialog;
                     if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                     }
                  }
                  VerifyCodeUi failedView = (VerifyCodeUi) presenter.a;
                  if (failedView != null) {
                     failedView.showVerifyFailure();
                  }
               } else {
                  VerifyCodeUi view = (VerifyCodeUi) presenter.a;
                  if (view != null) {
                     AlertDialog progressDialog = ((VerifyCodeDialog2) view).progressDialog;
                     if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                     }
                  }
                  VerifyCodeUi resultView = (VerifyCodeUi) presenter.a;
                  if (resultView != null) {
                     VerifyCodeDialog2 verifyDialog = (VerifyCodeDialog2) resultView;
                     // On success an empty Bundle is set as the fragment result "verify_code_dialog"
                     // before the dialog dismisses itself.
                     FragmentKt.setFragmentResult(verifyDialog, "verify_code_dialog", new Bundle());
                  }
                  VerifyCodeUi dismissedView = (VerifyCodeUi) presenter.a;
                  if (dismissedView != null) {
                     ((VerifyCodeDialog2) dismissedView).dismiss();
                  }
               }
               return Unit.INSTANCE;
            }
         default:
            {
               // o must be a Throwable or null, or this cast throws ClassCastException.
               Throwable error = (Throwable) o;
               kx_2 presenter = this.holder;
               VerifyCodeUi view = (VerifyCodeUi) presenter.a;
               if (view != null) {
                  AlertDialog progressDialog = ((VerifyCodeDialog2) view).progressDialog;
                  if (progressDialog != null && progressDialog.isShowing()) {
                     progressDialog.dismiss();
                  }
               }
               // Unlike kind 0, no fragment result is set here, so listeners for
               // verify_code_dialog hear nothing on this path.
               VerifyCodeUi failedView = (VerifyCodeUi) presenter.a;
               if (failedView != null) {
                  failedView.showVerifyFailure();
               }
               return Unit.INSTANCE;
            }
      }
   }
}
