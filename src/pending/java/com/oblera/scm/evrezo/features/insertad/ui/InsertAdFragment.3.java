package com.oblera.scm.evrezo.features.insertad.ui;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.PermissionWrapper;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.backend.container.InsertAdParametersContainer;
import com.oblera.scm.evrezo.backend.manager.AdActionManager;
import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.d2d.Hdt;
import com.oblera.scm.evrezo.features.database.data.entity.DbAdParameterNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryParameterValueNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryTypeNode;
import com.oblera.scm.evrezo.features.insertad.data.InsertAdParameterFactory;
import com.oblera.scm.evrezo.model.enums.ExtendedType;
import com.oblera.scm.evrezo.model.enums.ParameterType;
import com.oblera.scm.evrezo.network.RequestParameter;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.ui.fragment.FileAttachmentFragment;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.ui.view.ErrorText;
import com.oblera.scm.evrezo.ui.view.PhoneValidatorView;
import com.oblera.scm.evrezo.utils.DeepLinkIntentUtils;
import com.oblera.scm.evrezo.utils.DynamicViewFactory;
import java.util.List;

import javax.inject.Inject;

public class InsertAdFragment extends FileAttachmentFragment implements InsertAdView {

    protected Runnable imageTimeout;
    protected boolean isHaSync = false;
    protected TextView textViewCategory;
    protected EditText editTextName;
    protected ProgressDialog loadingIsInProgressDialog;
    protected LinearLayout linearLayoutDynamic;
    protected CheckedTextView checkboxUserManual, checkedTextViewHideTelephone;
    protected CheckedTextView checkedTextViewWoWageDemands;
    protected CheckedTextView checkBoxHdtTerms;
    protected Group d2dGeneralGroup;
    protected TextView textViewAdreplyWarning;
    @Inject
    AppsFlyerManager appsFlyerManager;
    @Inject
    BrazeManager brazeManager;
    @Inject
    ConfigValues configValues;
    private boolean isD2dChecked = false;
    @Inject
    DynamicViewFactory dynamicViewFactory;
    @Inject
    InsertAdPresenter insertAdPresenter;
    protected Spinner spinnerAdType;

    protected TextInputEditText editTextContent;
    protected PhoneValidatorView phoneValidatorView;
    protected Handler handler = new Handler();
    private PermissionWrapper permissionWrapper;
    protected TextInputEditText editTextTitle;
    protected TextInputEditText editTextPrice;
    protected TextInputLayout textViewSubPrice;
    protected Spinner spinnerPriceDimension;
    protected LinearLayout linearLayoutIsFree;

