/*
 * Runs an order form for the ad shown in the host RemoteDetailActivity, collecting a delivery
 * address, contact details and a phone number. The phone is either picked from the account's
 * stored phones or typed and confirmed with an SMS code. onCreateView inflates and styles the
 * views. onActivityCreated then wires the floating labels, pre-fills the form from the signed-in
 * account, chooses between the stored-phone spinner and the code fields, and attaches the three
 * button handlers. Verify asks for a code, check submits it and locks the number, and order
 * validates every field before posting the order with the ad version given to newInstance.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.config.ApiEndpoint;
import com.oblera.scm.evrezo.model.PhoneValidationModel;
import com.oblera.scm.evrezo.model.PlaceOrderModel;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.model.submodels.Address;
import com.oblera.scm.evrezo.network.RequestParameter;
import com.oblera.scm.evrezo.network.listener.OnNetworkResponseListenerImpl;
import com.oblera.scm.evrezo.network.request.APIRequest;
import com.oblera.scm.evrezo.ui.activity.RemoteDetailActivity;
import com.oblera.scm.evrezo.ui.adapter.CustomSpinnerAdapter;
import com.oblera.scm.evrezo.ui.validator.EmailValidator;
import com.oblera.scm.evrezo.ui.view.CustomClickableSpan;
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.ui.view.ErrorText;
import com.oblera.scm.evrezo.ui.view.TextViewFloat;
import com.oblera.scm.evrezo.utils.SpinnerUtil;
import com.oblera.scm.evrezo.utils.Utils;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A StateFulFragment whose onSaveState and onLoadState hooks are left empty. Typed values are
 * therefore not carried by those hooks; onActivityCreated rebuilds the form from the account each
 * time it runs.
 */
public class HhOrderFragment extends StateFulFragment {
    /**
     * Returned by getFragmentTag as the identifier for this fragment.
     */
    public static final String TAG = HhOrderFragment.class.getSimpleName();
    /**
     * Shared by the verify, check and order requests. Each click replaces it with a new dialog,
     * and the matching response callback dismisses whichever dialog the field holds at that
     * moment.
     */
    ProgressDialog progressDialog;
    /**
     * Backs the phone spinner. Index 0 is the add-new entry and the stored numbers follow it in
     * account order, so a spinner position can be used directly as an index into this list.
     */
    List<String> validPhones = new ArrayList<>();
    /**
     * Loaded from app assets in onCreateView. These typefaces must be set before any view uses
     * them.
     */
    Typeface typefaceRobotoSlab;
    Typeface typefaceRoboto;
    Typeface typefaceRobotoBold;
    private View viewFragment;
    private ViewGroup fragmentContainer;
    private Button buttonVerify;
    private Button buttonCheck;
    private Button buttonOrder;
    private TextView textViewText;
    private TextView textViewTitleOrder;
    private TextView textViewTitleContact;
    private TextViewFloat textViewSubZip;
    private TextViewFloat textViewSubCity;
    private TextViewFloat textViewSubStreet;
    private TextViewFloat textViewSubComment;
    private TextViewFloat textViewSubEmail;
    private TextViewFloat textViewSubName;
    private TextViewFloat textViewSubTelephone;
    private TextViewFloat textViewSubVerify;
    private TextView textViewTextBottom;
    private EditText editTextZip;
    private EditText editTextCity;
    private EditText editTextStreet;
    private EditText editTextComment;
    private EditText editTextEmail;
    private EditText editTextVerify;
    private EditText editTextName;
    private EditText editTextTelephone;
    private Spinner spinnerTelephone;
    private ScrollView scrollView;
    /**
     * Sent as the ad_version body parameter of the order request. It may stay null if no version
     * was supplied.
     */
    private String adVersion;
    /**
     * Key under which newInstance stores the version in the fragment arguments.
     */
    private static final String ARG_AD_VERSION = "ad_version";

