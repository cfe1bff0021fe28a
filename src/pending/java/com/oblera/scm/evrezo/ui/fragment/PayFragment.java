/*
 * Drives the basket payment screen: it fills a billing form from the signed-in account, lists each
 * basket ad with its chosen extra services and totals, and lets the user pay by card or by voucher
 * code. onCreateView injects dependencies, wires the form and buttons, shows a progress dialog and
 * asks the presenter either to reload the basket or to fetch it. The presenter answers through the
 * PayBasketView callbacks, which store the returned model in features and call updateUi to redraw
 * the totals and rows. Payment results arrive either as those callbacks or as bus messages
 * received only between onResume and onPause. Most presenter callbacks dismiss the shared
 * progressDialog before showing a toast or leaving the screen.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.backend.bus.messages.BasketRefreshedMessage;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.backend.bus.messages.ExtraServiceMessage;
import com.oblera.scm.evrezo.backend.bus.messages.PaymentStatusMessage;
import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.basket.models.FeatureResponseModel;
import com.oblera.scm.evrezo.features.pay.data.models.HungarianCompany;
import com.oblera.scm.evrezo.features.pay.data.models.None;
import com.oblera.scm.evrezo.features.pay.data.models.PayCardRequestModel;
import com.oblera.scm.evrezo.features.pay.data.models.PaymentAdItem;
import com.oblera.scm.evrezo.features.pay.data.models.PaymentViewModel;
import com.oblera.scm.evrezo.features.pay.data.models.Private;
import com.oblera.scm.evrezo.features.pay.data.models.TaxPayerType;
import com.oblera.scm.evrezo.features.pay.di.DaggerPayComponent;
import com.oblera.scm.evrezo.features.pay.view.PayBasketView;
import com.oblera.scm.evrezo.features.pay.view.PayPresenter;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.ui.view.TextViewFloat;
import com.oblera.scm.evrezo.utils.Utils;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Implements PayBasketView so the injected presenter can push basket and payment results back;
 * setView in onCreateView must run before any presenter call so those results have a target.
 */
public class PayFragment extends StateFulFragment implements PayBasketView {

    /**
     * Returned by getFragmentTag to identify this fragment.
     */
    public static final String TAG = "PayFragment";
    /**
     * Replaced with a new dialog each time the initial load, a card payment or a voucher payment
     * starts; the callbacks dismiss whichever instance this field holds at that moment.
     */
    ProgressDialog progressDialog;

    /**
     * Holds the coupon dialog so its positive-button handler can dismiss it; assigned in
     * showCouponDialog before the dialog is shown.
     */
    AlertDialog alertDialog;

    /**
     * Filled first from the local basket manager in onCreateView and overwritten from the server
     * model in updateUi.
     */
    private TextView textViewAllItem;
    private TextView textViewSum;
    private EditText editTextName;
    private EditText editTextZip;
    private EditText editTextCity;
    private EditText editTextStreet;
    private EditText editTextEmail;
    private EditText editTextTaxNumber;

    /**
     * Floating labels paired one-to-one with the edit texts above; each text watcher updates its
     * label's floating state from whether its field is empty.
     */
    private TextViewFloat textViewFloatName;
    private TextViewFloat textViewFloatZip;
    private TextViewFloat textViewFloatCity;
    private TextViewFloat textViewFloatStreet;
    private TextViewFloat textViewFloatEmail;
    private TextViewFloat textViewFloatTaxNumber;

    /**
     * Rebuilt from scratch by setDynamic, one inflated row per basket ad.
     */
    private LinearLayout linearLayoutDynamic;
    /**
     * Include holding the tax payer spinner and its title, looked up in
     * setUpTaxPayerTypeAndTaxNumberFields.
     */
    private LinearLayout linearLayoutTaxPayerType;

    /**
     * Set only through newInstance(boolean) before the view is created; when true, onCreateView
     * rebuilds the basket from local items instead of fetching the current one.
     */
    private boolean shouldReloadBasket = false;

    /**
     * Filled by the inject call in onCreateView, so it is null before the view is first created.
     */
    @Inject
    PayPresenter payPresenter;

    @Inject
    BrazeManager brazeManager;

