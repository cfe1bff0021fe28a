package com.oblera.scm.evrezo.features.insertad.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textfield.TextInputEditText;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler;
import com.oblera.scm.evrezo.backend.bus.messages.InsertAdCategoryMessage;
import com.oblera.scm.evrezo.backend.bus.messages.InsertAdFinishedMessage;
import com.oblera.scm.evrezo.backend.container.InsertAdParametersContainer;
import com.oblera.scm.evrezo.backend.manager.AdActionManager;
import com.oblera.scm.evrezo.backend.manager.UserAccountManager;
import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryTypeNode;
import com.oblera.scm.evrezo.features.draftad.ui.DraftAdNotificationView;
import com.oblera.scm.evrezo.features.fileattachment.data.models.FileAttachment;
import com.oblera.scm.evrezo.features.insertad.data.InsertAdParameterFactory;
import com.oblera.scm.evrezo.network.RequestParameter;
import com.oblera.scm.evrezo.ui.adapter.CategoryTypeInsertAdapter;
import com.oblera.scm.evrezo.ui.fragment.FileAttachmentFragment;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.ui.view.ErrorText;
import com.oblera.scm.evrezo.ui.view.PhoneValidatorView;
import com.oblera.scm.evrezo.utils.Utils;
import com.squareup.otto.Subscribe;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

public class InsertAdFragment extends FileAttachmentFragment implements InsertAdView {

    protected boolean fromFirstEdit = false;
    protected List<DbCategoryTypeNode> listAdType = new ArrayList<>();
    protected RadioGroup accountTypeRadio;
    protected Group d2dGeneralGroup;
    protected Group adTypeGroup;
    protected Spinner spinnerAdType;
    protected TextView textViewCategory;
    protected List<TextView> listDynamicViews;
    protected PhoneValidatorView phoneValidatorView;
    protected EditText editTextName;
    protected TextInputEditText editTextPrice;
    protected TextInputEditText editTextContent;
    protected TextInputEditText editTextTitle;
    protected CheckedTextView checkedTextViewHideTelephone;
    protected CheckedTextView checkboxRefuseBuyerD2D;
    protected Uri imageUri;
    protected CategoryTypeInsertAdapter adapterAdType;
    ProgressDialog progressDialog;
    protected AlertDialog.Builder builder = null;
    protected AlertDialog alertDialog = null;
    protected boolean isEdit = false;
    private boolean isDraftAdCreateOrUpdateEnabled = false;
    protected Handler handler = new Handler();
    @Inject
    ConfigValues configValues;
    @Inject
    UserAccountManager userAccountManager;
    @Inject
    InsertAdPresenter insertAdPresenter;
    private DraftAdNotificationView draftAdNotificationView;