    /**
     * Stores the version in two places: the arguments bundle and the field. If the system
     * recreates the fragment, the field is lost but the arguments survive, and onCreate reads the
     * version back from them.
     */
    public static HhOrderFragment newInstance(String version) {
        HhOrderFragment fragment = new HhOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_AD_VERSION, version);
        fragment.setArguments(args);
        fragment.setAdVersion(version);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments only when the field is empty. The value set by newInstance takes
        // priority, and after recreation the bundle copy fills the gap.
        if (adVersion == null && getArguments() != null) {
            adVersion = getArguments().getString(ARG_AD_VERSION);
        }
        // Declares that this fragment contributes to the options menu. onDestroy asks the host to
        // rebuild that menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The outer login container is inflated with no parent and returned from this method. The
        // order layout is nested inside it.
        View view = inflater.inflate(R.layout.container_login, null);
        fragmentContainer = (ViewGroup) view.findViewById(R.id.login_contents);
        // Because a root is passed, inflate attaches the order layout to login_contents and
        // returns that container. viewFragment is therefore the container, and the findViewById
        // lookups below search the attached order layout through it.
        viewFragment = inflater.inflate(R.layout.fragment_hh_order, fragmentContainer);

        scrollView = (ScrollView) viewFragment.findViewById(R.id.hh_order_sv);
        textViewText = (TextView) viewFragment.findViewById(R.id.order_text);
        textViewTitleOrder = (TextView) viewFragment.findViewById(R.id.order_title_order);
        textViewTitleContact = (TextView) viewFragment.findViewById(R.id.order_title_contact);
        textViewSubZip = (TextViewFloat) viewFragment.findViewById(R.id.order_sub_zip);
        textViewSubCity = (TextViewFloat) viewFragment.findViewById(R.id.order_sub_city);
        textViewSubStreet = (TextViewFloat) viewFragment.findViewById(R.id.order_sub_street);
        textViewSubComment = (TextViewFloat) viewFragment.findViewById(R.id.order_sub_comment);
        textViewSubEmail = (TextViewFloat) viewFragment.findViewById(R.id.order_sub_email);
        textViewSubName = (TextViewFloat) viewFragment.findViewById(R.id.order_sub_name);
        textViewSubTelephone = (TextViewFloat) viewFragment.findViewById(R.id.order_sub_telephone);
        textViewSubVerify = (TextViewFloat) viewFragment.findViewById(R.id.order_sub_confirm);
        textViewTextBottom = (TextView) viewFragment.findViewById(R.id.order_text_bottom);
        spinnerTelephone = (Spinner) viewFragment.findViewById(R.id.order_address_spinner);
        editTextZip = (EditText) viewFragment.findViewById(R.id.order_zip);
        editTextCity = (EditText) viewFragment.findViewById(R.id.order_city);
        editTextStreet = (EditText) viewFragment.findViewById(R.id.order_street);
        editTextComment = (EditText) viewFragment.findViewById(R.id.order_comment);
        editTextEmail = (EditText) viewFragment.findViewById(R.id.order_contact_email);
        editTextName = (EditText) viewFragment.findViewById(R.id.order_contact_name);
        editTextTelephone = (EditText) viewFragment.findViewById(R.id.order_contact_telephone);
        editTextVerify = (EditText) viewFragment.findViewById(R.id.order_confirm);
        buttonVerify = (Button) viewFragment.findViewById(R.id.order_button_confirm);
        buttonOrder = (Button) viewFragment.findViewById(R.id.order_button_accept);
        buttonCheck = (Button) viewFragment.findViewById(R.id.order_button_check);

