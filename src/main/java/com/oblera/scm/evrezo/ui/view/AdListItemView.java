/*
 * Renders one row of an ad list, in one of two forms. A regular ad shows its image, image count,
 * title, location, delivery badge and price; a model that carries a third-party ad response shows
 * that ad slot instead. setupView inflates the layout and caches its child views in fields, and
 * bindData fills them for each model, so bindData relies on setupView having run. The regular
 * branch sets each widget's text or visibility on every bind, so a reused row drops the previous
 * ad's state.
 */
package com.oblera.scm.evrezo.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.d2d.BoxStatus;
import com.oblera.scm.evrezo.d2d.FoxPost;
import com.oblera.scm.evrezo.d2d.InProgressStatus;
import com.oblera.scm.evrezo.d2d.NoBox;
import com.oblera.scm.evrezo.d2d.NoStatus;
import com.oblera.scm.evrezo.d2d.PendingConfirmStatus;
import com.oblera.scm.evrezo.d2d.RemovedStatus;
import com.oblera.scm.evrezo.model.ListItem;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.model.submodels.MediaData;
import com.oblera.scm.evrezo.network.image.AdImageDisplayer;
import com.oblera.scm.evrezo.utils.FirebaseCrashlyticsUtil;
import com.oblera.scm.evrezo.utils.NumberFormatUtility;
import com.oblera.scm.evrezo.utils.RangeUtil;

