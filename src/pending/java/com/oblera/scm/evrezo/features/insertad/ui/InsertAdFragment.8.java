package com.oblera.scm.evrezo.features.insertad.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.BasketRefreshedMessage;
import com.oblera.scm.evrezo.backend.bus.messages.InsertAdFinishedMessage;
import com.oblera.scm.evrezo.backend.bus.messages.OpenDrawerMessage;
import com.oblera.scm.evrezo.backend.manager.UserAccountManager;
import com.oblera.scm.evrezo.features.draftad.ui.DraftAdNotificationView;
import com.oblera.scm.evrezo.ui.activity.PayActivity;
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity;
import com.oblera.scm.evrezo.ui.fragment.FileAttachmentFragment;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.ui.view.HorizontalListView;
import com.oblera.scm.evrezo.ui.view.PhoneValidatorView;
import com.oblera.scm.evrezo.utils.Utils;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;
import com.squareup.otto.Subscribe;
import java.util.Arrays;

import javax.inject.Inject;

public class InsertAdFragment extends FileAttachmentFragment implements InsertAdView {

    public static final String TAG;

    protected Group d2dGeneralGroup;
    protected Group d2dPackageDimensionsGroup;
    protected Group d2dPickupGroup;
    protected Group d2dInvoiceGroup;
    protected Group d2dPackageIdGroup;
    protected Group d2dSummaryGroup;

    protected AlertDialog.Builder builder = null;

    private DraftAdNotificationView draftAdNotificationView;

    ProgressDialog progressDialog;

    @Inject
    InsertAdPresenter insertAdPresenter;
    @Inject
    UserAccountManager userAccountManager;

    protected Typeface roboto;

    protected RadioGroup accountTypeRadio;
    protected Group adTypeGroup;
    protected TextView addressSectionTitle;
    protected Button buttonAccept;
    protected CheckedTextView checkBoxHdtTerms;
    protected CheckedTextView checkboxRefuseBuyerD2D;
    protected CheckedTextView checkboxUserManual;
    protected CheckedTextView checkedTextViewD2D;
    protected CheckedTextView checkedTextViewD2DSecond;
    protected CheckedTextView checkedTextViewHideTelephone;
    protected CheckedTextView checkedTextViewPushConsent;
    protected CheckedTextView checkedTextViewSendNewsLetter;
    protected CheckedTextView checkedTextViewWoWageDemands;
    protected ImageView d2dBigLogo;
    protected LinearLayout d2dInvoiceAddressHolder;
    protected ImageView d2dLogoTerms;
    protected LinearLayout d2dPackageDimensionsHolder;
    protected TextView d2dPackageId;
    protected LinearLayout d2dPickUpAddressHolder;
    protected TextInputEditText editTextContent;
    protected EditText editTextName;
    protected TextInputEditText editTextPrice;
    protected TextInputEditText editTextTitle;
    protected ViewGroup fragmentContainer;
    protected Group hdtContentGroup;
    protected HorizontalListView imageListView;
    protected LinearLayout linearLayoutDynamic;
    protected LinearLayout linearLayoutIsFree;
    protected LinearLayout linearLayoutPersonalExtension;
    protected TextView newsletterDescription;
    protected PhoneValidatorView phoneValidatorView;
    protected TextView pushConsentDescription;
    protected RadioButton radioButtonCompany;
    protected RadioButton radioButtonPrivate;
    protected ScrollView scrollView;
    protected Spinner spinnerAdType;
    protected Spinner spinnerPriceDimension;
    protected TextView summaryToLockerPrice;
    protected TextView summaryToLockerTitle;
    protected TextView summaryTransferValue;
    protected TextView textViewAdreplyWarning;
    protected TextView textViewCategory;
    protected TextView textViewD2DDescription;
    protected TextView textViewD2DPlusInformation;
    protected TextView textViewHdtCapitalPrice;
    protected TextView textViewHdtCountryPrice;
    protected TextView textViewHdtError;
    protected TextView textViewHdtTermsText;
    protected TextInputLayout textViewSubPrice;
    protected TextView textViewUserManual;

