/*
 * Renders one row of the user's own ad list, binding an Ad onto a layout of image, subject, date,
 * view count, status badge and promotion strips. setupView inflates the layout and caches every
 * child view in fields, so it must run before bindData(item, position), which reads those fields
 * without null checks. Each bind stores the ad in the shared ad field; the edit, buy, share and
 * row click listeners read that field when clicked, while position is captured per bind. Promotion
 * strips come from two sources: expiry timestamps on the ad, and features held by the basket
 * manager, keyed by the ad's list id as a string.
 */
package com.oblera.scm.evrezo.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.ExtraServiceMessage;
import com.oblera.scm.evrezo.model.ListItem;
import com.oblera.scm.evrezo.model.enums.BoxStatus;
import com.oblera.scm.evrezo.model.enums.BoxType;
import com.oblera.scm.evrezo.model.internal.Feature;
import com.oblera.scm.evrezo.model.internal.FeatureType;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.model.submodels.MultiBump;
import com.oblera.scm.evrezo.network.image.AdImageDisplayer;
import com.oblera.scm.evrezo.provider.AdDetailIntentProvider;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Binding is done by the positional bindData overload, because the list position is passed on to
 * the detail intent and the extra-service message.
 */
public class MyAdListItemView extends DynamicView<Ad> {
    /**
     * Model of the latest bind, replaced on every bindData call, so all listeners on this row act
     * on the newest ad rather than the one current when they were created.
     */
    private Ad ad;

    private final Typeface typefaceRobotoSlab;
    private final Typeface typefaceRoboto;

    private TextView adSeenCountView;
    private TextView textViewEdit;
    private ImageView adImageView;
    private TextView adListTime;
    private AdImageDisplayer adImageDisplayer;
    private TextView adSubject;
    private TextView adShareView;
    private LinearLayout linearLayoutGallery;
    private TextView galleryDateView;
    private TextView galleryDateViewBox;
    private TextView customOfferDateView;
    private TextView customOfferDateViewText;
    private LinearLayout linearLayoutUrgent;
    private TextView buyServicesView;

    private LinearLayout linearLayoutBump;
    private TextView textViewBump;
    private TextView textViewBumpBox;

    /**
     * Multi bump uses two text lines: the first carries the in-basket label, the second the
     * schedule text built in bindData.
     */
    private LinearLayout linearLayoutMultiBump;
    private TextView textViewMultiBump;
    private TextView textViewMultiBump2;
    private TextView textViewMultiBumpBox;

    private TextView textViewBadge;
    private RelativeLayout adContainerLayout;

    /**
     * Shared by all instances; the default locale is read once when the class loads, so a later
     * locale change does not affect it.
     */
    private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("yyyy. MM. dd", Locale.getDefault());
    /**
     * Listeners cast this to AdDetailIntentProvider, so the hosting context must implement that
     * interface or the edit and row clicks throw ClassCastException.
     */
    private Context mContext;

    public MyAdListItemView(Context context) {
        super(context);
        mContext = context;
        // Both typefaces are loaded from assets once per row instance and reused on every bind.
        typefaceRobotoSlab = Typeface.createFromAsset(getContext().getAssets(), "fonts/RobotoSlab-Regular.ttf");
        typefaceRoboto = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        // Opts this view into the framework's instance-state save and restore.
        setSaveEnabled(true);
    }

    @Override
    protected View setupView(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not resolved against a container
        // at inflation time.
        View view = inflater.inflate(R.layout.list_item_my_ads, null);
        adContainerLayout = (RelativeLayout) view.findViewById(R.id.ad_container_layout);
        adImageView = (ImageView) view.findViewById(R.id.list_my_ad_image);
        // The displayer wraps the image view, so image loading below goes through it rather than
        // through the view directly.
        adImageDisplayer = new AdImageDisplayer(getContext(), adImageView);
        adSubject = (TextView) view.findViewById(R.id.list_msg_title);
        adListTime = (TextView) view.findViewById(R.id.list_my_ad_date);
        adSeenCountView = (TextView) view.findViewById(R.id.list_my_ad_views);
        textViewEdit = (TextView) view.findViewById(R.id.list_my_ad_edit);
        adShareView = (TextView) view.findViewById(R.id.list_my_ad_share);
        linearLayoutGallery = (LinearLayout) view.findViewById(R.id.list_my_ad_ll_kirakat);
        galleryDateViewBox = (TextView) view.findViewById(R.id.list_my_ad_badge_kirakat);
        galleryDateView = (TextView) view.findViewById(R.id.list_my_ad_tv_kirakat);
        linearLayoutUrgent = (LinearLayout) view.findViewById(R.id.list_my_ad_ll_uniqe_offer);
        customOfferDateView = (TextView) view.findViewById(R.id.list_my_ad_badge_uniqe_offer);
        customOfferDateViewText = (TextView) view.findViewById(R.id.list_my_ad_tv_uniqe_offer);
        buyServicesView = (TextView) view.findViewById(R.id.list_my_ad_tv_button);

        linearLayoutBump = (LinearLayout) view.findViewById(R.id.list_my_ad_ll_bump);
        textViewBump = (TextView) view.findViewById(R.id.list_my_ad_tv_bump);
        textViewBumpBox = (TextView) view.findViewById(R.id.list_my_ad_badge_bump);

        linearLayoutMultiBump = (LinearLayout) view.findViewById(R.id.list_my_ad_ll_multi_bump);
        textViewMultiBump = (TextView) view.findViewById(R.id.list_my_ad_tv_multi_bump);
        textViewMultiBump2 = (TextView) view.findViewById(R.id.list_my_ad_tv_multi_bump_2);
        textViewMultiBumpBox = (TextView) view.findViewById(R.id.list_my_ad_badge_multi_bump);

        textViewBadge = (TextView) view.findViewById(R.id.list_my_ad_badge);

        return view;
    }

