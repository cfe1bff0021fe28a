/*
 * Callback whose behaviour is chosen by kind when it is constructed. Kind 0 and every other value
 * except 1 re-enable clicks on the login fragment and clear its alert banner. Kind 1 handles an
 * account email update: success finishes authentication. An error or an expired password builds a
 * FailedLogin event with the message or a fallback label, hands it with the tracker to a helper,
 * and shows the message in the banner. The fragment is read from the owner's field a, which may be
 * null, so each use is null-checked.
 */
package app.login;

import androidx.fragment.app.i0_2;

import app.analytics2.FailedLogin;
import app.analytics3.EventTracker;
import app.login2.LoginFragment;

import account2.AccountEmailUpdate;
import account2.AccountPasswordExpired;
import account2.ErrorResponse;
import account2.SuccessResponse;

import com.google.android.gms.internal.ads.kx_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class AuthResultHandler implements Function1 {
    /**
     * Selects the branch in invoke: 1 handles an update, and 0 or any other value takes the reset
     * path.
     */
    public final int kind;


    /**
     * Its field a holds the LoginFragment, possibly null; it is re-read before each use rather
     * than cached.
     */
    public final SocialLoginViewModel owner;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Cases 0 and default do the same thing: reset the debouncer and pass null to clear
            // the banner.
            case 0:
                kx_2 presenter = this.owner;
                LoginFragment loginFragment = (LoginFragment) presenter.a;
                if (loginFragment != null) {
                    loginFragment.clickDebouncer.reset();
                }
                LoginFragment loginFragment2 = (LoginFragment) presenter.a;
                if (loginFragment2 != null) {
                    loginFragment2.showAlertBanner(null);
                }
                return Unit.INSTANCE;
            case 1:
                final SocialLoginViewModel socialLoginViewModel = this.owner;
                final EventTracker eventTracker = socialLoginViewModel.getEventTracker();
                // The cast assumes the argument is an AccountEmailUpdate; any other type throws
                // ClassCastException.
                AccountEmailUpdate update = (AccountEmailUpdate) obj;
                if (update instanceof SuccessResponse) {
                    LoginFragment loginFragment3 = (LoginFragment) socialLoginViewModel.a;
                    if (loginFragment3 != null) {
                        loginFragment3.finishAuthentication();
                    }
                } else if (update instanceof ErrorResponse) {
                    String message = ((ErrorResponse) update).getMessage();
                    // A null message is replaced by "generic_error" only in the event; the banner
                    // still receives null.
                    android.support.v4.media.session.a_2.l(eventTracker, new FailedLogin(message == null ? "generic_error" : message));
                    LoginFragment loginFragment4 = (LoginFragment) socialLoginViewModel.a;
                    if (loginFragment4 != null) {
                        loginFragment4.showAlertBanner(message);
                    }
                } else {
                    // An update of any other kind throws here, before the debouncer reset below.
                    if (!(update instanceof AccountPasswordExpired)) {
                        throw new i0_2(0, 0);
                    }
                    String message3 = ((AccountPasswordExpired) update).getMessage();
                    // Same as the error branch, but with "password_expired" as the fallback label.
                    android.support.v4.media.session.a_2.l(eventTracker, new FailedLogin(message3 == null ? "password_expired" : message3));
                    LoginFragment loginFragment5 = (LoginFragment) socialLoginViewModel.a;
                    if (loginFragment5 != null) {
                        loginFragment5.showAlertBanner(message3);
                    }
                }
                // Runs after all three handled kinds, so clicks are accepted again whatever the
                // outcome; it is skipped only when the exception above is thrown.
                LoginFragment loginFragment6 = (LoginFragment) socialLoginViewModel.a;
                if (loginFragment6 != null) {
                    loginFragment6.clickDebouncer.reset();
                }
                return Unit.INSTANCE;
            default:
                kx_2 presenter2 = this.owner;
                LoginFragment loginFragment7 = (LoginFragment) presenter2.a;
                if (loginFragment7 != null) {
                    loginFragment7.clickDebouncer.reset();
                }
                LoginFragment loginFragment8 = (LoginFragment) presenter2.a;
                if (loginFragment8 != null) {
                    loginFragment8.showAlertBanner(null);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The kind is not validated; values other than 0 or 1 take the default branch.
     */
    public AuthResultHandler(SocialLoginViewModel socialLoginViewModel, int i) {
        this.kind = i;
        this.owner = socialLoginViewModel;
    }
}
