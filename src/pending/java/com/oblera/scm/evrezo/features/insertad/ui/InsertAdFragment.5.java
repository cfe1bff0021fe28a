package com.oblera.scm.evrezo.features.insertad.ui;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.container.InsertAdParametersContainer;
import com.oblera.scm.evrezo.backend.manager.UserAccountManager;
import com.oblera.scm.evrezo.base.model.AddressModel;
import com.oblera.scm.evrezo.features.database.data.entity.DbAdParameterNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryParameterValueNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbRegionNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbZipCodeNode;
import com.oblera.scm.evrezo.model.enums.ExtendedType;
import com.oblera.scm.evrezo.model.internal.ParameterValue;
import com.oblera.scm.evrezo.ui.fragment.FileAttachmentFragment;
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog;
import com.oblera.scm.evrezo.utils.AccountUtil;
import com.oblera.scm.evrezo.utils.Utils;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Ad insertion form whose parameter fields are built at runtime from parameter nodes.
 */
public class InsertAdFragment extends FileAttachmentFragment implements InsertAdView {

    private static final int DEFAULT_MAX_LENGTH = 1000;
    /**
     * Maximum length of every zip field, applied as an input filter.
     */
    private static final int ZIP_MAX_LENGTH     = 4;

    @Inject
    InsertAdPresenter insertAdPresenter;

    protected List<TextView> listDynamicViews;

    @Inject
    UserAccountManager userAccountManager;

    protected Button           buttonConfirm;
    protected EditText         editTextConfirm;
    protected TextInputLayout  textInputConfirm;

    protected Typeface  roboto;
    protected EditText  editTextNameOfCompany;
    protected EditText  editTextPhoneNumber;
    protected LinearLayout d2dPickUpAddressHolder;
    protected Spinner spinnerTelephone;
    protected List<String>    validPhones;
    protected Button          buttonCheck;

    protected LinearLayout linearLayoutPersonalExtension;
    protected LinearLayout linearLayoutDynamic;
    protected LinearLayout linearLayoutJTP = null;
    protected LinearLayout linearLayoutArea = null;
    ProgressDialog progressDialog;