    @Override
    public void bindData(ListItem<Ad> wrapper) {}

    /**
     * Fills the cached views from the item's model. When the model is null only the typefaces are
     * applied, and every other view keeps whatever an earlier bind put there.
     */
    public void bindData(final ListItem<Ad> item, final int position) {
        // Typefaces are reapplied on each bind; only the buy-services button uses the slab face.
        adSeenCountView.setTypeface(typefaceRoboto);
        textViewEdit.setTypeface(typefaceRoboto);
        adSubject.setTypeface(typefaceRoboto);
        adListTime.setTypeface(typefaceRoboto);
        galleryDateView.setTypeface(typefaceRoboto);
        customOfferDateView.setTypeface(typefaceRoboto);
        customOfferDateViewText.setTypeface(typefaceRoboto);
        galleryDateViewBox.setTypeface(typefaceRoboto);
        adShareView.setTypeface(typefaceRoboto);
        buyServicesView.setTypeface(typefaceRobotoSlab);
        textViewBump.setTypeface(typefaceRoboto);
        textViewBumpBox.setTypeface(typefaceRoboto);
        textViewMultiBump.setTypeface(typefaceRoboto);
        textViewMultiBump2.setTypeface(typefaceRoboto);
        textViewMultiBumpBox.setTypeface(typefaceRoboto);
        textViewBadge.setTypeface(typefaceRoboto);

        ad = item.getModel();
        if (ad != null) {
            // Clearing both bitmap and drawable first stops a reused row from showing the previous
            // ad's picture while the new one loads.
            adImageDisplayer.setImageBitmap(null);
            adImageDisplayer.setImageDrawable(null);
            if (adImageDisplayer.isPlaceholder(ad)) {
                adImageView.setImageResource(R.drawable.list_placeholder);
            } else {
                adImageDisplayer.loadAd(ad, 1, 3);
            }
            // Null and empty subjects are treated alike and both clear the text.
            if (!TextUtils.isEmpty(ad.getSubject())) {
                adSubject.setText(ad.getSubject());
                adSubject.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                adSubject.setText(null);
            }

            // A null box type is handled like any type other than NO_BOX. Both paths hide the
            // badge for a null, UNKNOWN or REMOVED status, show the paid-redesign label on grey
            // for IN_PROGRESS or PENDING_CONFIRM, and show the plain label on its own background
            // for every other status. Only NO_BOX hides it whatever the status.
            if (ad.getBoxType() != null) {
                if (ad.getBoxType() != BoxType.NO_BOX) {
                    if (ad.getBoxStatus() != null && ad.getBoxStatus() != BoxStatus.UNKNOWN) {
                        if (ad.getBoxStatus() == BoxStatus.IN_PROGRESS || ad.getBoxStatus() == BoxStatus.PENDING_CONFIRM) {
                            textViewBadge.setText(getResources().getString(R.string.h_h_paid_redesign));
                            textViewBadge.setBackgroundResource(R.drawable.bg_grey_rounded);
                            // Padding is set after the background because setting a background can
                            // replace the view's padding with the drawable's own; the dimension is
                            // truncated to whole pixels.
                            int padding = (int) getResources().getDimension(R.dimen.default_padding_evrezo_quarter);
                            textViewBadge.setPadding(padding, padding, padding, padding);
                            textViewBadge.setVisibility(View.VISIBLE);
                        } else if (ad.getBoxStatus() == BoxStatus.REMOVED) {
                            textViewBadge.setVisibility(View.GONE);
                        } else {
                            textViewBadge.setText(getResources().getString(R.string.h_h));
                            textViewBadge.setBackgroundResource(R.drawable.bg_hh_rounded);
                            int padding = (int) getResources().getDimension(R.dimen.default_padding_evrezo_quarter);
                            textViewBadge.setPadding(padding, padding, padding, padding);
                            textViewBadge.setVisibility(View.VISIBLE);
                        }
                    } else {
                        textViewBadge.setVisibility(View.GONE);
                    }
                } else {
                    textViewBadge.setVisibility(View.GONE);
                }
            } else {
                if (ad.getBoxStatus() != null && ad.getBoxStatus() != BoxStatus.UNKNOWN) {
                    if (ad.getBoxStatus() == BoxStatus.IN_PROGRESS || ad.getBoxStatus() == BoxStatus.PENDING_CONFIRM) {
                        textViewBadge.setText(getResources().getString(R.string.h_h_paid_redesign));
                        textViewBadge.setBackgroundResource(R.drawable.bg_grey_rounded);
                        int padding = (int) getResources().getDimension(R.dimen.default_padding_evrezo_quarter);
                        textViewBadge.setPadding(padding, padding, padding, padding);
                        textViewBadge.setVisibility(View.VISIBLE);
                    } else if (ad.getBoxStatus() == BoxStatus.REMOVED) {
                        textViewBadge.setVisibility(View.GONE);
                    } else {
                        textViewBadge.setText(getResources().getString(R.string.h_h));
                        textViewBadge.setBackgroundResource(R.drawable.bg_hh_rounded);
                        int padding = (int) getResources().getDimension(R.dimen.default_padding_evrezo_quarter);
                        textViewBadge.setPadding(padding, padding, padding, padding);
                        textViewBadge.setVisibility(View.VISIBLE);
                    }
                } else {
                    textViewBadge.setVisibility(View.GONE);
                }
            }


            // The date string is shown as the ad supplies it, with no parsing or reformatting.
            if (!TextUtils.isEmpty(ad.getDate())) {
                adListTime.setText(ad.getDate());
            } else {
                adListTime.setText(null);
            }

            // With no statistics the count view is cleared, and a null total is
            // shown as 0. The number is wrapped in a font tag so Html.fromHtml colours it.
            if (ad.getStatistics() != null) {
                if (ad.getStatistics().getAdShownTotal() != null) {
                    String d = "<font color=" + "#fa622e" + ">" + ad.getStatistics().getAdShownTotal().toString()
                            + "</font>";
                    adSeenCountView.setText(android.text.Html.fromHtml(d), TextView.BufferType.SPANNABLE);
                } else {
                    String d = "<font color=" + "#fa622e" + ">" + "0" + "</font>";
                    adSeenCountView.setText(android.text.Html.fromHtml(d), TextView.BufferType.SPANNABLE);
                }
            } else {
                adSeenCountView.setText(null);
            }
            // A new listener is installed on each bind. Ads whose box status is IN_PROGRESS or
            // PENDING_CONFIRM cannot be opened from the edit button and show a message instead.
            textViewEdit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ad.getBoxStatus() == BoxStatus.IN_PROGRESS || ad.getBoxStatus() == BoxStatus.PENDING_CONFIRM) {
                        CustomToast.show(mContext, getResources().getString(R.string.pending_ordered_hh));
                    } else {
                        Intent i = IntentsCreator.createOwnAdDetailsIntent((AdDetailIntentProvider) mContext, position);
                        getContext().startActivity(i);
                    }
                }
            });

            // gallery
            if (ad.getGalleryTo() != null && (new Date().before(new Date(ad.getGalleryTo() * 1000L)))) {
                // Reached only when galleryTo is set and still in the future. The value is in
                // seconds, and multiplying by 1000L turns it into milliseconds in long arithmetic,
                // so 90 becomes 90000 and large second counts do not overflow.
                galleryDateView.setText(String
                        .format("Aktív %s-ig", DATE_FORMATTER.format(new Date(ad.getGalleryTo() * 1000L))));
                linearLayoutGallery.setVisibility(VISIBLE);
            } else {
                // With no active gallery date, the strip still appears if the basket already holds
                // a gallery feature for this ad. That Feature is built from the ad's price card
                // entry under the gallery key.
                Feature galleryFeature = new Feature(FeatureType.GALLERY, ad.getFeaturePrices().card.get("gallery"));
                if (M.getBasketManager().containsFeature(ad.getListId().toString(), galleryFeature)) {
                    galleryDateView.setText(mContext.getResources().getString(R.string.in_basket));
                    linearLayoutGallery.setVisibility(VISIBLE);
                } else {
                    linearLayoutGallery.setVisibility(GONE);
                }
            }

            // bump
            Feature bumpFeature = new Feature(FeatureType.BUMP, ad.getFeaturePrices().card.get("bump"));
            // Bump has no expiry date on the ad, so the strip shows only while a bump feature for
            // this list id is in the basket.
            if (M.getBasketManager().containsFeature(ad.getListId().toString(), bumpFeature)) {
                linearLayoutBump.setVisibility(VISIBLE);
                textViewBump.setText(mContext.getResources().getString(R.string.in_basket));
            } else {
                linearLayoutBump.setVisibility(GONE);
            }

            // multi bump
            Feature multiBumpFeature = new Feature(FeatureType.MULTI_BUMP, ad.getFeaturePrices().card.get("multi_bump"));
            if (M.getBasketManager().containsFeature(ad.getListId().toString(), multiBumpFeature)) {
                linearLayoutMultiBump.setVisibility(VISIBLE);

                // The schedule is fetched separately from the membership check. A null result
                // hides the second line, but the strip itself stays visible.
                MultiBump multiBump = M.getBasketManager().getMultiBump(ad.getListId().toString(),
                        multiBumpFeature);

                StringBuilder multi = new StringBuilder();
                if (multiBump != null) {
                    multi.append("(");
                    // Type, day and hour are used directly as indexes into string arrays, so each
                    // must be within its array's bounds. Type 0 skips the weekday: type 0 with
                    // hour 3 gives bump_array[0] and bump_hour_array[3] in parentheses, while type
                    // 2, day 1, hour 3 puts week_array[1] between them.
                    multi.append(getResources().getStringArray(R.array.bump_array)[multiBump.getType()]);
                    multi.append(", ");
                    if (multiBump.getType() != 0) {
                        multi.append(getResources().getStringArray(R.array.week_array)[multiBump.getDay()]);
                        multi.append(", ");
                    }
                    multi.append(getResources().getStringArray(R.array.bump_hour_array)[multiBump.getHour()]);
                    multi.append(")");

                    textViewMultiBump2.setText(multi.toString());
                    textViewMultiBump2.setVisibility(View.VISIBLE);
                } else {
                    textViewMultiBump2.setVisibility(View.GONE);
                }
                textViewMultiBump.setText(mContext.getResources().getString(R.string.in_basket));
            } else {
                linearLayoutMultiBump.setVisibility(GONE);
            }


            // urgent
            if (ad.getUrgentType() != null && (new Date().before(new Date(ad.getUrgentUntil() * 1000L)))) {
                // Needs a non-null urgent type and an urgentUntil still in the future, converted
                // from seconds the same way as the gallery date. The badge then shows the ad's own
                // urgent type text.
                customOfferDateViewText.setText(String
                        .format("Aktív %s-ig", DATE_FORMATTER.format(new Date(ad.getUrgentUntil() * 1000L))));
                customOfferDateView.setText(ad.getUrgentType());
                linearLayoutUrgent.setVisibility(VISIBLE);
            } else {
                // Otherwise an urgent feature in the basket keeps the strip visible, and the badge
                // text comes from array_urgent_type at the index the basket manager returns for
                // this ad.
                Feature urgentFeature = new Feature(FeatureType.URGENT, ad.getFeaturePrices().card.get("urgent"));
                if (M.getBasketManager().containsFeature(ad.getListId().toString(), urgentFeature)) {
                    customOfferDateViewText.setText(mContext.getResources().getString(R.string.in_basket));
                    linearLayoutUrgent.setVisibility(VISIBLE);
                    customOfferDateView.setText(mContext.getResources().getStringArray(R.array.array_urgent_type)
                            [M.getBasketManager().getUrgentType(ad.getListId().toString(), urgentFeature)]);

                } else {
                    linearLayoutUrgent.setVisibility(GONE);
                }
            }
            // Purchases are refused with a long toast for the same two statuses that block
            // editing. Otherwise an ExtraServiceMessage carrying the ad, position and false is
            // posted on the message bus, and nothing else happens here.
            buyServicesView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ad.getBoxStatus() == BoxStatus.IN_PROGRESS || ad.getBoxStatus() == BoxStatus.PENDING_CONFIRM) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.cant_buy_to_ordered_ad),
                            Toast.LENGTH_LONG).show();
                    } else {
                        M.getMessageBus().post(new ExtraServiceMessage(ad, position, false));
                    }
                }
            });

            // share
            adShareView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the share intent from the subject and the URL's string form, both
                    // read from the ad field at click time.
                    getContext().startActivity(
                            IntentsCreator.createShareAdIntent(getContext(), ad.getSubject(), ad.getUrl().toString()));
                }
            });

            // ad_container_layout
            adContainerLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the row opens the own-ad detail screen for this position
                    // without the box status check that the edit button applies.
                    Intent i = IntentsCreator.createOwnAdDetailsIntent((AdDetailIntentProvider) mContext, position);
                    getContext().startActivity(i);
                }
            });

        }
    }
}
