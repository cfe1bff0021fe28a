/*
 * Keeps a declaration form's next button in step with its text: after each finished edit to a
 * watched field, afterTextChanged asks the DeclarationView given at construction to run
 * updateNextButtonState. The before-change and during-change callbacks return at once, so a check
 * happens only when an edit is complete.
 */
package app.declaration.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.oblera.scm.evrezo.ui.declaration.view.DeclarationView;

public final class DeclarationTextWatcher implements TextWatcher {
    public final int mode;
    public final DeclarationView view;

    private final void notifyAfterChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void notifyBeforeChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void notifyChangeFinished(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void notifyOnChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    public DeclarationTextWatcher(DeclarationView declarationView, int i) {
        this.mode = i;
        this.view = declarationView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        DeclarationView obj = this.view;
        // Mode 0 and every other mode make the same call, so the mode passed in does not change
        // what happens after an edit.
        switch (this.mode) {
            case 0:
                int i = DeclarationView.DEFAULT_VALUE;
                obj.updateNextButtonState();
                return;
            default:
                int i2 = DeclarationView.DEFAULT_VALUE;
                obj.updateNextButtonState();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }
}