import hu.evrezo.components.adverticum.data.AdverticumResponse;
import hu.evrezo.components.adverticum.view.AdverticumView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class AdListItemView extends DynamicAdView<Ad> {

    private ImageView image;
    private TextView price;
    private TextView imagesCount;
    private TextView title;
    private TextView region;
    private TextView date;
    private TextView ribbon;
    private TextView cheaper;
    private TextView companyAd;
    private TextView d2dBadge;
    private TextView multiRegion;
    private AdImageDisplayer imageAd;
    /**
     * While true, the cheaper badge is never shown.
     */
    private boolean isOrdered = false;
    private AdverticumView adverticum;
    private View content;
    /**
     * Rebuilt on each regular bind: the main thumbnail's full-size image first, then the extra
     * images.
     */
    List<MediaData> mediaList;

    public AdListItemView(Context context) {
        super(context);
    }

    @Override
    protected View setupView(LayoutInflater inflater) {
        // attachToRoot is false, so the view is returned unattached and this view is used only for
        // its layout params.
        View view = inflater.inflate(R.layout.list_item, this, false);
        image = view.findViewById(R.id.list_item_image);
        // The displayer wraps the same ImageView, so its clears and loads below act on that view.
        imageAd = new AdImageDisplayer(getContext(), image);

        price = view.findViewById(R.id.list_item_price);
        imagesCount = view.findViewById(R.id.list_item_image_count);
        title = view.findViewById(R.id.list_item_title);
        region = view.findViewById(R.id.list_item_description);
        date = view.findViewById(R.id.list_item_ad_date);
        ribbon = view.findViewById(R.id.list_item_ribbon);
        cheaper = view.findViewById(R.id.list_item_cheaper);
        d2dBadge = view.findViewById(R.id.list_item_d2d);
        multiRegion = view.findViewById(R.id.list_item_multiregio);
        adverticum = view.findViewById(com.oblera.scm.evrezo.R.id.adverticum_av);
        // Errors raised inside the ad slot go to crash reporting; the lambda returns Unit.INSTANCE
        // because the logger is a Kotlin function type.
        adverticum.setErrorLogger(t -> {
            FirebaseCrashlyticsUtil.recordException(t);
            return Unit.INSTANCE;
        });
        content = view.findViewById(com.oblera.scm.evrezo.R.id.list_item_content);
        companyAd = view.findViewById(R.id.list_item_company);
        return view;
    }

    @Override
    public void bindData(ListItem<Ad> item) {
        final Ad model = item.getModel();
        // A model with a subject and no ad response is a regular ad; anything else hides the ad
        // content and goes to the ad slot.
        if (model.getSubject() != null && (model).getAdverticumResponseModel() == null) {
            content.setVisibility(View.VISIBLE);
            adverticum.setVisibility(View.GONE);
            MediaData image;

            mediaList = new ArrayList<>();

            date.setText(model.getDate());

            // The medium thumbnail wins over the plain one; either is turned into a full-size
            // image URL.
            if (model.getThumbMiddle() != null) {
                image = MediaData.createHugeImageUrlFromThumbUrl(model.getThumbMiddle().getUrl());
            } else if (model.getThumb() != null){
                image = MediaData.createHugeImageUrlFromThumbUrl(model.getThumb().getUrl());
            } else {
                image = null;
            }

            if (image != null && image.getUrl() != null) {
                mediaList.add(image);
            }
            if (model.getExtraImages() != null && model.getExtraImages().getMediaList() != null && model.getExtraImages().getMediaList().size() > 0) {
                mediaList.addAll(model.getExtraImages().getMediaList());
            }


            // Both image sources are cleared first, so a reused row does not keep the previous
            // ad's picture while the new one loads.
            imageAd.setImageBitmap(null);
            imageAd.setImageDrawable(null);
            // The local placeholder is used when there is no media or the first entry points to
            // the server's placeholder image; otherwise the displayer loads the ad's image.
            if (mediaList == null || mediaList.size() == 0 || mediaList.get(0).getUrl().contains("image-placeholder.png")) {
                this.image.setImageResource(R.drawable.list_placeholder);
            } else {
                imageAd.loadAd(model, 1, 1);
            }
            // Example: a real medium thumbnail plus three extra images gives 4. A placeholder
            // medium thumbnail with a real plain thumbnail still counts 1, because each side of
            // the or test is checked on its own.
            int countImages = 0;

            // The main thumbnail counts only if it is not the placeholder image
            if ((model.getThumbMiddle() != null &&
                    !model.getThumbMiddle().getUrl().equals("https://www2.marketplace.example/img/image-placeholder.png") &&
                    !model.getThumbMiddle().getUrl().equals("https://static.marketplace.example/img/image-placeholder.png")  ) ||
                    model.getThumb() != null &&
                            !model.getThumb().getUrl().equals("https://www2.marketplace.example/img/image-placeholder.png") &&
                            !model.getThumb().getUrl().equals("https://static.marketplace.example/img/image-placeholder.png")) {
                countImages++;
            }
            if (model.getExtraImages() !=null && model.getExtraImages().getMediaList() != null) {
                countImages = countImages + model.getExtraImages().getMediaList().size();
            }
            imagesCount.setText(String.valueOf(countImages));

            if (model.getCompanyAd()) {
                companyAd.setVisibility(View.VISIBLE);
            } else {
                companyAd.setVisibility(View.GONE);
            }

            title.setText(model.getSubject());

            // The delivery badge is chosen in this order. An availability flag equal to 1 shows
            // the available badge, and a NoBox box type hides it. Otherwise the box status
            // decides: removed or no status hides it, and in-progress or pending shows a grey paid
            // badge. Any other status shows a free-delivery badge, worded for a locker when the
            // provider is FoxPost and for an address otherwise.
            if (model.getD2dAvailable() != null && model.getD2dAvailable() == 1) {
                d2dBadge.setVisibility(View.VISIBLE);
                d2dBadge.setBackgroundResource(R.drawable.bg_d2d_rounded);
                d2dBadge.setText(R.string.d2d_available);
                final int paddingValue = getResources().getDimensionPixelOffset(R.dimen.default_padding_evrezo_quarter);
                // Padding is set after the background because setting a background drawable can
                // replace the view's padding with the drawable's own.
                d2dBadge.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
            } else if (model.getBoxType() instanceof NoBox) {
                d2dBadge.setVisibility(View.GONE);
            } else {
                BoxStatus boxStatus = model.getBoxStatus();
                if (boxStatus instanceof RemovedStatus || boxStatus instanceof NoStatus) {
                    d2dBadge.setVisibility(View.GONE);
                }
                else {
                    d2dBadge.setVisibility(View.VISIBLE);
                    if (boxStatus instanceof InProgressStatus || boxStatus instanceof PendingConfirmStatus) {
                        d2dBadge.setText(getContext().getString(R.string.d2d_paid_redesign));
                        d2dBadge.setBackgroundResource(R.drawable.bg_grey_rounded);
                    } else {
                        d2dBadge.setBackgroundResource(R.drawable.bg_d2d_rounded);
                        if (model.getBoxProvider() instanceof FoxPost) {
                            d2dBadge.setText(getContext().getString(R.string.d2d_free_delivery_to_locker_badge));
                        } else {
                            d2dBadge.setText(getContext().getString(R.string.d2d_free_delivery_to_address_badge));
                        }
                    }

                    final int paddingValue = getResources().getDimensionPixelOffset(R.dimen.default_padding_evrezo_quarter);
                    d2dBadge.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
                }
            }

            // The location reads the region name alone, or "Region, City" when a city is present.
            StringBuilder descriptionBuilder = new StringBuilder(model.getRegionName());

            if (model.getCity() != null) {
                descriptionBuilder.append(", ");
                descriptionBuilder.append(model.getCity());
            }

            region.setVisibility(View.VISIBLE);
            region.setText(descriptionBuilder.toString());
            if (model.getMultiRegion() != null){
                multiRegion.setVisibility(View.VISIBLE);
                multiRegion.setText(model.getMultiRegion().getLabel());
            }else{
                multiRegion.setVisibility(View.GONE);
            }

            if (model.getUrgentType() != null) {
                ribbon.setVisibility(View.VISIBLE);
                ribbon.setText(model.getUrgentType());
            } else {
                ribbon.setVisibility(View.GONE);
            }

            // A price whose string form is empty counts as no price; INVISIBLE keeps the price's
            // space in the row.
            if (model.getPrice() != null && !TextUtils.isEmpty(model.getPrice().toString())) {
                this.price.setVisibility(View.VISIBLE);
                // The formatter receives both the plain currency label and the millions label.
                this.price.setText(NumberFormatUtility.getShortMillionsPriceText(model.getPrice().doubleValue(),
                        getResources().getString(R.string.huf),
                        getResources().getString(R.string.m_huf)));
                // "Cheaper" badge when the price dropped at least 5% below the original
                if (model.getOriginalPrice() != null
                        && model.getCategory() != null
                        && (model.getPrice().longValue() <= model.getOriginalPrice().longValue() * .95)
                        && !isOrdered
                        && !RangeUtil.isJob(model.getCategory())) {
                    // Example: with an original price of 10000 the limit is 9500.0, so a price of
                    // 9500 shows the badge and 9501 does not; job categories never show it.
                    cheaper.setVisibility(View.VISIBLE);
                } else {
                    cheaper.setVisibility(View.GONE);
                }
            } else {
                this.price.setVisibility(View.INVISIBLE);
                cheaper.setVisibility(View.GONE);
            }
            // Runs after the price text is set, so the job dimension is appended to it rather than
            // replacing it.
            decoratePriceWithJobInfos(model);

        } else {
            this.content.setVisibility(View.GONE);

            if (model.getAdverticumResponseModel() != null) {
                presentAdverticum(model.getAdverticumResponseModel());
            }
        }
    }

    private void decoratePriceWithJobInfos(Ad model) {
        // When a price dimension is present, the price text becomes price, then separator, then
        // dimension.
        if (model.getPriceDimension() != null && !model.getPriceDimension().isEmpty()) {
            price.append(getContext().getString(R.string.job_ad_dimension_separator));
            price.append(model.getPriceDimension());
        }
    }

    /**
     * The response is handed to the slot even when null, but the slot is made visible only for a
     * non-null response.
     */
    void presentAdverticum(AdverticumResponse adverticumResponse) {
        this.adverticum.handleViewSourceResponse(adverticumResponse);
        if (adverticumResponse != null) {
            adverticum.setVisibility(View.VISIBLE);
        }
    }

}