        // All three buttons are restyled from code, so these backgrounds override whatever the
        // layout sets.
        buttonVerify.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_grey));
        buttonOrder.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_orange));
        buttonCheck.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_grey));

        // Each call builds a new Typeface from assets, which repeats every time the view is
        // recreated. The file paths must match the assets exactly, or the load fails.
        typefaceRobotoSlab = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoSlab-Regular.ttf");
        typefaceRoboto = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        typefaceRobotoBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");

        buttonOrder.setTypeface(typefaceRobotoSlab);
        buttonCheck.setTypeface(typefaceRobotoSlab);
        buttonVerify.setTypeface(typefaceRobotoSlab);
        editTextZip.setTypeface(typefaceRobotoSlab);
        editTextCity.setTypeface(typefaceRobotoSlab);
        editTextStreet.setTypeface(typefaceRobotoSlab);
        editTextComment.setTypeface(typefaceRobotoSlab);
        editTextEmail.setTypeface(typefaceRobotoSlab);
        editTextName.setTypeface(typefaceRobotoSlab);
        editTextTelephone.setTypeface(typefaceRobotoSlab);
        editTextVerify.setTypeface(typefaceRobotoSlab);
        textViewText.setTypeface(typefaceRoboto);
        textViewTitleOrder.setTypeface(typefaceRobotoBold, Typeface.BOLD);
        textViewTitleContact.setTypeface(typefaceRobotoBold, Typeface.BOLD);
        textViewTextBottom.setTypeface(typefaceRoboto);

        // Any touch on the scroll area hides the keyboard. Returning false leaves the event
        // unconsumed, so scrolling still works.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utils.hideKeyboard(getActivity());
                return false;
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The seven watchers below all follow one rule. An empty field passes 4 to setFloating on
        // its label and any text passes 0, so the label state follows the content after every
        // edit, including the setText calls further down. The telephone field has no watcher.
        editTextZip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    textViewSubZip.setFloating(4);
                } else {
                    textViewSubZip.setFloating(0);
                }
            }
        });

        editTextCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    textViewSubCity.setFloating(4);
                } else {
                    textViewSubCity.setFloating(0);
                }
            }
        });

        editTextStreet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    textViewSubStreet.setFloating(4);
                } else {
                    textViewSubStreet.setFloating(0);
                }
            }
        });

        editTextComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    textViewSubComment.setFloating(4);
                } else {
                    textViewSubComment.setFloating(0);
                }
            }
        });

        editTextEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    textViewSubEmail.setFloating(4);
                } else {
                    textViewSubEmail.setFloating(0);
                }
            }
        });

        editTextName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    textViewSubName.setFloating(4);
                } else {
                    textViewSubName.setFloating(0);
                }
            }
        });

        editTextVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    textViewSubVerify.setFloating(4);
                } else {
                    textViewSubVerify.setFloating(0);
                }
            }
        });

        // These resets run after the watchers are attached, so their labels are updated through
        // afterTextChanged too.
        editTextVerify.setText("");
        editTextComment.setText("");

        // For a signed-in account, name and email are copied in when present and otherwise
        // cleared. The address fields come only from the first stored address. A guest gets every
        // field cleared.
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
            // Both a null list and an empty list clear city, zip and street. get(0) is reached
            // only once size() > 0 has been checked.
            if (M.getAccountManager().getAccountInfo().getAddresses() != null
                    && M.getAccountManager().getAccountInfo().getAddresses().size() > 0) {
                if (((Address) M.getAccountManager().getAccountInfo().getAddresses().get(0)).getCity() != null) {
                    editTextCity.setText(((Address) M.getAccountManager().getAccountInfo().getAddresses().get(0)).getCity());
                } else {
                    editTextCity.setText("");
                }
                // Zip is written with String.valueOf and no null check, unlike city and street.
                editTextZip.setText(String.valueOf(((Address) M.getAccountManager().getAccountInfo().getAddresses().get(0)).getZipCode()));
                if (((Address) M.getAccountManager().getAccountInfo().getAddresses().get(0)).getStreet() != null) {
                    editTextStreet.setText(((Address) M.getAccountManager().getAccountInfo().getAddresses().get(0)).getStreet());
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

        // The spinner mode is used only when the account holds a non-empty comma-separated phone
        // string. Otherwise the typed-number and code fields are shown.
        if (M.getAccountManager() != null && M.getAccountManager().getAccountInfo() != null
                && M.getAccountManager().getAccountInfo().getValidPhones() != null
                && M.getAccountManager().getAccountInfo().getValidPhones().length() > 0) {
            spinnerTelephone.setVisibility(View.VISIBLE);
            editTextTelephone.setVisibility(View.GONE);
            buttonCheck.setVisibility(View.GONE);
            buttonVerify.setVisibility(View.GONE);
            editTextVerify.setVisibility(View.GONE);
            textViewSubVerify.setVisibility(View.GONE);
            // First entry lets the user enter and verify a new number
            validPhones.add(getResources().getString(R.string.add_new_phone));
            // Splits the stored string on commas and appends the parts after the add-new entry.
            // For "111,222" the list becomes [add-new, "111", "222"].
            validPhones.addAll(Arrays.asList(M.getAccountManager().getAccountInfo().getValidPhones().split(",")));
            CustomSpinnerAdapter adapterTelephone = new CustomSpinnerAdapter(getActivity(), R.layout.spinner_item, validPhones);
            adapterTelephone.setDropDownViewResource(R.layout.spinner_dropdown_item);
            spinnerTelephone.setAdapter(adapterTelephone);
            // Position 1 is the first stored number. In the example above the form opens with
            // "111" chosen and the code fields stay hidden.
            spinnerTelephone.setSelection(1);
            // Choosing the add-new entry shows the number, code and both buttons so a new phone
            // can be verified. Choosing any stored number hides them again. The spinner colour
            // also changes between the two states.
            spinnerTelephone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        SpinnerUtil.setSpinnerColor(parent, getResources().getColor(R.color.text_grey_dark));
                        editTextTelephone.setVisibility(View.VISIBLE);
                        buttonCheck.setVisibility(View.VISIBLE);
                        buttonVerify.setVisibility(View.VISIBLE);
                        editTextVerify.setVisibility(View.VISIBLE);
                        textViewSubVerify.setVisibility(View.VISIBLE);
                    } else {
                        SpinnerUtil.setSpinnerColor(parent, getResources().getColor(R.color.orange_light));
                        editTextTelephone.setVisibility(View.GONE);
                        buttonCheck.setVisibility(View.GONE);
                        buttonVerify.setVisibility(View.GONE);
                        editTextVerify.setVisibility(View.GONE);
                        textViewSubVerify.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });
            // Hides the keyboard when the spinner is touched. Returning false lets the spinner
            // still open normally.
            spinnerTelephone.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Utils.hideKeyboard(getActivity());
                    return false;
                }
            });
        } else {
            // With no stored phones the spinner is hidden and the typed number must pass the code
            // check before an order is accepted.
            spinnerTelephone.setVisibility(View.GONE);
            editTextTelephone.setVisibility(View.VISIBLE);
            buttonCheck.setVisibility(View.VISIBLE);
            buttonVerify.setVisibility(View.VISIBLE);
            editTextVerify.setVisibility(View.VISIBLE);
            textViewSubVerify.setVisibility(View.VISIBLE);
        }

        // Asks the server to send an SMS code to the typed number. The dialog stays up until
        // either callback runs.
        buttonVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
                progressDialog.show();
                // The number goes through Utils.replaceInternationalPhonePrefix here, as it does
                // in the check and order requests. All three endpoints therefore receive the same
                // form of the number.
                M.getTrafficManager().doRequest(new APIRequest.Builder<>()
                        .parameter("account_token", M.getAccountManager().getToken(), RequestParameter.Type.QUERY)
                        .parameter("validation_method", "sms", RequestParameter.Type.QUERY)
                        .parameter("phone", Utils.replaceInternationalPhonePrefix(editTextTelephone.getText().toString()), RequestParameter.Type.QUERY)
                        .endpoint(ApiEndpoint.REQUEST_PHONE_VALIDATION)
                        .requestId("request_phone_validation")
                        .listener(new OnNetworkResponseListenerImpl<PhoneValidationModel>() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                CustomToast.show(getActivity(), getResources().getString(R.string.request_failed));
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onResponse(PhoneValidationModel response) {
                                // Only a status equal to "error" counts as a failure, shown with
                                // the server message or a fallback text. Any other response,
                                // including one without data or status, counts as a sent code.
                                if (response.data != null && response.data.status != null && response.data.status.equals("error")) {
                                    if (response.data.message != null) {
                                        CustomToast.show(getActivity(), response.data.message);
                                    } else {
                                        CustomToast.show(getActivity(), getResources().getString(R.string.request_failed));
                                    }
                                    progressDialog.dismiss();
                                } else {
                                    CustomToast.show(getActivity(), getResources().getString(R.string.request_success));
                                    progressDialog.dismiss();
                                }
                            }
                        })
                        .build());
            }
        });

        // Submits the typed code together with the typed number to the validation endpoint.
        buttonCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
                progressDialog.show();
                M.getTrafficManager().doRequest(new APIRequest.Builder<>()
                        .parameter("account_token", M.getAccountManager().getToken(), RequestParameter.Type.QUERY)
                        .parameter("validation_code", editTextVerify.getText().toString(), RequestParameter.Type.QUERY)
                        .parameter("phone", Utils.replaceInternationalPhonePrefix(editTextTelephone.getText().toString()), RequestParameter.Type.QUERY)
                        .endpoint(ApiEndpoint.VALIDATE_PHONE_NUMBER)
                        .requestId("VALIDATE_PHONE_NUMBER")
                        .listener(new OnNetworkResponseListenerImpl<PhoneValidationModel>() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                CustomToast.show(getActivity(), getResources().getString(R.string.verify_failed));
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onResponse(PhoneValidationModel response) {
                                // Uses the same error rule as the verify request, but with the
                                // verify_failed fallback text.
                                if (response.data != null && response.data.status != null && response.data.status.equals("error")) {
                                    if (response.data.message != null) {
                                        CustomToast.show(getActivity(), response.data.message);
                                    } else {
                                        CustomToast.show(getActivity(), getResources().getString(R.string.verify_failed));
                                    }
                                    progressDialog.dismiss();
                                } else {
                                    // On success the number and code fields stay visible but
                                    // disabled, and the spinner is hidden. The order handler reads
                                    // exactly that combination, visible but disabled, as a
                                    // verified number.
                                    CustomToast.show(getActivity(), getResources().getString(R.string.verify_success));
                                    // The number and code are locked once verified, so the phone
                                    // sent with the order is the one that passed. The disabled
                                    // number field marks the number as verified for the order.
                                    editTextVerify.setEnabled(false);
                                    editTextTelephone.setEnabled(false);
                                    buttonVerify.setVisibility(View.GONE);
                                    buttonCheck.setVisibility(View.GONE);
                                    spinnerTelephone.setVisibility(View.GONE);
                                    progressDialog.dismiss();
                                }
                            }
                        })
                        .build());
            }
        });

        // Checks every field before stopping, so all empty or invalid fields are marked in a
        // single pass. Only the first failing field is scrolled to.
        buttonOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passed into scrollToError before it is set to true. For example, if email and
                // zip are both empty, the email check passes false and scrolls, and the zip check
                // passes true and does not.
                boolean wasError = false;

                // An empty email gets the no-text error. Only a non-empty email is checked for
                // format by EmailValidator.
                if (editTextEmail.getText().toString().length() == 0) {
                    editTextEmail.setError(ErrorText.getErrorView(getResources(), R.string.error_no_text));
                    scrollToError(wasError, editTextEmail);
                    wasError = true;
                } else if (!EmailValidator.validate(editTextEmail.getText().toString())) {
                    editTextEmail.setError(ErrorText.getErrorView(getResources(), R.string.error_not_valid_email));
                    scrollToError(wasError, editTextEmail);
                    wasError = true;
                }

                if (editTextZip.getText().toString().length() == 0) {
                    editTextZip.setError(ErrorText.getErrorView(getResources(), R.string.error_no_text));
                    scrollToError(wasError, editTextZip);
                    wasError = true;
                }

                if (editTextCity.getText().toString().length() == 0) {
                    editTextCity.setError(ErrorText.getErrorView(getResources(), R.string.error_no_text));
                    scrollToError(wasError, editTextCity);
                    wasError = true;
                }

                if (editTextStreet.getText().toString().length() == 0) {
                    editTextStreet.setError(ErrorText.getErrorView(getResources(), R.string.error_no_text));
                    scrollToError(wasError, editTextStreet);
                    wasError = true;
                }

                if (editTextName.getText().toString().length() == 0) {
                    editTextName.setError(ErrorText.getErrorView(getResources(), R.string.error_no_text));
                    scrollToError(wasError, editTextName);
                    wasError = true;
                }

                // Phone and code are required, and the code must have passed the check, whenever
                // the number field is shown. Otherwise the order uses the selected stored phone.
                if (editTextTelephone.getVisibility() == View.VISIBLE && editTextTelephone.getText().toString().length() == 0) {
                    // Required only while the number field is visible. It is hidden when a stored
                    // phone is chosen in the spinner.
                    editTextTelephone.setError(ErrorText.getErrorView(getResources(), R.string.error_no_text));
                    scrollToError(wasError, editTextTelephone);
                    wasError = true;
                }

                if (editTextTelephone.getVisibility() == View.VISIBLE && editTextVerify.getText().toString().length() == 0) {
                    editTextVerify.setError(ErrorText.getErrorView(getResources(), R.string.error_no_text));
                    scrollToError(wasError, editTextVerify);
                    wasError = true;
                } else if (editTextTelephone.getVisibility() == View.VISIBLE && editTextTelephone.isEnabled()) {
                    editTextVerify.setError(ErrorText.getErrorView(getResources(), R.string.verify_failed));
                    scrollToError(wasError, editTextVerify);
                    wasError = true;
                }

                // A single summary toast follows the per-field errors. No request is sent while
                // any error remains.
                if (wasError) {
                    CustomToast.show(getActivity(), getResources().getString(R.string.error_insert_ad));
                } else {
                    // The host must be a RemoteDetailActivity; any other host fails the cast. A
                    // missing list item or list id ends in the reload-ad toast rather than a
                    // request.
                    if (getActivity() != null && ((RemoteDetailActivity) getActivity()).getListItem() != null) {
                        Ad ad = (Ad) ((RemoteDetailActivity) getActivity()).getListItem().getModel();
                        if (ad != null && ad.getListId() != null) {
                            progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
                            progressDialog.show();
                            String phone;
                            // Spinner positions map one to one onto validPhones, because the
                            // adapter is built from that list. Whenever the number field is
                            // shown, the typed, verified number is sent instead.
                            if (editTextTelephone.getVisibility() == View.GONE) {
                                // With the number field hidden, the spinner's position indexes
                                // validPhones. Position 0 never reaches this line, because
                                // choosing it makes the number field visible.
                                phone = Utils.replaceInternationalPhonePrefix(validPhones.get(spinnerTelephone.getSelectedItemPosition()));
                            } else {
                                phone = Utils.replaceInternationalPhonePrefix(editTextTelephone.getText().toString());
                            }
                            // Unlike the two validation requests, the order sends every parameter
                            // in the body. The delivery fields are sent as typed, with no
                            // trimming.
                            M.getTrafficManager().doRequest(new APIRequest.Builder<>()
                                    .parameter("account_token", M.getAccountManager().getToken(), RequestParameter.Type.BODY)
                                    .parameter("phone", phone, RequestParameter.Type.BODY)
                                    .parameter("list_id", ((Ad) ((RemoteDetailActivity) getActivity()).getListItem().getModel()).getListId(), RequestParameter.Type.BODY)
                                    .parameter("delivery_address_name", editTextName.getText().toString(), RequestParameter.Type.BODY)
                                    .parameter("delivery_zipcode", editTextZip.getText().toString(), RequestParameter.Type.BODY)
                                    .parameter("delivery_city", editTextCity.getText().toString(), RequestParameter.Type.BODY)
                                    .parameter("delivery_street", editTextStreet.getText().toString(), RequestParameter.Type.BODY)
                                    .parameter("ad_version", adVersion, RequestParameter.Type.BODY)
                                    .parameter("delivery_comment", editTextComment.getText().toString(), RequestParameter.Type.BODY)
                                    .endpoint(ApiEndpoint.PLACE_ORDER)
                                    .requestId("PLACE_ORDER")
                                    .listener(new OnNetworkResponseListenerImpl<PlaceOrderModel>() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            CustomToast.show(getActivity(), getResources().getString(R.string.place_order_failed));
                                            progressDialog.dismiss();
                                        }

                                        @Override
                                        public void onResponse(PlaceOrderModel response) {
                                            // Uses the same error rule as the validation requests.
                                            // Any other response counts as a placed order.
                                            if (response.data != null && response.data.status != null && response.data.status.equals("error")) {
                                                if (response.data.message != null) {
                                                    CustomToast.show(getActivity(), response.data.message);
                                                } else {
                                                    CustomToast.show(getActivity(), getResources().getString(R.string.place_order_failed));
                                                }
                                                progressDialog.dismiss();
                                            } else {
                                                CustomToast.show(getActivity(), getResources().getString(R.string.place_order_success));
                                                // On success the fragment is popped off the back
                                                // stack, returning to the previous screen.
                                                getFragmentManager().popBackStack();
                                                progressDialog.dismiss();
                                            }
                                        }
                                    })
                                    .build());
                        } else {
                            CustomToast.show(getActivity(), getResources().getString(R.string.try_again_reload_ad));
                        }
                    } else {
                        CustomToast.show(getActivity(), getResources().getString(R.string.try_again_reload_ad));
                    }
                }
            }
        });

        // The policy link is made clickable only inside the span set below.
        SpannableString ss = new SpannableString(getResources().getString(R.string.hh_order_cust));
        CustomClickableSpan clickableSpan = new CustomClickableSpan() {
            @Override
            public void onClick(View widget) {
                Utils.hideKeyboard(getActivity());
                startActivity(IntentsCreator.createUserPolicyIntent(getActivity()));
            }
        };
        // The span receives the activity before it is applied, for use by CustomClickableSpan.
        clickableSpan.setContext(getActivity());
        // Fixed character range of the policy link inside the bottom text
        ss.setSpan(clickableSpan, 52, 79, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setSpan throws if the resource text is shorter than the end of the span. The range must
        // therefore be kept in step with the hh_order_cust text in every translation.
        textViewTextBottom.setText(ss);
        // Without LinkMovementMethod the span's onClick would never fire.
        textViewTextBottom.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers for message bus events only while the fragment is resumed. Each register is
        // paired with the unregister in onPause, so the two calls must stay balanced.
        M.getMessageBus().register(this);
    }

    /**
     * Left empty, so nothing is saved through this hook.
     */
    @Override
    public void onSaveState(Bundle outState) {

    }

    /**
     * Left empty, so nothing is restored through this hook either; onActivityCreated rebuilds the
     * form from the account.
     */
    @Override
    public void onLoadState(Bundle state) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters here to match the register in onResume, so events stop arriving once the
        // fragment is no longer resumed.
        M.getMessageBus().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the host to rebuild its options menu, since this fragment declared a menu in
        // onCreate. getActivity() is used without a null check here.
        getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Scrolls only when no earlier error was flagged, so the view lands on the first failing field
     * in check order. It scrolls to the field's top inside its parent.
     */
    public void scrollToError(boolean error, View viewToScroll) {
        if (!error) {
            scrollView.smoothScrollTo(0, viewToScroll.getTop());
        }
    }

    /**
     * Called by newInstance. onCreate falls back to the arguments only while this field is still
     * null.
     */
    public void setAdVersion(String version) {
        adVersion = version;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }
}
