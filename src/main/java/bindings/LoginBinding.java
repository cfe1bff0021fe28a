/*
 * Inflates the login layout with no parent and binds its tab bar, banner, form fields, buttons and
 * links into final fields. Each view is found by id under the root through required, which throws
 * at once if one is missing. A layout change therefore surfaces when the binding is built rather
 * than at first use. RegistrationBinding reuses that helper.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.ui.view.AlertBanner;

import views.ViewFinder;

/**
 * The login tab's views (layout login): the tabs, the alert banner and the form, whose scroll
 * view is the main view hidden while a sign-in runs.
 */
public final class LoginBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final TabLayout tabLayoutLogin;
    public final AlertBanner alertBanner;
    public final ScrollView loginFragmentMainView;
    public final MaterialTextView loginFragmentSignInToContinue;
    public final TextInputLayout eMailInputLayout;
    public final TextInputLayout passwordInputLayout;
    public final MaterialButton loginFragmentLoginButton;
    public final MaterialTextView loginFragmentForgotPasswordField;
    public final MaterialTextView loginDivider;
    public final MaterialButton facebookLoginButton;
    public final MaterialButton googleLoginButton;

    private LoginBinding(View root) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        this.root = (LinearLayout) root;
        this.tabLayoutLogin = required(root, R.id.tab_layout_login);
        this.alertBanner = required(root, R.id.alert_banner);
        this.loginFragmentMainView = required(root, R.id.login_fragment_main_view);
        this.loginFragmentSignInToContinue = required(root, R.id.login_fragment_sign_in_to_continue);
        this.eMailInputLayout = required(root, R.id.e_mail_input_layout);
        this.passwordInputLayout = required(root, R.id.password_input_layout);
        this.loginFragmentLoginButton = required(root, R.id.login_fragment_login_button);
        this.loginFragmentForgotPasswordField = required(root, R.id.login_fragment_forgot_password_field);
        this.loginDivider = required(root, R.id.login_divider);
        this.facebookLoginButton = required(root, R.id.facebook_login_button);
        this.googleLoginButton = required(root, R.id.google_login_button);
    }

    /**
     * Package-private so RegistrationBinding can share it; the view type T is inferred from the
     * field being assigned.
     */
    static <T extends View> T required(View root, int id) {
        T view = ViewFinder.INSTANCE.findChildViewById(root, id);
        if (view == null) {
            // The message carries the id's full resource name in package:id/name form, e.g. ending
            // in id/alert_banner, so the missing view can be found in the layout.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public static LoginBinding inflate(LayoutInflater inflater) {
        // Null parent with attachToRoot false, so the caller attaches the returned root itself.
        return new LoginBinding(inflater.inflate(R.layout.login, null, false));
    }

    @Override
    public final LinearLayout getRoot() {
        return this.root;
    }
}
