package com.oblera.scm.evrezo.features.insertad.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Scroller;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.InsertAdCategoryMessage;
import com.oblera.scm.evrezo.backend.manager.UserAccountManager;
import com.oblera.scm.evrezo.base.model.AccountModel;
import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.features.categoryselector.view.CategorySelectorFragment;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryParameterValueNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryTypeNode;
import com.oblera.scm.evrezo.features.image.ui.FullScreenGalleryActivity;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.ui.activity.FullScreenGalleryActivityLegacy;
import com.oblera.scm.evrezo.ui.fragment.FileAttachmentFragment;
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.ui.view.FileAttachmentView;
import com.oblera.scm.evrezo.ui.view.HorizontalListView;
import com.oblera.scm.evrezo.ui.view.PhoneValidatorView;
import com.oblera.scm.evrezo.utils.CustomArrowKeyMovementMethod;
import com.oblera.scm.evrezo.utils.Utils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Insert/edit ad form. Every field writes straight into the shared inserted-ad parameters held by
 * M.getAdActionManager(), and field changes are reported through onAdFieldChanged.
 */
public class InsertAdFragment extends FileAttachmentFragment implements InsertAdView {

    @Inject
    ConfigValues configValues;

    @Inject
    UserAccountManager userAccountManager;

    @Inject
    InsertAdPresenter insertAdPresenter;

    @Inject
    BrazeManager brazeManager;

    @Inject
    AppsFlyerManager appsFlyerManager;

    protected EditText editTextName;

    protected EditText editTextNameOfCompany;
    protected PhoneValidatorView phoneValidatorView;
    protected TextInputEditText editTextTitle;
    protected TextInputEditText editTextContent;

    protected RadioGroup accountTypeRadio;
    protected RadioButton radioButtonPrivate;

    protected CheckedTextView checkedTextViewHideTelephone;
    protected CheckedTextView checkedTextViewSendNewsLetter;
    protected CheckedTextView checkedTextViewD2D;

    protected CheckedTextView checkedTextViewD2DSecond;

    protected CheckedTextView checkBoxHdtTerms;
    protected CheckedTextView checkboxUserManual;
    protected CheckedTextView checkedTextViewPushConsent;
    protected Spinner spinnerAdType;
    protected TextView textViewCategory;
    protected TextInputEditText editTextPrice;
    protected TextView textViewUserManual;

    protected Button buttonAccept;

    protected HorizontalListView imageListView;

    protected List<TextView> listDynamicViews;

    /**
     * True only until the first ad type selection after an edit prefill.
     */
    protected boolean fromFirstEdit = false;
    protected List<DbCategoryTypeNode> listAdType = new ArrayList<>();

    protected boolean isEdit = false;

    /**
     * True only while one of the two delivery options is selected.
     */
    private boolean isD2dChecked = false;

    ProgressDialog progressDialog;

    private boolean isDraftAdCreateOrUpdateEnabled = false;

