/*
 * Inflates the registration layout and binds its tab bar, banner, main view and three registration
 * buttons into final fields. Every lookup goes through LoginBinding.required, so a missing id
 * throws with its resource name when the binding is built.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.ui.view.AlertBanner;

/**
 * The registration tab's views (layout registration): the tabs, the alert banner and the choice
 * of e-mail, Facebook or Google registration, the main view hidden while a registration runs.
 */
public final class RegistrationBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final TabLayout tabLayoutRegMethod;
    public final AlertBanner alertBanner;
    public final LinearLayout registrationFragmentMainView;
    public final MaterialButton continueWithEMailButton;
    public final MaterialButton facebookLoginButton;
    public final MaterialButton googleLoginButton;

    private RegistrationBinding(View root) {
        // Throws ClassCastException unless the layout's root is a LinearLayout.
        this.root = (LinearLayout) root;
        this.tabLayoutRegMethod = LoginBinding.required(root, R.id.tab_layout_reg_method);
        // Ids such as alert_banner also appear in the login layout, but each lookup searches only
        // under this root, so the two bindings get separate views.
        this.alertBanner = LoginBinding.required(root, R.id.alert_banner);
        this.registrationFragmentMainView = LoginBinding.required(root, R.id.registration_fragment_main_view);
        this.continueWithEMailButton = LoginBinding.required(root, R.id.continue_with_e_mail_button);
        this.facebookLoginButton = LoginBinding.required(root, R.id.facebook_login_button);
        this.googleLoginButton = LoginBinding.required(root, R.id.google_login_button);
    }

    public static RegistrationBinding inflate(LayoutInflater inflater) {
        // Not attached to any parent; the caller adds the root.
        return new RegistrationBinding(inflater.inflate(R.layout.registration, null, false));
    }

    @Override
    public final LinearLayout getRoot() {
        return this.root;
    }
}
