package ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The forgot-password screen's views (fragment_forgot_password); ForgotPasswordFragment looks them
 * up and builds it, the constraint layout is the root.
 */
public final class ForgotPasswordFragmentBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final TextInputLayout forgotPasswordEmailField;
    public final MaterialButton sendEmailButton;

    public ForgotPasswordFragmentBinding(ConstraintLayout root, TextInputLayout forgotPasswordEmailField, MaterialButton sendEmailButton) {
        this.root = root;
        this.forgotPasswordEmailField = forgotPasswordEmailField;
        this.sendEmailButton = sendEmailButton;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.root;
    }
}
