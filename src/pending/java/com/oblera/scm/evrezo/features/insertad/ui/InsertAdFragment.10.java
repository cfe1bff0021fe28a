package com.oblera.scm.evrezo.features.insertad.ui;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler;
import com.oblera.scm.evrezo.analytics.PulseHelper;
import com.oblera.scm.evrezo.config.ConfigContainer;
import com.oblera.scm.evrezo.d2d.Hdt;
import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider;
import com.oblera.scm.evrezo.d2d.config.data.box.BoxResponseModel;
import com.oblera.scm.evrezo.d2d.foxpost.FoxpostFees;
import com.oblera.scm.evrezo.features.basket.models.BasketIndexResponseModel;
import com.oblera.scm.evrezo.features.fileattachment.data.models.FileAttachmentsUploadResult;
import com.oblera.scm.evrezo.ui.fragment.FileAttachmentFragment;
import com.oblera.scm.evrezo.ui.view.CustomClickableSpan;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.utils.Utils;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;
import java.text.DecimalFormat;
import java.util.List;

import javax.inject.Inject;

public class InsertAdFragment extends FileAttachmentFragment implements InsertAdView {

    @Inject InsertAdPresenter insertAdPresenter;

    protected Button buttonCheck;
    protected Button buttonConfirm;
    protected CheckedTextView checkBoxHdtTerms;
    protected CheckedTextView checkboxRefuseBuyerD2D;
    protected CheckedTextView checkedTextViewD2D;
    protected CheckedTextView checkedTextViewD2DSecond;
    protected ImageView d2dBigLogo;
    protected Group d2dGeneralGroup;
    protected LinearLayout d2dInvoiceAddressHolder;
    protected Group d2dInvoiceGroup;
    protected ImageView d2dLogoTerms;
    protected Group d2dPackageDimensionsGroup;
    protected LinearLayout d2dPackageDimensionsHolder;
    protected TextView d2dPackageId;
    protected Group d2dPackageIdGroup;
    protected LinearLayout d2dPickUpAddressHolder;
    protected Group d2dPickupGroup;
    protected Group d2dSummaryGroup;
    protected EditText editTextConfirm;
    protected EditText editTextPhoneNumber;
    protected TextInputEditText editTextPrice;
    protected Group hdtContentGroup;
    protected TextInputLayout heightTextInputLayout;
    protected TextInputLayout lengthTextInputLayout;
    protected LinearLayout linearLayoutDynamic;
    protected LinearLayout linearLayoutIsFree;
    protected LinearLayout linearLayoutPersonalExtension;
    protected ProgressDialog loadingIsInProgressDialog;
    protected TextView newsletterDescription;
    ProgressDialog progressDialog;
    protected TextView pushConsentDescription;
    protected Spinner spinnerTelephone;
    protected TextView summaryToLockerPrice;
    protected TextView summaryToLockerTitle;
    protected TextView summaryTransferValue;
    protected TextInputLayout textInputConfirm;
    protected TextView textViewD2DDescription;
    protected TextView textViewD2DPlusInformation;
    protected TextView textViewHdtError;
    protected TextView textViewHdtTermsText;
    protected TextView textViewUserManual;
    protected TextInputLayout weightTextInputLayout;
    protected TextInputLayout widthTextInputLayout;

    protected LinearLayout linearLayoutJTP = null;
    protected LinearLayout linearLayoutArea = null;
    /**
     * False means a new ad is being inserted. This controls whether insertion steps are logged.
     */
    protected boolean isEdit = false;
    /**
     * Tracks the delivery opt-in state. It decides consent texts and whether the HDT error is
     * shown.
     */
    private boolean isD2dChecked = false;

    private void showUncheckedD2DUI() {
        d2dPackageDimensionsGroup.setVisibility(View.GONE);
        d2dPickupGroup.setVisibility(View.GONE);
        d2dInvoiceGroup.setVisibility(View.GONE);
        checkboxRefuseBuyerD2D.setVisibility(View.GONE);
        checkBoxHdtTerms.setVisibility(View.GONE);
        textViewHdtTermsText.setVisibility(View.GONE);
        textViewD2DPlusInformation.setVisibility(View.GONE);
        d2dBigLogo.setVisibility(View.GONE);
        hideAllHdtContentView();
        d2dLogoTerms.setVisibility(View.GONE);
        textViewD2DDescription.setVisibility(View.GONE);
        d2dSummaryGroup.setVisibility(View.GONE);
        d2dPackageIdGroup.setVisibility(View.GONE);
    }