    public void showPay(InsertAdFinishedMessage insertAdFinishedMessage) {
        // Only a null response falls back to the default title; an empty response is used as it
        // is.
        final String title = (insertAdFinishedMessage.getResponse() == null)? getString(R.string.pay_pop_up_ad_title) : insertAdFinishedMessage.getResponse();

        AlertDialog alertDialog = CustomAlertDialog.get(getActivity(), title)
                .setPositiveButton(getResources().getString(R.string.pay), (dialog, which) -> {
                    M.getBasketManager().clear();
                    getBasket();
                })
                .setNegativeButton(getResources().getString(R.string.pay_pop_up_no), (dialog, which) -> {
                    startActivity(RemoteListActivity.newIntent(getActivity()));
                    getActivity().finish();
                })
                .setCancelable(false)
                .create();
        CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);
        CustomAlertDialog.setSmallerTitle(getActivity(), alertDialog, title);
        alertDialog.show();
        // The buttons of an AlertDialog exist only after show(), so this styling has to follow it.
        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
    }

    public void getBasket() {
        progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
        progressDialog.show();
        insertAdPresenter.getBasket();
    }
    @Subscribe
    public void onBasketRefresh(final BasketRefreshedMessage basketRefreshedMessage) {
        progressDialog.dismiss();
        if (M.getBasketManager().itemCount() == 0) {
            CustomToast.show(this.getActivity(), getResources().getString(R.string.error_empty_basket));
            getActivity().finish();
        } else {
            Intent intent = new Intent(getActivity(), PayActivity.class);
            String adName = getResources().getString(R.string.ad_name);
            // Falls back to the generic ad name when the title field is missing or only
            // whitespace. A non-blank title is passed untrimmed.
            if (editTextTitle != null && !TextUtils.isEmpty(editTextTitle.getText().toString().trim())) {
                adName = editTextTitle.getText().toString();
            }
            intent.putExtra("AD_NAME", adName);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Offers a choice after a successful insert: post another ad, or go to the ad list and close
     * this screen.
     */
    public void showStartNewInsertAd(final InsertAdFinishedMessage insertAdFinishedMessage) {
        final String title = (insertAdFinishedMessage.getResponse() == null)? getString(R.string.insert_ad_dialog_title) : insertAdFinishedMessage.getResponse();

        AlertDialog alertDialog = CustomAlertDialog.get(getActivity(), title)
                .setPositiveButton(getResources().getString(R.string.insert_ad_dialog_new), (dialog, which) -> showNewInsertAd(insertAdFinishedMessage))
                .setNegativeButton(getResources().getString(R.string.insert_ad_dialog_list), (dialog, which) -> {
                    startActivity(RemoteListActivity.newIntent(getActivity()));
                    getActivity().finish();
                })
                .setCancelable(false)
                .setMessage(Html.fromHtml("<small><small><font color=\"" + getResources().getString(R.string.black) + "\">" + getResources().getString(R.string.message_dialog) + "</font></small></small>"))
                .create();
        CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);
        CustomAlertDialog.setSmallerTitle(getActivity(), alertDialog, title);
        alertDialog.show();
        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
    }

    /**
     * Restarts the current activity with its own launch intent. NEW_AD tells the new instance
     * whether to keep the previous category. The category extras are added only when the finished
     * ad carried one.
     */
    public void showNewInsertAd(final InsertAdFinishedMessage insertAdFinishedMessage) {
        userAccountManager.refresh();
        AlertDialog alertDialog = CustomAlertDialog.get(getActivity(), getString(R.string.insert_ad_dialog_new_ad_title))
                .setPositiveButton(getResources().getString(R.string.insert_ad_dialog_new_ad_same), (dialog, which) -> {
                    // This is the same Intent object the activity was started with, so extras put
                    // here stay on it for the relaunch.
                    Intent intent = getActivity().getIntent();
                    intent.putExtra("NEW_AD", true);
                    if (insertAdFinishedMessage.getIdCategory() != null) {
                        intent.putExtra("CATEGORY_ID",
                                insertAdFinishedMessage.getIdCategory().getId());
                        intent.putExtra("CATEGORY_NAME",
                                insertAdFinishedMessage.getIdCategory().getName());
                    }
                    // The activity is finished first and then relaunched, so the two do not stack.
                    getActivity().finish();
                    getActivity().startActivity(intent);
                })
                .setNegativeButton(getResources().getString(R.string.insert_ad_dialog_new_ad_new), (dialog, which) -> {
                    Intent intent = getActivity().getIntent();
                    intent.putExtra("NEW_AD", false);
                    getActivity().finish();
                    getActivity().startActivity(intent);
                })
                .setCancelable(false)
                .create();
        CustomAlertDialog.setSmallerTitle(getActivity(), alertDialog, getString(R.string.insert_ad_dialog_new_ad_title));
        CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);
        alertDialog.show();
        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
    }

    @Subscribe
    public void onOpenDrawer(OpenDrawerMessage openDrawerMessage) {
        editTextTitle.setSelected(false);
        editTextTitle.clearFocus();
        editTextContent.setSelected(false);
        editTextContent.clearFocus();
        editTextPrice.setSelected(false);
        editTextPrice.clearFocus();
        editTextName.setSelected(false);
        editTextName.clearFocus();
        phoneValidatorView.clearFocus();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * Scrolls only when validation failed, to bring the offending field into view.
     */
    public void scrollToError(boolean isValid, View uiProperty) {
        if (!isValid) {
            scrollToView(uiProperty);
        }
    }

    /**
     * @param view view to scroll to
     */
    public void scrollToView(View view) {
        // getTop is relative to the view's parent, and only the vertical position is changed.
        scrollView.smoothScrollTo(0, view.getTop());
    }

    /**
     * Inflates the insert-ad layout into its container and binds the views.
     * @return the root container view
     */
    protected View initUiElements(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.container_insert_ad, null);
        fragmentContainer = rootView.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_contents);
        // With a non-null root, inflate attaches the layout and returns that root, so "view" is
        // fragmentContainer and every lookup below searches inside it.
        View view = inflater.inflate(R.layout.activity_insert_ad, fragmentContainer);
        draftAdNotificationView = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_draft_ad_notification);
        linearLayoutPersonalExtension = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_ll_personal_extension);
        imageListView = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_image_list);
        textViewCategory = view.findViewById(com.oblera.scm.evrezo.R.id.add_ad_tv_category);
        editTextTitle = view.findViewById(com.oblera.scm.evrezo.R.id.ad_title_edit);
        editTextContent = view.findViewById(com.oblera.scm.evrezo.R.id.ad_content_edit);
        editTextPrice = view.findViewById(com.oblera.scm.evrezo.R.id.ad_price_edit);
        checkedTextViewD2D = view.findViewById(com.oblera.scm.evrezo.R.id.add_ad_ct_d2d);
        checkedTextViewD2DSecond = view.findViewById(com.oblera.scm.evrezo.R.id.add_ad_ct_d2d_second);
        checkBoxHdtTerms = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_hdt_terms_checkbox);
        editTextName = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_name_edit);
        checkedTextViewHideTelephone = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_hide_telephone);
        textViewAdreplyWarning = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_adreply_warning);
        buttonAccept = view.findViewById(com.oblera.scm.evrezo.R.id.add_ad_bt_accept);
        linearLayoutDynamic = view.findViewById(com.oblera.scm.evrezo.R.id.add_ad_ll_dynamic);
        checkedTextViewSendNewsLetter = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_send_newsletter);
        checkedTextViewPushConsent = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_push_consent_checkbox);
        scrollView = (ScrollView) view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_sv);
        spinnerAdType = (Spinner) view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_ad_type_spinner);
        adTypeGroup = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_ad_type_group);
        textViewUserManual = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_accept_user_manual);
        newsletterDescription = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_send_newsletter_description);
        pushConsentDescription = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_push_consent_description);
        checkboxUserManual = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_accept_user_manual_checkbox);
        linearLayoutIsFree = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_ll_is_free);
        checkboxRefuseBuyerD2D = view.findViewById(com.oblera.scm.evrezo.R.id.refuse_buyer_d2d);
        textViewSubPrice = view.findViewById(com.oblera.scm.evrezo.R.id.ad_price_input);
        phoneValidatorView = view.findViewById(com.oblera.scm.evrezo.R.id.add_ad_phonevalidator);
        phoneValidatorView.setActivity(this.getActivity());
        // Needs insertAdPresenter to be injected before this method runs, or this call throws.
        phoneValidatorView.setAgent(insertAdPresenter.getPhoneValidationAgent());
        textViewHdtCountryPrice = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_hdt_country_price);
        textViewHdtCapitalPrice = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_hdt_capital_price);
        textViewHdtError = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_hdt_error_text);
        textViewHdtTermsText = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_hdt_terms_text);
        hdtContentGroup = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_hdt_content_group);
        textViewD2DDescription = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_description);
        accountTypeRadio = view.findViewById(R.id.account_type_radio);
        radioButtonPrivate = view.findViewById(R.id.private_account_radio);
        radioButtonCompany = view.findViewById(com.oblera.scm.evrezo.R.id.company_account_radio);

        d2dPackageDimensionsHolder = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_package_dimensions_holder);
        d2dPickUpAddressHolder = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_pickup_address_holder);
        d2dInvoiceAddressHolder = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_invoice_address_holder);
        textViewD2DPlusInformation = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_plus_information_block);
        d2dGeneralGroup = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_general_group);
        d2dPackageDimensionsGroup = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_package_dimensions_group);
        d2dPickupGroup = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_pickup_address_group);
        d2dInvoiceGroup = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_pickup_invoice_group);
        d2dPackageIdGroup = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_package_id_group);
        d2dSummaryGroup = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_summary_group);
        summaryTransferValue = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_transfer_value);
        summaryToLockerTitle = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_to_locker_title);
        summaryToLockerPrice = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_to_locker_value);
        d2dPackageId = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_package_id);
        d2dLogoTerms = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_logo);
        d2dBigLogo = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_package_dimensions_logo);
        addressSectionTitle = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_pickup_address_title);

        TextView summaryPriceLinkView = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_summary_price_link);

        summaryPriceLinkView.setOnClickListener(v -> {
            // The fragment may be detached by the time the click arrives, and then there is no
            // context to build the intent from.
            if (getContext() != null)
                startActivity(IntentsCreator.createFoxPostPackageHelperIntent(getContext()));
        });

        // Needs the fragment to be attached, since the font is loaded through getContext.
        roboto = ResourcesCompat.getFont(getContext(), R.font.roboto);
        TextView summaryPriceInfoView = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_summary_price_info);
        String[] valueHighlights = getResources().getStringArray(R.array.fox_post_highlight_for_summary);
        // The summary string takes exactly two format arguments, so the highlighted text is built
        // only when the array has two entries. Otherwise the view keeps its layout text.
        if (valueHighlights.length == 2) {
            String summaryInfo = getString(R.string.d2d_insert_price_summary_info, valueHighlights[0], valueHighlights[1]);
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(summaryInfo);
            Utils.setHighlightedWordsInText(summaryInfo, spannableBuilder, Arrays.asList(valueHighlights));
            summaryPriceInfoView.setText(spannableBuilder);
            // LinkMovementMethod makes clickable spans in the highlighted text respond to taps.
            summaryPriceInfoView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Hides the keyboard on any touch of the scroll view. Returning false leaves the event
        // unconsumed, so scrolling still works.
        scrollView.setOnTouchListener((v, event) -> {
            Utils.hideKeyboard(getActivity());
            return false;
        });

        return rootView;
    }

    /**
     * Keeps the form and the stored ad parameters in step with the price text. A non-empty price
     * disables the wage-demands option and enables the price-dimension spinner. An empty price
     * does the reverse: it resets the spinner to its first entry and stores a null price rather
     * than zero. Either optional view may be absent, hence the null checks.
     */
    public void priceTextListener(String price) {
        int newPrice;
        if (!TextUtils.isEmpty(price)) {
            // Prices are capped at 2,000,000,000
            if (Long.parseLong(price) > 2000000000L) {
                newPrice = 2000000000;
                editTextPrice.setText(String.valueOf(2000000000));
            } else {
                // Safe as an int here because the value was just shown to be at most
                // 2,000,000,000.
                newPrice = Integer.parseInt(price);
            }

            if (checkedTextViewWoWageDemands != null) {
                checkedTextViewWoWageDemands.setChecked(false);
                checkedTextViewWoWageDemands.setEnabled(false);
            }

            if (spinnerPriceDimension != null) {
                spinnerPriceDimension.setEnabled(true);
            }

            M.getAdActionManager().getInsertedAdParameters().setPrice(newPrice);

        } else {
            if (checkedTextViewWoWageDemands != null) {
                checkedTextViewWoWageDemands.setEnabled(true);
            }
            if (spinnerPriceDimension != null) {
                spinnerPriceDimension.setEnabled(false);
                spinnerPriceDimension.setSelection(0);
            }
            M.getAdActionManager().getInsertedAdParameters().setPrice(null);
        }
        // Runs in both branches, after the new price (or null) has been stored.
        checkD2DSettings();
    }
}