    /**
     * Only the category, category type and the two consent checks set containsError, and each
     * shows a toast only if no earlier one did. Field checks (title, description, zip, name,
     * phone, wage, picture, tax) set onScroll only. scrollToError always receives whether an
     * earlier check already failed.
     */
    private InsertAdValidationResult validateFields() {
        String errorMessage = getResources().getString(R.string.error_required_field_is_empty);
        boolean containsError = false;
        boolean onScroll = false;
        //category
        DbCategoryNode category = M.getAdActionManager().getInsertedAdParameters().getCategory();
        if (category == null) {
            CustomToast.showLong(getActivity(), getResources().getString(R.string.error_category));
            scrollToError(onScroll, textViewCategory);
            onScroll = true;
            containsError = true;
        }
        // categoryType
        if (M.getAdActionManager().getInsertedAdParameters().getCategoryType() == null) {
            if (!containsError) {
                CustomToast.showLong(getActivity(), getResources().getString(R.string.error_category_type));
                scrollToError(onScroll, spinnerAdType);
                onScroll = true;
                containsError = true;
            }
        }
        // Title
        String title = (M.getAdActionManager().getInsertedAdParameters().getSubject());
        // Length is counted after trimming, so a title of "  abc" counts as 3 characters and
        // fails. At least 12 are needed.
        if (TextUtils.isEmpty(title) || title.trim().length() < 12) {
            editTextTitle.setError(ErrorText.getErrorView(getResources(), R.string.error_title));
            scrollToError(onScroll, editTextTitle);
            onScroll = true;
        }
        // Description
        if (TextUtils.isEmpty(M.getAdActionManager().getInsertedAdParameters().getBody()) || M.getAdActionManager().getInsertedAdParameters().getBody().trim().length() < 20) {
            editTextContent.setError(ErrorText.getErrorView(getResources(), R.string.error_content));
            scrollToError(onScroll, editTextContent);
            onScroll = true;
        }
        //zipCode
        if (!isZipCodeCorrect()) {
            EditText editTextZip = (EditText) linearLayoutDynamic.findViewById(com.oblera.scm.evrezo.R.id.edittext_ad_zip_code);
            if (editTextZip != null) {
                showErrorOnTextView(editTextZip, R.string.error_zip_code);
                scrollToError(onScroll, editTextZip);
                onScroll = true;
            }
        }
        // Name
        if (TextUtils.isEmpty(M.getAdActionManager().getInsertedAdParameters().getName())) {
            editTextName.setError(ErrorText.getErrorView(getResources(), R.string.error_name));
            scrollToError(onScroll, editTextName);
            onScroll = true;
        }

        if (phoneValidatorView.hasError()) {
            scrollToError(onScroll, phoneValidatorView);
            onScroll = true;
        }
        // Terms & Policies
        if (!checkboxUserManual.isChecked()) {
            if (!containsError) {
                CustomToast.showLong(getActivity(), getResources().getString(R.string.error_check));
                onScroll = true;
                containsError = true;
            }
        }
        // The courier terms checkbox is required only when the selected box's provider is Hdt,
        // isD2dChecked is set and the delivery group is visible.
        if (insertAdPresenter.getBoxManager().getSelectedBox().getProvider() instanceof Hdt && isD2dChecked) {
            if (d2dGeneralGroup.getVisibility() == View.VISIBLE) {
                if (!checkBoxHdtTerms.isChecked()) {
                    if (!containsError) {
                        CustomToast.showLong(getActivity(), getResources().getString(R.string.no_hdt_checked_error_msg));
                        onScroll = true;
                        containsError = true;
                    }
                }
            }
        }

        DbCategoryNode selectedCategory = M.getAdActionManager().getInsertedAdParameters().getCategory();
        // Skipped when the wage-demands checkbox was never created, so categories without that
        // parameter never need a price here.
        if (selectedCategory != null && selectedCategory.isParentEqualsTo(6020) && checkedTextViewWoWageDemands != null && !checkedTextViewWoWageDemands.isChecked()) {
            if (editTextPrice != null && editTextPrice.getText().toString().trim().isEmpty()) {
                editTextPrice.setError(ErrorText.getErrorView(getResources(), R.string.error_wowage_missing));
                scrollToError(onScroll, editTextPrice);
                onScroll = true;
            }
        }

        if (selectedCategory != null && selectedCategory.isParentEqualsTo(6020)) {
            if (!insertAdPresenter.hasImage()) {
                errorMessage = getResources().getString(R.string.error_picture_required);
                onScroll = true;
            }
        }

        if (!insertAdPresenter.areTaxFieldsValid()) {
            errorMessage = getString(R.string.tax_invalid_error);
            onScroll = true;
        }

        // errorMessage starts as the generic required-field text. The picture check replaces it,
        // and the tax check runs last, so with both failing the tax message is returned.
        return new InsertAdValidationResult(onScroll, containsError, errorMessage);
    }

    protected void logSubmitButtonClicked() {
        brazeManager.log("ad_insert_submit");
        // Both trackers get the same event name. AppsFlyer also gets the current ad parameters in
        // its own format.
        appsFlyerManager.log("ad_insert_submit", (appsFlyerManager.getConverter().convertFromInsertAdParametersContainer(M.getAdActionManager().getInsertedAdParameters())));
    }

