/*
 * Lets the user choose paid extras for one ad: gallery, urgent with a style choice, bump and a
 * scheduled multi-bump. Each checkbox and spinner keeps a shared basket in step, reached through
 * M.getBasketManager() and keyed by the ad's list id. onCreateView reads prices from the ad's card
 * price map and hides any extra that has no price. It then records which extras the basket already
 * held and wires listeners that add or remove Feature entries as the user changes choices.
 * Continue closes the activity and keeps the edits, reset() puts the basket back to that record
 * unless Continue was used, and Pay opens the payment screen when the basket holds any item.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.model.internal.Feature;
import com.oblera.scm.evrezo.model.internal.FeatureType;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.model.submodels.MultiBump;
import com.oblera.scm.evrezo.network.image.AdImageDisplayer;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.ui.activity.PayActivity;
import com.oblera.scm.evrezo.ui.adapter.UrgentSpinner;
import com.oblera.scm.evrezo.ui.view.CustomToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Needs its Ad through newInstance or setAd before the view is built. With no ad, onCreateView
 * shows a retry toast and finishes the host activity.
 */
public class ExtraServicesFragment extends StateFulFragment {

    public static final String TAG = "ExtraServicesFragment";
    /**
     * Live checkbox states, updated by the checkbox listeners and read by updateButtonText to
     * choose the pay label.
     */
    private boolean galleryChecked = false;
    private boolean urgentChecked = false;
    private boolean bumpChecked = false;
    private boolean multiBumpChecked = false;
    /**
     * Basket state found when the view was built; reset() makes the basket match these again.
     */
    private boolean firstGalleryChecked = false;
    private boolean firstUrgentChecked = false;
    private boolean firstBumpChecked = false;
    private boolean firstMultiBumpChecked = false;
    /**
     * Urgent spinner position and multi-bump type, day and hour positions recorded at build time,
     * so reset() can re-add the original choices.
     */
    private int firstSelectedUrgent = 0;
    private int firstSelectedMultiBump = 0;
    private int firstSelectedMultiBumpDay = 0;
    private int firstSelectedMultiBumpHour = 0;
    /**
     * Stays false only when a restored multi-bump has type 1. The first type-1 selection event
     * then keeps the restored day instead of replacing it with today, and that event turns the
     * flag on.
     */
    private boolean shouldSetDay = false;
    /**
     * Cleared only by the Continue button, so that reset() leaves the user's basket edits in
     * place.
     */
    private boolean shouldReset = true;

    private Ad ad;
    private String badgeType;

    private CheckBox checkBoxGallery;
    private CheckBox checkBoxUrgent;
    private CheckBox checkBoxBump;
    private CheckBox checkBoxMultiBump;
    private FrameLayout frameLayoutUrgent;
    /**
     * Urgent types 0 to 4 in shuffled order; a spinner position becomes a type through
     * listUrgent.get(position).
     */
    private List<Integer> listUrgent = new ArrayList<>();
    private UrgentSpinner adapterAdvertiser;
    private Spinner spinnerUrgent;
    private Spinner spinnerBump;
    private Spinner spinnerBumpDay;
    private Spinner spinnerBumpHour;
    private LinearLayout linearLayoutMultiBumpInnerSpinner;
    private LinearLayout linearLayoutMultiBumpInner;
    private TextView textViewPay;
    private TextView textViewUrgentTitle;
    private TextView textViewUrgentTextChange;
    private String featuresFormat;
    /**
     * Urgent type the ad already has. It is set only when the ad has a non-blank urgent end date,
     * and it is compared with the spinner choice to show the change notice.
     */
    private String previousUrgentText;
    /**
     * When true, the multi-bump block is hidden and none of its listeners are attached.
     */
    private boolean isArchivedAd = false;

    public ExtraServicesFragment() {
        // Required empty public constructor
    }