    public void showChooserDialog() {
        View alertDialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_photo, null);
        TextView photoCameraTv = alertDialogView.findViewById(com.oblera.scm.evrezo.R.id.dialog_add_photo_camera_tv);
        TextView photoGalleryTv = alertDialogView.findViewById(com.oblera.scm.evrezo.R.id.dialog_add_photo_galery_tv);
        TextView photoOtherTv = alertDialogView.findViewById(com.oblera.scm.evrezo.R.id.dialog_add_photo_other_tv);
        photoCameraTv.setOnClickListener(view -> {
            if (null != alertDialog) {
                alertDialog.dismiss();
            }
            // The chosen source is recorded before opening it, and each option closes the chooser
            // first.
            setPermissionAim("CAMERA_PERMISSION_FLAG");
            openCamera();
        });
        photoGalleryTv.setOnClickListener(view -> {
            if (null != alertDialog) {
                alertDialog.dismiss();
            }
            setPermissionAim("GALLERY_PERMISSION_FLAG");
            openGallery();
        });
        photoOtherTv.setOnClickListener(view -> {
            if (null != alertDialog) {
                alertDialog.dismiss();
            }
            setPermissionAim("OTHER_PERMISSION_FLAG");
            openOtherImages();
        });
        builder = CustomAlertDialog.get(getActivity(), getString(R.string.title_choose_message));
        builder.setNegativeButton(getResources().getString(R.string.decline), null);
        builder.setView(alertDialogView);
        alertDialog = builder.create();
        CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);
        alertDialog.show();
        // This step runs after show(), because an AlertDialog creates its buttons only when it is
        // shown.
        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
    }

    private void checkDraftAdExistence() {
        // Drafts are looked up only for new ads; an edit never checks for one.
        if (configValues.isDraftAdEnabled() && !isEdit) {
            insertAdPresenter.checkDraftAdExistence(generateDraftAdParameters());
        }
    }

    private void onAdFieldChanged() {
        // A draft is saved only for new ads, with drafts enabled, and only once draft saving has
        // been switched on for this screen.
        if (configValues.isDraftAdEnabled() && !isEdit && isDraftAdCreateOrUpdateEnabled) {
            insertAdPresenter.createOrUpdateDraftAd(generateDraftAdParameters());
        }
    }

    @Override
    public void displayDraftAdNotification(Map<String, ?> adFields) {
        if (configValues.isDraftAdEnabled()) {
            logDraftAdOptionView();
            draftAdNotificationView.show();
            draftAdNotificationView.setListener(new DraftAdNotificationView.Listener() {
                @Override
                public void onCloseClick() {
                    draftAdNotificationView.hide();
                }

                @Override
                public void onContinueClick() {
                    logDraftAdLoadButtonClick();
                    // Marks the flow as continued from a draft before the draft's values are
                    // applied.
                    insertAdPresenter.setContinuedFromDraft();
                    draftAdNotificationView.hide();
                    InsertAdParametersContainer insertAdParameterContainer = insertAdPresenter.getDraftAdParameters(adFields);
                    // The manager is loaded with the draft before the views are filled. Listeners
                    // fired by setOldParameters then see the draft values rather than the previous
                    // ones.
                    insertAdPresenter.applyOldParametersOnAdActionManager(insertAdParameterContainer, null);
                    setOldParameters(insertAdParameterContainer);
                    logDraftAdLoadSteps(insertAdParameterContainer);
                    // This is posted instead of called directly, so validation runs on a later
                    // pass of the main loop. By then the values and selections set above have been
                    // applied.
                    handler.post(() -> validateFields());
                }
            });
        }
    }

    @Override
    public void hideDraftAdNotification() {
        if (configValues.isDraftAdEnabled()) {
            draftAdNotificationView.hide();
        }
    }

    private void logDraftAdOptionView() {
        GeneralAnalyticsHandler.INSTANCE.tagEvent(getContext(),
                "draft_ad_option_viewed",
                getLevel2Site(),
                "draft_ad_option_viewed",
                insertAdPresenter.getDraftAdOptionViewTrackType());
    }

    private void logDraftAdLoadButtonClick() {
        GeneralAnalyticsHandler.INSTANCE.tagEvent(getContext(),
                "draft_ad_load_button_clicked",
                getLevel2Site(),
                "draft_ad_load_button_clicked",
                insertAdPresenter.getDraftAdLoadButtonClickTrackType());
    }

    private Map<String, Object> generateDraftAdParameters() {
        AdActionManager adActionManager = M.getAdActionManager();
        // The newsletter flag is sent inverted: true only when the user is not already subscribed.
        adActionManager.getInsertedAdParameters().setShouldSendNewsLetter(!isSubscribedForNewsletter());
        List<RequestParameter> requestParameterList = adActionManager.getDraftAdParameters(
                d2dGeneralGroup.getVisibility() == View.GONE,
                insertAdPresenter.getBoxManager()
                        .getSelectedBox()
                        .getProvider());
        return InsertAdParameterFactory.INSTANCE.generateDraftAdParameters(requestParameterList);
    }

    protected void setOldParameters(InsertAdParametersContainer oldParameterContainer) {
        // This is set even when the container is null.
        fromFirstEdit = true;
        if (oldParameterContainer != null) {
            // Category
            if (oldParameterContainer.getCategory() != null && oldParameterContainer.getCategory().getId() != null) {
                listAdType.clear();
                listAdType.addAll(insertAdPresenter.getCategoryTypesByCategoryId(
                        oldParameterContainer.getCategory().getId()));
                adapterAdType = new CategoryTypeInsertAdapter(getActivity(), R.layout.spinner_item_insert_ad, listAdType);
                adapterAdType.setDropDownViewResource(R.layout.spinner_dropdown_item);
                spinnerAdType.setAdapter(adapterAdType);
                adTypeGroup.setVisibility(View.VISIBLE);
                if (null != oldParameterContainer.getCategoryType()) {
                    // Matching starts at index 1, so the first entry is never chosen by label. If
                    // no label matches, the spinner keeps whatever selection the new adapter gave
                    // it.
                    for (int i = 1; i < listAdType.size(); i++) {
                        if (oldParameterContainer.getCategoryType().getLabel().equals(listAdType.get(i).getLabel())) {
                            spinnerAdType.setSelection(i);
                            break;
                        }
                    }
                }
                // An empty category name leaves the current label as it is.
                if (!TextUtils.isEmpty(oldParameterContainer.getCategory().getName())) {
                    textViewCategory.setText(oldParameterContainer.getCategory().getName());
                }
                // A category that is not a leaf cannot be kept. Pressing OK reopens category
                // selection for that id.
                if (!insertAdPresenter.isLeafCategory(oldParameterContainer.getCategory().
                        getId())) {
                    CustomAlertDialog.get(getActivity(), getString(R.string.edit_ad_category_error))
                            .setNeutralButton(R.string.ok, (dialog, which) -> performCategorySelection(oldParameterContainer.getCategory().getId()))
                            .create()
                            .show();
                }
            } else {
                checkCategoryIdError(oldParameterContainer);
            }
            setAdditionalDynamicViewValues(oldParameterContainer);
            // performClick toggles the box and also runs its click listener, unlike setChecked.
            // The result therefore depends on the box's state at this point.
            if (isD2dDisabled(oldParameterContainer)) {
                checkboxRefuseBuyerD2D.performClick();
            }
            if (oldParameterContainer.getPrice() != null) {
                // The price is shown through the format resource, not as the raw value.
                editTextPrice.setText(getString(R.string.insert_ad_price_format,
                        oldParameterContainer.getPrice()));
            }
            editTextContent.setText(oldParameterContainer.getBody());
            editTextTitle.setText(oldParameterContainer.getSubject());
            if (oldParameterContainer.getName() != null) {
                editTextName.setText(oldParameterContainer.getName());
            }
            if (oldParameterContainer.getPhone() != null) {
                phoneValidatorView.setPhone(oldParameterContainer.getPhone());
            }
            // Any ad not marked as a company ad selects the private radio.
            if (oldParameterContainer.isCompanyAd()) {
                accountTypeRadio.check(com.oblera.scm.evrezo.R.id.company_account_radio);
            } else {
                accountTypeRadio.check(R.id.private_account_radio);
            }
            checkedTextViewHideTelephone.setChecked(oldParameterContainer.isPhoneHidden());
        }
    }

    protected boolean checkCategoryIdError(InsertAdParametersContainer oldParameterContainer) {
        List<RequestParameter> adParameters = oldParameterContainer.getParameters();
        boolean isWebAd = false;
        // Ads that carry a box_type parameter cannot be edited here. The dialog cannot be
        // cancelled, so its only way out finishes the activity.
        if (null != adParameters && oldParameterContainer.containsAdParameterByName("box_type")) {
            isWebAd = true;
            AlertDialog webAlertDialog = CustomAlertDialog.get(getActivity(), getString(R.string.error_category_edit_web)).setPositiveButton(getResources().getString(R.string.got_it), (dialog, which) -> getActivity().finish()).setCancelable(false).create();
            CustomAlertDialog.setSmallerTitle(getActivity(), webAlertDialog, getString(R.string.error_category_edit_web));
            CustomAlertDialog.setButtonTypeFace(getActivity(), webAlertDialog);
            webAlertDialog.show();
            CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), webAlertDialog);
        }
        // True only when the web-ad dialog was shown.
        return isWebAd;
    }

    protected void performCategorySelection(int fixCategoryId) {
        // An id of 0 goes through the category field's own click handling. Any other id clears
        // every field error first, so old errors do not remain after the category changes.
        if (0 == fixCategoryId) {
            textViewCategory.performClick();
        } else {
            Utils.hideKeyboard(getActivity());
            editTextTitle.setError(null);
            editTextContent.setError(null);
            editTextPrice.setError(null);
            editTextName.setError(null);
            phoneValidatorView.setError(null);
            dynamicViewsHideErrors();
            phoneValidatorView.setIsRealEstateCategory(insertAdPresenter.isRealEstateCategory(fixCategoryId));
            openCategoriesFragment(0);
        }
    }

    protected void setAdditionalDynamicViewValues(
            InsertAdParametersContainer oldParameterContainer) {
        setDynamicViewValues(oldParameterContainer);
        setAdditionalBoxTypeValue(oldParameterContainer);
        if (oldParameterContainer.hasImageId()) {
            for (String previewImageUrl : oldParameterContainer.getImageIds()) {
                String previewImagePath = createPathFromString(previewImageUrl);
                // An image is added only when its path is not already in the adapter, so restoring
                // the same ids twice creates no duplicates.
                if (fileAttachmentAdapter.getItemIndex(previewImagePath) == -1) {
                    fileAttachmentAdapter.addImage(previewImagePath);
                    insertAdPresenter.addItem(new FileAttachment(Uri.parse(previewImagePath), previewImageUrl));
                }
            }
        }
        checkD2DConfigSubscription(oldParameterContainer);
    }

    protected boolean isD2dDisabled(InsertAdParametersContainer oldParameterContainer) {
        String d2dDisabledParam = oldParameterContainer.getParamValueIdOf("d2d_disabled");
        // Only the exact value "1" counts as disabled. A missing parameter gives false.
        return "1".equals(d2dDisabledParam);
    }

    protected void setAdditionalBoxTypeValue(InsertAdParametersContainer oldParameterContainer) {
        String boxType = oldParameterContainer.getParamValueIdOf("box_type");
        if (null != boxType) {
            insertAdPresenter.getBoxManager().setOriginalBoxType(boxType);
        }
    }

    private void logDraftAdLoadSteps(InsertAdParametersContainer insertAdParameterContainer) {
        // Restoring a category logs both the category step and the parameters step, as a manual
        // selection does.
        if (insertAdParameterContainer.getCategory() != null) {
            logAdInsertionStep("main_category_selected");
            logAdInsertionStep("ad_parameters_visible");
        }
        if (insertAdParameterContainer.getCategoryType() != null) {
            logAdInsertionStep("ad_type_selected");
        }
        // An is_free parameter counts as touching the price section even when there is no price.
        if (insertAdParameterContainer.getPrice() != null || insertAdParameterContainer.containsAdParameterByName("is_free")) {
            logAdInsertionStep("price_or_salary_section_in_focus");
        }
        if (insertAdParameterContainer.containsAdParameterByName("zipcode")) {
            logAdInsertionStep("address_in_focus");
        }
        if (insertAdParameterContainer.containsAdParameterByName("talalkozasi_pont_checked")) {
            logAdInsertionStep("talalkozasi_pont_checked");
        }
        // Contact details count as touched if the name or phone is non-empty or the phone is
        // hidden.
        if (!TextUtils.isEmpty(insertAdParameterContainer.getName())
                || !TextUtils.isEmpty(insertAdParameterContainer.getPhone())
                || insertAdParameterContainer.isPhoneHidden()) {
            logAdInsertionStep("contact_details_in_focus");
        }
        if (insertAdParameterContainer.containsAdParameterByName("provider_terms")) {
            logAdInsertionStep("approved");
        }
        if (!TextUtils.isEmpty(insertAdParameterContainer.getBody())) {
            logAdInsertionStep("description_in_focus");
        }
        if (!TextUtils.isEmpty(insertAdParameterContainer.getSubject())) {
            logAdInsertionStep("title_in_focus");
        }
        if (insertAdParameterContainer.hasImageId()) {
            logAdInsertionStep("photo_uploaded");
        }
    }

    @Subscribe
    public void onInsertAdCategory(InsertAdCategoryMessage event) {
        getActivity().supportInvalidateOptionsMenu();
        // The category is stored before its name is read back from the manager for the label.
        M.getAdActionManager().getInsertedAdParameters().setCategory(event.getDbCategoryNode());
        textViewCategory.setText(M.getAdActionManager().getInsertedAdParameters().getCategory()
                .getName());
        M.getAdActionManager().getInsertedAdParameters().setCategory(event.getDbCategoryNode());
        // A new category clears the previously chosen type and all parameter values, because they
        // belong to the old category.
        M.getAdActionManager().getInsertedAdParameters().setCategoryType(null);
        M.getAdActionManager().getInsertedAdParameters().setParameterValues(new ArrayList<>());
        phoneValidatorView.setIsRealEstateCategory(insertAdPresenter.isRealEstateCategory(
                M.getAdActionManager().getInsertedAdParameters().getCategory().getId()));
        listAdType.clear();
        listAdType.addAll(insertAdPresenter.getCategoryTypesByCategoryId(event.getDbCategoryNode().getId()));
        adapterAdType = new CategoryTypeInsertAdapter(getActivity(), R.layout.spinner_item_insert_ad, listAdType);
        adapterAdType.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerAdType.setAdapter(adapterAdType);
        if (M.getAdActionManager().getInsertedAdParameters().getCategoryType() == null) {
            spinnerAdType.setSelection(0);
            // Index 0 is the default. The first type whose id is "s" replaces it, and the loop
            // stops at the first match.
            for (int i = 0; i < listAdType.size(); i++) {
                if (listAdType.get(i).getCategoryTypeId().equals("s")) {
                    spinnerAdType.setSelection(i);
                    break;
                }
            }
        } else {
            // As when restoring, index 0 is skipped and the first label match wins.
            for (int i = 1; i < listAdType.size(); i++) {
                if (M.getAdActionManager().getInsertedAdParameters().getCategoryType().getLabel().equals(listAdType.get(i).getLabel())) {
                    spinnerAdType.setSelection(i);
                    break;
                }
            }
        }
        adTypeGroup.setVisibility(View.VISIBLE);
        logAdInsertionStep("ad_type_selected");
        logAdInsertionStep("ad_parameters_visible");
        reloadDynamicValues(M.getAdActionManager().getInsertedAdParameters());
        onAdFieldChanged();
    }

    protected List<Uri> getIntentUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            // Multi-select results arrive as clip data and single results as getData(). Both are
            // collected in that order, so a result with 2 clip items and a data URI gives 3
            // entries.
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            }
            if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        // The stored imageUri is used only when the result yielded no URI at all and either there
        // is no result, it has no data URI, or its action is "inline-data". A result that carries
        // its own URIs never gets imageUri appended.
        if (uris.isEmpty() && (data == null || data.getData() == null || "inline-data".equals(data.getAction()))) {
            final Uri imageUri = this.imageUri;
            if (imageUri != null) {
                uris.add(imageUri);
            }
        }
        return uris;
    }

    public boolean isStartedInsert() {
        InsertAdParametersContainer container = M.getAdActionManager().getInsertedAdParameters();
        // Counts as started if any field was filled or if the company flag differs from the
        // account's. Empty subject or body strings do not count, but any non-null price does.
        return container.hasImageId()
                || container.getCategory() != null
                || (container.getSubject() != null && container.getSubject().length() > 0)
                || (container.getBody() != null && container.getBody().length() > 0)
                || (container.getPrice() != null)
                || (container.isPhoneHidden())
                || (container.isCompanyAd() != userAccountManager.getAccountInfo().getCompany());
    }

    public boolean isErrorShowing() {
        return editTextContent.getError() != null
                || editTextName.getError() != null
                || editTextPrice.getError() != null
                || editTextTitle.getError() != null
                || phoneValidatorView.getError() != null
                || isDynamicViewsHaveErrors();
    }

    protected boolean isDynamicViewsHaveErrors() {
        boolean hasError = false;
        // Stops at the first dynamic view with an error; null entries are skipped.
        for (int i = 0; !hasError && i < listDynamicViews.size(); i++) {
            TextView currentView = listDynamicViews.get(i);
            if (null != currentView) {
                hasError = isDynamicViewHasError(currentView);
            }
        }
        return hasError;
    }

    protected boolean isDynamicViewHasError(TextView currentView) {
        return null != currentView.getError();
    }

    public void hideErrors() {
        editTextTitle.setError(null);
        editTextContent.setError(null);
        editTextPrice.setError(null);
        editTextName.setError(null);
        phoneValidatorView.setError(null);
        dynamicViewsHideErrors();
    }

    protected void dynamicViewsHideErrors() {
        for (TextView dynamicView : listDynamicViews) {
            if (null != dynamicView) {
                dynamicView.setError(null);
            }
        }
    }

    protected void showErrorOnTextView(final TextView textView, int resId) {
        textView.setError(ErrorText.getErrorView(getResources(), resId));
    }

    protected boolean isZipCodeCorrect() {
        return M.getAdActionManager().getInsertedAdParameters().isZipCodeCorrect();
    }

    @Subscribe
    public void onInsertAdFinished(InsertAdFinishedMessage event) {
        if (configValues.isDraftAdEnabled()) {
            if (event.isSuccess()) {
                // When drafts are enabled, an edit never touches the draft. The progress dialog is
                // closed right away, and the pay or toast step follows.
                if (getActivity() instanceof EditAdActivity) {
                    if (null != progressDialog) {
                        progressDialog.dismiss();
                    }
                    if (event.isShouldPay()) {
                        showPay(event);
                    } else {
                        CustomToast.showLong(getActivity(), event.getResponse());
                        // The screen stays open only when the response text equals the wrong-data
                        // message, so the user can correct the fields. Any other response closes
                        // it.
                        if (!event.getResponse().equals(getResources().getString(R.string.edit_wrong_data_response))) {
                            getActivity().finish();
                        }
                    }
                } else {
                    // For a new ad, the progress dialog is closed only after the draft has been
                    // deleted. Closing it and moving to pay or a new insert happen in the
                    // callback.
                    insertAdPresenter.deleteDraftAd(() -> {
                        if (null != progressDialog) {
                            progressDialog.dismiss();
                        }
                        if (event.isShouldPay()) {
                            showPay(event);
                        } else {
                            showStartNewInsertAd(event);
                        }
                        return Unit.INSTANCE;
                    });
                    GeneralAnalyticsHandler.INSTANCE.logAdInsertionConfirm();
                }
            } else {
                // On failure only the progress dialog is closed, and the form stays as it is.
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
            }
        } else {
            // Without drafts, the progress dialog is closed first on every result, success or not.
            if (null != progressDialog) {
                progressDialog.dismiss();
            }
            if (event.isSuccess()) {
                if (getActivity() instanceof EditAdActivity) {
                    if (event.isShouldPay()) {
                        showPay(event);
                    } else {
                        CustomToast.showLong(getActivity(), event.getResponse());
                        if (!event.getResponse().equals(getResources().getString(R.string.edit_wrong_data_response))) {
                            getActivity().finish();
                        }
                    }
                } else {
                    if (event.isShouldPay()) {
                        showPay(event);
                    } else {
                        showStartNewInsertAd(event);
                    }
                    GeneralAnalyticsHandler.INSTANCE.logAdInsertionConfirm();
                }
            }
        }
    }

}
