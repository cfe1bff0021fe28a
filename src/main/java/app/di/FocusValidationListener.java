/*
 * Focus listener that first forwards each focus change to an optional delegate, then on focus loss
 * marks the TextInputLayout and runs the validator on it.
 */
package app.di;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function1;

public final class FocusValidationListener implements View.OnFocusChangeListener {
   /**
    * May be null, in which case forwarding is skipped.
    */
   public final View.OnFocusChangeListener delegate;
   public final TextInputLayout layout;
   /**
    * Called with the layout itself, not the text; whatever it returns is ignored.
    */
   public final Function1 validator;

   public FocusValidationListener(View.OnFocusChangeListener delegate, TextInputLayout layout, Function1 validator) {
      this.delegate = delegate;
      this.layout = layout;
      this.validator = validator;
   }

   @Override
   public final void onFocusChange(View v, boolean hasFocus) {
      View.OnFocusChangeListener delegate = this.delegate;
      if (delegate != null) {
         delegate.onFocusChange(v, hasFocus);
      }

      // Once focus leaves the field, validate it unless an error is already shown
      if (!hasFocus) {
         TextInputLayout layout = this.layout;
         // Set on every focus loss, before the error check, so the layout is tagged even when
         // validation is skipped.
         layout.setTag("validation_active");
         if (layout.getError() == null) {
            // Validation also needs an attached EditText with non-null text; otherwise nothing
            // runs.
            EditText editText = layout.getEditText();
            if (editText != null) {
               Editable text = editText.getText();
               if (text != null) {
                  String value = text.toString();
                  if (value != null) {
                     this.validator.invoke(layout);
                  }
               }
            }
         }
      }

   }
}