    /**
     * Wires every listener, fills the account details, applies the intent extras and logs the form
     * view. Listeners are attached before the values are set, so setting values fires them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initUiElements(inflater);
        listDynamicViews = new ArrayList<>();
        insertAdPresenter.setView(InsertAdFragment.this);
        imageListView.setAdapter(fileAttachmentAdapter);
        imageListView.setOnItemClickListener((view1, position, item) -> {
            if (view1 instanceof FileAttachmentView) {
                if (((FileAttachmentView) view1).isEmptyView())
                    showChooserDialog();
                else {
                    // Used when the category lookup throws, for example before any category is
                    // chosen.
                    String category = "ad_insertion";

                    try {
                        category = String.valueOf(M.getAdActionManager().getInsertedAdParameters().getCategory().getId());
                    } catch (Exception ignore) {
                    }

                    if(configValues.isImageFlowRedesignEnabled()) {
                        // Both gallery variants use request code 700, so the result handling must
                        // match either one.
                        startActivityForResult(FullScreenGalleryActivity.Companion.newIntent(getActivity(),
                                fileAttachmentAdapter.getImages(),
                                position,
                                true,
                                category,
                                0L,
                                false), 700);
                    } else {
                        startActivityForResult(
                                FullScreenGalleryActivityLegacy.Companion.newIntent(
                                        getActivity(),
                                        fileAttachmentAdapter.getImages(),
                                        position,
                                        true,
                                        category,
                                        0L,
                                        false
                                ), 700);
                    }
                }

                // Logged on every click of an attachment view, whether it opens the chooser or the
                // gallery.
                logAdInsertionStep("photo_uploaded");
            }
        });
        textViewCategory.setOnClickListener(v -> {
            Utils.hideKeyboard(getActivity());
            hideErrors();
            openCategoriesFragment(0);

            logAdInsertionStep("main_category_selected");
        });
        spinnerAdType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listAdType, so the list must be in the same order as the
                // spinner's items.
                M.getAdActionManager().getInsertedAdParameters().setCategoryType(listAdType.get(position));

                if (!fromFirstEdit) {
                    // Changing the ad type drops every dynamic parameter value chosen so far.
                    M.getAdActionManager().getInsertedAdParameters().setParameterValues(new ArrayList<>());
                    reloadDynamicValues(M.getAdActionManager().getInsertedAdParameters());
                } else {
                    // The first selection after an edit prefill keeps the loaded parameter values
                    // and flips this flag to false. Every later type change wipes the values and
                    // rebuilds the dynamic fields.
                    fromFirstEdit = !fromFirstEdit;
                }

                onAdFieldChanged();

                logAdInsertionStep("ad_type_selected");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        editTextTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A blank title clears the subject. Otherwise the untrimmed text is stored,
                // whereas the body and name are trimmed.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    M.getAdActionManager().getInsertedAdParameters().setSubject(null);
                } else {
                    M.getAdActionManager().getInsertedAdParameters().setSubject(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // Gaining focus logs the step, and losing it reports the change. The description, name,
        // price and phone fields follow the same pattern.
        editTextTitle.setOnFocusChangeListener((view1, focus) -> {
            if (focus) {
                logAdInsertionStep("title_in_focus");
            } else {
                onAdFieldChanged();
            }
        });
        editTextContent.setScroller(new Scroller(getActivity()));
        editTextContent.setVerticalScrollBarEnabled(true);
        editTextContent.setMovementMethod(new CustomArrowKeyMovementMethod());
        editTextContent.setOnTouchListener((v, event) -> {
                    // Long descriptions scroll inside the field instead of the parent
                    if (editTextContent.getLayout().getLineCount() > 10) {
                        // Once the text is over 10 lines, the parent is kept from taking the
                        // gesture until ACTION_UP hands it back. Returning false leaves normal
                        // EditText touch handling in place.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        int action = event.getAction();
                        switch (action & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    }
                    return false;
                }
        );
        editTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                if (TextUtils.isEmpty(text)) {
                    M.getAdActionManager().getInsertedAdParameters().setBody(null);
                } else {
                    M.getAdActionManager().getInsertedAdParameters().setBody(text);
                }
            }
        });
        editTextContent.setOnFocusChangeListener((view1, focus) -> {
            if (focus) {
                logAdInsertionStep("description_in_focus");
            } else {
                onAdFieldChanged();
            }
        });
        hideCompleteD2DUI();

        checkedTextViewD2D.setOnClickListener(view1 -> {
            Utils.hideKeyboard(getActivity());

            // CheckedTextView does not toggle itself on click, so every checkbox listener here
            // flips its state by hand before reading it.
            checkedTextViewD2D.setChecked(!checkedTextViewD2D.isChecked());

            if (checkedTextViewD2D.isChecked()) {
                // The flag is false while the old box type is dropped and the settings are
                // re-checked. It becomes true only just before the provider is chosen.
                isD2dChecked = false;

                if (M.getAdActionManager().getInsertedAdParameters().containsAdParameterByName("box_type")) {
                    M.getAdActionManager().getInsertedAdParameters().removeByName("box_type");
                }

                insertAdPresenter.getBoxManager().resetSelection();

                checkD2DSettings();
                // The two delivery options exclude each other: checking this one unchecks the
                // second, and provider index 0 belongs to this box.
                checkedTextViewD2DSecond.setChecked(false);

                isD2dChecked = true;
                insertAdPresenter.d2dProviderSelected(0);

                insertAdPresenter.boxTypeChecking();

                triggerPackageDimensionsChanged();

                logAdInsertionStep("shipping_method_selected");
            } else {
                isD2dChecked = false;

                if (M.getAdActionManager().getInsertedAdParameters().containsAdParameterByName("box_type")) {
                    M.getAdActionManager().getInsertedAdParameters().removeByName("box_type");
                }

                insertAdPresenter.getBoxManager().resetSelection();
            }

            checkD2DSettings();
            insertAdPresenter.handleBuyerD2DRefuse();
            setUserConsentCheckbox();
            onAdFieldChanged();
        });

        checkedTextViewD2DSecond.setOnClickListener(view1 -> {
            Utils.hideKeyboard(getActivity());

            checkedTextViewD2DSecond.setChecked(!checkedTextViewD2DSecond.isChecked());

            if (checkedTextViewD2DSecond.isChecked()) {
                isD2dChecked = false;

                if (M.getAdActionManager().getInsertedAdParameters().containsAdParameterByName("box_type")) {
                    M.getAdActionManager().getInsertedAdParameters().removeByName("box_type");
                }

                insertAdPresenter.getBoxManager().resetSelection();

                checkD2DSettings();
                // Mirror of the first option: the first box is unchecked and provider index 1 is
                // selected.
                checkedTextViewD2D.setChecked(false);

                isD2dChecked = true;
                insertAdPresenter.d2dProviderSelected(1);

                insertAdPresenter.boxTypeChecking();

                triggerPackageDimensionsChanged();

                logAdInsertionStep("shipping_method_selected");
            } else {
                isD2dChecked = false;

                if (M.getAdActionManager().getInsertedAdParameters().containsAdParameterByName("box_type")) {
                    M.getAdActionManager().getInsertedAdParameters().removeByName("box_type");
                }

                insertAdPresenter.getBoxManager().resetSelection();
            }

            checkD2DSettings();
            insertAdPresenter.handleBuyerD2DRefuse();
            setUserConsentCheckbox();
            onAdFieldChanged();
        });

        checkBoxHdtTerms.setOnClickListener(hdtTermsClick -> {
            checkBoxHdtTerms.setChecked(!checkBoxHdtTerms.isChecked());

            if (checkBoxHdtTerms.isChecked() && insertAdPresenter.getHdtTermsNode() != null) {
                DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
                dbCategoryParameterValueNode.setValueId(String.valueOf(checkBoxHdtTerms.isChecked()));
                dbCategoryParameterValueNode.setId(-1);
                // The node is removed before it is added so it appears only once. Its value id is
                // the text "true", and its id is -1.
                M.getAdActionManager().getInsertedAdParameters().remove(insertAdPresenter.getHdtTermsNode());
                M.getAdActionManager().getInsertedAdParameters().addParameter(insertAdPresenter.getHdtTermsNode(), dbCategoryParameterValueNode);
            } else {
                // Unchecking, or a missing terms node, removes the terms parameter.
                M.getAdActionManager().getInsertedAdParameters().remove(insertAdPresenter.getHdtTermsNode());
            }

            onAdFieldChanged();
            logAdInsertionStep("approved");
        });

        accountTypeRadio.setOnCheckedChangeListener((group, checkedId) -> {
            Utils.hideKeyboard(getActivity());

            boolean company = checkedId == com.oblera.scm.evrezo.R.id.company_account_radio;

            // editTextNameOfCompany may be null, so both branches check it. Choosing private also
            // empties the field.
            if (!company && editTextNameOfCompany != null) {
                editTextNameOfCompany.setEnabled(false);
                editTextNameOfCompany.setText("");
            } else if (editTextNameOfCompany != null) {
                editTextNameOfCompany.setEnabled(true);
            }

            M.getAdActionManager().getInsertedAdParameters().setCompanyAd(company);

            onAdFieldChanged();
        });

        editTextName.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                if (TextUtils.isEmpty(text)) {
                    M.getAdActionManager().getInsertedAdParameters().setName(null);
                } else {
                    M.getAdActionManager().getInsertedAdParameters().setName(text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        editTextName.setOnFocusChangeListener((view1, focus) -> {
            if (focus) {
                logAdInsertionStep("contact_details_in_focus");
            } else {
                onAdFieldChanged();
            }
        });

        checkedTextViewHideTelephone.setOnClickListener(view1 -> {
            Utils.hideKeyboard(getActivity());

            checkedTextViewHideTelephone.setChecked(!checkedTextViewHideTelephone.isChecked());
            M.getAdActionManager().getInsertedAdParameters().setPhoneHidden(checkedTextViewHideTelephone.isChecked());
            onAdFieldChanged();

            logAdInsertionStep("contact_details_in_focus");
        });

        // The ad defaults to private when the account or its company flag is null.
        AccountModel accountModel = userAccountManager.getAccountInfo();
        boolean acc = false;
        if (accountModel != null && accountModel.getCompany() != null) {
            acc = accountModel.getCompany();
        }
        M.getAdActionManager().getInsertedAdParameters().setCompanyAd(acc);

        if (accountModel != null) {
            M.getAdActionManager().getInsertedAdParameters().setEmail(accountModel.getEmail());
            if (accountModel.getName() != null) {
                editTextName.setText(accountModel.getName());
            }
            if (acc) {
                // check() fires the listener set above, so setCompanyAd and onAdFieldChanged run
                // again here. Company accounts cannot switch back to private.
                accountTypeRadio.check(com.oblera.scm.evrezo.R.id.company_account_radio);
                radioButtonPrivate.setEnabled(false);
            } else {
                accountTypeRadio.check(R.id.private_account_radio);
                accountTypeRadio.setEnabled(true);
                radioButtonPrivate.setEnabled(true);
            }
        } else {
            // With no account the activity is finished, but the rest of this method still runs.
            CustomToast.show(getActivity(), getString(R.string.try_again));
            getActivity().finish();
        }

        setNewsLetterVisibility();

        setUserConsentCheckbox();

        textViewUserManual.setOnClickListener(v -> {
            Utils.hideKeyboard(getActivity());

            // Tapping the label toggles the box without logging the "approved" step, unlike
            // tapping the box itself.
            checkboxUserManual.setChecked(!checkboxUserManual.isChecked());
        });

        checkboxUserManual.setOnClickListener(v -> {
            Utils.hideKeyboard(getActivity());

            checkboxUserManual.setChecked(!checkboxUserManual.isChecked());

            logAdInsertionStep("approved");
        });

        checkedTextViewSendNewsLetter.setOnClickListener(view1 -> {
            Utils.hideKeyboard(getActivity());

            checkedTextViewSendNewsLetter.setChecked(!checkedTextViewSendNewsLetter.isChecked());

            M.getAdActionManager().getInsertedAdParameters().setNewsletterSignUp(checkedTextViewSendNewsLetter.isChecked());

            onAdFieldChanged();
        });
        setNewsLetterDescriptionText();

        checkedTextViewPushConsent.setOnClickListener(push -> {
            Utils.hideKeyboard(getActivity());

            checkedTextViewPushConsent.setChecked(!checkedTextViewPushConsent.isChecked());

            M.getAdActionManager().getInsertedAdParameters().setShouldRequestPushNotifications(checkedTextViewPushConsent.isChecked());
        });
        setPushDescriptionText();

        buttonAccept.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_orange));
        buttonAccept.setOnClickListener(v -> validateAndSubmit());

        // If NEW_AD is true, a nonzero CATEGORY_ID preselects that category, and 0 counts as none.
        // If NEW_AD is false, the category selector opens. If the extra is absent, neither
        // happens.
        if (getActivity().getIntent().hasExtra("NEW_AD")) {
            if (getActivity().getIntent().getBooleanExtra("NEW_AD", false)) {
                if (getActivity().getIntent().hasExtra("CATEGORY_ID") && getActivity().getIntent().getIntExtra("CATEGORY_ID", 0) != 0) {
                    Integer catId = getActivity().getIntent().getIntExtra("CATEGORY_ID", 0);
                    DbCategoryNode node = insertAdPresenter.getCategoryById(catId);
                    onInsertAdCategory(new InsertAdCategoryMessage(node));
                }
            } else {
                Utils.hideKeyboard(getActivity());
                hideErrors();
                openCategoriesFragment(0);
            }
        }

        // Start events are sent only for new ads, not edits.
        if (!isEdit) {
            brazeManager.log("ad_insert_start");
            appsFlyerManager.log("ad_insert_start", Collections.emptyMap());
        }

        logAdInsertionStep("ad_insertion_form_viewed");

        editTextPrice.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                logAdInsertionStep("price_or_salary_section_in_focus");
            } else {
                onAdFieldChanged();
            }
        });

        // The phone input lives inside PhoneValidatorView, so it is looked up there to get the
        // same focus logging.
        View editTextPhone = phoneValidatorView.findViewById(com.oblera.scm.evrezo.R.id.add_ad_phone_edit);
        editTextPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                logAdInsertionStep("contact_details_in_focus");
            } else {
                onAdFieldChanged();
            }
        });

        insertAdPresenter.fetchPushAccountParameter();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        checkDraftAdExistence();

        // The flag stays false for the whole of onCreateView and the draft check. Field changes
        // set off while the form is being filled, such as the radio check or the name text,
        // therefore happen before it turns true.
        isDraftAdCreateOrUpdateEnabled = true;
    }

    protected void openCategoriesFragment(int categoryId) {

        // The selector replaces the form content under the tag "VISIBLE_FRAGMENT" and goes on the
        // back stack, so Back returns to the form. Every caller in this class passes 0.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fragment_back_2,
                        R.anim.fragment_back_1,
                        R.anim.fragment_left_to_right,
                        R.anim.fragment_right_to_left)
                .replace(com.oblera.scm.evrezo.R.id.insert_ad_contents,
                        CategorySelectorFragment.newInstance(categoryId, insertAdPresenter.getChildCategoriesById(categoryId)),
                        "VISIBLE_FRAGMENT")
                .addToBackStack(null).commit();
    }

    protected void validateAndSubmit() {
        Utils.hideKeyboard(getActivity());
        // The step is logged before validation, and the submit click after it, whatever the
        // outcome.
        logAdInsertionStep("submitted_button_clicked");
        InsertAdValidationResult validationResult = validateFields();
        logSubmitButtonClicked();
        if (validationResult.isError()) {
            // Crouton results get no toast here.
            if (!validationResult.isCrouton()) {
                CustomToast.showLong(getActivity(), validationResult.getErrorMessage());
            }
        } else {
            // The dialog is kept in a field so it can be dismissed after the submission finishes.
            progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
            progressDialog.show();
            submitInsertAdSession();
        }
    }

}