    /**
     * Values go in through setters, not an arguments Bundle, so they exist only in the fields of
     * this instance.
     */
    public static ExtraServicesFragment newInstance(final Ad ad,
                                                    final String badgeType,
                                                    final boolean isArchivedAd) {
        ExtraServicesFragment fragment = new ExtraServicesFragment();
        fragment.setAd(ad);
        fragment.setBadgeType(badgeType);
        fragment.setIsArchivedAd(isArchivedAd);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Filled later with ad.getGalleryTo() or ad.getUrgentUntil() for the active-until labels.
        featuresFormat = getContext().getResources().getString(R.string.my_ad_tab_active_until);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_extras, container, false);
        // Every later step reads the ad, so without one the screen closes with a retry message
        // instead.
        if (ad == null) {
            CustomToast.show(getActivity(), getResources().getString(R.string.retry_error));
            getActivity().finish();
            return rootView;
        }
        // Posts a page-view tracking event on the message bus each time the view is built.
        M.getMessageBus().post(new EventBuilder().eventType(EventType.PAGE_FEATURE_DIALOG)
                .level2Site("ad_manage")
                .pulseScreenId("features_page")
                .build());

        LinearLayout linearLayoutBump = (LinearLayout) rootView.findViewById(com.oblera.scm.evrezo.R.id.list_my_ad_ll_bump);
        LinearLayout linearLayoutGallery = (LinearLayout) rootView.findViewById(com.oblera.scm.evrezo.R.id.list_my_ad_ll_kirakat);
        LinearLayout linearLayoutContinue = (LinearLayout) rootView.findViewById(com.oblera.scm.evrezo.R.id.extra_ll_continue);
        LinearLayout linearLayoutPay = (LinearLayout) rootView.findViewById(com.oblera.scm.evrezo.R.id.extra_ll_pay);
        LinearLayout linearLayoutUrgent = (LinearLayout) rootView.findViewById(com.oblera.scm.evrezo.R.id.list_my_ad_ll_highlighted);
        checkBoxBump = (CheckBox) rootView.findViewById(com.oblera.scm.evrezo.R.id.list_my_ad_cb_uniqe_offer);
        checkBoxUrgent = (CheckBox) rootView.findViewById(com.oblera.scm.evrezo.R.id.list_my_ad_cb_highlighted);
        checkBoxGallery = (CheckBox) rootView.findViewById(com.oblera.scm.evrezo.R.id.list_my_ad_cb_kirakat);
        TextView textViewGallery = (TextView) rootView.findViewById(com.oblera.scm.evrezo.R.id.list_my_ad_tv_kirakat);
        TextView textViewUrgent = (TextView) rootView.findViewById(com.oblera.scm.evrezo.R.id.list_my_ad_tv_highlighted);
        TextView textViewBump = (TextView) rootView.findViewById(com.oblera.scm.evrezo.R.id.list_my_ad_tv_uniqe_offer);
        textViewPay = (TextView) rootView.findViewById(com.oblera.scm.evrezo.R.id.extra_tv_pay);
        spinnerUrgent = (Spinner) rootView.findViewById(com.oblera.scm.evrezo.R.id.list_my_ad_spinner_highlighted);
        View viewUrgent = rootView.findViewById(com.oblera.scm.evrezo.R.id.list_my_ad_view_highlighted);
        View viewGallery = rootView.findViewById(com.oblera.scm.evrezo.R.id.list_my_ad_view_kirakat);
        TextView textViewTitle = (TextView) rootView.findViewById(com.oblera.scm.evrezo.R.id.extras_header_text);
        ImageView imageViewTitle = (ImageView) rootView.findViewById(com.oblera.scm.evrezo.R.id.extras_header_image);
        textViewUrgentTitle = (TextView) rootView.findViewById(com.oblera.scm.evrezo.R.id.extras_urgent_title);
        frameLayoutUrgent = (FrameLayout) rootView.findViewById(com.oblera.scm.evrezo.R.id.extras_urgent_fl);
        spinnerBump = (Spinner) rootView.findViewById(com.oblera.scm.evrezo.R.id.extras_bump_spinner);
        spinnerBumpDay = (Spinner) rootView.findViewById(com.oblera.scm.evrezo.R.id.extras_bump_spinner_day);
        spinnerBumpHour = (Spinner) rootView.findViewById(com.oblera.scm.evrezo.R.id.extras_bump_spinner_hour);
        linearLayoutMultiBumpInnerSpinner = (LinearLayout) rootView.findViewById(com.oblera.scm.evrezo.R.id.extras_ll_multi_bump_inner);
        linearLayoutMultiBumpInner = (LinearLayout) rootView.findViewById(com.oblera.scm.evrezo.R.id.extras_ll_multi_bump);
        TextView textViewMultiBump = (TextView) rootView.findViewById(com.oblera.scm.evrezo.R.id.list_my_ad_ll_multi_bump_text);
        LinearLayout linearLayoutMultiBump = (LinearLayout) rootView.findViewById(com.oblera.scm.evrezo.R.id.list_my_ad_ll_multi_bump);
        checkBoxMultiBump = (CheckBox) rootView.findViewById(com.oblera.scm.evrezo.R.id.list_my_ad_ll_multi_bump_cb);
        TextView textViewGalleryWithPicture = (TextView)
                rootView.findViewById(com.oblera.scm.evrezo.R.id.list_my_ad_tv_kirakat_only_with_pic);
        LinearLayout linearLayoutMultiBumpOuter = (LinearLayout)
                rootView.findViewById(com.oblera.scm.evrezo.R.id.extra_services_multi_bump_ll);
        TextView activeGallery = (TextView) rootView.findViewById(com.oblera.scm.evrezo.R.id.list_my_ad_active_gallery);
        TextView activeUrgent = (TextView) rootView.findViewById(com.oblera.scm.evrezo.R.id.list_my_ad_active_urgent);
        textViewUrgentTextChange = (TextView) rootView.findViewById(com.oblera.scm.evrezo.R.id.renewal_spinner_change);
        // Both active-until labels start hidden and become visible only when the matching end date
        // is non-blank.
        activeGallery.setVisibility(View.INVISIBLE);
        activeUrgent.setVisibility(View.INVISIBLE);

