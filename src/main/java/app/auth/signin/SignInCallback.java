package app.auth.signin;

import android.content.SharedPreferences;
import android.text.format.DateUtils;

import app.account4.AccountProvider;
import app.consent.DidomiConsentManager;
import app.consent.PrivacySettings;
import app.dispatch5.PreferencesManager;
import app.forms.Clock;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import kotlin.Unit;

/**
 * Emits results for the sign-in container of ConsentSetup.
 *
 * Kind 0 stores the time the container was closed; any other kind emits whether the
 * container should be shown.
 */
public final class SignInCallback implements SingleOnSubscribe<Object> {

    public final int kind;
    public final ConsentSetup owner;

    public SignInCallback(final ConsentSetup owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void subscribe(final SingleEmitter<Object> continuation) {
        switch (kind) {
            case 0:
                markSignInClosed(continuation);
                break;
            default:
                checkConsentValidity(continuation);
                break;
        }
    }

    /**
     * Stores the current time as the sign-in container close time.
     */
    private void markSignInClosed(final SingleEmitter<Object> continuation) {
        final ConsentSetup c = owner;
        final PreferencesManager pm = c.getPreferencesManager();
        final Clock clk = c.getDataSource();

        // getClass here only throws if the clock is null; the time itself comes from
        // System.currentTimeMillis.
        clk.getClass();
        long now = System.currentTimeMillis();

        final SharedPreferences.Editor editor = pm.getPreferences().edit();
        editor.putLong("sign_in_container_close_time", now);
        // apply updates the in-memory values at once and writes to disk in the background, so
        // later reads in this process see the new time.
        editor.apply();

        continuation.onSuccess(Unit.INSTANCE);
    }

    /**
     * With consent for purpose "felhasznal-pdX4VnAX", emits true if the user is not logged in
     * and hasn't closed the container today; without it, emits true if the user is not logged in.
     */
    private void checkConsentValidity(final SingleEmitter<Object> continuation) {
        final ConsentSetup c = owner;
        final PrivacySettings privacy = c.getPrivacySettings();
        final AccountProvider acct = c.getAccountProvider();

        DidomiConsentManager consent = (DidomiConsentManager) privacy;
        // Like getClass above, this only checks for null; the consent test is a static call.
        consent.getClass();

        if (consent.hasPurposeConsent("felhasznal-pdX4VnAX")) {
            final Clock clk = c.getDataSource();
            // With no stored time, -1 is read, which is not today, so the container may show
            // again.
            long stored = c.getPreferencesManager().getPreferences().getLong("sign_in_container_close_time", -1L);
            clk.getClass();

            boolean closedToday = DateUtils.isToday(stored);

            // True only when the user is not logged in and has not closed the container today.
            continuation.onSuccess(!(closedToday || acct.isLoggedIn()));
        } else {
            // Without that consent, the close time is ignored and only login status counts.
            boolean loggedIn = acct.isLoggedIn();
            continuation.onSuccess(!loggedIn);
        }
    }
}
