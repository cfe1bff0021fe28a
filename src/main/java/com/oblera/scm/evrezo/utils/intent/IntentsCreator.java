package com.oblera.scm.evrezo.utils.intent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.oblera.scm.evrezo.base.model.SavedSearchModel;
import com.oblera.scm.evrezo.features.webview.WebViewActivity;
import com.oblera.scm.evrezo.model.ViewApiResponseModel;
import com.oblera.scm.evrezo.provider.DiscussionAdIntentProvider;
import com.oblera.scm.evrezo.model.GetInsertedAdModel;
import com.oblera.scm.evrezo.provider.EditAdIntentProvider;
import com.oblera.scm.evrezo.provider.ListIntentProvider;
import com.oblera.scm.evrezo.provider.AdDetailIntentProvider;
import com.oblera.scm.evrezo.ui.activity.MyFavouritesActivity;

import app.links.CarrierLink;
import app.links.CheckoutPromoLink;
import app.links.LinkEntry;
import app.links.PlatformPrivacyLink;
import app.links.PlatformUserPolicyLink;
import app.links.FoxpostInfoLink;
import app.links.GlsInfoLink;
import app.links.NewProvidersLink;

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

    /** The delivery (D2D) information page: safe payment and delivery on the marketplace. */
    public static Intent createD2DIntent(Context context) {
        return webPage(context, CheckoutPromoLink.checkoutPromo);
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

    /** The delivery pages the ad page's door-to-door texts link to: the carriers', the promotion's, the delivery overview. */
    public static Intent createGlsBuyersideInfoIntent(Context context) {
        return webPage(context, GlsInfoLink.glsInfo);
    }

    public static Intent createFoxPostInfoIntent(Context context) {
        return webPage(context, FoxpostInfoLink.foxpostInfo);
    }

    /** The Foxpost page the insert form's package size help opens (the carrier's information page). */
    public static Intent createFoxPostPackageHelperIntent(Context context) {
        return webPage(context, FoxpostInfoLink.foxpostInfo);
    }

    public static Intent createPromotionInfoIntent(Context context) {
        return webPage(context, CheckoutPromoLink.checkoutPromo);
    }

    public static Intent createPackageIntent(Context context) {
        return webPage(context, NewProvidersLink.newProviders);
    }

    /**
     * The favourites screen on its saved searches.
     */
    public static Intent createMyFavouritesActivity(Context context) {
        return new Intent(context, MyFavouritesActivity.class)
                .putExtra("show_saved_searches", true);
    }

    /**
     * The list of a saved search (the favourites' saved searches): the host's filtered list, started
     * with the search's query string and name under the model's own keys.
     */
    public static Intent createFilteredListIntent(ListIntentProvider provider, SavedSearchModel search) {
        Bundle arguments = new Bundle();
        arguments.putString(SavedSearchModel.QUERY_STRING, search.getQueryString());
        arguments.putString(SavedSearchModel.QUERY_NAME, search.getQueryName());
        return provider.newFilteredListIntent(arguments);
    }

    /** The camera, its picture written to {@code output} (the older screens' request 5000). */
    public static Intent createImageChooserIntent(Context context, Uri output) {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return capture;
    }

    /** Another app's picker for one or more pictures (request 2526: the result's data or clip). */
    public static Intent createImageChooserIntentThirdParty(Context context) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        return Intent.createChooser(pick, null);
    }

    private static Intent webPage(Context context, LinkEntry link) {
        return WebViewActivity.Companion.newIntent(context, link.url, link.label);
    }

    /** The edit screen of the user's ad the insert form's answer [model] describes, as the current edit screen reads it. */
    public static Intent createEditAdIntent(EditAdIntentProvider provider, GetInsertedAdModel model, boolean hasHaPartner) {
        Bundle arguments = new Bundle();
        arguments.putLong("AD_ID", model.data.adId);
        arguments.putBoolean("HA_SYNC", hasHaPartner);
        return provider.newEditAdIntent(arguments);
    }

    /** The ad page of a list's row: the list's own detail screen, paged to the ad at the row's index. */
    public static Intent createAdPagerIntent(AdDetailIntentProvider provider, int position) {
        Bundle arguments = new Bundle();
        arguments.putInt("AD_INDEX", position);
        return provider.newAdDetailIntent(arguments);
    }

    /** The ad page of a discussion's ad: the discussion screen's own detail screen, on the ad it loaded ("AD_CONTENT"). */
    public static Intent createAdPagerIntent(DiscussionAdIntentProvider provider, ViewApiResponseModel ad) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("AD_CONTENT", ad);
        return provider.newDiscussionAdIntentProvider(arguments);
    }
}
