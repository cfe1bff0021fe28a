package com.oblera.scm.evrezo.ui.fragment;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.container.InsertAdParametersContainer;
import com.oblera.scm.evrezo.config.ApiEndpoint;
import com.oblera.scm.evrezo.database.entity.DbAdParameterNode;
import com.oblera.scm.evrezo.database.entity.DbCategoryParameterValueNode;
import com.oblera.scm.evrezo.model.PhoneValidationModel;
import com.oblera.scm.evrezo.model.enums.ExtendedType;
import com.oblera.scm.evrezo.network.RequestParameter;
import com.oblera.scm.evrezo.network.listener.OnNetworkResponseListenerImpl;
import com.oblera.scm.evrezo.network.request.APIRequest;
import com.oblera.scm.evrezo.ui.activity.EditAdActivity;
import com.oblera.scm.evrezo.ui.adapter.CustomSpinnerAdapter;
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.ui.view.TextViewFloat;
import com.oblera.scm.evrezo.utils.SpinnerUtil;
import com.oblera.scm.evrezo.utils.Utils;
import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the ad-insertion form at runtime from ad parameter nodes and keeps the entered values in
 * the ad action manager's inserted parameters.
 */
public class InsertAdFragment extends StateFulFragment {

    protected LinearLayout linearLayoutJTP;
    protected String model = "";

    protected EditText editTextNameOfCompany;
    protected LinearLayout linearLayoutPersonalExtension;

    protected LinearLayout linearLayoutInnerHH;

    protected LinearLayout linearLayoutArea = null;

    protected Typeface typefaceRobotoBold;

    protected LinearLayout linearLayoutDynamic;

    protected Typeface typefaceRobotoSlab;

    protected Spinner spinnerTelephone;
    ProgressDialog progressDialog;
    protected Button buttonConfirm;
    protected Button buttonCheck;
    protected EditText editTextConfirm;
    protected TextViewFloat textViewSubConfirm;
    protected List<String> validPhones;

    // Builds the input views for one ad parameter: its section header, label, text field,
    // phone verification widgets and the values pre-filled from the account or the saved ad.
    public void addDynamicTextField(final DbAdParameterNode dbAdParameterNode,
            InsertAdParametersContainer insertAdParametersContainer) {
        // section start
        if (dbAdParameterNode.getName() != null && (dbAdParameterNode.getName().equals("pickup_address_name")
                || dbAdParameterNode.getName().equals("invoice_address_name"))) {
            // title text view
            TextView textViewSection = new TextView(getActivity());
            if (dbAdParameterNode.getName().equals("pickup_address_name")) {
                textViewSection.setText(getResources().getString(R.string.section_pickup));
            } else if (dbAdParameterNode.getName().equals("invoice_address_name")) {
                textViewSection.setText(getResources().getString(R.string.section_invoice));
            }
            textViewSection.setTextColor(getResources().getColor(R.color.orange_light));
            // getDimension returns pixels and setTextSize takes sp, so dividing by density turns
            // the pixel value back into the dimen's number. A 16dp dimen at density 2.0 gives
            // 32px, then 16, then 16sp. The int cast drops any fraction.
            textViewSection
                    .setTextSize((int)
                            (getResources().getDimension(R.dimen.filter_fragment_title) /
                                    getResources().getDisplayMetrics().density));
            LinearLayout.LayoutParams textViewSectionParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the same division makes the margin the dimen's number in
            // raw pixels. A 16dp dimen at density 3.0 gives 48px, then a 16px margin.
            textViewSectionParam
                    .setMargins(0,
                            (int)
                                    (getResources()
                                            .getDimension(R.dimen.padding_top_evrezo) /
                                            getResources().getDisplayMetrics().density),
                            0,
                            0);
            textViewSection.setLayoutParams(textViewSectionParam);
            textViewSection.setTypeface(typefaceRobotoBold, Typeface.BOLD);
            // view separator
            View view = new View(getActivity());
            // A one-pixel orange line drawn under the section header.
            LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1);
            view.setLayoutParams(viewParam);
            view.setBackgroundColor(getResources().getColor(R.color.orange_light));
            // box_field
            if (dbAdParameterNode.getFeature() != null && dbAdParameterNode.getFeature().equals("box")) {
                linearLayoutInnerHH.addView(textViewSection);
                linearLayoutInnerHH.addView(view);
            } else {
                linearLayoutDynamic.addView(textViewSection);
                linearLayoutDynamic.addView(view);
            }
        }
        // end section
        // dynamic text name
        final TextViewFloat textViewDynamic = new TextViewFloat(
                getActivity());
        // Label and name are dereferenced without a null check from here on. Only the section
        // block above tolerates a null name.
        if (dbAdParameterNode.getLabel().equals("Irsz.")) {
            textViewDynamic.setText(getResources().getString(R.string.zip_code));
        } else if (dbAdParameterNode.getName().equals("age_group_min")) {
            textViewDynamic.setText(dbAdParameterNode.getLabel() + " (-tól)");
        } else if (dbAdParameterNode.getName().equals("age_group_max")) {
            textViewDynamic.setText(dbAdParameterNode.getLabel() + " (-ig)");
        } else {
            textViewDynamic.setText(dbAdParameterNode.getLabel());
        }
        textViewDynamic.setTextColor(getResources().getColor(R.color.text_grey_light));
        textViewDynamic
                .setTextSize((int)
                        (getResources().getDimension(R.dimen.filter_fragment_title_smaller) /
                                getResources().getDisplayMetrics().density));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewDynamic.setLayoutParams(params);
        // The floating label starts hidden and is shown by the watchers once the field has text.
        textViewDynamic.setVisibility(View.INVISIBLE);

