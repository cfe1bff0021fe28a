/*
 * Binds an archived ad to a list row: its image, its subject, and a badge row for each paid
 * feature (gallery, bump, multi-bump and urgent offer). A feature row shows an active-until date
 * when the ad still has that feature, shows the basket text when the basket manager holds the
 * feature for the ad's list id, and is hidden otherwise; bump and multi-bump have only the basket
 * case. setupView must run first to find the views, and the two-argument bindData does all the
 * binding. The buy button posts an ExtraServiceMessage on the message bus.
 */
package com.oblera.scm.evrezo.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.ExtraServiceMessage;
import com.oblera.scm.evrezo.model.ListItem;
import com.oblera.scm.evrezo.model.internal.Feature;
import com.oblera.scm.evrezo.model.internal.FeatureType;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.model.submodels.MultiBump;
import com.oblera.scm.evrezo.network.image.AdImageDisplayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyArchiveAdListItemView extends DynamicView<Ad> {

    /**
     * Shared by all rows and built once with the default locale when the class loads; it writes
     * year, month and day separated by a dot and a space.
     */
    private static final SimpleDateFormat DATE_FORMATTER =
            new SimpleDateFormat("yyyy. MM. dd", Locale.getDefault());
    private final Typeface typefaceRoboto;
    private final Typeface typefaceRobotoSlab;
    private TextView adSubject;
    private AdImageDisplayer adImageDisplayer;
    private ImageView adImageView;
    private TextView galleryDateViewBox;
    private TextView galleryDateView;
    private TextView customOfferDateView;
    private TextView customOfferDateViewText;
    private LinearLayout linearLayoutMultiBump;
    private LinearLayout linearLayoutGallery;
    private LinearLayout linearLayoutUrgent;
    private LinearLayout linearLayoutBump;
    private TextView textViewMultiBump;
    private TextView textViewBump;
    private TextView textViewBumpBox;
    private TextView textViewMultiBump2;
    private Context mContext;

    /**
     * Ad from the latest bind whose model was non-null; the buy button's click handler reads this
     * field when the click happens.
     */
    private Ad ad;
    private TextView textViewMultiBumpBox;

    private TextView buyServicesView;
    public MyArchiveAdListItemView(Context context) {
        super(context);
        mContext = context;
        typefaceRobotoSlab =
                Typeface.createFromAsset(getContext().getAssets(), "fonts/RobotoSlab-Regular.ttf");
        typefaceRoboto =
                Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        setSaveEnabled(true);
    }

    @Override
    protected View setupView(LayoutInflater inflater) {
        // Inflated without a parent, so layout parameters on the XML root are not applied; the
        // views found here are kept in fields for bindData.
        final View view = inflater.inflate(R.layout.list_item_archive_ad, null);
        adImageView = (ImageView) view.findViewById(R.id.list_my_ad_image);
        adImageDisplayer = new AdImageDisplayer(getContext(), adImageView);

        adSubject = (TextView) view.findViewById(R.id.list_msg_title);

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

        return view;
    }

    /**
     * The position is passed on with the ad when the buy button is clicked. If the model's ad is
     * null, every view keeps what the previous bind set.
     */
    public void bindData(ListItem<Ad> model, int position) {
        // Fonts are applied again on every bind.
        adSubject.setTypeface(typefaceRoboto);
        galleryDateView.setTypeface(typefaceRoboto);
        customOfferDateView.setTypeface(typefaceRoboto);
        customOfferDateViewText.setTypeface(typefaceRoboto);
        galleryDateViewBox.setTypeface(typefaceRoboto);
        buyServicesView.setTypeface(typefaceRobotoSlab);
        textViewBump.setTypeface(typefaceRoboto);
        textViewBumpBox.setTypeface(typefaceRoboto);
        textViewMultiBump.setTypeface(typefaceRoboto);
        textViewMultiBump2.setTypeface(typefaceRoboto);
        textViewMultiBumpBox.setTypeface(typefaceRoboto);

        ad = model.getModel();
        if (ad != null) {
            // Clears the previous image first, so the last ad's picture does not stay visible
            // while the new one loads.
            adImageDisplayer.setImageBitmap(null);
            adImageDisplayer.setImageDrawable(null);
            // isPlaceholder chooses between a bundled placeholder drawable and loading the ad's
            // picture through the displayer.
            if (adImageDisplayer.isPlaceholder(ad)) {
                adImageView.setImageResource(R.drawable.list_placeholder);
            } else {
                adImageDisplayer.loadAd(ad, 1, 3);
            }

            // An empty or null subject clears the text view.
            if (!TextUtils.isEmpty(ad.getSubject())) {
                adSubject.setText(ad.getSubject());
                // Long subjects are cut with an ellipsis at the end.
                adSubject.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                adSubject.setText(null);
            }

            // Times are in seconds; multiplying by 1000L gives the milliseconds that Date expects,
            // so 1,700 seconds become 1,700,000 ms. Only a gallery end that is still in the future
            // counts as active.
            if (ad.getGalleryTo() != null && new Date().before(new Date(ad.getGalleryTo() * 1000L))) {
                galleryDateView
                        .setText(String.format("Aktív %s-ig",
                                               DATE_FORMATTER.format(new Date(ad.getGalleryTo() * 1000L))));
                linearLayoutGallery.setVisibility(VISIBLE);
            } else if (M.getBasketManager().containsFeature(ad.getListId().toString(), new Feature(FeatureType.GALLERY,
                                                                                                   ad.getFeaturePrices().card.get("gallery")))) {
                // If the feature is not active, the basket is checked instead, keyed by the list
                // id and a Feature that carries the gallery price from the ad's price card.
                galleryDateView.setText(mContext.getResources().getString(R.string.in_basket));
                linearLayoutGallery.setVisibility(VISIBLE);
            } else{
                linearLayoutGallery.setVisibility(GONE);
            }

            // Bump has no active-until case; its row appears only while a bump for this ad is in
            // the basket.
            if (M.getBasketManager()
                    .containsFeature(ad.getListId().toString(), new Feature(FeatureType.BUMP, ad.getFeaturePrices().card.get("bump")))) {
                linearLayoutBump.setVisibility(VISIBLE);
                textViewBump.setText(mContext.getResources().getString(R.string.in_basket));

            } else {
                linearLayoutBump.setVisibility(GONE);
            }

            if (M.getBasketManager()
                    .containsFeature(ad.getListId().toString(), new Feature(FeatureType.MULTI_BUMP, ad.getFeaturePrices().card.get("multi_bump")))) {
                linearLayoutMultiBump.setVisibility(VISIBLE);

                // Fetched with the same key and Feature as the containsFeature check above.
                MultiBump multiBump = M.getBasketManager().getMultiBump(ad.getListId().toString(),
                                                                        new Feature(FeatureType.MULTI_BUMP, ad.getFeaturePrices().card.get("multi_bump")));
                StringBuilder multi = new StringBuilder();
                // Builds "(type, day, hour)" from string arrays indexed by the MultiBump values,
                // leaving out the day when the type is 0. For example, type 1, day 2 and hour 5
                // take bump_array[1], week_array[2] and bump_hour_array[5]. Each index must lie
                // within its array.
                if (multiBump != null) {
                    multi.append("(");
                    multi.append(getResources().getStringArray(R.array.bump_array)[multiBump.getType()]);
                    multi.append(", ");
                    if (multiBump.getType() != 0) {
                        multi.append(getResources().getStringArray(R.array.week_array)[multiBump.getDay()]);
                        multi.append(", ");
                    }
                    multi.append(getResources().getStringArray(R.array.bump_hour_array)[multiBump.getHour()]);
                    multi.append(")");
                    textViewMultiBump2.setText(multi.toString());
                    textViewMultiBump2.setVisibility(VISIBLE);
                } else {
                    // Without bump details, only the basket text is shown.
                    textViewMultiBump2.setVisibility(GONE);
                }
                textViewMultiBump.setText(mContext.getResources().getString(R.string.in_basket));
            } else {
                linearLayoutMultiBump.setVisibility(GONE);
            }

            // Active only when an urgent type is set and its end time, in seconds, is still ahead;
            // the badge then shows the type string from the ad itself.
            if (ad.getUrgentType() != null && new Date().before(new Date(ad.getUrgentUntil() * 1000L))) {
                customOfferDateViewText.setText(
                        String.format("Aktív %s-ig", DATE_FORMATTER.format(new Date(ad.getUrgentUntil() * 1000L))));
                customOfferDateView.setText(ad.getUrgentType());
                linearLayoutUrgent.setVisibility(VISIBLE);
            } else if (M.getBasketManager()
                    .containsFeature(ad.getListId().toString(), new Feature(FeatureType.URGENT, ad.getFeaturePrices().card.get("urgent")))) {
                // For a basket entry, the badge text comes from array_urgent_type instead, indexed
                // by the urgent type that the basket manager stored.
                customOfferDateViewText.setText(mContext.getResources().getString(R.string.in_basket));
                linearLayoutUrgent.setVisibility(VISIBLE);
                customOfferDateView.setText(
                        mContext.getResources().getStringArray(R.array.array_urgent_type)[M.getBasketManager()
                                .getUrgentType(ad.getListId().toString(),
                                               new Feature(FeatureType.URGENT, ad.getFeaturePrices().card.get("urgent")))]);
            } else {
                linearLayoutUrgent.setVisibility(GONE);
            }

            // The listener is replaced on each bind: position is captured from this call, while ad
            // is read from the field at click time.
            buyServicesView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    M.getMessageBus()
                            .post(new ExtraServiceMessage(ad, position, true));
                }
            });
        }
    }

    /**
     * Does nothing; binding happens in the overload that also takes a position.
     */
    @Override
    public void bindData(ListItem<Ad> model) {
    }
}