    /**
     * Inflates one text input for a parameter node and adds it to the form. Every edit is stored
     * in the inserted ad parameters. Depending on the node name it also prefills from the account,
     * adds phone verification views and restores values from the container. Zip-like names need
     * listDynamicViews to be non-null. pickup_phone box features need d2dPickUpAddressHolder,
     * name_of_company needs linearLayoutPersonalExtension, and other non-box fields need
     * linearLayoutDynamic.
     */
    public void addDynamicTextField(DbAdParameterNode dbAdParameterNode, InsertAdParametersContainer insertAdParametersContainer) {
        TextInputLayout inputLayout = (TextInputLayout) getActivity().getLayoutInflater().inflate(R.layout.include_text_area, null);
        TextInputEditText editTextDynamic = inputLayout.findViewById(com.oblera.scm.evrezo.R.id.include_text_area_edittext);

        // The hint is chosen by matching the label first, then by name; unmatched nodes use their
        // label.
        if (dbAdParameterNode.getLabel().equals("Irsz.")) {
            inputLayout.setHint(getResources().getString(R.string.zip_code));
        } else if (dbAdParameterNode.getName().equals("age_group_min")) {
            inputLayout.setHint(getResources().getString(R.string.from, dbAdParameterNode.getLabel()));
        } else if (dbAdParameterNode.getName().equals("age_group_max")) {
            inputLayout.setHint(getResources().getString(R.string.till, dbAdParameterNode.getLabel()));
        } else if (dbAdParameterNode.getName().equals("web_seta_url")) {
            inputLayout.setHint(getResources().getString(R.string.url_suffix,
                    dbAdParameterNode.getLabel()));
        } else {
            inputLayout.setHint(dbAdParameterNode.getLabel());
        }

        int max = DEFAULT_MAX_LENGTH;
        // contains() gives every zip-like field (zipcode, pickup_zipcode, invoice_zipcode) the
        // 4-character limit, the zip view id and a place in listDynamicViews. Focus gain logs the
        // address step; focus loss reports the change.
        if (dbAdParameterNode.getName().contains("zipcode")) {
            max = ZIP_MAX_LENGTH;
            editTextDynamic.setId(com.oblera.scm.evrezo.R.id.edittext_ad_zip_code);
            editTextDynamic.setOnFocusChangeListener((View view, boolean hasFocus) -> {
                if (hasFocus) {
                    logAdInsertionStep("address_in_focus");
                } else {
                    onAdFieldChanged();
                }
            });
            listDynamicViews.add(editTextDynamic);
        } else {
            if (dbAdParameterNode.getName().contentEquals("invoice_tax_number")) {
                inputLayout.setId(com.oblera.scm.evrezo.R.id.textinputlayout_invoice_tax_number);
            }
            editTextDynamic.setOnFocusChangeListener((View view, boolean hasFocus) -> {
                if (!hasFocus) {
                    onAdFieldChanged();
                }
            });
        }

        // The filter is set after the zip branch so max reflects it. setFilters replaces any
        // filters the inflated layout had.
        editTextDynamic.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});

        editTextDynamic.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable tokenString) {
                // The trimmed text is what gets stored and parsed, but setZipCode, setDynamicZip
                // and setAreaParameter receive the untrimmed text.
                String string = tokenString.toString().trim();

                if (TextUtils.isEmpty(string)) {
                    // An empty or whitespace-only field drops the parameter, so a cleared field
                    // leaves no earlier value behind.
                    M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
                    return;
                }

                DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
                dbCategoryParameterValueNode.setValueId(string);
                // The typed text becomes the value id; the id is always -1 for these free-text
                // values.
                dbCategoryParameterValueNode.setId(-1);

                // The old value is removed before adding, so each keystroke replaces this node's
                // value instead of adding another.
                M.getAdActionManager().getInsertedAdParameters().
                        remove(dbAdParameterNode);
                M.getAdActionManager().getInsertedAdParameters().
                        addParameter(dbAdParameterNode, dbCategoryParameterValueNode);

                if (dbAdParameterNode.getName().equals("zipcode")) {
                    DbZipCodeNode dbZipCodeNode = insertAdPresenter.getZipCodeById(string);
                    M.getAdActionManager().getInsertedAdParameters().setZipCode(tokenString.toString(), dbZipCodeNode);
                    // An unknown zip still stores the raw text with a null node, but leaves the
                    // region as it was.
                    if (dbZipCodeNode != null) {
                        DbRegionNode regionNode = insertAdPresenter.getRegionById(dbZipCodeNode.getRegionId());
                        M.getAdActionManager().getInsertedAdParameters().setRegion(regionNode);
                    }

                    M.getAdActionManager().setDynamicZip(tokenString.toString());
                }

                // contains() also matches pickup_zipcode and invoice_zipcode, so those fields
                // drive the JTP and area views as well, while only the exact "zipcode" above
                // updates the region. The range is inclusive: "1000" and "2000" show JTP, "2001"
                // hides it, and "10a" hides it through NumberFormatException. The 4-character
                // limit keeps parseInt far from overflow.
                if (dbAdParameterNode.getName().contains("zipcode")) {
                    if (null != linearLayoutJTP) {
                        try {
                            Integer zipCode = Integer.parseInt(string);
                            if (zipCode >= 1000 && zipCode <= 2000) {

                                linearLayoutJTP.setVisibility(View.VISIBLE);
                            } else {
                                linearLayoutJTP.setVisibility(View.GONE);
                            }
                        } catch (NumberFormatException e) {
                            linearLayoutJTP.setVisibility(View.GONE);
                        }
                    }
                    if (null != linearLayoutArea) {
                        setAreaParameter(tokenString.toString());
                    }
                }
            }
        });

        // setText below runs after the TextWatcher is attached, so every prefilled value also goes
        // through afterTextChanged and is stored as an inserted ad parameter, exactly as if it had
        // been typed.
        if (null != dbAdParameterNode.getName()) {
            if (dbAdParameterNode.getName().equals("pickup_address_name") ||
                    dbAdParameterNode.getName().equals("invoice_address_name")) {
                // Only the first saved address of the account is used for prefilling.
                if (userAccountManager.getAccountInfo().getAddresses() != null && userAccountManager.getAccountInfo().getAddresses().size() > 0) {
                    if (((AddressModel) userAccountManager.getAccountInfo().getAddresses().get(0)).getAddressName() != null) {
                        editTextDynamic.setText(((AddressModel) userAccountManager.getAccountInfo().getAddresses().get(0)).getAddressName());
                    }
                }
            } else if (dbAdParameterNode.getName().equals("pickup_zipcode") ||
                    dbAdParameterNode.getName().equals("invoice_zipcode")) {
                if (dbAdParameterNode.getName().equals("pickup_zipcode")) {
                    // Only the pickup zip gets the zip-code observable; the invoice zip is only
                    // prefilled.
                    insertAdPresenter.initZipCodeObservable(editTextDynamic);
                }

                if (userAccountManager.getAccountInfo().getAddresses() != null && userAccountManager.getAccountInfo().getAddresses().size() > 0) {
                    editTextDynamic.setText(String.valueOf(((AddressModel) userAccountManager.getAccountInfo().getAddresses().get(0)).getZipcode()));
                }
            } else if (dbAdParameterNode.getName().equals("pickup_city") ||
                    dbAdParameterNode.getName().equals("invoice_city")) {
                if (userAccountManager.getAccountInfo().getAddresses() != null && userAccountManager.getAccountInfo().getAddresses().size() > 0) {
                    if (((AddressModel) userAccountManager.getAccountInfo().getAddresses().get(0)).getCity() != null) {
                        editTextDynamic.setText(((AddressModel) userAccountManager.getAccountInfo().getAddresses().get(0)).getCity());
                    }
                }
            } else if (dbAdParameterNode.getName().equals("pickup_street") ||
                    dbAdParameterNode.getName().equals("invoice_street")) {
                if (userAccountManager.getAccountInfo().getAddresses() != null && userAccountManager.getAccountInfo().getAddresses().size() > 0) {
                    if (((AddressModel) userAccountManager.getAccountInfo().getAddresses().get(0)).getStreet() != null) {
                        editTextDynamic.setText(((AddressModel) userAccountManager.getAccountInfo().getAddresses().get(0)).getStreet());
                    }
                }
            } else if (dbAdParameterNode.getName().equals("pickup_bank_account_number")) {
                if (userAccountManager.getAccountInfo().getBankAccountNumber() != null) {
                    editTextDynamic.setText(userAccountManager.getAccountInfo().getBankAccountNumber());
                }
            } else if (dbAdParameterNode.getName().equals("pickup_phone")) {
                // The confirm button reads the number through this field when clicked.
                editTextPhoneNumber = editTextDynamic;
                if (userAccountManager.getAccountInfo().getPhone() != null) {
                    editTextDynamic.setText(userAccountManager.getAccountInfo().getPhone());
                }

                buttonConfirm = new Button(getActivity());
                buttonConfirm.setText(getResources().getString(R.string.confirm));
                buttonConfirm.setTextColor(getResources().getColor(R.color.white));
                // setTextSize takes sp, so the pixel dimension is divided by density and truncated
                // to an int. For example 32px at density 2.0 gives 16.
                buttonConfirm.setTextSize((int) (getResources().getDimension(R.dimen.scm_text_medium) / getResources().getDisplayMetrics().density));
                buttonConfirm.setGravity(Gravity.CENTER);
                buttonConfirm.setBackgroundResource(R.drawable.bg_button_blue);
                LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                buttonLayoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.default_padding_evrezo_n_half));
                buttonConfirm.setLayoutParams(buttonLayoutParams);

                buttonConfirm.setOnClickListener(view -> {
                    progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
                    progressDialog.show();

                    String phone = editTextPhoneNumber.getText().toString();
                    // The international prefix is replaced before the code is requested; the check
                    // button does the same before validating.
                    phone = Utils.replaceInternationalPhonePrefix(phone);

                    insertAdPresenter.requestCode(phone);
                });

                textInputConfirm = new TextInputLayout(getActivity());
                editTextConfirm = new TextInputEditText(getActivity());

                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                FrameLayout.LayoutParams textInputConfirmParam = new FrameLayout.LayoutParams(-1, -2);
                textInputConfirm.setLayoutParams(textInputConfirmParam);
                textInputConfirm.addView(editTextConfirm);
                textInputConfirm.setHint(getResources().getString(R.string.confirm_code));
                editTextConfirm.setSingleLine(true);
                editTextConfirm.setSelectAllOnFocus(true);
                // The confirmation code accepts only digits, up to 100 characters.
                editTextConfirm.setInputType(InputType.TYPE_CLASS_NUMBER);
                editTextConfirm.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

                buttonCheck = new Button(getActivity());
                buttonCheck.setText(getResources().getString(R.string.check));
                buttonCheck.setTextColor(getResources().getColor(R.color.white));
                buttonCheck.setTextSize((int) (getResources().getDimension(R.dimen.scm_text_medium) / getResources().getDisplayMetrics().density));
                buttonCheck.setGravity(Gravity.CENTER);
                buttonCheck.setBackgroundResource(R.drawable.bg_button_blue);
                LinearLayout.LayoutParams checkButtonParam = new LinearLayout.LayoutParams(-1, -2);
                checkButtonParam.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.default_padding_evrezo_n_half));
                buttonCheck.setLayoutParams(checkButtonParam);
                buttonCheck.setTypeface(roboto);

                buttonCheck.setOnClickListener(view -> {
                    progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
                    progressDialog.show();

                    // editTextDynamic is the same view as editTextPhoneNumber here, so both
                    // buttons read the same number.
                    String phone = editTextDynamic.getText().toString();
                    phone = Utils.replaceInternationalPhonePrefix(phone);

                    insertAdPresenter.validateCode(phone, editTextConfirm.getText().toString());
                });

                spinnerTelephone = new Spinner(getActivity());
                RelativeLayout.LayoutParams spinnerParam = new RelativeLayout.LayoutParams(-1, -1);
                // The margin is set in pixels, but the dimension is divided by density, so it ends
                // up as the dp count in pixels. For example 24px at density 3.0 gives 8px.
                spinnerParam.setMargins(0, (int) (getResources().getDimension(R.dimen.padding_top_evrezo_half) / getResources().getDisplayMetrics().density), 0, 0);
                spinnerTelephone.setLayoutParams(spinnerParam);

                validPhones = new ArrayList<>();

                // With known valid phones, the manual input, confirm button, code field and check
                // button start hidden; only the spinner is shown until entry 0 is picked.
                if (userAccountManager.getAccountInfo().getValidPhones() != null &&
                        userAccountManager.getAccountInfo().getValidPhones().size() > 0) {
                    spinnerTelephone.setVisibility(View.VISIBLE);
                    inputLayout.setVisibility(View.GONE);
                    buttonConfirm.setVisibility(View.GONE);
                    buttonCheck.setVisibility(View.GONE);
                    editTextConfirm.setVisibility(View.GONE);

                    // The first entry lets the user enter a new phone number
                    validPhones.add(getResources().getString(R.string.add_new_phone));
                    validPhones.addAll(AccountUtil.convertValidPhonesToStringArray(userAccountManager.getAccountInfo().getValidPhones()));
                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, validPhones);
                    spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    spinnerTelephone.setAdapter(spinnerAdapter);

                    spinnerTelephone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override

                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            // Position 0 is the "add new phone" entry. It reveals manual entry and
                            // verification and clears both fields. Any other position writes that
                            // phone into the hidden field, which the watcher then stores.
                            if (position == 0) {
                                inputLayout.setVisibility(View.VISIBLE);
                                buttonConfirm.setVisibility(View.VISIBLE);
                                buttonCheck.setVisibility(View.VISIBLE);
                                editTextConfirm.setVisibility(View.VISIBLE);
                                editTextConfirm.setText("");
                                editTextDynamic.setText("");
                            } else {
                                inputLayout.setVisibility(View.GONE);
                                buttonConfirm.setVisibility(View.GONE);
                                buttonCheck.setVisibility(View.GONE);
                                editTextConfirm.setVisibility(View.GONE);

                                editTextDynamic.setText(validPhones.get(position));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    spinnerTelephone.setOnTouchListener((view, motionEvent) -> {
                        Utils.hideKeyboard(getActivity());
                        // Returning false lets the spinner still handle the touch; only the
                        // keyboard is hidden first.
                        return false;
                    });
                } else {
                    spinnerTelephone.setVisibility(View.GONE);
                }
            }
        }

        // Input type is chosen from the extended type. With no extended type it is plain text;
        // other extended types keep the layout's default.
        if (null != dbAdParameterNode.getExtendedType()) {
            if (dbAdParameterNode.getExtendedType().equals(ExtendedType.TEXT)) {
                editTextDynamic.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (dbAdParameterNode.getExtendedType().equals(ExtendedType.NUMBER)) {
                editTextDynamic.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (dbAdParameterNode.getExtendedType().equals(ExtendedType.TEL)) {
                editTextDynamic.setInputType(InputType.TYPE_CLASS_PHONE);
            }
        } else {
            editTextDynamic.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // Saved values are restored only when the container holds parameter values; otherwise only
        // the account prefill above applies.
        if (null != insertAdParametersContainer.getParameterValues()) {
            if (dbAdParameterNode.getName().equals("zipcode")) {
                if (null != insertAdParametersContainer.getZipCodeRaw()) {
                    editTextDynamic.setText(insertAdParametersContainer.getZipCodeRaw());

                    if (null != linearLayoutJTP) {
                        try {
                            Integer zipCode = Integer.parseInt(editTextDynamic.getText().toString());
                            if (zipCode >= 1000 && zipCode <= 2000) {
                                linearLayoutJTP.setVisibility(View.VISIBLE);
                            } else {
                                linearLayoutJTP.setVisibility(View.GONE);
                            }
                        } catch (NumberFormatException e) {
                            linearLayoutJTP.setVisibility(View.GONE);
                        }
                    }

                    if (null != linearLayoutArea) {
                        setAreaParameter(editTextDynamic.getText().toString());
                    }
                } else {
                    // Without a saved raw zip the field is cleared, and the JTP and area views are
                    // hidden.
                    editTextDynamic.setText("");

                    if (null != linearLayoutJTP) {
                        linearLayoutJTP.setVisibility(View.GONE);
                    }
                    if (null != linearLayoutArea) {
                        linearLayoutArea.setVisibility(View.GONE);
                    }

                }
            } else if (dbAdParameterNode.getName().equals("pickup_phone")) {
                // When editing, the saved phone is looked up among the spinner entries. The loop
                // does not stop early, so the last match wins. With no match the first real phone,
                // index 1, is selected.
                if (getActivity() instanceof EditAdActivity) {
                    spinnerTelephone.setSelection(0);
                    boolean containsAccountNumber = false;
                    if (insertAdParametersContainer.containsParameter(dbAdParameterNode)) {
                        ParameterValue parameterValue = insertAdParametersContainer.getAdParameterByParameterNode(dbAdParameterNode);
                        for (int i = 0; i < validPhones.size(); ++i) {
                            if (parameterValue.getParameterValueNode().getValueId().equals(validPhones.get(i))) {
                                spinnerTelephone.setSelection(i);
                                containsAccountNumber = true;
                            }
                        }
                    }

                    if (!containsAccountNumber) {
                        spinnerTelephone.setSelection(1);
                    }
                } else if (null != validPhones && validPhones.size() > 1) {
                    spinnerTelephone.setSelection(1);
                }
            } else if (insertAdParametersContainer.containsParameter(dbAdParameterNode)) {
                ParameterValue parameterValue = insertAdParametersContainer.getAdParameterByParameterNode(dbAdParameterNode);
                editTextDynamic.setText(parameterValue.getParameterValueNode().getValueId());
            }
        }

        // When no zip is restored, the zip remembered by setDynamicZip in an earlier entry fills
        // the field.
        if (dbAdParameterNode.getName().equals("zipcode")) {
            if (editTextDynamic.getText().toString().trim().isEmpty() && !M.getAdActionManager().getDynamicZip().isEmpty()) {
                editTextDynamic.setText(M.getAdActionManager().getDynamicZip());
            }
        }

        // Box-feature fields go to the D2D holders. For pickup_phone the spinner, confirm button,
        // code field and check button go to the pickup address holder, while the input layout goes
        // to the holder for its name.
        if (dbAdParameterNode.isBoxFeature()) {
            if (!dbAdParameterNode.getName().equals("pickup_phone")) {
                getD2DParameterHolder(dbAdParameterNode.getName()).addView(inputLayout);
            } else {
                d2dPickUpAddressHolder.addView(spinnerTelephone);
                getD2DParameterHolder(dbAdParameterNode.getName()).addView(inputLayout);
                d2dPickUpAddressHolder.addView(buttonConfirm);
                d2dPickUpAddressHolder.addView(textInputConfirm);
                d2dPickUpAddressHolder.addView(buttonCheck);
            }

        } else {
            // The company name goes into the personal extension layout, and its edit text is kept
            // in editTextNameOfCompany.
            if (dbAdParameterNode.getName().equals("name_of_company")) {
                linearLayoutPersonalExtension.addView(inputLayout);
                editTextNameOfCompany = editTextDynamic;
            } else {
                linearLayoutDynamic.addView(inputLayout);
            }
        }
    }

}