        textViewTitle.setText(ad.getSubject());
        AdImageDisplayer imageDisplayer = new AdImageDisplayer(getActivity(), imageViewTitle);
        // Clears any earlier bitmap and drawable before the ad's image is loaded into the header.
        imageDisplayer.setImageBitmap(null);
        imageDisplayer.setImageDrawable(null);
        imageDisplayer.loadAd(ad, 1, 3);
        // Each price line is the integer from the card price map followed by the R.string.huf
        // text, so a gallery price of 500 shows as 500 plus that text.
        textViewGallery.setText(String.format(
                Locale.getDefault(),
                "%d%s",
                getFeaturePriceByKey("gallery"),
                getResources().getString(R.string.huf)));
        textViewUrgent.setText(String.format(
                Locale.getDefault(),
                "%d%s",
                getFeaturePriceByKey("urgent"),
                getResources().getString(R.string.huf)));
        textViewBump.setText(String.format(
                Locale.getDefault(),
                "%d%s",
                getFeaturePriceByKey("bump"),
                getResources().getString(R.string.huf)));
        textViewMultiBump.setText(String.format(
                Locale.getDefault(),
                "%d%s",
                getFeaturePriceByKey("multi_bump"),
                getResources().getString(R.string.huf)));
        // After the shuffle, positions and types differ. With listUrgent as [3,0,4,1,2], position
        // 0 means type 3, so lookups map a position through listUrgent.get.
        listUrgent = new ArrayList<>();
        listUrgent.add(0);
        listUrgent.add(1);
        listUrgent.add(2);
        listUrgent.add(3);
        listUrgent.add(4);
        Collections.shuffle(listUrgent);
        adapterAdvertiser = new UrgentSpinner(getActivity(),
                R.layout.spinner_item_myads,
                listUrgent);
        spinnerUrgent.setAdapter(adapterAdvertiser);

