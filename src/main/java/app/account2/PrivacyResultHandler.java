/*
 * Reacts to the outcome of a newsletter subscription change: index 0 handles success and any other
 * index handles failure, with the subscribe flag telling which way the change went. On a
 * successful subscribe it reads the account id and email from the presenter's account provider and
 * passes the presenter's event tracker and a NewsletterSubscribe event to a_2.l; an unsubscribe
 * success does nothing. On failure it shows a long toast with the subscribe or unsubscribe error
 * text from the presenter's fragment.
 */
package app.account2;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.oblera.iberica.evrezo.R;

import app.analytics2.NewsletterSubscribe;

import app.analytics3.EventTracker;

import app.account4.AccountProvider;

import app.events.Utils;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class PrivacyResultHandler implements Function1 {
    public final int index;
    public final AccountPresenter presenter;
    public final boolean subscribe;

    public PrivacyResultHandler(boolean subscribe, AccountPresenter accountPresenter, int index) {
        this.index = index;
        this.subscribe = subscribe;
        this.presenter = accountPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            // The input must be Unit here; both branches return Unit.INSTANCE because Function1
            // needs a value.
            case 0:
                Unit unit = (Unit) obj;
                if (this.subscribe) {
                    AccountPresenter accountPresenter = this.presenter;
                    EventTracker eventTracker = accountPresenter.getAnalytics();
                    AccountProvider accountProvider = accountPresenter.getAccountProvider();
                    // The id and the email come from two separate calls to fetchAccountDetails.
                    String id = accountProvider.fetchAccountDetails().getAccountId();
                    String email = accountProvider.fetchAccountDetails().getEmail();
                    // A missing email is sent as an empty string, so the event never gets a null
                    // email.
                    if (email == null) {
                        email = "";
                    }
                    android.support.v4.media.session.a_2.l(eventTracker, new NewsletterSubscribe(id, email));
                }
                return Unit.INSTANCE;
            // Any index other than 0 treats the input as a Throwable; its content is not shown,
            // only a fixed message picked by the flag.
            default:
                Throwable error = (Throwable) obj;
                boolean subscribe = this.subscribe;
                AccountPresenter accountPresenter2 = this.presenter;
                if (subscribe) {
                    Fragment fragment = accountPresenter2.getFragment();
                    // Without a fragment, nothing is shown and the failure goes unreported.
                    if (fragment != null) {
                        Context context = fragment.getActivity();
                        String string = fragment.getString(R.string.privacy_error_subscribe_failed);
                        Utils.showLongToast(context, string);
                    }
                } else {
                    Fragment fragment2 = accountPresenter2.getFragment();
                    if (fragment2 != null) {
                        Context context2 = fragment2.getActivity();
                        String string2 = fragment2.getString(R.string.privacy_error_unsubscribe_failed);
                        Utils.showLongToast(context2, string2);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
