package com.oblera.scm.evrezo.utils.intent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.oblera.scm.evrezo.features.webview.WebViewActivity;
import com.oblera.scm.evrezo.provider.AdDetailIntentProvider;

import app.links.CarrierLink;
import app.links.LinkEntry;
import app.links.PlatformPrivacyLink;
import app.links.PlatformUserPolicyLink;

/**
 * The intents the older screens hand to the host: mail, phone, text message, sharing, the store
 * page, and the app's fixed web pages in {@link WebViewActivity}. Written from its callers (the
 * first commit does not hold it), as the current about screen (`about.AboutClickListener`) builds
 * the same intents; members whose screens do not build yet join with them.
 */
public final class IntentsCreator {

    private static final String CUSTOMER_SERVICE_EMAIL = "customer-service@marketplace.example";

    private IntentsCreator() {
    }

    public static Intent createEmailIntent(String email) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
    }

    public static Intent createEmailIntent(Context context, String email) {
        return createEmailIntent(email);
    }

    /** A chooser of the mail apps, with a mail to customer service under the given subject. */
    public static Intent createRateCustomerServiceEmailChooser(String title, String subject) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_EMAIL, new String[]{CUSTOMER_SERVICE_EMAIL});
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The mailto selector limits the chooser to mail apps.
        send.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        return Intent.createChooser(send, title);
    }

    public static Intent createRateCustomerServiceEmailChooser(Context context, String title, String subject) {
        return createRateCustomerServiceEmailChooser(title, subject);
    }

    /** Opens the app's store page: the market app first, else the store's web page. */
    public static void startRateApp(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static Intent createUserPolicyIntent(Context context) {
        return webPage(context, PlatformUserPolicyLink.platformUserPolicy);
    }

    public static Intent createPrivacyIntent(Context context) {
        return webPage(context, PlatformPrivacyLink.platformPrivacy);
    }

    public static Intent createCareerIntent(Context context) {
        return webPage(context, CarrierLink.carrier);
    }

    public static Intent createCallIntent(String number) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
    }

    public static Intent createSmsIntent(String number) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
    }

    /** A chooser to share an ad: its subject and its link. */
    public static Intent createShareAdIntent(String subject, String url) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        send.putExtra(Intent.EXTRA_TEXT, url);
        return Intent.createChooser(send, subject);
    }

    public static Intent createShareAdIntent(Context context, String subject, String url) {
        return createShareAdIntent(subject, url);
    }

    private static Intent webPage(Context context, LinkEntry link) {
        return WebViewActivity.Companion.newIntent(context, link.url, link.label);
    }

    /** The ad page of a list's row: the list's own detail screen, paged to the ad at the row's index. */
    public static Intent createAdPagerIntent(AdDetailIntentProvider provider, int position) {
        Bundle arguments = new Bundle();
        arguments.putInt("AD_INDEX", position);
        return provider.newAdDetailIntent(arguments);
    }
}