    /**
     * Last basket model from handleBasketResponse; null until the first response, which
     * handleBasketError uses to decide whether to close the screen and which setDynamic and
     * updateUi check before reading.
     */
    private PaymentViewModel features;

    @Inject
    Picasso picasso;
    /**
     * Current spinner choice; starts as None.INSTANCE and is passed both to areTaxFieldsValid and
     * into the card request.
     */
    private TaxPayerType taxPayerType;

    public PayFragment() {
    }

    /**
     * Use this factory when the basket has to be rebuilt on the server from locally stored items
     * before display.
     */
    public static PayFragment newInstance(boolean shouldReloadBasket) {
        PayFragment fragment = new PayFragment();
        fragment.setShouldReloadBasket(shouldReloadBasket);
        return fragment;
    }

    /**
     * Leaves shouldReloadBasket false, so the view simply fetches the existing basket.
     */
    public static PayFragment newInstance() {
        return new PayFragment();
    }

    public void setShouldReloadBasket(boolean shouldReloadBasket) {
        this.shouldReloadBasket = shouldReloadBasket;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_pay, container, false);
        ApplicationComponent applicationComponent = ((MainApplication) getActivity().getApplication()).getApplicationComponent();
        // Injection must happen before payPresenter, brazeManager and picasso are used below; it
        // repeats on every view creation, so a recreated view gets freshly injected fields.
        DaggerPayComponent.builder().applicationComponent(applicationComponent).build().inject(this);
        // Pairs with payPresenter.clear in onDestroyView.
        payPresenter.setView(this);
        ScrollView scrollView = (ScrollView) fragmentView.findViewById(com.oblera.scm.evrezo.R.id.pay_sv);
        linearLayoutDynamic = (LinearLayout) fragmentView.findViewById(com.oblera.scm.evrezo.R.id.pay_ll_dynamic);
        LinearLayout linearLayoutButton = (LinearLayout) fragmentView.findViewById(com.oblera.scm.evrezo.R.id.pay_ll_button);
        linearLayoutTaxPayerType = (LinearLayout) fragmentView.findViewById(com.oblera.scm.evrezo.R.id.pay_taxpayer_type);

        Button buttonCoupon = (Button) fragmentView.findViewById(com.oblera.scm.evrezo.R.id.pay_coupon);
        textViewAllItem = (TextView) fragmentView.findViewById(com.oblera.scm.evrezo.R.id.pay_all_item);
        textViewSum = (TextView) fragmentView.findViewById(com.oblera.scm.evrezo.R.id.pay_sum);

        editTextName = (EditText) fragmentView.findViewById(com.oblera.scm.evrezo.R.id.pay_name);
        editTextZip = (EditText) fragmentView.findViewById(com.oblera.scm.evrezo.R.id.pay_zip);
        editTextCity = (EditText) fragmentView.findViewById(com.oblera.scm.evrezo.R.id.pay_city);
        editTextStreet = (EditText) fragmentView.findViewById(com.oblera.scm.evrezo.R.id.pay_street);
        editTextEmail = (EditText) fragmentView.findViewById(com.oblera.scm.evrezo.R.id.pay_email);
        editTextTaxNumber = (EditText) fragmentView.findViewById(com.oblera.scm.evrezo.R.id.pay_tax_number);

        textViewFloatName = (TextViewFloat) fragmentView.findViewById(com.oblera.scm.evrezo.R.id.pay_name_tv);
        textViewFloatZip = (TextViewFloat) fragmentView.findViewById(com.oblera.scm.evrezo.R.id.pay_zip_tv);
        textViewFloatCity = (TextViewFloat) fragmentView.findViewById(com.oblera.scm.evrezo.R.id.pay_city_tv);
        textViewFloatStreet = (TextViewFloat) fragmentView.findViewById(com.oblera.scm.evrezo.R.id.pay_street_tv);
        textViewFloatEmail = (TextViewFloat) fragmentView.findViewById(com.oblera.scm.evrezo.R.id.pay_email_tv);
        textViewFloatTaxNumber = (TextViewFloat) fragmentView.findViewById(com.oblera.scm.evrezo.R.id.pay_tax_number_tv);

        // Email is not editable here; it only shows the account email, which is read back into the
        // card request.
        editTextEmail.setEnabled(false);