        // A badge type from the caller adds the matching extra to the basket before the initial
        // states are read below, so that box appears already checked. An urgent type the adapter
        // cannot find (-1) falls back to 0.
        if (!TextUtils.isEmpty(badgeType)) {
            if (badgeType.equals("URGENT")
                    && containsFeaturePriceByKey("urgent")) {
                int indexUrgent = adapterAdvertiser.getIndexOfType(ad.getUrgentType());
                addFeature(createUrgentFeature(indexUrgent == -1 ? 0 : indexUrgent));
                showUrgentSpinnerWithDefault();
            } else if (badgeType.equals("GALLERY")
                    && containsFeaturePriceByKey("gallery")) {
                addFeature(createGalleryFeature());
            }
        }
        if (hasActiveGallery()) {
            activeGallery.setText(String.format(featuresFormat, ad.getGalleryTo()));
            activeGallery.setVisibility(View.VISIBLE);
        }
        if (hasActiveUrgent()) {
            previousUrgentText = ad.getUrgentType();
            activeUrgent.setText(String.format(featuresFormat, ad.getUrgentUntil()));
            activeUrgent.setVisibility(View.VISIBLE);
        }

        // The checkboxes get their first state here, before any change listener is attached, so
        // setting them adds or removes nothing in the basket. The same values are kept as the
        // first* record for reset().
        galleryChecked = containsFeature(createGalleryFeature());
        firstGalleryChecked = galleryChecked;
        urgentChecked = containsFeature(createUrgentFeature());
        firstUrgentChecked = urgentChecked;
        bumpChecked = containsFeature(createBumpFeature());
        firstBumpChecked = bumpChecked;
        multiBumpChecked = containsFeature(createMultiBumpFeature());
        firstMultiBumpChecked = multiBumpChecked;
        checkBoxGallery.setChecked(galleryChecked);
        checkBoxUrgent.setChecked(urgentChecked);
        checkBoxBump.setChecked(bumpChecked);
        checkBoxMultiBump.setChecked(multiBumpChecked);
        if (urgentChecked) {
            showUrgentSpinnerWithDefault();
        } else {
            hideUrgentSpinner();
        }