    /**
     * Clears the shipping provider and delivery flag on the shared ad parameters as well as hiding
     * the views. Hiding the delivery UI therefore also removes delivery from the ad being
     * inserted.
     */
    private void hideCompleteD2DUI() {
        M.getAdActionManager().getInsertedAdParameters().setShippingProvider(null);
        M.getAdActionManager().getInsertedAdParameters().setHasDelivery(false);
        d2dGeneralGroup.setVisibility(View.GONE);
        setD2DCheckedTextViewVisible(false);
        setD2DSecondCheckedTextViewVisible(false);
        showUncheckedD2DUI();
    }

    private void handlePackageIdVisibility() {
        String foxpostCategory = insertAdPresenter.getBoxManager().getSelectedFoxpostPackageCategory();
        // The package id row is shown only when a category is selected and the Foxpost data is
        // valid.
        if (foxpostCategory == null || !hasValidFoxpostData()) {
            d2dPackageIdGroup.setVisibility(View.GONE);
        } else {
            d2dPackageId.setText(foxpostCategory);
            d2dPackageIdGroup.setVisibility(View.VISIBLE);
        }
    }

    private void handleSummaryVisibility() {
        // Fees depend on the entered price, so the summary must be rebuilt whenever the price
        // changes.
        FoxpostFees fees = insertAdPresenter.getBoxManager().getFoxpostFees(insertAdPresenter.getPriceFieldValue());
        // Hidden when no fees exist for the price or the Foxpost data is not valid.
        if (fees == null || !hasValidFoxpostData()) {
            d2dSummaryGroup.setVisibility(View.GONE);
        } else {
            DecimalFormat decimalFormat = getFormatter();
            summaryTransferValue.setText(getString(R.string.string_huf,
                    decimalFormat.format(insertAdPresenter.getPriceFieldValue())));
            summaryToLockerTitle
                    .setText(getString(R.string.d2d_insert_ad_summary_to_locker_title,
                            decimalFormat.format(fees.getToLockerFee()),
                            decimalFormat.format(fees.getToLockerCodFee())));
            // The total is the sum of both locker fees. Example: fee 1000 plus cash-on-delivery
            // fee 500 shows 1500.
            summaryToLockerPrice
                    .setText(getString(R.string.d2d_insert_ad_summary_total_pretext,
                            decimalFormat.format(fees.getToLockerFee() + fees.getToLockerCodFee())));
            d2dSummaryGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * HDT content appears only when both the capital and the country delivery fee are known. The
     * error text is hidden in either case.
     */
    private void showHdtContentViews() {
        if (insertAdPresenter.getBoxManager().getHdtCapitalDeliveryFee() != null &&
                insertAdPresenter.getBoxManager().getHdtCountryDeliveryFee() != null) {
            hdtContentGroup.setVisibility(View.VISIBLE);
        } else {
            hideHdtContentViews();
        }
        textViewHdtError.setVisibility(View.GONE);
    }

    private void hideHdtContentViews() {
        hdtContentGroup.setVisibility(View.GONE);
    }

    private void hideAllHdtContentView() {
        hideHdtContentViews();
        textViewHdtError.setVisibility(View.GONE);
    }

    private void clearD2DBlocks() {
        resetPackageDimensionFields();
        d2dPackageDimensionsHolder.removeAllViews();
        d2dPickUpAddressHolder.removeAllViews();
        d2dInvoiceAddressHolder.removeAllViews();
    }

    /**
     * Nulls the references so triggerPackageDimensionsChanged skips its work once the dimension
     * views are removed.
     */
    private void resetPackageDimensionFields() {
        widthTextInputLayout = null;
        heightTextInputLayout = null;
        weightTextInputLayout = null;
        lengthTextInputLayout = null;
    }

    /**
     * Tears down every category-dependent field and all delivery state. Presenter listeners are
     * cleared before the views they belong to are removed. Box manager state and provider-specific
     * disposables are dropped last, after the delivery UI has been hidden and switched off.
     */
    private void resetDynamicFields() {
        insertAdPresenter.clearTextChangeListeners();
        linearLayoutDynamic.removeAllViews();
        linearLayoutIsFree.removeAllViews();
        linearLayoutIsFree.setVisibility(View.GONE);
        linearLayoutPersonalExtension.removeAllViews();
        linearLayoutJTP = null;
        linearLayoutArea = null;
        clearD2DBlocks();
        insertAdPresenter.setBuyerD2DNode(null);
        editTextPrice.setEnabled(true);
        hideCompleteD2DUI();
        switchOffD2D();
        insertAdPresenter.handleBuyerD2DRefuse();
        insertAdPresenter.getBoxManager().reset();
        insertAdPresenter.removeProviderSpecificDisposables();
    }

    /**
     * The image limit comes from the global config, not from the category.
     */
    @Override public int getMaxImageCount() {
        return ConfigContainer.getConfig().getDefaultMaxImagesPerAd();
    }



    /**
     * Reloads the basket from the response and passes resources so a message can be shown.
     */
    @Override public void handleBasketIndexResponse(BasketIndexResponseModel basketIndexResponseModel) {
        M.getBasketManager().reloadFromNetworkResponseWithMessage(basketIndexResponseModel.getItems(), getResources());
    }

    @Override public void handleBasketIndexError(String errorMessage) {
        progressDialog.dismiss();
        // errorMessage must not be null, since trim is called on it. A blank message is replaced
        // by the generic error. The activity is closed afterwards.
        errorMessage = TextUtils.isEmpty(errorMessage.trim()) ? getResources().getString(R.string.error_happened) : errorMessage;
        CustomToast.show(getActivity(), errorMessage);
        getActivity().finish();
    }


    /**
     * Provider-specific consent text is used only while delivery is checked and its group is
     * visible. HDT sets both its own terms text and the default user text. Every other state falls
     * back to the default text.
     */
    private void setUserConsentCheckbox() {
        if (isD2dChecked && d2dGeneralGroup.getVisibility() == View.VISIBLE) {
            if (insertAdPresenter.getBoxManager().getSelectedBox().getProvider() instanceof Hdt) {
                TermsAndConsentProvider.INSTANCE.setHDTInsertConsentText(getContext(), textViewHdtTermsText);
                TermsAndConsentProvider.INSTANCE.setDefaultUserConsentText(getContext(), textViewUserManual);
            } else {
                TermsAndConsentProvider.INSTANCE.setInsertConsentTextByProvider(insertAdPresenter.getBoxManager().getSelectedBox().getProvider(), getContext(), textViewUserManual);
            }
        } else {
            TermsAndConsentProvider.INSTANCE.setDefaultUserConsentText(getContext(), textViewUserManual);
        }
    }

    protected void setD2DCheckboxesBasedOnOriginalProviderIfNeeded() {
        insertAdPresenter.setD2DCheckboxesBasedOnOriginalProvider();
    }

    private void setD2DTermsText(TextView termsTextView) {
        TermsAndConsentProvider.INSTANCE.setD2DTermsText(insertAdPresenter.getBoxManager().getSelectedBox().getProvider(), getContext(), termsTextView);
    }

    private void setNewsLetterDescriptionText() {
        String clickableString = getResources().getString(R.string.gdpr_terms_clickable);
        String fullText = String.format(getResources().getString(R.string.newsletter_description), clickableString);

        SpannableString ss = new SpannableString(fullText);
        CustomClickableSpan clickableSpan = new CustomClickableSpan(getActivity()) {
            @Override public void onClick(View widget) {
                Utils.hideKeyboard(InsertAdFragment.this.getActivity());
                InsertAdFragment.this.startActivity(IntentsCreator.createPrivacyIntent(InsertAdFragment.this.getActivity()));
            }
        };

        // The formatted text must contain the clickable string. If it did not, indexOf would give
        // -1 and setSpan would throw. Example: clickable text of length 7 found at index 10 spans
        // 10 to 17, end exclusive.
        int termsClickableStart = fullText.indexOf(clickableString);
        int termsClickableEnd = termsClickableStart + clickableString.length();
        // With EXCLUSIVE_EXCLUSIVE, text later inserted at either edge stays outside the link.
        ss.setSpan(clickableSpan, termsClickableStart, termsClickableEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        newsletterDescription.setText(ss);
        // Without LinkMovementMethod, taps never reach the clickable span.
        newsletterDescription.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setPushDescriptionText() {
        String clickableString = getString(R.string.gdpr_terms_clickable);
        String fullText = getString(R.string.push_description, clickableString);

        SpannableString ss = new SpannableString(fullText);
        CustomClickableSpan clickableSpan = new CustomClickableSpan(getActivity()) {
            @Override public void onClick(View widget) {
                Utils.hideKeyboard(InsertAdFragment.this.getActivity());
                InsertAdFragment.this.startActivity(IntentsCreator.createPrivacyIntent(InsertAdFragment.this.getActivity()));
            }
        };

        // Same rule as the newsletter text: the clickable string must occur in the formatted text
        // or setSpan throws.
        int termsClickableStart = fullText.indexOf(clickableString);
        int termsClickableEnd = termsClickableStart + clickableString.length();
        ss.setSpan(clickableSpan, termsClickableStart, termsClickableEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pushConsentDescription.setText(ss);
        pushConsentDescription.setMovementMethod(LinkMovementMethod.getInstance());
    }




    @Override public void convertUriList(List<Uri> uris) {
        insertAdPresenter.convertUriList(uris);
    }

    /**
     * An empty result ends the flow here. Otherwise the progress dialog stays open until the
     * upload succeeds or fails.
     */
    @Override public void imageConvertSuccess(List<String> encodedImages) {
        if (encodedImages.isEmpty()) {
            dismissConvertProgressDialog();
        } else {
            insertAdPresenter.uploadImages(encodedImages);
        }
    }

    /**
     * Presenter items, adapter images and ad image ids are all updated before onAdFieldChanged, so
     * the change check sees the new images.
     */
    @Override public void imageUploadSuccess(FileAttachmentsUploadResult uploadResult) {
        insertAdPresenter.addItems(uploadResult.getFileAttachments());
        fileAttachmentAdapter.getImages().addAll(uploadResult.getUris());
        fileAttachmentAdapter.notifyDataSetChanged();
        M.getAdActionManager().getInsertedAdParameters().addImageIds(uploadResult.getIds());
        onAdFieldChanged();
        dismissConvertProgressDialog();
    }

    @Override public void handleImageConvertError() {
        CustomToast.show(getContext(), getString(R.string.attachment_convert_error));
        dismissConvertProgressDialog();
    }

    @Override protected boolean isBigImageAdapter() {return true;}

    @Override public void handleImageUploadError() {
        dismissConvertProgressDialog();
        CustomToast.show(getActivity(), getString(R.string.image_upload_failed));
    }

    @Override public void handleDeliveryBoxesResponse(BoxResponseModel response) {
        // dismiss progress dialog if any
        if (loadingIsInProgressDialog != null && loadingIsInProgressDialog.isShowing()) {
            loadingIsInProgressDialog.dismiss();
        }

        // set response to BoxManager for proper box list initialization
        insertAdPresenter.getBoxManager().handleDeliveryBoxesResponse(response);

        // update the D2D settings based on the boxes
        checkD2DSettings();
        onAdFieldChanged();
        // Runs last, because restoring checkboxes from the original provider needs the loaded
        // boxes.
        setD2DCheckboxesBasedOnOriginalProviderIfNeeded();
    }

    @Override public void handleDeliveryBoxesError(String error) {

        if (loadingIsInProgressDialog != null && loadingIsInProgressDialog.isShowing()) {
            loadingIsInProgressDialog.dismiss();
        }

        // A null error falls back to the generic message.
        if (error != null) {
            CustomToast.showLong(getActivity(), error);
        } else {
            CustomToast.showLong(getActivity(), getResources().getString(R.string.error_happened));
        }

        // clear form
        clearFields();

        // Dropping the Foxpost disposable lets a later delivery request start fresh.
        insertAdPresenter.setFoxpostDisposable(null);
        onAdFieldChanged();
    }

    @Override public void handleHdtResponse(BoxResponseModel response) {
        // dismiss progress dialog if any
        if (loadingIsInProgressDialog != null && loadingIsInProgressDialog.isShowing()) {
            loadingIsInProgressDialog.dismiss();
        }

        insertAdPresenter.getBoxManager().handleDeliveryBoxesResponse(response);
        // Active boxes are filtered by the current price before HDT prices and delivery settings
        // are derived from them.
        insertAdPresenter.getBoxManager().updateActiveBoxesBasedOnPrice(insertAdPresenter.getPriceFieldValue());

        // set the HDT prices for the current price
        setHDTPrices(insertAdPresenter.getPriceFieldValue());

        // update the D2D settings based on the boxes
        checkD2DSettings();
        onAdFieldChanged();
    }

    @Override public void handleHdtError(String error) {
        hideHdtContentViews();
        // The inline error is shown only while delivery is checked. A null error shows no toast.
        if (isD2dChecked) {
            textViewHdtError.setVisibility(View.VISIBLE);
        }
        if (error != null) {
            CustomToast.showLong(getActivity(), error);
        }
        onAdFieldChanged();
    }

    @Override public void handlePhoneValidationCodeRequestError(String error) {
        // A null error falls back to the generic request-failed text.
        if (error == null) {
            error = getResources().getString(R.string.request_failed);
        }
        CustomToast.show(getActivity(), error);
        progressDialog.dismiss();
    }

    @Override public void handlePhoneValidationCodeRequestSuccess() {
        CustomToast.showLong(getActivity(), getResources().getString(R.string.request_success));
        progressDialog.dismiss();
    }

    @Override public void handlePhoneValidationError(String error) {
        // A null error falls back to the generic verification-failed text.
        if (error == null) {
            error = getResources().getString(R.string.verify_failed);
        }
        CustomToast.show(getActivity(), error);
        progressDialog.dismiss();
    }

    /**
     * After a successful check, the phone number and code fields are locked and the request
     * controls are hidden, so the verified number cannot be changed.
     */
    @Override public void handlePhoneValidationSuccess() {
        CustomToast.showLong(getActivity(), getResources().getString(R.string.verify_success));
        editTextConfirm.setEnabled(false);
        editTextConfirm.setTextColor(getResources().getColor(com.oblera.evrezo.design.R.color.inactiveColor));
        editTextPhoneNumber.setEnabled(false);
        editTextPhoneNumber.setTextColor(getResources().getColor(com.oblera.evrezo.design.R.color.inactiveColor));
        buttonConfirm.setVisibility(View.GONE);
        buttonCheck.setVisibility(View.GONE);
        spinnerTelephone.setVisibility(View.GONE);
        progressDialog.dismiss();
        textInputConfirm.setVisibility(View.GONE);
    }

    @Override public void setD2DRefuseCheckBoxVisible(boolean visible) {
        if (visible) {
            checkboxRefuseBuyerD2D.setVisibility(View.VISIBLE);
        } else {
            checkboxRefuseBuyerD2D.setVisibility(View.GONE);
        }
    }

    @Override public boolean getD2DRefuseCheckBoxState() {
        return checkboxRefuseBuyerD2D.isChecked();
    }

    @Override public String getEditTextPrice() {
        return editTextPrice.getText().toString();
    }

    @Override public void setEditTextPrice(String price) {
        editTextPrice.setText(price);
    }

    @Override public void setD2DCheckedTextViewTextAndSelection(String text, boolean checked) {
        checkedTextViewD2D.setText(text);
        checkedTextViewD2D.setChecked(checked);
    }

    @Override public void callPriceTextListener(String price) {
        priceTextListener(price);
    }

    /**
     * performClick runs the same click handler a user tap would, including its listeners.
     */
    @Override public void clickD2DCheckedTextView() {
        checkedTextViewD2D.performClick();
    }

    @Override public void clickD2DSecondCheckedTextView() {
        checkedTextViewD2DSecond.performClick();
    }

    @Override public void setD2DSecondCheckedTextViewTextAndSelection(String text, boolean checked) {
        checkedTextViewD2DSecond.setText(text);
        checkedTextViewD2DSecond.setChecked(checked);
    }

    @Override public boolean getIsD2DChecked() {
        return isD2dChecked;
    }

    @Override public void setD2DSecondCheckedTextViewVisible(boolean visible) {
        if (visible) {
            checkedTextViewD2DSecond.setVisibility(View.VISIBLE);
        } else {
            checkedTextViewD2DSecond.setVisibility(View.GONE);
        }
    }

    @Override public void setD2DCheckedTextViewVisible(boolean visible) {
        if (visible) {
            checkedTextViewD2D.setVisibility(View.VISIBLE);
        } else {
            checkedTextViewD2D.setVisibility(View.GONE);
        }
    }

    /**
     * Re-setting each field to its own text fires its text-change listeners, so dimension
     * validation runs again without user input. Nothing happens unless all four fields exist;
     * after resetPackageDimensionFields they are null until rebuilt.
     */
    private void triggerPackageDimensionsChanged() {
        if (lengthTextInputLayout == null ||
                widthTextInputLayout == null ||
                heightTextInputLayout == null ||
                weightTextInputLayout == null) {
            return;
        }
        // setText with the current text keeps the value but notifies the listeners.
        lengthTextInputLayout.getEditText().setText(lengthTextInputLayout.getEditText().getText());
        widthTextInputLayout.getEditText().setText(widthTextInputLayout.getEditText().getText());
        heightTextInputLayout.getEditText().setText(heightTextInputLayout.getEditText().getText());
        weightTextInputLayout.getEditText().setText(weightTextInputLayout.getEditText().getText());
    }

    @Override public void updateD2DUI() {
        checkD2DSettings();
    }

    @Override public void onLoadState(Bundle savedInstanceState) {

    }

    @Override public void onSaveState(Bundle outState) {
    }


    /**
     * Steps are logged only when inserting, never while editing an existing ad.
     */
    private void logAdInsertionStep(String stepName) {
        if (!isEdit) {
            GeneralAnalyticsHandler.INSTANCE.tagEvent(
                    getContext(),
                    "ad_insertion_step",
                    getLevel2Site(),
                    "ad_insertion_step",
                    PulseHelper.INSTANCE.convertAdInsertionStepTrackType(M.getAccountManager().getAccountListId(), stepName, M.getAdActionManager().getCategoryIdOrNull(), insertAdPresenter.getShippingProvider(), insertAdPresenter.getPageViewId(), insertAdPresenter.isContinuedFromDraft()));
        }
    }

    /**
     * Uses the category id as text, or "other" when no category is chosen. Example: category 42
     * gives "42".
     */
    private String getLevel2Site() {
        Integer categoryId = M.getAdActionManager().getCategoryIdOrNull();
        return categoryId != null ? String.valueOf(categoryId) : "other";
    }

    @Override public void logBoxValidated() {
        logAdInsertionStep("box_size_validated");
    }

    /**
     * The tax number field exists only after the invoice block is built. When it is missing, the
     * call does nothing.
     */
    @Override public void setInvoiceTaxNumberFieldVisible(boolean visible) {
        TextInputLayout taxNumberText = d2dInvoiceAddressHolder
                .findViewById(com.oblera.scm.evrezo.R.id.textinputlayout_invoice_tax_number);

        if (taxNumberText != null) {
            taxNumberText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected String getPulseScreenId() {
        return "insert_ad_page";
    }

    /**
     * Consent is offered only when the account has no push parameter yet. The request flag is
     * cleared either way, so the check is not repeated.
     */
    @Override
    public void handlePushAccountParameterResponse(boolean accountExists) {
        setPushConsentVisibility(!accountExists);
        M.getAdActionManager().getInsertedAdParameters().setShouldRequestPushNotifications(false);
    }

    /**
     * Consent stays hidden if the account state cannot be read.
     */
    @Override public void handlePushAccountParameterError() {
        setPushConsentVisibility(false);
    }
}