        // Touching the scroll area hides the keyboard and drops focus from the address fields;
        // returning false leaves the event to the ScrollView so scrolling still works. The tax
        // number field is not cleared here.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                Utils.hideKeyboard(getActivity());
                editTextName.clearFocus();
                editTextZip.clearFocus();
                editTextCity.clearFocus();
                editTextStreet.clearFocus();
                editTextEmail.clearFocus();
                return false;
            }
        });

        buttonCoupon.setOnClickListener(v -> showCouponDialog());

        // Initial figures come from the local basket manager and are replaced by server figures
        // once updateUi runs.
        textViewAllItem.setText(getResources().getString(R.string.all_item,
                M.getBasketManager().itemCount().toString()));

        // Joins the sum and the currency string with no separator, e.g. a sum of 1500 is shown as
        // 1500 followed directly by the huf resource text.
        textViewSum.setText(String.format(Locale.getDefault(), "%s%s",
                M.getBasketManager().calculateSum().toString(),
                getResources().getString(R.string.huf)));

        // Tax fields are validated first; only valid input shows the progress dialog and sends the
        // card request, otherwise a long toast appears and nothing is sent.
        linearLayoutButton.setOnClickListener(v -> {
            if (payPresenter.areTaxFieldsValid(taxPayerType, editTextTaxNumber.getText().toString())) {
                progressDialog = CustomProgressDialog.get(getActivity(),
                        getResources().getString(R.string.loading));
                progressDialog.show();
                PayCardRequestModel payCardRequestModel = new PayCardRequestModel();

                payCardRequestModel.setName(editTextName.getText().toString());
                payCardRequestModel.setZipCode(editTextZip.getText().toString());
                payCardRequestModel.setCity(editTextCity.getText().toString());
                payCardRequestModel.setAddress(editTextStreet.getText().toString());
                payCardRequestModel.setEmail(editTextEmail.getText().toString());

                payCardRequestModel.setTaxPayerType(taxPayerType);
                // Private payers send no tax number; None and HungarianCompany send the current
                // field text, which is empty for None because selecting it clears the field.
                if(!(taxPayerType instanceof Private))
                    payCardRequestModel.setTaxNumber(editTextTaxNumber.getText().toString());


                // The result comes back through payWithCardSuccess or handlePayWithCardError.
                payPresenter.payWithCard(payCardRequestModel);

                // One submit event is logged per feature name the presenter finds in the basket
                // items, right after the request is sent and regardless of its outcome.
                if (features!= null && features.getItems() != null) {
                    for (String featureName : payPresenter.getFeatureNamesInBasket(features.getItems())) {
                        brazeManager.log("feature_purchase_submit",
                                Collections.singletonMap("feature_type", featureName));
                    }
                }
            } else {
                CustomToast.showLong(getActivity(), getString(R.string.tax_invalid_error));
            }
        });
        
        // Each watcher passes 4 to its label when the field becomes empty and 0 otherwise; the
        // setText calls in the prefill block below also trigger them, so labels match the
        // prefilled values.
        editTextName.addTextChangedListener(new TextWatcher() {

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    textViewFloatName.setFloating(4);
                } else {
                    textViewFloatName.setFloating(0);
                }
            }
        });
        editTextZip.addTextChangedListener(new TextWatcher() {

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    textViewFloatZip.setFloating(4);
                } else {
                    textViewFloatZip.setFloating(0);
                }
            }
        });
        editTextCity.addTextChangedListener(new TextWatcher() {

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    textViewFloatCity.setFloating(4);
                } else {
                    textViewFloatCity.setFloating(0);
                }
            }
        });
        editTextStreet.addTextChangedListener(new TextWatcher() {

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    textViewFloatStreet.setFloating(4);
                } else {
                    textViewFloatStreet.setFloating(0);
                }
            }
        });
        editTextEmail.addTextChangedListener(new TextWatcher() {

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    textViewFloatEmail.setFloating(4);
                } else {
                    textViewFloatEmail.setFloating(0);
                }
            }
        });

        // Same rule as the address watchers, applied to the tax number label.
        editTextTaxNumber.addTextChangedListener(new TextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {}

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0) {
                    textViewFloatTaxNumber.setFloating(4);
                } else {
                    textViewFloatTaxNumber.setFloating(0);
                }
            }

        });

        // Signed-in users get the account name, email and the first stored address; null name,
        // email, city or street become empty strings. Signed-out users get an empty form.
        if (M.getAccountManager().isSignedIn()) {
            if (M.getAccountManager().getAccountInfo().getName() != null) {
                editTextName.setText(M.getAccountManager().getAccountInfo().getName());
            } else {
                editTextName.setText("");
            }

            if (M.getAccountManager().getAccountInfo().getEmail() != null) {
                editTextEmail.setText(M.getAccountManager().getAccountInfo().getEmail());
            } else {
                editTextEmail.setText("");
            }

            if (M.getAccountManager().getAccountInfo().getAddresses() != null &&
                    M.getAccountManager().getAccountInfo().getAddresses().size() > 0) {
                if (M.getAccountManager().getAccountInfo().getAddresses().get(0).getCity() != null) {
                    editTextCity.setText(M.getAccountManager().getAccountInfo().getAddresses().get(0).getCity());
                } else {
                    editTextCity.setText("");
                }

                // The zip is converted with String.valueOf and has no null branch like the
                // neighbouring fields.
                editTextZip.setText(String.valueOf(M.getAccountManager().getAccountInfo().getAddresses().get(0).getZipcode()));

                if (M.getAccountManager().getAccountInfo().getAddresses().get(0).getStreet() != null) {
                    editTextStreet.setText(M.getAccountManager().getAccountInfo().getAddresses().get(0).getStreet());
                } else {
                    editTextStreet.setText("");
                }
            } else {
                editTextCity.setText("");
                editTextZip.setText("");
                editTextStreet.setText("");
            }
        } else {
            editTextName.setText("");
            editTextEmail.setText("");
            editTextCity.setText("");
            editTextZip.setText("");
            editTextStreet.setText("");
        }

        // Covers the initial basket load; it is dismissed by handleBasketResponse,
        // handleBasketError or updateUi.
        progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
        progressDialog.show();

        // basketReload receives the result of insertItems so the server basket is built from local
        // items; otherwise the existing basket is fetched. Both paths end in the presenter's
        // basket callbacks.
        if (shouldReloadBasket)
            payPresenter.basketReload(M.getBasketManager().insertItems(getActivity()));
        else
            refreshBasket();

        // Logged once per view creation.
        brazeManager.log("feature_purchase_start");
        // Set up after the form so the spinner's first selection callback, position 0, can hide
        // and clear the tax number field.
        setUpTaxPayerTypeAndTaxNumberFields();

        return fragmentView;
    }

    /**
     * Displays the ads in the basket together with their selected extra services.
     * Adds one view for each item of the basket.
     */
    public void setDynamic() {
        // Clears old rows first so repeated updateUi calls don't stack duplicate entries.
        linearLayoutDynamic.removeAllViews();
        if (features!=null && features.getItems() != null) {
            for (PaymentAdItem feature: features.getItems()) {
                // Items without an ad are skipped and get no row.
                if (feature != null && feature.getAd()!=null) {
                    LayoutInflater factory = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    // Inflated without a parent; it is attached by addView at the end of this loop
                    // body.
                    final View view = factory.inflate(R.layout.list_pay, null);

                    TextView textViewName = (TextView) view.findViewById(com.oblera.scm.evrezo.R.id.list_pay_title);
                    textViewName.setVisibility(View.VISIBLE);
                    textViewName.setEllipsize(TextUtils.TruncateAt.END);
                    textViewName.setText(feature.getAd().getSubject());

                    TextView textViewDateTime = (TextView) view.findViewById(com.oblera.scm.evrezo.R.id.list_pay_date);
                    // The date view keeps its layout text when the ad has no list time label.
                    if (feature.getAd().getListTime()!=null && feature.getAd().getListTime().getLabel()!=null) {
                        textViewDateTime.setText(feature.getAd().getListTime().getLabel());
                    }

                    view.findViewById(com.oblera.scm.evrezo.R.id.list_pay_fl).setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) view.findViewById(com.oblera.scm.evrezo.R.id.list_pay_image);

                    // The placeholder image shows while the ad image loads; without an image URL
                    // the view keeps its layout image.
                    if(feature.getAd()!=null && feature.getAd().getImageUrl()!=null && imageView!=null)
                        picasso.load(feature.getAd().getImageUrl())
                                .placeholder(R.drawable.ic_add_image)
                                .into(imageView);

                    // Each recognized feature name reveals its own section of the row and fills
                    // its price through the string_huf resource; names matched by no case leave
                    // the row unchanged.
                    for (FeatureResponseModel model : feature.getFeatures()) {
                        switch (model.getFeature()) {
                            case "bump":
                                view.findViewById(com.oblera.scm.evrezo.R.id.list_pay_ll_bump).setVisibility(View.VISIBLE);
                                ((TextView) view.findViewById(com.oblera.scm.evrezo.R.id.list_pay_tv_uniqe_offer))
                                        .setText(getResources().getString(R.string.string_huf, String.valueOf(model.getFeaturePrice())));
                                break;
                            case "gallery":
                                view.findViewById(com.oblera.scm.evrezo.R.id.list_pay_ll_kirakat).setVisibility(View.VISIBLE);
                                ((TextView) view.findViewById(com.oblera.scm.evrezo.R.id.list_pay_tv_kirakat))
                                        .setText(getResources().getString(R.string.string_huf, String.valueOf(model.getFeaturePrice())));
                                break;
                            // Besides the price, urgent also copies the urgent label from the
                            // feature params into the badge.
                            case "urgent":
                                view.findViewById(com.oblera.scm.evrezo.R.id.list_pay_ll_highlighted).setVisibility(View.VISIBLE);
                                ((TextView) view.findViewById(com.oblera.scm.evrezo.R.id.list_pay_tv_highlighted))
                                        .setText(getResources().getString(R.string.string_huf, String.valueOf(model.getFeaturePrice())));
                                ((TextView) view.findViewById(com.oblera.scm.evrezo.R.id.list_pay_badge_highlighted))
                                    .setText(model.getFeatureParams().getUrgentLabel());
                                break;
                            case "multi_bump":
                                view.findViewById(com.oblera.scm.evrezo.R.id.list_pay_ll_multi_bump).setVisibility(View.VISIBLE);
                                ((TextView) view.findViewById(com.oblera.scm.evrezo.R.id.list_pay_tv_multi_bump))
                                        .setText(getResources().getString(R.string.string_huf, String.valueOf(model.getFeaturePrice())));
                                StringBuilder bumpDetails = new StringBuilder();
                                TextView multiBumpLabel = (TextView) view.findViewById(com.oblera.scm.evrezo.R.id.list_pay_tv_multi_bump_2);
                                // With params, builds a parenthesised description from resource
                                // arrays: bump_array index 0 for daily and 1 otherwise, a weekday
                                // from week_array only for non-daily types with a day set, and an
                                // hour from bump_hour_array when a time is set.
                                if (model.getFeatureParams() != null) {
                                    int selectedRadioButton = 1;
                                    if (model.getFeatureParams().getMultiBumpType().equals("daily")) {
                                        selectedRadioButton = 0;
                                    }
                                    bumpDetails.append("(").append(getResources().getStringArray(R.array.bump_array)[selectedRadioButton]);
                                    if (selectedRadioButton != 0 && model.getFeatureParams().getMultiBumpDay() != null) {
                                        // The day value indexes week_array directly, e.g. day 2
                                        // picks its third entry.
                                        int multibumpDay = model.getFeatureParams().getMultiBumpDay();
                                        bumpDetails.append(", ").append(getResources().getStringArray(R.array.week_array)[multibumpDay]);
                                    }
                                    if (model.getFeatureParams().getMultiBumpTime() != null) {
                                        int multibumHour = model.getFeatureParams().getMultiBumpTime();

                                        // Times above zero are shifted down by one to index
                                        // bump_hour_array: time 5 selects index 4, time 1 selects
                                        // index 0, and time 0 stays at index 0.
                                        if (multibumHour != 0) {
                                            multibumHour--;
                                        }
                                        bumpDetails.append(", ").append(getResources().getStringArray(R.array.bump_hour_array)[multibumHour]);
                                    }
                                    // Example: a weekly type with day 2 and time 5 yields "(" +
                                    // bump_array[1] + ", " + week_array[2] + ", " +
                                    // bump_hour_array[4] + ")".
                                    bumpDetails.append(")");
                                    multiBumpLabel.setText(bumpDetails.toString());
                                    multiBumpLabel.setVisibility(View.VISIBLE);
                                } else {
                                    // Without params the secondary label is hidden, so no stale
                                    // text from an earlier bind shows.
                                    multiBumpLabel.setVisibility(View.GONE);
                                }
                                break;
                            case "newad":
                                view.findViewById(com.oblera.scm.evrezo.R.id.list_pay_ll_new_ad).setVisibility(View.VISIBLE);
                                ((TextView) view.findViewById(com.oblera.scm.evrezo.R.id.list_pay_tv_new_ad))
                                        .setText(getResources().getString(R.string.string_huf, String.valueOf(model.getFeaturePrice())));
                                break;
                            case "edit":
                                view.findViewById(com.oblera.scm.evrezo.R.id.list_pay_ll_edit_ad).setVisibility(View.VISIBLE);
                                ((TextView) view.findViewById(com.oblera.scm.evrezo.R.id.list_pay_tv_edit_ad))
                                        .setText(getResources().getString(R.string.string_huf, String.valueOf(model.getFeaturePrice())));
                                break;
                        }
                    }
                    linearLayoutDynamic.addView(view);
                }
            }
        }
    }

    @Override public String getFragmentTag() {
        return TAG;
    }

    @Override public void onResume() {
        super.onResume();
        // @Subscribe handlers here run only while the fragment is resumed; messages posted while
        // paused are not delivered to it. A page event is posted on every resume.
        M.getMessageBus().register(this);
        M.getMessageBus().post(new EventBuilder()
                                       .eventType(EventType.PAGE_PAY_FEATURES)
                                       .level2Site("ad_manage")
                                       .pulseScreenId("basket_page").build());
    }

    @Override public void onPause() {
        super.onPause();
        M.getMessageBus().unregister(this);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter when the view goes away, matching the setView call in
        // onCreateView.
        payPresenter.clear();
    }

    /**
     * Redraws from the stored features model; it does not fetch the basket again.
     */
    @Subscribe
    public void onBasketRefresh(BasketRefreshedMessage message) {
        updateUi();
    }

    /**
     * shows a dialog box where the user can enter a coupon code
     */
    private void showCouponDialog() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_voucher_input, null);
        final EditText input = (EditText) view.findViewById(com.oblera.scm.evrezo.R.id.voucher_input);
        // Typing stops at 20 characters, so at most 20 characters reach payWithVoucher.
        input.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(20)
        });
        AlertDialog.Builder alert = CustomAlertDialog.get(getActivity(), getActivity().getResources().getString(R.string.coupon_cashing).trim());
        EventBuilder eventBuilder = new EventBuilder();
        // Logged when the dialog opens, before the user enters anything.
        M.getMessageBus().post(eventBuilder.eventType(EventType.PAGE_USE_VCODE)
                                       .level2Site("ad_manage")
                                       .build());
        alert.setView(view);

        // Dismisses through the alertDialog field, which create() below assigns before the dialog
        // can be shown and clicked.
        alert.setPositiveButton(R.string.ok, (dialog, whichButton) -> {
            alertDialog.dismiss();
            progressDialog = CustomProgressDialog.get(getActivity(),
                    getResources().getString(R.string.loading));
            progressDialog.show();
            // The code is sent exactly as typed, even when empty; the result returns through
            // payWithVoucherSuccess or handleVoucherError.
            payPresenter.payWithVoucher(input.getText().toString());
        });
        alertDialog = alert.create();
        CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);
        alertDialog.show();
        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
    }

    /**
     * load features and price
     */
    private void refreshBasket() {
        // The result arrives later through handleBasketResponse or handleBasketError.
        payPresenter.getBasket();
    }

    /**
     * dismiss Progress Dialog
     * checks how many goods are in basket
     * if the basket is empty then close the activity
     * if features filled then get item count and price
     */
    private void updateUi() {
        // Uses the local basket count for the empty check but the server model for the shown count
        // and sum; a zero local count closes the activity without touching the views.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (M.getBasketManager().itemCount().intValue() == 0) {
            getActivity().finish();
        } else {
            if (textViewAllItem != null && features != null && features.getItems()!= null) {
                // For example, three items in features show all_item formatted with 3, which can
                // differ from the local count shown at creation.
                textViewAllItem.setText(getResources().getString(R.string.all_item, String.valueOf(features.getItems().size())));
            }
            // The card price value goes into string_huf as is; if any link in the chain is null,
            // the sum from onCreateView or an earlier update stays on screen.
            if (textViewSum != null && features != null && features.getTotalPrice()!= null && features.getTotalPrice().getCard() != null && features.getTotalPrice().getCard().getValue()!=null) {
                textViewSum.setText(getResources().getString(R.string.string_huf,
                        features.getTotalPrice().getCard().getValue()));
            }
            setDynamic();
        }
    }

    /**
     * On success the local basket is reset and a success toast shown; on failure the basket is
     * kept. Both then unwind the same way: if the fragment tagged VISIBLE_FRAGMENT is a
     * PayFragment, one ExtraServiceMessage and one pop per counted back-stack entry, e.g. 3
     * entries give 3 of each; any other tagged fragment gives one message and one pop; with no
     * tagged fragment nothing moves.
     */
    @Subscribe
    public void onPaymentStatusChanged(PaymentStatusMessage message) {
        if (message.success()) {
            M.getBasketManager().loadDefaultValues();
            CustomToast.show(getActivity(), getResources().getString(R.string.success_pay));

            Fragment basketFragment = (Fragment) getFragmentManager().findFragmentByTag("VISIBLE_FRAGMENT");
            if (basketFragment != null) {
                if (basketFragment instanceof PayFragment) {
                    // Read once before popping; popBackStack is asynchronous, so the count would
                    // not shrink inside the loop anyway.
                    int count = getFragmentManager().getBackStackEntryCount();
                    for (int i = 0; i < count; ++i) {
                        // Each message carries a freshly created empty Ad.
                        M.getMessageBus().post(new ExtraServiceMessage(new Ad()));
                        getFragmentManager().popBackStack();
                    }
                } else {
                    M.getMessageBus().post(new ExtraServiceMessage(new Ad()));
                    getFragmentManager().popBackStack();
                }
            }
        } else {
            CustomToast.show(getActivity(), getString(R.string.payment_interrupted));
            Fragment basketFragment = (Fragment)getFragmentManager().findFragmentByTag("VISIBLE_FRAGMENT");
            if (basketFragment != null) {
                if (basketFragment instanceof PayFragment) {
                    int count = getFragmentManager().getBackStackEntryCount();
                    for (int i = 0; i < count; ++i) {
                        M.getMessageBus().post(new ExtraServiceMessage(new Ad()));
                        getFragmentManager().popBackStack();
                    }
                } else {
                    M.getMessageBus().post(new ExtraServiceMessage(new Ad()));
                    getFragmentManager().popBackStack();
                }
            }
        }
    }

    /**
     * load basket content to the basket manager
     * dismiss progress dialog
     * show additional dynamic fields (payment, all item, sum)
     */

    @Override public void handleBasketResponse(PaymentViewModel features, List<FeatureResponseModel> freeFeatures) {
        // Stored first because updateUi and setDynamic read features.
        this.features = features;

        // Runs before updateUi, whose empty-basket check reads the basket manager's item count.
        M.getBasketManager().reloadFromNetworkResponse(freeFeatures, getResources());

        // updateUi dismisses the same dialog again, which has no further effect.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        updateUi();

    }

    /**
     * if some error occured on basket processing dismiss dialog and show error message
     */
    @Override public void handleBasketError(String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        CustomToast.show(getActivity(), message);
        // Closes the screen only when no basket was ever loaded; after a successful load the old
        // content stays visible under the toast.
        if (this.features == null) {
            getActivity().finish();
        }
    }

    /**
     * voucher payment succeeded, reload the basket
     */
    @Override public void payWithVoucherSuccess() {
        CustomToast.show(getActivity(), getResources().getString(R.string.coupon_payment_success));
        // The voucher progress dialog stays up until the refreshed basket arrives and
        // handleBasketResponse dismisses it.
        refreshBasket();
    }

    /**
     * if the voucher payment failed dismiss dialog and show error message
     */
    @Override public void handleVoucherError(String message) {
        // The voucher flow assigns progressDialog just before calling payWithVoucher, so a dialog
        // is present here.
        progressDialog.dismiss();
        CustomToast.show(getActivity(), message);
    }

    /**
     * opens the received payment url in the browser and closes the screen
     */
    @Override public void payWithCardSuccess(String url) {
        progressDialog.dismiss();
        // The payment URL goes to whatever activity handles ACTION_VIEW; the basket is reset and
        // this screen closed right after, without waiting for the external payment to finish.
        Intent bannerIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        getActivity().startActivity(bannerIntent);
        M.getBasketManager().loadDefaultValues();
        EventBuilder eventBuilder = new EventBuilder();
        M.getMessageBus().post(eventBuilder
                                       .eventType(EventType.PAGE_PAY_FEATURE_BANK)
                                       .level2Site("ad_manage")
                                       .build());

        // Closing the activity ends this screen, so no further presenter callbacks update it.
        getActivity().finish();
    }

    /**
     * card payment failed, show the error message
     */
    @Override public void handlePayWithCardError(String message) {
        progressDialog.dismiss();
        // A null message falls back to the generic failed_pay text.
        if (message != null) {
            CustomToast.showLong(getActivity(), message);
        } else {
            CustomToast.showLong(getActivity(), getString(R.string.failed_pay));
        }
    }

    /**
     * No state is saved or restored; a recreated fragment reloads everything in onCreateView, and
     * shouldReloadBasket falls back to false because it is not kept.
     */
    @Override public void onLoadState(Bundle inState) {}

    @Override public void onSaveState(Bundle outState) {}

    /**
     * Fills the spinner from taxpayer_type_array and maps positions to types: 0 is None, 1 is
     * HungarianCompany, any other position is Private. Only HungarianCompany shows the tax number
     * field; the other two hide it and clear its text so an earlier number is not sent.
     */
    private void setUpTaxPayerTypeAndTaxNumberFields() {
        Spinner spinner = (Spinner) linearLayoutTaxPayerType.findViewById(R.id.include_spinner_spinner);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_item,
                this.getResources().getStringArray(R.array.taxpayer_type_array));
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);

        TextViewFloat textViewFloatSpinnerTitle =
                (TextViewFloat) linearLayoutTaxPayerType.findViewById(R.id.include_spinner_tv_title);
        textViewFloatSpinnerTitle.setText(R.string.taxpayer_type);
        // The title stays hidden until a non-zero position is chosen.
        textViewFloatSpinnerTitle.setVisibility(View.INVISIBLE);

        // Default until the spinner reports its first selection.
        taxPayerType = None.INSTANCE;
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position == 0) {
                    textViewFloatSpinnerTitle.setVisibility(View.INVISIBLE);
                    textViewFloatTaxNumber.setVisibility(View.GONE);
                    editTextTaxNumber.setVisibility(View.GONE);
                    editTextTaxNumber.setText("");
                    taxPayerType = None.INSTANCE;
                } else if (position == 1) {
                    // The tax number label is shown only if the field already has text; its text
                    // watcher changes floating state but never visibility.
                    if(!editTextTaxNumber.getText().toString().contentEquals(""))
                        textViewFloatTaxNumber.setVisibility(View.VISIBLE);
                    editTextTaxNumber.setVisibility(View.VISIBLE);
                    textViewFloatSpinnerTitle.setVisibility(View.VISIBLE);
                    taxPayerType = HungarianCompany.INSTANCE;
                } else {
                    textViewFloatTaxNumber.setVisibility(View.GONE);
                    editTextTaxNumber.setVisibility(View.GONE);
                    editTextTaxNumber.setText("");
                    textViewFloatSpinnerTitle.setVisibility(View.VISIBLE);
                    taxPayerType = Private.INSTANCE;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Hides the keyboard when the spinner is touched; returning false lets the spinner still
        // open its dropdown.
        spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                Utils.hideKeyboard(getActivity());
                return false;
            }
        });
    }
}