        // While urgent is checked, a new spinner choice removes the basket's urgent entry and adds
        // it again with the type at the new position. The change notice is re-evaluated at the
        // same time.
        spinnerUrgent.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                if (checkBoxUrgent.isChecked()) {
                    shouldShowUrgetnTextChange(i);
                    removeFeature(createUrgentFeature(listUrgent.get(i)));
                    addFeature(createUrgentFeature(listUrgent.get(i)));
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> adapterView) {

            }
        });
        // An extra whose key is missing from the price map is hidden along with its separator
        // view. A missing bump price also hides both multi-bump spinner rows.
        if (!containsFeaturePriceByKey("gallery")) {
            linearLayoutGallery.setVisibility(View.GONE);
            viewUrgent.setVisibility(View.GONE);
        } else {
            linearLayoutGallery.setVisibility(View.VISIBLE);
            viewUrgent.setVisibility(View.VISIBLE);
        }
        if (!containsFeaturePriceByKey("urgent")) {
            linearLayoutUrgent.setVisibility(View.GONE);
            viewGallery.setVisibility(View.GONE);
        } else {
            linearLayoutUrgent.setVisibility(View.VISIBLE);
            viewGallery.setVisibility(View.VISIBLE);
        }
        if (!containsFeaturePriceByKey("bump")) {
            linearLayoutBump.setVisibility(View.GONE);
            linearLayoutMultiBumpInnerSpinner.setVisibility(View.GONE);
            linearLayoutMultiBumpInner.setVisibility(View.GONE);
        } else {
            linearLayoutBump.setVisibility(View.VISIBLE);
        }

        // Sets the pay label from the initial states, before any user change.
        updateButtonText();
        // Because && binds tighter than ||, gallery is blocked when the ad has neither thumbnail
        // or when either thumbnail's URL equals the placeholder image. In that case the box is
        // disabled, a hint is shown and no gallery listeners are attached.
        if (ad.getThumbMiddle() == null && ad.getThumb() == null ||
                ad.getThumbMiddle() != null
                        && ad.getThumbMiddle().getUrl().equals("https://www2.marketplace.example/img/image-placeholder.png") ||
                ad.getThumb() != null
                        && ad.getThumb().getUrl().equals("https://www2.marketplace.example/img/image-placeholder.png")) {
            checkBoxGallery.setEnabled(false);
            textViewGalleryWithPicture.setVisibility(View.VISIBLE);
        } else {
            textViewGalleryWithPicture.setVisibility(View.GONE);
            // Tapping the row toggles the checkbox, which runs the checkbox listener below.
            linearLayoutGallery.setOnClickListener(v -> {
                checkBoxGallery.setChecked(!checkBoxGallery.isChecked());
            });
            // Keeps the basket, galleryChecked and the pay label in step with the gallery box.
            checkBoxGallery.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    addFeature(createGalleryFeature());
                } else {
                    removeFeature(createGalleryFeature());
                }
                galleryChecked = isChecked;
                updateButtonText();
            });
        }
        linearLayoutUrgent.setOnClickListener(v -> {
            checkBoxUrgent.setChecked(!checkBoxUrgent.isChecked());
        });
        // Checking adds the urgent type at the current spinner position, then shows the spinner
        // and opens its dropdown so a style can be picked right away.
        checkBoxUrgent.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                addFeature(createUrgentFeature(listUrgent.get(spinnerUrgent.getSelectedItemPosition())));
                showUrgentSpinner();
                spinnerUrgent.performClick();
            } else {
                removeFeature(createUrgentFeature(spinnerUrgent.getSelectedItemPosition()));
                hideUrgentSpinner();
            }
            // Must be set before the change-notice check below, which shows the notice only while
            // urgent is checked.
            urgentChecked = isChecked;
            shouldShowUrgetnTextChange();
            updateButtonText();
        });
        linearLayoutBump.setOnClickListener(v -> {
            checkBoxBump.setChecked(!checkBoxBump.isChecked());
        });
        checkBoxBump.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                addFeature(createBumpFeature());
            } else {
                removeFeature(createBumpFeature());
            }
            bumpChecked = isChecked;
            updateButtonText();
        });

        // Multi-bump is offered only when it has a price and the ad is not archived; otherwise its
        // whole outer block is hidden.
        if (containsFeaturePriceByKey("multi_bump") && !isArchivedAd) {
            linearLayoutMultiBump.setOnClickListener(v -> {
                checkBoxMultiBump.setChecked(!checkBoxMultiBump.isChecked());
            });
            checkBoxMultiBump.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    linearLayoutMultiBumpInner.setVisibility(View.VISIBLE);
                    // Checking the box adds a multi-bump entry from the current positions; the
                    // spinner listeners keep it up to date, and unchecking removes it here.
                    spinnerBump.setSelection(0);
                    removeFeature(createMultiBumpFeature());
                    addFeature(createMultiBumpFeature(new MultiBump(
                            spinnerBump.getSelectedItemPosition(),
                            spinnerBumpDay.getSelectedItemPosition(),
                            spinnerBumpHour.getSelectedItemPosition())));
                } else {
                    removeFeature(createMultiBumpFeature());
                    linearLayoutMultiBumpInner.setVisibility(View.GONE);
                }
                multiBumpChecked = isChecked;
                updateButtonText();
            });

            // At build time, the inner spinner rows are shown only if the basket already held a
            // multi-bump.
            if (multiBumpChecked) {
                linearLayoutMultiBumpInnerSpinner.setVisibility(View.VISIBLE);
                linearLayoutMultiBumpInner.setVisibility(View.VISIBLE);
            } else {
                linearLayoutMultiBumpInnerSpinner.setVisibility(View.GONE);
                linearLayoutMultiBumpInner.setVisibility(View.GONE);
            }

            // Get the integer of the current day of the week
            Calendar calendar = Calendar.getInstance();
            // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7.
            int currentDay = calendar.get(Calendar.DAY_OF_WEEK);

            // SPINNER ORDER
            ArrayList<CharSequence> stringArrayBump = new ArrayList<>();
            stringArrayBump.addAll(Arrays.asList(getResources().getStringArray(R.array.bump_array)));
            ArrayAdapter<CharSequence> adapterBump = new ArrayAdapter<>(getActivity(),
                    R.layout.spinner_item_myads, stringArrayBump);
            spinnerBump.setAdapter(adapterBump);
            // Every type change stores the multi-bump again with all three current positions. Type
            // 0 hides the day spinner and resets it to position 0; type 1 shows it.
            spinnerBump.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    removeFeature(createMultiBumpFeature());
                    addFeature(createMultiBumpFeature(new MultiBump(
                            spinnerBump.getSelectedItemPosition(),
                            spinnerBumpDay.getSelectedItemPosition(),
                            spinnerBumpHour.getSelectedItemPosition())));
                    if (position == 0) {
                        linearLayoutMultiBumpInnerSpinner.setVisibility(View.VISIBLE);
                        linearLayoutMultiBumpInnerSpinner.setWeightSum(1);
                        spinnerBumpDay.setVisibility(View.GONE);
                        spinnerBumpDay.setSelection(0);
                        spinnerBumpHour.setVisibility(View.VISIBLE);
                    } else if (position == 1) {
                        linearLayoutMultiBumpInnerSpinner.setWeightSum(2);
                        linearLayoutMultiBumpInnerSpinner.setVisibility(View.VISIBLE);
                        spinnerBumpDay.setVisibility(View.VISIBLE);
                        // The first type-1 event after a restored type-1 schedule finds the flag
                        // false, so it keeps the restored day and only turns the flag on. Later
                        // switches to type 1 preselect today.
                        if (shouldSetDay) {
                            if (currentDay == Calendar.SUNDAY) { // Calendar weeks start on Sunday
                                spinnerBumpDay.setSelection(6);
                            } else {
                                // Turns today into a day position: Monday (2) gives 0 and Saturday
                                // (7) gives 5, while Sunday is set to 6 above.
                                spinnerBumpDay.setSelection(currentDay - 2);
                            }
                        } else {
                            shouldSetDay = true;
                        }
                        spinnerBumpHour.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            // DAY OF WEEK SPINNER
            ArrayList<CharSequence> stringArrayDays = new ArrayList<>();
            stringArrayDays.addAll(Arrays.asList(getResources().getStringArray(R.array.week_array)));
            ArrayAdapter<CharSequence> adapterDays = new ArrayAdapter<>(getActivity(),
                    R.layout.spinner_item_myads, stringArrayDays);
            spinnerBumpDay.setAdapter(adapterDays);
            // Day and hour changes also replace the multi-bump entry, so the basket holds the
            // latest type, day and hour positions.
            spinnerBumpDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    removeFeature(createMultiBumpFeature());
                    addFeature(createMultiBumpFeature(new MultiBump(
                            spinnerBump.getSelectedItemPosition(),
                            spinnerBumpDay.getSelectedItemPosition(),
                            spinnerBumpHour.getSelectedItemPosition())));
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // HOUR OF DAY SPINNER
            ArrayList<CharSequence> stringArrayHours = new ArrayList<>();
            stringArrayHours.addAll(Arrays.asList(getResources().getStringArray(R.array.bump_hour_array)));
            ArrayAdapter<CharSequence> adapterHours = new ArrayAdapter<>(getActivity(),
                    R.layout.spinner_item_myads, stringArrayHours);
            spinnerBumpHour.setAdapter(adapterHours);
            // Same replacement as the day spinner, triggered by an hour change.
            spinnerBumpHour.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    removeFeature(createMultiBumpFeature());
                    addFeature(createMultiBumpFeature(new MultiBump(
                            spinnerBump.getSelectedItemPosition(),
                            spinnerBumpDay.getSelectedItemPosition(),
                            spinnerBumpHour.getSelectedItemPosition())));
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Restores the three spinners from the multi-bump stored in the basket and records
            // them for reset(). A stored type 0 turns on day preselection at once, because it has
            // no restored day to keep.
            if (multiBumpChecked) {
                MultiBump multiBump = M.getBasketManager().getMultiBump(getAdId(), createMultiBumpFeature());
                firstSelectedMultiBump = multiBump.getType();
                firstSelectedMultiBumpDay = multiBump.getDay();
                firstSelectedMultiBumpHour = multiBump.getHour();
                spinnerBump.setSelection(multiBump.getType());
                spinnerBumpDay.setSelection(multiBump.getDay());
                spinnerBumpHour.setSelection(multiBump.getHour());
                if (multiBump.getType() == 0) {
                    shouldSetDay = true;
                }
            } else {
                shouldSetDay = true;
            }
        } else {
            linearLayoutMultiBumpOuter.setVisibility(View.GONE);
        }

        // Set listeners
        linearLayoutContinue.setOnClickListener(v -> {
            shouldReset = false;
            getActivity().finish();
        });
        linearLayoutPay.setOnClickListener(view -> {
            goToPayment();
        });

        return rootView;
    }

    public void goToPayment() {
        // Payment needs at least one basket item. The extra asks the payment screen to reload the
        // basket, and finish() removes this activity from the back stack.
        if (M.getBasketManager().itemCount() == 0) {
            CustomToast.show(getActivity(), getResources().getString(R.string.empty_basket));
        } else {
            Intent intent = new Intent(getActivity(), PayActivity.class);
            intent.putExtra("SHOULD_RELOAD_BASKET", true);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The message-bus subscription lasts only while the fragment is resumed; onPause removes
        // it.
        M.getMessageBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        M.getMessageBus().unregister(this);
    }

    @Override
    public void onSaveState(Bundle outState) {
    }

    @Override
    public void onLoadState(Bundle savedState) {
    }

    /**
     * Undoes this screen's edits by returning each extra to its build-time state. An extra that
     * was present is added again, and for urgent and multi-bump the current entry is removed first
     * and the first selection is added back. An extra that was absent is removed. After Continue
     * it does nothing.
     */
    public void reset() {
        if (shouldReset) {
            if (firstBumpChecked) {
                addFeature(createBumpFeature());
            } else {
                removeFeature(createBumpFeature());
            }

            if (firstGalleryChecked) {
                addFeature(createGalleryFeature());
            } else {
                removeFeature(createGalleryFeature());
            }

            if (firstUrgentChecked) {
                removeFeature(createUrgentFeature(listUrgent.get(spinnerUrgent.getSelectedItemPosition())));
                addFeature(createUrgentFeature(listUrgent.get(firstSelectedUrgent)));
            } else {
                removeFeature(createUrgentFeature(spinnerUrgent.getSelectedItemPosition()));
            }

            if (firstMultiBumpChecked) {
                removeFeature(createMultiBumpFeature());
                addFeature(createMultiBumpFeature(new MultiBump(firstSelectedMultiBump,
                        firstSelectedMultiBumpDay, firstSelectedMultiBumpHour)));
            } else {
                removeFeature(createMultiBumpFeature());
            }
        }
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    public void setAd(final Ad ad) {
        this.ad = ad;
    }

    public void setBadgeType(final String badgeType) {
        this.badgeType = badgeType;
    }

    public void setIsArchivedAd(final boolean isArchivedAd) {
        this.isArchivedAd = isArchivedAd;
    }

    /**
     * An extra counts as active when its end-date string is non-null and not blank.
     */
    private boolean hasActiveUrgent() {
        return ad.getUrgentUntil() != null && !ad.getUrgentUntil().trim().isEmpty();
    }

    private boolean hasActiveGallery() {
        return ad.getGalleryTo() != null && !ad.getGalleryTo().trim().isEmpty();
    }

    /**
     * Shows the renewal label when an already active gallery or urgent is checked and neither bump
     * box is. For example, an active gallery checked together with bump gives the paying label.
     */
    private void updateButtonText() {
        if ((hasActiveGallery() && galleryChecked || hasActiveUrgent() && urgentChecked)
                && !bumpChecked && !multiBumpChecked) {
            textViewPay.setText(R.string.my_ad_renewal);
        } else {
            textViewPay.setText(R.string.paying);
        }
    }

    private void showUrgentSpinner() {
        textViewUrgentTitle.setVisibility(View.VISIBLE);
        frameLayoutUrgent.setVisibility(View.VISIBLE);
        spinnerUrgent.setVisibility(View.VISIBLE);
    }

    private void hideUrgentSpinner() {
        frameLayoutUrgent.setVisibility(View.GONE);
        textViewUrgentTitle.setVisibility(View.GONE);
        spinnerUrgent.setVisibility(View.GONE);
    }

    /**
     * Selects the basket's stored urgent type in the spinner before showing the urgent controls.
     */
    private void showUrgentSpinnerWithDefault() {
        setUrgentSpinnerDefault();
        showUrgentSpinner();
    }

    /**
     * Searches the shuffled list for the position whose type equals the urgent type stored in the
     * basket, then selects it and records it for reset(). With no match, the selection and the
     * record stay as they were.
     */
    private void setUrgentSpinnerDefault() {
        for (int i = 0; i < listUrgent.size(); i++) {
            if (M.getBasketManager().getUrgentType(getAdId(), createUrgentFeature()) == listUrgent.get(i).intValue()) {
                spinnerUrgent.setSelection(i);
                firstSelectedUrgent = i;
            }
        }
    }

    private Feature createMultiBumpFeature() {
        return createMultiBumpFeature(null);
    }

    /**
     * A null MultiBump gives a feature with no schedule, which is passed to contains, remove and
     * getMultiBump calls; otherwise the schedule is attached.
     */
    private Feature createMultiBumpFeature(MultiBump multiBump) {
        if (multiBump == null) {
            return new Feature(FeatureType.MULTI_BUMP, getFeaturePriceByKey("multi_bump"));
        } else {
            return new Feature(FeatureType.MULTI_BUMP, getFeaturePriceByKey("multi_bump"), multiBump);
        }
    }

    private Feature createBumpFeature() {
        return new Feature(FeatureType.BUMP, getFeaturePriceByKey("bump"));
    }

    private Feature createGalleryFeature() {
        return new Feature(FeatureType.GALLERY, getFeaturePriceByKey("gallery"));
    }

    private Feature createUrgentFeature() {
        return createUrgentFeature(-1);
    }

    /**
     * -1 means a feature with no urgent type; any other value is attached as an Integer type.
     */
    private Feature createUrgentFeature(int urgentType) {
        if (urgentType == -1) {
            return new Feature(FeatureType.URGENT, getFeaturePriceByKey("urgent"));
        } else {
            return new Feature(FeatureType.URGENT, getFeaturePriceByKey("urgent"), Integer.valueOf(urgentType));
        }
    }

    /**
     * Every basket call in this class is keyed by the ad's list id as a string.
     */
    private void addFeature(final Feature feature) {
        M.getBasketManager().addFeature(getAdId(), feature);
    }

    private void removeFeature(final Feature feature) {
        M.getBasketManager().removeFeature(getAdId(), feature);
    }

    private boolean containsFeature(final Feature feature) {
        return M.getBasketManager().containsFeature(getAdId(), feature);
    }

    /**
     * The presence of a key in the card price map decides whether that extra is offered at all.
     */
    private boolean containsFeaturePriceByKey(final String key) {
        return ad.getFeaturePrices().card.containsKey(key);
    }

    private Integer getFeaturePriceByKey(final String key) {
        return ad.getFeaturePrices().card.get(key);
    }

    private String getAdId() {
        return ad.getListId().toString();
    }

    /**
     * Parses the selected item's text as an integer and checks the change notice with it; empty
     * text skips the check.
     */
    private void shouldShowUrgetnTextChange() {
        String urgentIndex = spinnerUrgent.getSelectedItem().toString();
        if (!TextUtils.isEmpty(urgentIndex)) {
            int index = Integer.valueOf(urgentIndex);
            shouldShowUrgetnTextChange(index);
        }
    }

    /**
     * Shows the notice only when the ad had an urgent text, the adapter's text for this index
     * differs from it, and urgent is checked; otherwise the notice is hidden.
     */
    private void shouldShowUrgetnTextChange(int index) {
        String selectedText = adapterAdvertiser.getStringByIndex(index);
        if (!TextUtils.isEmpty(previousUrgentText) && !previousUrgentText.equals(selectedText)
                && urgentChecked) {
            textViewUrgentTextChange.setVisibility(View.VISIBLE);
        } else {
            textViewUrgentTextChange.setVisibility(View.GONE);
        }
    }

}
