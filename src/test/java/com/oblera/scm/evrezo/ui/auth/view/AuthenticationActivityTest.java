/*
 * Exercises the login, registration and forgotten-password forms of the authentication activity
 * under Robolectric, against a backend stub whose URL is set before the application builds its
 * graph. Helpers logIn, register and resetPassword each build a fresh activity, fill one form,
 * press its button and then wait through await for a sign that the stub's answer has been handled.
 * Await repeatedly advances the main looper in 50 ms steps until its condition holds. Tests then
 * check the finishing state, the result code, the accounts in the account manager, the message
 * view, dialogs and texts found by searching the view tree. The register-then-login test depends
 * on the stub keeping the user it registered.
 */
package com.oblera.scm.evrezo.ui.auth.view;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.oblera.iberica.evrezo.R;

import app.login2.ForgotPasswordFragment;
import app.login2.RegistrationFragment;
import social.AuthenticationAction;
import ui.binding.ForgotPasswordFragmentBinding;
import ui.binding.SettingsFormBinding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import kotlin.Unit;
import testing.Waits;

/** Sign-in, registration and the forgotten password on the authentication screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {
    @BeforeClass
    public static void backend() {
        // Read when the application builds its graph, so before the activity's application starts.
        System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl());
    }

    /**
     * The activity is created without a controller, so nothing pauses or destroys it after the
     * test.
     */
    private static AuthenticationActivity logIn(String email, String password) throws InterruptedException {
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_fragment_email_field)).setText(email);
        ((EditText) activity.findViewById(R.id.login_fragment_password_field)).setText(password);
        activity.findViewById(R.id.login_fragment_login_button).performClick();
        // Success shows as the activity finishing and refusal as text in the message view; either
        // ends the wait.
        await(() -> activity.isFinishing() || ((TextView) activity.findViewById(R.id.message)).length() > 0);
        // One more idle runs tasks posted alongside the answer before the caller's assertions look
        // at the result code and accounts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until [done] holds (the stand-in's answer has come back), for at most 20 s. */
    private static void await(BooleanSupplier done) {
        // Waits.idleUntil takes its step as a Kotlin function returning Unit, so the Java lambda
        // has to return Unit.INSTANCE.
        Waits.idleUntil(20, () -> {
            // Advancing the looper's clock by 50 ms also runs delayed posts as they fall due,
            // which a plain idle would leave waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return Unit.INSTANCE;
        }, done::getAsBoolean);
    }

    @Test
    public void aScreenRecreatedAfterARotationKeepsOneLoginForm() {
        // Recreating right after setup goes through a configuration change with the fragment state
        // restored from the first instance.
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().recreate().get();
        // More than one LoginFragment here would mean the new activity added the form again on top
        // of the restored one.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof app.login2.LoginFragment).count());
        // Finished by hand because no controller is kept to destroy it.
        activity.finish();
    }

    @Test
    public void theStandInsPasswordSignsInAndKeepsTheAccount() throws Exception {
        AuthenticationActivity activity = logIn("anna@example.com", "secret-1");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Reading index 0 assumes the account manager held no account before this sign-in, which a
        // fresh sandbox state gives.
        assertEquals("anna@example.com", AccountManager.get(activity).getAccounts()[0].name);
    }

    @Test
    public void aWrongPasswordShowsTheRefusal() throws Exception {
        AuthenticationActivity activity = logIn("anna@example.com", "wrong");

        assertFalse(activity.isFinishing());
        assertEquals("Wrong email address or password.", ((TextView) activity.findViewById(R.id.message)).getText().toString());
        // No account at all confirms that a refused sign-in stores nothing.
        assertEquals(0, AccountManager.get(activity).getAccounts().length);
    }

    private static AuthenticationActivity register(String email, String password) throws InterruptedException {
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout_login)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.continue_with_e_mail_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The registration form is reached through its fragment's binding, found by the tag the
        // activity gives it.
        SettingsFormBinding form = ((RegistrationFragment) activity.getSupportFragmentManager().findFragmentByTag("RegistrationFragment")).getBinding();
        form.editTextEmail.getEditText().setText(email);
        // The phone and username fields get the password argument as well.
        form.editTextPhone.getEditText().setText(password);
        form.editTextUsername.getEditText().setText(password);
        ((CheckBox) form.termsAndConditionsView.findViewById(R.id.checkbox)).setChecked(true);
        form.saveSettingsBtn.performClick();
        // A dialog on this screen means the registration went through, and any text containing
        // "already" means it was refused.
        await(() -> ownDialog(activity) != null || shows(activity.getWindow().getDecorView(), "already"));
        return activity;
    }

    /**
     * The dialog shown on [activity], if any: a late answer of an earlier test, run by this test's looper, can show a
     * dialog of its own, which is not this screen's answer.
     */
    private static Dialog ownDialog(Activity activity) {
        // Shown dialogs are tracked for the whole sandbox, not per activity, so each dialog's
        // context is followed back to see where it belongs.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            // A dialog's context is often a wrapper around the activity; the loop strips wrappers
            // until it reaches the activity or a context that wraps nothing.
            while (context instanceof ContextWrapper && context != activity) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // A dialog dismissed since it was shown does not count.
            if (context == activity && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // A substring match, so the short "already" found by register matches the full refusal
        // sentence.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // Depth-first over the children; the loop condition stops at once for a view that is not a
        // ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aNewAddressRegistersAndThenSignsIn() throws Exception {
        // The registration succeeded only if a dialog appeared on this screen.
        assertTrue(ownDialog(register("carla@example.com", "carla-secret-1")) != null);

        // A sign-in with the same details then shows that the stub kept the new user.
        AuthenticationActivity activity = logIn("carla@example.com", "carla-secret-1");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private static java.util.List<String> last(java.util.List<String> log) {
        // Removes the lines in place, so the list passed in is changed.
        log.removeIf(line -> line.contains("/stream/"));
        // Keeps at most the last five lines; Math.max holds the start at 0 for a shorter log, so
        // three lines give subList(0, 3).
        return log.subList(Math.max(0, log.size() - 5), log.size());
    }

    @Test
    public void anAddressAlreadyTakenIsRefused() throws Exception {
        // The address is one the stub already has an account for, so the registration must be
        // refused.
        AuthenticationActivity activity = register("anna@example.com", "another-1");

        // Tells, when it fails, what the screen showed and what the stand-in last served, the chat client's polls left out.
        assertTrue(testing.ViewTreeKt.texts(activity.getWindow().getDecorView(), new java.util.ArrayList<>()) + " after " + last(BackendStub.start().log()),
                shows(activity.getWindow().getDecorView(), "This email address is already registered."));
        // No dialog on this screen means the refusal did not also report success.
        assertEquals(null, ownDialog(activity));
    }

    private static AuthenticationActivity resetPassword(String email) throws InterruptedException {
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        // The forgotten-password link replaces the login form with ForgotPasswordFragment, which
        // the looper idle below commits.
        activity.findViewById(R.id.login_fragment_forgot_password_field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ForgotPasswordFragmentBinding form = ((ForgotPasswordFragment) activity.getSupportFragmentManager().findFragmentByTag("ForgotPasswordFragment")).getBinding();
        form.forgotPasswordEmailField.getEditText().setText(email);
        form.sendEmailButton.performClick();
        // The form going away marks a mail sent and a return to login; the "No account" text marks
        // a refusal.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("ForgotPasswordFragment") == null || shows(activity.getWindow().getDecorView(), "No account"));
        return activity;
    }

    @Test
    public void aKnownAddressGetsTheResetMailAndReturnsToLogin() throws Exception {
        AuthenticationActivity activity = resetPassword("bela@example.com");

        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("ForgotPasswordFragment"));
        // After a successful reset the login screen's message view carries the success text.
        assertEquals(activity.getString(R.string.forgot_password_success), ((TextView) activity.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void anUnknownAddressIsRefused() throws Exception {
        AuthenticationActivity activity = resetPassword("nobody@example.com");

        assertTrue(shows(activity.getWindow().getDecorView(), "No account uses this email address."));
    }

    /** Whether the screen under [tag] draws an opaque background of its own, hiding the one it was added over. */
    private static boolean covers(AuthenticationActivity activity, String tag) {
        // Throws if no fragment with that tag has a view, which fails the test at the screen that
        // is missing.
        android.graphics.drawable.Drawable background = activity.getSupportFragmentManager().findFragmentByTag(tag).requireView().getBackground();
        // A missing background counts as not covering, as does a drawable that lets anything show
        // through.
        return background != null && background.getOpacity() == PixelFormat.OPAQUE;
    }

    @Test
    public void theScreensAddedOverAnotherCoverIt() {
        // The AUTHENTICATION_ACTION extra opens the screen on registration instead of login.
        Intent intent = new Intent().putExtra("AUTHENTICATION_ACTION", AuthenticationAction.REGISTER);
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        activity.findViewById(R.id.continue_with_e_mail_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(covers(activity, "RegistrationFragment"));

        ((TabLayout) activity.findViewById(R.id.tab_layout_registration)).getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(covers(activity, "LoginFragment"));

        activity.findViewById(R.id.login_fragment_forgot_password_field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(covers(activity, "ForgotPasswordFragment"));
    }
}