    private void submitInsertAdSession() {
        AdActionManager adActionManager = M.getAdActionManager();
        InsertAdParametersContainer adParameters = adActionManager.getInsertedAdParameters();
        adParameters.setShouldSendNewsLetter(!isSubscribedForNewsletter());
        // A hidden delivery group is passed as the first flag, so the submit parameters follow
        // what the user can currently see.
        List<RequestParameter> adParametersList = adActionManager.getSubmitParameters(d2dGeneralGroup.getVisibility() == View.GONE, insertAdPresenter.getBoxManager().getSelectedBox().getProvider());
        // Editing sends the private ad id with the same parameter list. A new ad sends the list
        // alone.
        if (adActionManager.isEditing()) {
            insertAdPresenter.sendEditAdRequest(InsertAdParameterFactory.INSTANCE.generateEditAdParameters(adActionManager.getPrivateAdId(), adParametersList));
        } else {
            insertAdPresenter.sendInsertAdRequest(InsertAdParameterFactory.INSTANCE.generateInsertAdParameters(adParametersList));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        M.getMessageBus().register(this);
        // Deep-link query parameters are attached only when push tracking is enabled and the
        // fragment is attached to an activity. Otherwise the page event is posted without them.
        if (this.configValues.isPushNotificationTrackingEnabled() && getActivity() != null) {
            M.getMessageBus().post(new EventBuilder()
                    .eventType(EventType.PAGE_INSERT_AD_SHOW)
                    .level2Site("ad_insertion")
                    .pulseScreenId(getPulseScreenId())
                    .otherParams(DeepLinkIntentUtils.INSTANCE.extractQueryParametersToHashMap(getActivity().getIntent()))
                    .build());
        } else {
            M.getMessageBus().post(new EventBuilder()
                    .eventType(EventType.PAGE_INSERT_AD_SHOW)
                    .level2Site("ad_insertion")
                    .pulseScreenId(getPulseScreenId())
                    .build());
        }
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so the fragment gets no bus messages while
        // paused.
        M.getMessageBus().unregister(this);
        // Cancels a pending image timeout so it cannot run after the fragment is paused.
        handler.removeCallbacks(imageTimeout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (phoneValidatorView != null) {
            phoneValidatorView.clear();
        }
        // Released on destroy, so it must not be used after this point.
        permissionWrapper = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is cleared with the view, so it must not update views after this point.
        insertAdPresenter.clear();
    }

    protected void reloadDynamicValues(InsertAdParametersContainer container) {
        // Fields are reset before being rebuilt. Otherwise a second reload would add each dynamic
        // view again. The delivery check runs last and shows the loading dialog.
        resetDynamicFields();
        setDynamicViewValues(container);
        checkD2DConfigSubscription(container);
    }

    protected void setDynamicViewValues(InsertAdParametersContainer container) {
        setNewsLetterVisibility();
        DbCategoryNode category = container.getCategory();
        DbCategoryTypeNode typeNode = container.getCategoryType();
        if (typeNode != null && category != null) {
            textViewCategory.setText(category.getName());
            List<DbAdParameterNode> adParams = insertAdPresenter.getAdParamsForType(category.getId(), typeNode.getCategoryTypeId());
            for (DbAdParameterNode dbAdParameterNode : adParams) {
                // Parameters with no type or of HIDDEN type get no view.
                if (dbAdParameterNode.getType() == null || dbAdParameterNode.getType().equals(ParameterType.HIDDEN)) {
                    continue;
                }

                // A dropdown with MULTIPLE extended type is rendered as multi-checkboxes. This
                // branch must stay ahead of the plain DROPDOWNLIST branch, or those parameters
                // would become single dropdowns.
                if (dbAdParameterNode.getType().equals(ParameterType.MULTICHECKBOX) || (dbAdParameterNode.getType().equals(ParameterType.DROPDOWNLIST) && dbAdParameterNode.getExtendedType() != null
                        && dbAdParameterNode.getExtendedType().equals(ExtendedType.MULTIPLE))) {
                    if (dbAdParameterNode.getLabel() == null || dbAdParameterNode.getLabel().length() <= 0) {
                        continue;
                    }
                    addDynamicMultiCheckBox(dbAdParameterNode, container);
                } else if (dbAdParameterNode.getType().equals(ParameterType.DROPDOWNLIST) || dbAdParameterNode.getType().equals(ParameterType.AUTOCOMPLETE) || dbAdParameterNode.getType().equals(ParameterType.RADIOBUTTON)) {
                    if (dbAdParameterNode.getLabel() == null || dbAdParameterNode.getLabel().length() <= 0) {
                        continue;
                    }
                    addDynamicDropdown(dbAdParameterNode, container);
                } else if (dbAdParameterNode.getType().equals(ParameterType.TEXTAREA)) {
                    if (dbAdParameterNode.getLabel() == null || dbAdParameterNode.getLabel().length() <= 0) {
                        continue;
                    }
                    addDynamicTextArea(dbAdParameterNode, container);
                } else if (dbAdParameterNode.getType().equals(ParameterType.TEXTFIELD)) {
                    if (dbAdParameterNode.getLabel() == null || dbAdParameterNode.getLabel().length() <= 0) {
                        continue;
                    }
                    // Text fields with DATE extended type and the "vin" field get their own views
                    // instead of the plain text field.
                    if (dbAdParameterNode.getExtendedType() == ExtendedType.DATE) {
                        addDynamicDate(dbAdParameterNode, container);
                        continue;
                    }
                    if (dbAdParameterNode.getName().contentEquals("vin")) {
                        addDynamicTextFieldWithTerms(dbAdParameterNode, container);
                        continue;
                    }

                    addDynamicTextField(dbAdParameterNode, container);
                    // The tooltip is added after the field, so it sits directly below it in
                    // linearLayoutDynamic.
                    if (dbAdParameterNode.getName().equals("web_seta_url")) {
                        initWebwalkTooltip();
                    }
                } else if (dbAdParameterNode.getType().equals(ParameterType.CHECKBOX)) {
                    // Checkboxes need no label here. addDynamicCheckBox checks the label only for
                    // generic checkboxes.
                    addDynamicCheckBox(dbAdParameterNode, container, category.isParentEqualsTo(6020));
                }
            }
            // Setting label for price according to category type
            Integer categoryId = category.getTopParentCategory().getId();
            if (categoryId != null && categoryId == 6000) {
                textViewSubPrice.setHint(getString(R.string.gross_wage));
            } else {
                textViewSubPrice.setHint(getString(R.string.price));
            }
            if (editTextPrice != null) {
                insertAdPresenter.initPriceObservable(editTextPrice);
            }

            insertAdPresenter.checkThePrice();

            if (category.getTopParentCategory().getId() == 2000 && isHaSync) {
                textViewAdreplyWarning.setVisibility(View.VISIBLE);
                checkedTextViewHideTelephone.setVisibility(View.GONE);
            } else {
                textViewAdreplyWarning.setVisibility(View.GONE);
            }


        }
        // Runs even without a category, so a saved price is restored whenever the container has
        // one.
        Integer price = container.getPrice();
        if (price != null) {
            editTextPrice.setText(String.valueOf(price));
            priceTextListener(price.toString());
        }
        editTextTitle.clearFocus();
    }

    protected void checkD2DConfigSubscription(InsertAdParametersContainer container) {
        // The dialog is dismissed here only when there is no category. Otherwise this method
        // leaves it showing while the delivery boxes are requested.
        loadingIsInProgressDialog.show();
        DbCategoryNode category = container.getCategory();
        if (category == null) {
            loadingIsInProgressDialog.dismiss();
            return;
        }

        insertAdPresenter.getDeliveryBoxes(category.getId(), null, null, null, null);
    }

    private void addDynamicCheckBox(DbAdParameterNode node, InsertAdParametersContainer container, boolean isEmployer) {
        // The terms node gets a fixed label and is handed to the presenter. No view is added for
        // it here.
        if (node.getName().equals("provider_terms")) {
            node.setLabel(getResources().getString(R.string.hdt_consent_checkbox));
            insertAdPresenter.setHdtTermsNode(node);
        } else if (node.getName().equals("is_free")) {
            ConstraintLayout containerView = dynamicViewFactory.createIsFreeCheckBox(node.getLabel());
            CheckedTextView checkBox = containerView.findViewById(com.oblera.scm.evrezo.R.id.include_checkedtextview_checkbox);

            // For these two categories the ad is always free. The box is checked, locked and
            // applied at once, and no click listener is attached.
            if (container.getCategory() != null && (container.getCategory().getId() == 4061 || container.getCategory().getId() == 4062)) {
                checkBox.setChecked(true);
                checkBox.setEnabled(false);
                makeAdFree(node, checkBox);
            } else {
                // CheckedTextView does not toggle itself on click, so the listener flips the state
                // before reading it.
                checkBox.setOnClickListener(v -> {
                    checkBox.setChecked(!checkBox.isChecked());
                    if (checkBox.isChecked()) {
                        this.makeAdFree(node, checkBox);
                    } else {
                        // Unchecking re-enables the price field and drops the stored is_free
                        // value.
                        editTextPrice.setEnabled(true);
                        M.getAdActionManager().getInsertedAdParameters().remove(node);
                    }

                    onAdFieldChanged();
                    // Granular tracking.
                    logAdInsertionStep("price_or_salary_section_in_focus");
                });
            }

            checkCheckBoxParameterValue(checkBox, node, container);
            linearLayoutIsFree.setVisibility(View.VISIBLE);
            linearLayoutIsFree.addView(containerView);
        } else if (node.getName().equals("d2d_disabled")) {
            setBuyerD2DRefuseCheckBox(node);
        } else if (node.getName().equals("wo_wage_demands")) {
            ConstraintLayout containerView = dynamicViewFactory.createCheckedTextViewLayout(node.getLabel());
            CheckedTextView checkBox = containerView.findViewById(com.oblera.scm.evrezo.R.id.include_checkedtextview_checkbox);
            // Like is_free, the state is flipped by hand before it is read.
            checkBox.setOnClickListener(v -> {
                checkBox.setChecked(!checkBox.isChecked());
                if (checkBox.isChecked()) {
                    // wage demands refused: add the parameter
                    // place a dummy object
                    DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
                    dbCategoryParameterValueNode.setValueId(String.valueOf(checkBox.isChecked()));
                    dbCategoryParameterValueNode.setId(-1);
                    // Any earlier value is removed first, so the node holds one value at a time.
                    M.getAdActionManager().getInsertedAdParameters().remove(node);
                    M.getAdActionManager().getInsertedAdParameters().addParameter(node, dbCategoryParameterValueNode);
                    // Refusing wage demands clears and locks the price. The price dimension goes
                    // back to its first entry.
                    editTextPrice.setEnabled(false);
                    editTextPrice.setText("");
                    if (spinnerPriceDimension != null) {
                        spinnerPriceDimension.setEnabled(false);
                        spinnerPriceDimension.setSelection(0);
                    }

                } else {
                    // Unchecking unlocks the price field only. The price dimension spinner stays
                    // disabled.
                    M.getAdActionManager().getInsertedAdParameters().remove(node);
                    editTextPrice.setEnabled(true);
                }
                onAdFieldChanged();
                // Granular tracking.
                logAdInsertionStep("price_or_salary_section_in_focus");
            });
            // The reference is kept even when the view isn't added. validateFields reads it for
            // the wage check.
            checkedTextViewWoWageDemands = checkBox;
            if (isEmployer) {
                linearLayoutIsFree.setVisibility(View.VISIBLE);
                linearLayoutIsFree.addView(containerView);
            }
            checkCheckBoxParameterValue(checkBox, node, container);
        } else if (node.getLabel() != null && !node.getLabel().isEmpty()) {
            generateDynamicCheckbox(node, container);
        }
    }

    /**
     * Free ads clear and lock the price, turn delivery off and drop the buyer's refusal of
     * delivery.
     */
    private void makeAdFree(DbAdParameterNode node, CheckedTextView checkBox) {
        editTextPrice.setEnabled(false);
        editTextPrice.setText("");
        switchOffD2D();
        insertAdPresenter.removeBuyerD2DRefuseParameter();
        DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
        // Every caller checks the box first, so the value id is always "true". The id -1 marks a
        // value that isn't in the category value table.
        dbCategoryParameterValueNode.setValueId(String.valueOf(checkBox.isChecked()));
        dbCategoryParameterValueNode.setId(-1);
        // Removing first keeps a single is_free value when this runs again.
        M.getAdActionManager().getInsertedAdParameters().remove(node);
        M.getAdActionManager().getInsertedAdParameters().addParameter(node, dbCategoryParameterValueNode);
    }

    private void initWebwalkTooltip() {
        TextView tooltip = dynamicViewFactory.createWebWalkToolTip();
        // The positive button only closes the dialog. The negative button opens the information
        // page in a viewing app through ACTION_VIEW.
        tooltip.setOnClickListener(of -> CustomAlertDialog.get(getActivity(), getString(R.string.web_walk_dialog_title))
                .setPositiveButton(getResources().getString(R.string.okey), (dialogInterface, i) -> dialogInterface.dismiss())
                .setNegativeButton(getResources().getString(R.string.web_walk_dialog_more_information), (dialogInterface, i) -> {
                    Intent webwalkIntent = new Intent(Intent.ACTION_VIEW);
                    webwalkIntent.setData(Uri.parse("https://ingatlanseta.hu/blog/28-cikkek/hirek/194-evrezo-ingatlanseta-3d-webseta-ingatan-hirdetes"));
                    startActivity(webwalkIntent);
                })
                .setMessage(R.string.web_walk_dialog_content)
                .show());
        linearLayoutDynamic.addView(tooltip);
    }

}
