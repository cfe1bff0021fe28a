package com.oblera.scm.evrezo.features.insertad.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler;
import com.oblera.scm.evrezo.backend.manager.UserAccountManager;
import com.oblera.scm.evrezo.d2d.FoxPost;
import com.oblera.scm.evrezo.d2d.Gls;
import com.oblera.scm.evrezo.d2d.Hdt;
import com.oblera.scm.evrezo.d2d.Height;
import com.oblera.scm.evrezo.d2d.Length;
import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider;
import com.oblera.scm.evrezo.d2d.Weight;
import com.oblera.scm.evrezo.d2d.Width;
import com.oblera.scm.evrezo.d2d.flow.addresses.AddressesKeysKt;
import com.oblera.scm.evrezo.features.database.data.entity.DbAdParameterNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryTypeNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbSuburbNode;
import com.oblera.scm.evrezo.ui.adapter.CategoryTypeInsertAdapter;
import com.oblera.scm.evrezo.ui.adapter.SuburbAdapter;
import com.oblera.scm.evrezo.ui.fragment.FileAttachmentFragment;
import com.oblera.scm.evrezo.ui.view.PhoneValidatorView;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class InsertAdFragment extends FileAttachmentFragment implements InsertAdView {

  @Inject
  InsertAdPresenter insertAdPresenter;

  @Inject
  UserAccountManager userAccountManager;

  protected TextInputEditText editTextTitle;
  protected TextInputEditText editTextContent;
  protected TextInputLayout commentTextInputLayout;

  protected EditText editTextName;

  protected SuburbAdapter adapterArea;

  protected CategoryTypeInsertAdapter adapterAdType;
  protected List<DbCategoryTypeNode> listAdType = new ArrayList<>();

  protected TextView textViewCategory;
  protected Group adTypeGroup;

  protected PhoneValidatorView phoneValidatorView;
  protected TextInputEditText editTextPrice;

  protected TextView addressSectionTitle;
  protected ImageView d2dBigLogo;
  protected TextView textViewHdtCapitalPrice;
  protected TextView textViewHdtCountryPrice;
  protected CheckedTextView checkBoxHdtTerms;
  protected TextView textViewHdtTermsText;

  protected RadioGroup accountTypeRadio;
  protected List<DbSuburbNode> listArea;
  protected String area = "";
  protected CheckedTextView checkboxUserManual;
  protected CheckedTextView checkedTextViewHideTelephone;
  protected CheckedTextView checkedTextViewSendNewsLetter;
  protected CheckedTextView checkedTextViewD2D;
  protected CheckedTextView checkedTextViewD2DSecond;

  protected ImageView d2dLogoTerms;
  protected TextView newsletterDescription;
  protected TextView pushConsentDescription;
  protected CheckedTextView checkedTextViewPushConsent;
  protected TextView textViewD2DDescription;
  protected TextView textViewD2DPlusInformation;
  protected CheckedTextView checkboxRefuseBuyerD2D;

  protected Spinner spinnerAdType;
  protected Spinner spinnerArea;
  protected LinearLayout linearLayoutArea = null;

  protected Group d2dSummaryGroup;
  protected Group d2dPickupGroup;

  protected Group d2dInvoiceGroup;
  protected LinearLayout d2dInvoiceAddressHolder;

  protected Group d2dGeneralGroup;

  protected Group d2dPackageDimensionsGroup;
  protected LinearLayout d2dPackageDimensionsHolder;
  protected TextInputLayout widthTextInputLayout;
  protected TextInputLayout heightTextInputLayout;
  protected TextInputLayout lengthTextInputLayout;
  protected TextInputLayout weightTextInputLayout;

  protected Group d2dPackageIdGroup;
  protected LinearLayout d2dPickUpAddressHolder;

  protected boolean isEdit = false;
  private boolean isD2dAlreadyShown = false;
  private boolean isD2dChecked = false;

  /**
   * Only a string of exactly four characters is looked up as a zip code. Anything else hides the
   * area row. The argument must not be null.
   */
  public void setAreaParameter(String area) {
    // only a complete four-digit zip code is looked up
    if (area.length() == 4) {
      setAreaVisibility(true);
      List<DbSuburbNode> suburbArrayList = insertAdPresenter.getSuburbsByZipCode(
          Integer.valueOf(area));
      if (!suburbArrayList.isEmpty() && spinnerArea != null) {
        // The first entry is built from the field this.area, not from the parameter of the same
        // name. It acts as the leading spinner item before the suburbs.
        listArea.add(new DbSuburbNode(this.area));
        listArea.addAll(suburbArrayList);
        adapterArea = new SuburbAdapter(getActivity(), R.layout.spinner_item_insert_ad, listArea);
        adapterArea.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerArea.setAdapter(adapterArea);
      } else {
        setAreaVisibility(false);
      }
    } else {
      setAreaVisibility(false);
    }
  }

  /**
   * This also replaces listArea with a new empty list on every call. Callers that add suburbs must
   * do so after calling it, as setAreaParameter does.
   */
  public void setAreaVisibility(boolean show) {
    listArea = new ArrayList<>();
    linearLayoutArea.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  private void setNewsLetterVisibility() {
    if (isSubscribedForNewsletter()) {
      checkedTextViewSendNewsLetter.setVisibility(View.GONE);
      newsletterDescription.setVisibility(View.GONE);
    } else {
      checkedTextViewSendNewsLetter.setVisibility(View.VISIBLE);
      newsletterDescription.setVisibility(View.VISIBLE);
    }
  }

  private void setPushConsentVisibility(Boolean isExperimentPositive) {
    if (isExperimentPositive) {
      pushConsentDescription.setVisibility(View.VISIBLE);
      checkedTextViewPushConsent.setVisibility(View.VISIBLE);
    } else {
      pushConsentDescription.setVisibility(View.GONE);
      checkedTextViewPushConsent.setVisibility(View.GONE);
    }
  }

  /**
   * With no account info the user is treated as already subscribed, so the newsletter checkbox
   * stays hidden.
   */
  private boolean isSubscribedForNewsletter() {
    return (userAccountManager.getAccountInfo() == null) ||
           userAccountManager.getAccountInfo()
               .isNewsLetterSubscribed();
  }

  /**
   * Prices are shown only when both the capital and country fees are known; otherwise the HDT
   * price views are hidden. Any exception while reading or formatting them goes to handleHdtError
   * instead of propagating.
   */
  private void setHDTPrices(int priceInt) {
    try {
      Integer capitalPriceValue = insertAdPresenter.getBoxManager()
          .getHdtCapitalDeliveryFee();
      Integer countryPriceValue = insertAdPresenter.getBoxManager()
          .getHdtCountryDeliveryFee();

      if (capitalPriceValue != null && countryPriceValue != null) {
        textViewHdtCapitalPrice.setText(String.format(Locale.getDefault(), "%s %s",
            getResources().getString(R.string.hdt_for_capital),
            getPriceText(priceInt, capitalPriceValue)));

        textViewHdtCountryPrice.setText(String.format(Locale.getDefault(), "%s %s",
            getResources().getString(R.string.hdt_for_country),
            getPriceText(priceInt, countryPriceValue)));

        showHdtContentViews();
      } else {
        hideHdtContentViews();
      }
    } catch (Exception e) {
      handleHdtError(null);
    }
  }

  /**
   * Returns what remains of the ad price after the delivery fee. For example, price 10000 and fee
   * 1490 give "8 510" followed by the HUF string. An equal price gives "0", and a lower price
   * gives the hdt_price_lower_than_zero text instead of a negative amount.
   */
  private String getPriceText(int priceInt, int hdtPriceValue) {
    if (priceInt >= hdtPriceValue) {
      return getFormatter().format((priceInt - hdtPriceValue)) +
             getResources().getString(R.string.huf);
    } else {
      return getResources().getString(R.string.hdt_price_lower_than_zero);
    }
  }

  /**
   * Groups thousands with a space, so 1234567 becomes "1 234 567". The decimal separator still
   * comes from the default locale, and at most two fraction digits are printed.
   */
  private DecimalFormat getFormatter() {
    DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
    symbols.setGroupingSeparator(' ');
    return new DecimalFormat("###,###.##", symbols);
  }

  /**
   * The ad action manager is reset first. In edit mode the screen simply closes. Otherwise the
   * parameters are re-seeded from the fields still on screen, so typed values survive the reset.
   */
  private void clearFields() {
    M.getAdActionManager().resetVariables();
    if (isEdit) {
      getActivity().finish();
    } else {
      resetDynamicFields();
      textViewCategory.setText(getString(R.string.choose_category));
      adTypeGroup.setVisibility(View.GONE);
      listAdType.clear();
      adapterAdType = new CategoryTypeInsertAdapter(getActivity(),
          R.layout.spinner_item_insert_ad,
          listAdType);
      adapterAdType.setDropDownViewResource(R.layout.spinner_dropdown_item);
      spinnerAdType.setAdapter(adapterAdType);

      M.getAdActionManager().getInsertedAdParameters()
          .setNewsletterSignUp(checkedTextViewSendNewsLetter.isChecked());
      M.getAdActionManager().getInsertedAdParameters()
          .setPhoneHidden(checkedTextViewHideTelephone.isChecked());
      if (!TextUtils.isEmpty(editTextName.getText().toString().trim())) {
        // The name is stored untrimmed, unlike the subject and body below.
        M.getAdActionManager().getInsertedAdParameters().setName(editTextName.getText().toString());
      }
      if (!TextUtils.isEmpty(editTextTitle.getText().toString().trim())) {
        M.getAdActionManager().getInsertedAdParameters()
            .setSubject(editTextTitle.getText().toString().trim());
      }
      if (!TextUtils.isEmpty(editTextContent.getText().toString().trim())) {
        M.getAdActionManager().getInsertedAdParameters()
            .setBody(editTextContent.getText().toString().trim());
      }
      if (!TextUtils.isEmpty(editTextPrice.getText().toString().trim())) {
        priceTextListener(editTextPrice.getText().toString().trim());
      }
      if (!TextUtils.isEmpty(phoneValidatorView.getDefaultPhoneNumber().trim())) {
        M.getAdActionManager().getInsertedAdParameters()
            .setPhone(phoneValidatorView.getDefaultPhoneNumber());
      }
      // Without the radio group the company flag comes from the account info, which must be
      // non-null on this path.
      if (accountTypeRadio == null) {
        M.getAdActionManager().getInsertedAdParameters()
            .setCompanyAd(userAccountManager.getAccountInfo().getCompany());
      } else {
        M.getAdActionManager().getInsertedAdParameters().setCompanyAd(
            accountTypeRadio.getCheckedRadioButtonId()
                == com.oblera.scm.evrezo.R.id.company_account_radio);
      }
      // Runs last so that listeners see the fully re-seeded parameters.
      onAdFieldChanged();
    }
  }

  private void setBuyerD2DRefuseCheckBox(DbAdParameterNode customValue) {
    insertAdPresenter.setBuyerD2DNode(customValue);
    // The checked state is toggled here by hand before the refuse state is re-evaluated.
    checkboxRefuseBuyerD2D.setOnClickListener(view -> {
      boolean isChecked = !checkboxRefuseBuyerD2D.isChecked();
      checkboxRefuseBuyerD2D.setChecked(isChecked);
      insertAdPresenter.handleBuyerD2DRefuse();
      onAdFieldChanged();
    });
    // Applied once right away so that the current checkbox state takes effect before any click.
    insertAdPresenter.handleBuyerD2DRefuse();
  }

  private void switchOffCheckboxesIfD2DRequired() {
    switchOffTermsIfD2D();
    switchOffD2D();
  }

  /**
   * performClick is used so the checkbox's own click handling runs. If the first box was on, the
   * second is then cleared directly without firing its click.
   */
  private void switchOffD2D() {
    if (checkedTextViewD2D.isChecked()) {
      checkedTextViewD2D.performClick();
      checkedTextViewD2DSecond.setChecked(false);
    } else if (checkedTextViewD2DSecond.isChecked()) {
      checkedTextViewD2DSecond.performClick();
    }
  }

  private void switchOffTermsIfD2D() {
    // The user manual checkbox is unticked only while D2D was selected.
    if (isD2dChecked && checkboxUserManual.isChecked()) {
      checkboxUserManual.performClick();
    }
  }

  /**
   * Keys that are neither pickup nor invoice keys fall through to the package dimensions holder.
   */
  private LinearLayout getD2DParameterHolder(String parameter) {
    if (AddressesKeysKt.getPickupKeys().contains(parameter)) {
      return d2dPickUpAddressHolder;
    } else if (AddressesKeysKt.getInvoiceKeys().contains(parameter)) {
      return d2dInvoiceAddressHolder;
    }
    return d2dPackageDimensionsHolder;
  }

  /**
   * Order matters here. A price change that alters the active boxes while D2D is on clears the
   * selection and the provider disposables first. Only then is the selected box's provider read to
   * wire up new ones. Visibility is updated last, from the resulting state.
   */
  private void checkD2DSettings() {
    int priceFieldValue = insertAdPresenter.getPriceFieldValue();

    if (insertAdPresenter.getBoxManager().updateActiveBoxesBasedOnPrice(priceFieldValue) &&
        isD2dChecked) {
      switchOffCheckboxesIfD2DRequired();
      isD2dChecked = false;
      insertAdPresenter.getBoxManager().resetSelection();
      insertAdPresenter.removeProviderSpecificDisposables();
    }

    if (insertAdPresenter.getBoxManager().getSelectedBox()
        .getProvider() instanceof FoxPost) {
      insertAdPresenter.configureFoxpostDisposable();
    } else if (insertAdPresenter.getBoxManager().getSelectedBox()
        .getProvider() instanceof Hdt) {
      insertAdPresenter.configureHdtDisposable();
    }

    if (insertAdPresenter.getBoxManager().isValidPriceForD2D(priceFieldValue)) {
      setD2DString(priceFieldValue);
    }
    // Package field handling is configured only if D2D is still selected after the reset above.
    if (isD2dChecked) {
      insertAdPresenter.configurePackageFieldsDisposable();
    }

    insertAdPresenter.updateD2DCheckboxes();
    setD2DVisibility(priceFieldValue);
  }

  private void setD2DString(int priceInt) {
    setD2DPackageDimensionHints();
    String providerName = "";
    int header = 0;
    int logo = 0;

    if (insertAdPresenter.getBoxManager().getSelectedBox()
        .getProvider() instanceof Gls) {
      providerName = insertAdPresenter.getBoxManager().isOldestGls() ?
          getString(R.string.d2d_price_old) :
          getString(R.string.d2d_price_text,
              insertAdPresenter.getBoxManager().getSelectedBox().getAdPriceRange()
                  .getMin());
      header = R.string.section_pickup_address;
      logo = R.drawable.gls_logo;

      // For GLS the section title is set here unconditionally, and it is set again below through
      // header.
      addressSectionTitle.setText(R.string.section_pickup_address);

    } else if (insertAdPresenter.getBoxManager().getSelectedBox()
        .getProvider() instanceof Hdt) {
      if (insertAdPresenter.getBoxManager().isOldestHdt()) {
        textViewD2DPlusInformation.setText(getResources().getString(R.string.hdt_price));
      } else {
        setHDTPrices(priceInt);
        String hdtText = getResources().getString(R.string.hdt_price_new);
        SpannableString spannable = new SpannableString(hdtText);
        ClickableSpan clickableSpan = new ClickableSpan() {
          @Override
          public void onClick(View view) {
            startActivity(IntentsCreator.createD2DIntent(getContext()));
          }
        };

        String clickablePart =
            getResources().getString(R.string.hdt_price_new_clickable_part);
        // hdt_price_new must contain hdt_price_new_clickable_part. Otherwise indexOf returns -1
        // and setSpan throws.
        int startIndex = hdtText.indexOf(clickablePart);
        spannable.setSpan(clickableSpan, startIndex, startIndex + clickablePart.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textViewD2DPlusInformation.setText(spannable);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        textViewD2DPlusInformation.setMovementMethod(LinkMovementMethod.getInstance());
      }
      providerName = getString(R.string.hdt);
      header = R.string.section_pickup_address;
      logo = R.drawable.hdt_logo;

    } else if (insertAdPresenter.getBoxManager().getSelectedBox()
        .getProvider() instanceof FoxPost) {
      providerName = getString(R.string.foxpost);
      header = R.string.personal_infos;
      logo = R.drawable.foxpost_logo_original;

      TermsAndConsentProvider.INSTANCE.setFoxPostInsertDescriptionText(getContext(),
          textViewD2DPlusInformation);
    }

    // Logo and header are applied only when one of the three known providers matched. For any
    // other provider they keep their previous values.
    if ((logo != 0) && !TextUtils.isEmpty(providerName) && (header != 0)) {

      d2dLogoTerms.setImageDrawable(getResources().getDrawable(logo));

      addressSectionTitle.setText(header);
    }

    setD2DTermsText(textViewD2DDescription);
    insertAdPresenter.boxTypeChecking();
    setUserConsentCheckbox();
  }

  /**
   * The category id is read twice from the ad action manager, once as the label and once for the
   * track type.
   */
  protected void tagViewDeliveryForm() {
    GeneralAnalyticsHandler.INSTANCE.tagEvent(getContext(), "view_delivery_form",
        String.valueOf(M.getAdActionManager().getCategoryId()),
        "view_delivery_form", insertAdPresenter.getInsertAdTrackType(
            M.getAdActionManager().getCategoryId(), "ad_insertion", getPulseScreenId()));
  }

  private void setD2DVisibility(int priceInt) {
    if (insertAdPresenter.getBoxManager().isValidPriceForD2D(priceInt)) {
      d2dGeneralGroup.setVisibility(View.VISIBLE);
      // The delivery form view is tagged and logged only once per fragment instance, the first
      // time D2D becomes available.
      if (!isD2dAlreadyShown) {
        isD2dAlreadyShown = true;
        tagViewDeliveryForm();
        logAdInsertionStep("shipping_method_visible");
      }
      if (isD2dChecked) {
        showCommonD2DUI();
        M.getAdActionManager().getInsertedAdParameters()
            .setShippingProvider(insertAdPresenter.getBoxManager().getSelectedBox()
                .getProvider().getName());
        M.getAdActionManager().getInsertedAdParameters().setHasDelivery(true);

        if (insertAdPresenter.getBoxManager().getSelectedBox()
            .getProvider() instanceof Gls) {
          setGlsRelatedUI();
        } else if (insertAdPresenter.getBoxManager().getSelectedBox()
            .getProvider() instanceof Hdt) {
          setHdtRelatedUI();
        } else if (insertAdPresenter.getBoxManager().getSelectedBox()
            .getProvider() instanceof FoxPost) {
          setFoxPostRelatedUI();
        } else {
          switchOffCheckboxesIfD2DRequired();
          isD2dChecked = false;
          hideHdtContentViews();
          insertAdPresenter.removeBuyerD2DRefuseParameter();
        }
      } else {
        // With D2D unticked the shipping provider is cleared and delivery is marked off, so no
        // stale provider is submitted.
        M.getAdActionManager().getInsertedAdParameters().setShippingProvider(null);
        M.getAdActionManager().getInsertedAdParameters().setHasDelivery(false);
        showUncheckedD2DUI();
        insertAdPresenter.handleBuyerD2DRefuse();
      }
    } else {
      hideCompleteD2DUI();
      insertAdPresenter.removeBuyerD2DRefuseParameter();
    }
  }

  private void setD2DPackageDimensionHints() {
    setHintForTextInputLayout(widthTextInputLayout,
        insertAdPresenter.getBoxManager()
            .getPackageParameterHint(getContext(), Width.INSTANCE));
    setHintForTextInputLayout(heightTextInputLayout,
        insertAdPresenter.getBoxManager()
            .getPackageParameterHint(getContext(), Height.INSTANCE));
    setHintForTextInputLayout(lengthTextInputLayout,
        insertAdPresenter.getBoxManager()
            .getPackageParameterHint(getContext(), Length.INSTANCE));
    setHintForTextInputLayout(weightTextInputLayout,
        insertAdPresenter.getBoxManager()
            .getPackageParameterHint(getContext(), Weight.INSTANCE));
  }

  /**
   * Layouts may be null when the screen does not include them, so missing ones are skipped.
   */
  private void setHintForTextInputLayout(TextInputLayout inputLayout, String hintText) {
    if (inputLayout != null) {
      inputLayout.setHint(hintText);
    }
  }

  /**
   * All four dimensions must be valid. A single missing or non-positive value fails the check.
   */
  private boolean hasValidFoxpostData() {
    return isValidPackageDimension(widthTextInputLayout) &&
           isValidPackageDimension(heightTextInputLayout) &&
           isValidPackageDimension(lengthTextInputLayout) &&
           isValidPackageDimension(weightTextInputLayout);
  }

  /**
   * Text must parse as a positive integer. Empty text, "0", "-3" and "12.5" all return false, and
   * parse failures are caught rather than thrown.
   */
  private boolean isValidPackageDimension(TextInputLayout textInputLayout) {
    if ((textInputLayout != null)
        && (textInputLayout.getEditText() != null)
        && (textInputLayout.getEditText().getText() != null)) {
      String text = textInputLayout.getEditText().getText().toString();
      try {
        if (Integer.valueOf(text) > 0) {
          return true;
        }
      } catch (Exception e) {
        return false;
      }
    }
    return false;
  }

  private void showCommonD2DUI() {
    checkboxRefuseBuyerD2D.setVisibility(View.GONE);
    d2dLogoTerms.setVisibility(View.VISIBLE);
    textViewD2DDescription.setVisibility(View.VISIBLE);
    d2dPackageDimensionsGroup.setVisibility(View.VISIBLE);
    d2dPickupGroup.setVisibility(View.VISIBLE);
  }

  /**
   * GLS shows the invoice section, the comment field and the big logo. The HDT terms, the extra
   * info text, the package id and the summary are hidden.
   */
  private void setGlsRelatedUI() {
    d2dInvoiceGroup.setVisibility(View.VISIBLE);

    checkBoxHdtTerms.setVisibility(View.GONE);
    textViewHdtTermsText.setVisibility(View.GONE);
    textViewD2DPlusInformation.setVisibility(View.GONE);
    if (commentTextInputLayout != null) {
      commentTextInputLayout.setVisibility(View.VISIBLE);
    }

    d2dPackageIdGroup.setVisibility(View.GONE);
    d2dSummaryGroup.setVisibility(View.GONE);

    d2dBigLogo.setVisibility(View.VISIBLE);

    hideAllHdtContentView();
  }

  /**
   * HDT shows the same sections as GLS, plus its terms checkbox, terms text and price content.
   */
  private void setHdtRelatedUI() {
    d2dInvoiceGroup.setVisibility(View.VISIBLE);

    checkBoxHdtTerms.setVisibility(View.VISIBLE);
    textViewHdtTermsText.setVisibility(View.VISIBLE);
    textViewD2DPlusInformation.setVisibility(View.VISIBLE);
    if (commentTextInputLayout != null) {
      commentTextInputLayout.setVisibility(View.VISIBLE);
    }

    d2dPackageIdGroup.setVisibility(View.GONE);
    d2dSummaryGroup.setVisibility(View.GONE);

    d2dBigLogo.setVisibility(View.VISIBLE);

    showHdtContentViews();
  }

  /**
   * FoxPost hides the invoice section, the big logo and the comment field. Summary and package id
   * visibility are decided by their own handlers.
   */
  private void setFoxPostRelatedUI() {
    d2dInvoiceGroup.setVisibility(View.GONE);

    checkBoxHdtTerms.setVisibility(View.GONE);
    textViewHdtTermsText.setVisibility(View.GONE);
    textViewD2DPlusInformation.setVisibility(View.VISIBLE);

    d2dBigLogo.setVisibility(View.GONE);

    if (commentTextInputLayout != null) {
      commentTextInputLayout.setVisibility(View.GONE);
    }

    handleSummaryVisibility();
    handlePackageIdVisibility();

    hideAllHdtContentView();
  }
}