        RelativeLayout relativeLayout = new RelativeLayout(
                getActivity());
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(relativeParams);

        // dynamic input
        final EditText editTextDynamic = new EditText(
                getActivity());
        // This watcher and the one added further down both stay on the field and both run on every
        // change, so each edit removes and re-adds the parameter twice and calls setAreaParameter
        // twice. This one is attached before the account pre-fill below, so those setText calls
        // already record the pre-filled values as inserted parameters.
        editTextDynamic.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    textViewDynamic.setFloating(View.INVISIBLE);

                    // An empty field removes the parameter instead of storing an empty value, so a
                    // cleared field leaves no entry behind.
                    M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);

                    try {
                        // The cursor drawable is a private TextView field, so it is set by
                        // reflection. Any failure is swallowed and the current cursor stays. Grey
                        // marks an empty field.
                        Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                        f.setAccessible(true);
                        f.set(editTextDynamic, R.drawable.cursor_grey);
                    } catch (Exception ignored) {
                    }
                } else {
                    textViewDynamic.setFloating(0);
                    DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
                    // The raw typed text is stored as the value id. The id is set to -1, which is
                    // non-null, so the saved-ad pre-fill loop matches such values by
                    // parameter-node id rather than by name.
                    dbCategoryParameterValueNode.setValueId(s.toString());
                    dbCategoryParameterValueNode.setId(-1);

                    // Removing first leaves a single stored value per parameter node, whatever
                    // addParameter does with an existing entry.
                    M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
                    try {
                        M.getAdActionManager().getInsertedAdParameters()
                                .addParameter(dbAdParameterNode, dbCategoryParameterValueNode);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    try {
                        Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                        f.setAccessible(true);
                        f.set(editTextDynamic, R.drawable.cursor_orange);
                    } catch (Exception ignored) {
                    }

                    // This applies to every name containing "zipcode", including the pickup and
                    // invoice zips.
                    if (dbAdParameterNode.getName().contains("zipcode")
                            && linearLayoutJTP != null) {
                        try {
                            Integer value = Integer.parseInt(s.toString());
                            // The range is inclusive: "1000" and "2000" show the JTP block, while
                            // "999" or "2001" hide it. Text that is not a number, such as "12a",
                            // also hides it.
                            if (value >= 1000 && value <= 2000) {
                                linearLayoutJTP.setVisibility(View.VISIBLE);
                            } else {
                                linearLayoutJTP.setVisibility(View.GONE);
                            }
                        } catch (NumberFormatException e) {
                            linearLayoutJTP.setVisibility(View.GONE);
                        }
                    }
                    if (dbAdParameterNode.getName().contains("zipcode")
                            && linearLayoutArea != null) {
                        setAreaParameter(s.toString());
                    }

                }
            }
        });
        editTextDynamic
                .setBackgroundResource(R.drawable.evrezo_edit_text_holo_light);
        if (dbAdParameterNode.getLabel().equals("Irsz.")) {
            editTextDynamic.setHint(getResources().getString(R.string.zip_code));
        } else if (dbAdParameterNode.getName().equals("age_group_min")) {
            editTextDynamic.setHint(dbAdParameterNode.getLabel() + " (-tól)");
        } else if (dbAdParameterNode.getName().equals("age_group_max")) {
            editTextDynamic.setHint(dbAdParameterNode.getLabel() + " (-ig)");
        } else {
            editTextDynamic.setHint(dbAdParameterNode.getLabel());
        }
        editTextDynamic.setSingleLine(true);
        editTextDynamic.setTextColor(getResources().getColor(R.color.orange_light));
        editTextDynamic.setHintTextColor(getResources().getColor(R.color.text_grey_dark));
        editTextDynamic.setTextSize((int)
                (getResources().getDimension(R.dimen.filter_fragment_text) /
                        getResources().getDisplayMetrics().density));
        editTextDynamic.setTypeface(typefaceRobotoSlab);
        // Focusing selects all the text, so a pre-filled value is replaced by typing over it.
        editTextDynamic.setSelectAllOnFocus(true);

        InputFilter[] FilterArray = new InputFilter[1];
        int maxLength = 1000;
        if (dbAdParameterNode.getName().contains("zipcode")) {
            // Zip fields take at most 4 characters, which covers the four-digit range checked in
            // the watchers. Every other field allows up to 1000.
            maxLength = 4;
        }
        FilterArray[0] = new InputFilter.LengthFilter(maxLength);
        editTextDynamic.setFilters(FilterArray);

        // Account pre-fill runs only for signed-in users and always takes the first saved address.
        // An empty address list leaves the field blank.
        if (dbAdParameterNode.getName() != null && M.getAccountManager().isSignedIn()) {
            if (dbAdParameterNode.getName().equals("pickup_address_name")
                    || dbAdParameterNode.getName().equals("invoice_address_name")) {
                if (M.getAccountManager().getAccountInfo().getAddresses() != null
                        && M.getAccountManager().getAccountInfo().getAddresses().size() > 0
                        && M.getAccountManager().getAccountInfo().getAddresses().get(0).getAddressName() != null) {
                    editTextDynamic.setText(
                            M.getAccountManager().getAccountInfo().getAddresses().get(0).getAddressName());
                }
            } else if (dbAdParameterNode.getName().equals("pickup_zipcode")
                    || dbAdParameterNode.getName().equals("invoice_zipcode")) {
                if (M.getAccountManager().getAccountInfo().getAddresses() != null
                        && M.getAccountManager().getAccountInfo().getAddresses().size() > 0) {
                    // String.valueOf turns the stored zip into the field's text.
                    editTextDynamic.setText(
                            String.valueOf(M.getAccountManager().getAccountInfo().getAddresses().get(0).getZipCode()));
                }
            } else if (dbAdParameterNode.getName().equals("pickup_city")
                    || dbAdParameterNode.getName().equals("invoice_city")) {
                if (M.getAccountManager().getAccountInfo().getAddresses() != null
                        && M.getAccountManager().getAccountInfo().getAddresses().size() > 0
                        && M.getAccountManager().getAccountInfo().getAddresses().get(0).getCity() != null) {
                    editTextDynamic.setText(
                            M.getAccountManager().getAccountInfo().getAddresses().get(0).getCity());
                }
            } else if (dbAdParameterNode.getName().equals("pickup_street")
                    || dbAdParameterNode.getName().equals("invoice_street")) {
                if (M.getAccountManager().getAccountInfo().getAddresses() != null
                        && M.getAccountManager().getAccountInfo().getAddresses().size() > 0
                        && M.getAccountManager().getAccountInfo().getAddresses().get(0).getStreet() != null) {
                    editTextDynamic.setText(
                            M.getAccountManager().getAccountInfo().getAddresses().get(0).getStreet());
                }
            } else if (dbAdParameterNode.getName().equals("pickup_bank_account_number")) {
                if (M.getAccountManager().getAccountInfo().getBankAccountNumber() != null) {
                    editTextDynamic.setText(
                            M.getAccountManager().getAccountInfo().getBankAccountNumber());
                }
            } else if (dbAdParameterNode.getName().equals("pickup_phone")) {
                // The phone verification widgets exist only here, for a signed-in user on
                // pickup_phone. The layout code at the end adds them under the same condition.
                if (M.getAccountManager().getAccountInfo().getPhone() != null) {
                    editTextDynamic.setText(M.getAccountManager().getAccountInfo().getPhone());
                }
                buttonConfirm = new Button(getActivity());
                buttonConfirm.setText(getResources().getString(R.string.confirm));
                buttonConfirm.setTextColor(getResources().getColor(R.color.white));
                buttonConfirm
                        .setTextSize((int)
                                (getResources().getDimension(R.dimen.scm_text_medium) /
                                        getResources().getDisplayMetrics().density));
                buttonConfirm.setGravity(Gravity.CENTER);
                buttonConfirm.setBackgroundDrawable(
                        getResources().getDrawable(R.drawable.bg_button_grey));
                LinearLayout.LayoutParams paramsButtonConfirm = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsButtonConfirm.setMargins(0,
                        (int)
                                (getResources().getDimension(R.dimen.padding_top_evrezo) /
                                        getResources().getDisplayMetrics().density),
                        0,
                        0);
                buttonConfirm.setLayoutParams(paramsButtonConfirm);
                buttonConfirm.setTypeface(typefaceRobotoSlab);

                buttonConfirm.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A new dialog is created on each click and kept in the field. Every
                        // response branch dismisses the dialog held there.
                        progressDialog = CustomProgressDialog.get(getActivity(),
                                getResources().getString(R.string.loading));
                        progressDialog.show();
                        // The number goes through replaceInternationalPhonePrefix here and in the
                        // check request, so both calls carry the same phone form.
                        String phone = Utils.replaceInternationalPhonePrefix(
                                editTextDynamic.getText()
                                        .toString());

                        M.getTrafficManager().doRequest(new APIRequest.Builder<PhoneValidationModel>()
                                .parameter("account_token", M.getAccountManager().getToken(),
                                        RequestParameter.Type.QUERY)
                                .parameter("validation_method", "sms", RequestParameter.Type.QUERY)
                                .parameter("phone", phone, RequestParameter.Type.QUERY)
                                .endpoint(ApiEndpoint.REQUEST_PHONE_VALIDATION)
                                .requestId("request_phone_validation")
                                .listener(new OnNetworkResponseListenerImpl<PhoneValidationModel>() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        CustomToast.show(getActivity(),
                                                getResources().getString(R.string.request_failed));
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onResponse(PhoneValidationModel model) {
                                        // Only a response with status "error" counts as failure.
                                        // Any other response, including one without data, counts
                                        // as a sent code. The server's message is shown when
                                        // present.
                                        if (model.data != null && model.data.status != null &&
                                                model.data.status.equals("error")) {
                                            if (model.data.message != null) {
                                                CustomToast.showLong(getActivity(), model.data.message);
                                            } else {
                                                CustomToast.showLong(getActivity(),
                                                        getResources().getString(R.string.request_failed));
                                            }
                                            progressDialog.dismiss();
                                        } else {
                                            CustomToast.showLong(
                                                    getActivity(),
                                                    getResources()
                                                            .getString(R.string.request_success));
                                            progressDialog.dismiss();
                                        }


                                    }
                                }).build());
                    }
                });

                textViewSubConfirm = new TextViewFloat(getActivity());
                textViewSubConfirm.setText(getResources().getString(R.string.confirm_code));
                textViewSubConfirm.setTextColor(getResources().getColor(R.color.text_grey_light));
                textViewSubConfirm
                        .setTextSize((int)
                                (getResources()
                                        .getDimension(R.dimen.filter_fragment_title_smaller) /
                                        getResources().getDisplayMetrics().density));
                LinearLayout.LayoutParams paramsTextViewSubConfirm = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                textViewSubConfirm.setLayoutParams(paramsTextViewSubConfirm);

                editTextConfirm = new EditText(getActivity());
                editTextConfirm.setBackgroundResource(R.drawable.evrezo_edit_text_holo_light);
                editTextConfirm.setHint(getResources().getString(R.string.confirm_code));
                editTextConfirm.setSingleLine(true);
                editTextConfirm.setTextColor(getResources().getColor(R.color.orange_light));
                editTextConfirm
                        .setHintTextColor(getResources().getColor(R.color.text_grey_dark));
                editTextConfirm.setTextSize((int)
                        (getResources().getDimension(R.dimen.filter_fragment_text) /
                                getResources().getDisplayMetrics().density));
                editTextConfirm.setTypeface(typefaceRobotoSlab);
                editTextConfirm.setSelectAllOnFocus(true);
                // The code field takes digits only, at most 100 of them.
                editTextConfirm.setInputType(InputType.TYPE_CLASS_NUMBER);

                editTextConfirm.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                            int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                            int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.toString().length() == 0) {
                            textViewSubConfirm.setFloating(View.INVISIBLE);

                        } else {
                            textViewSubConfirm.setFloating(0);

                        }
                    }
                });
                textViewSubConfirm.setFloating(View.INVISIBLE);
                RelativeLayout.LayoutParams paramsEditTextConfirm = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                paramsEditTextConfirm.setMargins(0,
                        (int)
                                (getResources().getDimension(R.dimen.padding_top_evrezo_half) /
                                        getResources().getDisplayMetrics().density),
                        0,
                        0);
                editTextConfirm.setLayoutParams(paramsEditTextConfirm);

                InputFilter[] filter = {new InputFilter.LengthFilter(100)};
                editTextConfirm.setFilters(filter);

                buttonCheck = new Button(getActivity());
                buttonCheck.setText(getResources().getString(R.string.check));
                buttonCheck.setTextColor(getResources().getColor(R.color.white));
                buttonCheck
                        .setTextSize((int)
                                (getResources().getDimension(R.dimen.scm_text_medium) /
                                        getResources().getDisplayMetrics().density));
                buttonCheck.setGravity(Gravity.CENTER);
                buttonCheck
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_grey));
                LinearLayout.LayoutParams paramsButtonCheck = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsButtonCheck.setMargins(0,
                        (int)
                                (getResources().getDimension(R.dimen.padding_top_evrezo) /
                                        getResources().getDisplayMetrics().density),
                        0,
                        0);
                buttonCheck.setLayoutParams(paramsButtonCheck);
                buttonCheck.setTypeface(typefaceRobotoSlab);

                buttonCheck.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        progressDialog = CustomProgressDialog.get(getActivity(),
                                getResources().getString(R.string.loading));
                        progressDialog.show();
                        String phone = Utils.replaceInternationalPhonePrefix(
                                editTextDynamic.getText()
                                        .toString());

                        M.getTrafficManager().doRequest(new APIRequest.Builder<PhoneValidationModel>()
                                .parameter("account_token", M.getAccountManager().getToken(),
                                        RequestParameter.Type.QUERY)
                                .parameter("validation_code", editTextConfirm.getText().toString(),
                                        RequestParameter.Type.QUERY)
                                .parameter("phone", phone, RequestParameter.Type.QUERY)
                                .endpoint(ApiEndpoint.VALIDATE_PHONE_NUMBER)
                                .requestId("VALIDATE_PHONE_NUMBER")
                                .listener(new OnNetworkResponseListenerImpl<PhoneValidationModel>() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        CustomToast.showLong(getActivity(),
                                                getResources().getString(R.string.verify_failed));
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onResponse(PhoneValidationModel model) {

                                        // The same failure rule as the send request applies. On
                                        // success the number is locked: both fields are disabled
                                        // and the buttons and spinner are hidden, so the number
                                        // cannot be changed after verification.
                                        if (model.data != null && model.data.status != null &&
                                                model.data.status.equals("error")) {
                                            if (model.data.message != null) {
                                                CustomToast.showLong(getActivity(), model.data.message);
                                            } else {
                                                CustomToast.showLong(getActivity(),
                                                        getResources().getString(R.string.verify_failed));
                                            }
                                            progressDialog.dismiss();
                                        } else {
                                            CustomToast.showLong(getActivity(),
                                                    getResources()
                                                            .getString(R.string.verify_success));
                                            editTextConfirm.setEnabled(false);
                                            editTextDynamic.setEnabled(false);
                                            buttonConfirm.setVisibility(View.GONE);
                                            buttonCheck.setVisibility(View.GONE);
                                            spinnerTelephone.setVisibility(View.GONE);
                                            progressDialog.dismiss();
                                        }

                                    }
                                }).build());
                    }
                });


                spinnerTelephone = new Spinner(getActivity());
                spinnerTelephone
                        .setBackgroundResource(R.drawable.evrezo_spinner_background_holo_light);
                RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                buttonLayoutParams.setMargins(0,
                        (int)
                                (getResources().getDimension(R.dimen.padding_top_evrezo_half) /
                                        getResources().getDisplayMetrics().density),
                        0,
                        0);
                spinnerTelephone.setLayoutParams(buttonLayoutParams);

                // Index 0 is the "add new phone" entry, so a saved phone at spinner position p is
                // validPhones.get(p). Example: saved phones "a,b" give ["add new phone", "a",
                // "b"].
                validPhones = new ArrayList<>();
                // With saved phones the spinner replaces text entry. The field and the
                // verification widgets stay hidden until the first entry is picked.
                if (M.getAccountManager().getAccountInfo().getValidPhones() != null
                        && M.getAccountManager().getAccountInfo().getValidPhones().length() > 0) {
                    spinnerTelephone.setVisibility(View.VISIBLE);
                    editTextDynamic.setVisibility(View.GONE);
                    buttonConfirm.setVisibility(View.GONE);
                    textViewSubConfirm.setVisibility(View.GONE);
                    buttonCheck.setVisibility(View.GONE);
                    editTextConfirm.setVisibility(View.GONE);
                    validPhones.add(getResources().getString(R.string.add_new_phone));
                    validPhones.addAll(
                            Arrays.asList(M.getAccountManager().getAccountInfo().getValidPhones().split(",")));
                    CustomSpinnerAdapter adapterTelephone = new CustomSpinnerAdapter(getActivity(),
                            R.layout.spinner_item, validPhones);
                    adapterTelephone.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    spinnerTelephone.setAdapter(adapterTelephone);
                    spinnerTelephone
                            .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                        long id) {
                                    // Position 0 clears both fields and reveals the entry and
                                    // verification widgets for a new number.
                                    if (position == 0) {
                                        SpinnerUtil.setSpinnerColor(parent,
                                                getResources().getColor(R.color.text_grey_dark));
                                        editTextDynamic.setVisibility(View.VISIBLE);
                                        buttonConfirm.setVisibility(View.VISIBLE);
                                        buttonCheck.setVisibility(View.VISIBLE);
                                        editTextConfirm.setVisibility(View.VISIBLE);
                                        editTextConfirm.setText("");
                                        editTextDynamic.setText("");
                                        textViewDynamic.setFloating(View.INVISIBLE);

                                    } else {
                                        SpinnerUtil.setSpinnerColor(parent,
                                                getResources().getColor(R.color.orange_light));
                                        editTextDynamic.setVisibility(View.GONE);
                                        buttonConfirm.setVisibility(View.GONE);
                                        textViewSubConfirm.setVisibility(View.GONE);
                                        buttonCheck.setVisibility(View.GONE);
                                        editTextConfirm.setVisibility(View.GONE);
                                        // A saved phone is copied into the hidden field so that
                                        // its watchers record it as the pickup_phone parameter.
                                        editTextDynamic.setText(validPhones.get(position));
                                        textViewDynamic.setFloating(0);
                                    }

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                    spinnerTelephone.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            Utils.hideKeyboard(getActivity());
                            // Returning false lets the spinner still handle the touch and open its
                            // list after the keyboard is hidden.
                            return false;
                        }
                    });
                }
            }
        }


        // The input type follows the node's extended type. A missing type means plain text, and an
        // unrecognised one keeps the EditText default.
        if (dbAdParameterNode.getExtendedType() != null) {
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

        // The cursor starts orange regardless of content. The watchers switch it to grey whenever
        // the field is emptied.
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(editTextDynamic, R.drawable.cursor_orange);
        } catch (Exception ignored) {
        }
        // Attached after the account pre-fill but before the saved-ad pre-fill, so only the later
        // setText calls reach it. Beyond what the first watcher does, it stores the zip typed into
        // a field named exactly "zipcode". "pickup_zipcode" and "invoice_zipcode" contain
        // "zipcode" but are not stored.
        editTextDynamic.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    textViewDynamic.setFloating(View.INVISIBLE);

                    M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);

                    try {
                        Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                        f.setAccessible(true);
                        f.set(editTextDynamic, R.drawable.cursor_grey);
                    } catch (Exception ignored) {
                    }
                } else {
                    textViewDynamic.setFloating(0);
                    DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
                    dbCategoryParameterValueNode.setValueId(s.toString());
                    dbCategoryParameterValueNode.setId(-1);

                    M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
                    try {
                        M.getAdActionManager().getInsertedAdParameters()
                                .addParameter(dbAdParameterNode, dbCategoryParameterValueNode);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    try {
                        Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                        f.setAccessible(true);
                        f.set(editTextDynamic, R.drawable.cursor_orange);
                    } catch (Exception ignored) {
                    }

                    if (dbAdParameterNode.getName().equals("zipcode")) {
                        M.getAdActionManager().setDynamicZip(s.toString());
                    }
                    if (dbAdParameterNode.getName().contains("zipcode")
                            && linearLayoutJTP != null) {
                        try {
                            Integer value = Integer.parseInt(s.toString());
                            if (value >= 1000 && value <= 2000) {
                                linearLayoutJTP.setVisibility(View.VISIBLE);
                            } else {
                                linearLayoutJTP.setVisibility(View.GONE);
                            }
                        } catch (NumberFormatException e) {
                            linearLayoutJTP.setVisibility(View.GONE);
                        }
                    }
                    if (dbAdParameterNode.getName().contains("zipcode")
                            && linearLayoutArea != null) {
                        setAreaParameter(s.toString());
                    }
                }
            }
        });

        // Saved-ad values apply only when the container has a parameter list. These setText calls
        // fire both watchers, so restored values are recorded as inserted parameters too.
        if (insertAdParametersContainer.getParameterValues() != null) {
            if (dbAdParameterNode.getName().equals("zipcode")) {
                // The zip comes from the container's own zip code, not from the parameter list.
                // JTP visibility follows the same 1000 to 2000 rule. A missing zip clears the
                // field and hides both the JTP and area blocks.
                if (insertAdParametersContainer.getZipCode() != null) {
                    editTextDynamic.setText(insertAdParametersContainer.getZipCode().getZipcode());
                    if (linearLayoutJTP != null) {
                        try {
                            Integer zip = Integer.parseInt(editTextDynamic.getText().toString());
                            if (zip >= 1000 && zip <= 2000) {
                                linearLayoutJTP.setVisibility(View.VISIBLE);
                            } else {
                                linearLayoutJTP.setVisibility(View.GONE);
                            }
                        } catch (NumberFormatException e) {
                            linearLayoutJTP.setVisibility(View.GONE);
                        }
                    }
                    if (linearLayoutArea != null) {
                        setAreaParameter(editTextDynamic.getText().toString());
                    }
                } else {
                    editTextDynamic.setText("");
                    if (linearLayoutJTP != null) {
                        linearLayoutJTP.setVisibility(View.GONE);
                    }
                    if (linearLayoutArea != null) {
                        linearLayoutArea.setVisibility(View.GONE);
                    }
                }
            } else if (dbAdParameterNode.getName().equals("pickup_phone")) {
                // When editing, the saved pickup_phone value selects the matching spinner entry.
                // Index 0 is selected first as a default.
                if (getActivity() instanceof EditAdActivity) {
                    spinnerTelephone.setSelection(0);
                    boolean wasSelection = false;
                    for (int i = 0; i < insertAdParametersContainer.getParameterValues().size(); i++) {

                        if (insertAdParametersContainer
                                .getParameterValues()
                                .get(i)
                                .getAdParameterNode()
                                .getName()
                                .equals(dbAdParameterNode
                                        .getName())) {
                            for (int j = 0; j < validPhones.size(); j++) {
                                if (insertAdParametersContainer
                                        .getParameterValues()
                                        .get(i)
                                        .getParameterValueNode()
                                        .getValueId()
                                        .equals(validPhones.get(j))) {
                                    spinnerTelephone.setSelection(j);
                                    wasSelection = true;
                                }
                            }
                        }

                        if (!wasSelection) {
                            spinnerTelephone.setSelection(1);
                        }
                    }

                } else if (validPhones != null && validPhones.size() > 1) {
                    spinnerTelephone.setSelection(1);
                }
            } else {
                // When the value's id and this node's id are both set, values are matched by
                // parameter-node id. Otherwise they are matched by name. If several match, the
                // last one wins, because each setText replaces the text.
                for (int i = 0; i < insertAdParametersContainer.getParameterValues().size(); i++) {
                    if (insertAdParametersContainer.getParameterValues().get(i).getParameterValueNode().getId() != null
                            && dbAdParameterNode
                            .getId() != null) {
                        if (insertAdParametersContainer.getParameterValues().get(i).getAdParameterNode()
                                .getId()
                                .equals(dbAdParameterNode
                                        .getId())) {
                            editTextDynamic.setText(insertAdParametersContainer.getParameterValues().get(i)
                                    .getParameterValueNode()
                                    .getValueId());
                        }
                    } else if (insertAdParametersContainer.getParameterValues().get(i).getAdParameterNode().getName()
                            != null && dbAdParameterNode
                            .getName() != null
                            && insertAdParametersContainer.getParameterValues().get(i).getAdParameterNode().getName()
                            .equals(dbAdParameterNode
                                    .getName())) {
                        editTextDynamic.setText(insertAdParametersContainer.getParameterValues().get(i)
                                .getParameterValueNode()
                                .getValueId());
                    }

                }
            }
        }
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        editTextDynamic.setLayoutParams(buttonLayoutParams);
        // A "zipcode" field that is still empty after pre-fill takes the zip last typed into any
        // "zipcode" field, as stored by the second watcher. getDynamicZip must not return null
        // here.
        if (dbAdParameterNode.getName().equals("zipcode") && editTextDynamic
                .getText().toString().trim()
                .isEmpty() && !M.getAdActionManager().getDynamicZip().isEmpty()) {
            editTextDynamic.setText(M.getAdActionManager().getDynamicZip());
        }
        relativeLayout.addView(editTextDynamic);

        // Fields with the "box" feature go into the inner box, where their section header also
        // went. The add order sets the on-screen order: label, spinner, field, confirm button,
        // code label, code field, check button.
        if (dbAdParameterNode.getFeature() != null && dbAdParameterNode.getFeature().equals("box")) {
            linearLayoutInnerHH.addView(textViewDynamic);
            if (dbAdParameterNode.getName().equals("pickup_phone") && M.getAccountManager().isSignedIn()) {
                linearLayoutInnerHH.addView(spinnerTelephone);
            }
            linearLayoutInnerHH.addView(relativeLayout);
            if (dbAdParameterNode.getName().equals("pickup_phone") && M.getAccountManager().isSignedIn()) {
                linearLayoutInnerHH.addView(buttonConfirm);
                linearLayoutInnerHH.addView(textViewSubConfirm);
                linearLayoutInnerHH.addView(editTextConfirm);
                linearLayoutInnerHH.addView(buttonCheck);
            }
        } else {
            // The company-name field goes into the personal extension block and is kept in
            // editTextNameOfCompany for access outside this method.
            if (dbAdParameterNode.getName().equals("name_of_company")) {
                linearLayoutPersonalExtension.addView(textViewDynamic);
                linearLayoutPersonalExtension.addView(relativeLayout);
                editTextNameOfCompany = editTextDynamic;
            } else {
                linearLayoutDynamic.addView(textViewDynamic);
                linearLayoutDynamic.addView(relativeLayout);
            }
        }

    }

}
