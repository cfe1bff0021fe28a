/*
 * Holds the views of a settings form as passed: three text input layouts, a terms consent checkbox
 * with its title and inline-error field, a save button, a tab layout and a scroll view, under a
 * ConstraintLayout root. It looks nothing up and never checks its arguments.
 */
package ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.oblera.scm.evrezo.ui.view.CheckboxWithInlineErrorField;

public final class SettingsFormBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout content;
    public final TextInputLayout editTextEmail;
    public final TextInputLayout editTextPhone;
    public final TextInputLayout editTextUsername;
    public final ScrollView formContainer;
    public final MaterialButton saveSettingsBtn;
    public final MaterialCheckBox termsAndConditionsConsent;
    public final MaterialTextView termsAndConditionsTitle;
    public final CheckboxWithInlineErrorField termsAndConditionsView;
    public final TabLayout toolbar;

    /**
     * The three TextInputLayout arguments are taken in the order email, phone, username; swapping
     * two at a call site still compiles but fills the wrong fields.
     */
    public SettingsFormBinding(ConstraintLayout constraintLayout, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, ScrollView scrollView, MaterialButton materialButton, MaterialCheckBox materialCheckBox, MaterialTextView materialTextView, CheckboxWithInlineErrorField checkboxWithInlineErrorField, TabLayout tabLayout) {
        this.content = constraintLayout;
        this.editTextEmail = textInputLayout;
        this.editTextPhone = textInputLayout2;
        this.editTextUsername = textInputLayout3;
        this.formContainer = scrollView;
        this.saveSettingsBtn = materialButton;
        this.termsAndConditionsConsent = materialCheckBox;
        this.termsAndConditionsTitle = materialTextView;
        this.termsAndConditionsView = checkboxWithInlineErrorField;
        this.toolbar = tabLayout;
    }

    /**
     * The root is the ConstraintLayout content, not the scrolling formContainer.
     */
    @Override
    public final View getRoot() {
        return this.content;
    }
}
