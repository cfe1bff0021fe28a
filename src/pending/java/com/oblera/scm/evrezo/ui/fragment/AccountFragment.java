/*
 * Shows and edits the signed-in user's account data: profile, phone, address, payout account
 * number, password and notification preference. onCreateView builds the form, shows a progress
 * dialog and asks the account manager to refresh. onAccountResponse receives the result on the
 * message bus, but only while the fragment is resumed, because it registers in onResume and
 * unregisters in onPause. On success it calls setView, which copies the manager's cached account
 * info into the fields and wires the buttons. The save and password buttons each open a new
 * dialog, store it in progressDialog and hand it to the account manager with the field values.
 * onPause records whether that dialog is still showing, so that onResume can request the refresh
 * again.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.AccountMessage;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.backend.bus.messages.OpenDrawerMessage;
import com.oblera.scm.evrezo.backend.manager.PermissionManager;
import com.oblera.scm.evrezo.model.AccountInfoResponseModel;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.tealium.TealiumHelper;
import com.oblera.scm.evrezo.ui.validator.PasswordValidator;
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.ui.view.ErrorText;
import com.oblera.scm.evrezo.ui.view.TextViewFloat;
import com.oblera.scm.evrezo.utils.PhoneValidationUtil;
import com.oblera.scm.evrezo.utils.Utils;
import com.squareup.otto.Subscribe;

/**
 * Keeps no Bundle state of its own, since onLoadState and onSaveState are empty; every visit
 * repopulates the form from the account manager instead.
 */
public class AccountFragment extends StateFulFragment {

    /**
     * The simple class name, which getFragmentTag returns to the StateFulFragment base.
     */
    public static final String TAG = AccountFragment.class.getSimpleName();
    public EditText editTextStreet;
    public EditText editTextCity;
    public EditText editTextZip;
    public EditText editTextName;
    public EditText editTextTelephone;
    public EditText editTextUserName;
    public EditText editTextPasswordOld;
    public EditText editTextPasswordNew;
    public EditText editTextPasswordNewRe;
    public EditText editTextBankNumber;
    public EditText editTextComment;
    public CheckedTextView checkedTextViewCompany;
    public CheckedTextView checkedTextViewOwn;
    public CheckedTextView checkedTextViewNotifications;
    /**
     * Each TextViewFloat label belongs to one EditText, and that field's TextWatcher calls
     * setFloating(4) on it when the text is empty and setFloating(0) otherwise.
     */
    public TextViewFloat textViewSubName;
    public TextViewFloat textViewSubTel;
    public TextViewFloat textViewSubCity;
    public TextViewFloat textViewSubZip;
    public TextViewFloat textViewSubStreet;
    public TextViewFloat textViewSubCredit;
    public TextViewFloat textViewSubOldPass;
    public TextViewFloat textViewSubNewPass;
    public TextViewFloat textViewSubNewPassRe;
    public TextView textViewTitlePassword;
    public TextView textViewTitleNotifications;
    public TextView textViewTitleContact;
    public TextView textViewTitleHH;
    public TextView textViewTitleEmail;
    public TextView textViewYourEmail;
    public TextView textViewHideTelephoneTitle;
    public TextView textViewHideTelephoneText;
    /**
     * Holds whichever loading dialog was opened last: by onCreateView, onSave or the password
     * button. onAccountResponse, onPause and onDestroyView all read it, and onCreateView sets it
     * before onResume registers for messages, so it is non-null whenever onAccountResponse can
     * run.
     */
    ProgressDialog progressDialog;
    /**
     * Set in onPause when a request's dialog is still up, then consumed and reset in onResume.
     * While paused the fragment is unregistered from the Otto bus, so a reply posted then would
     * not reach it, and the refresh has to be repeated.
     */
    private boolean refreshOnResume;
    /**
     * Loaded from assets in onCreateView each time the view is built and applied to most widgets
     * there.
     */
    Typeface typefaceRobotoSlab;
    Typeface typefaceRoboto;
    Typeface typefaceRobotoBold;
    private ScrollView scrollView;
    private Button buttonOkPassword;
    private Button buttonOkData;
    private ViewGroup fragmentContainer;
    private FrameLayout frameLayoutOwn;
    private FrameLayout frameLayoutCompany;
    public CheckBox checkBoxHideTelephone;
    private LinearLayout linearLayoutPhoneManagement;

    /**
     * Takes no arguments; all data comes from the account manager once the view exists.
     */
    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the host would not route menu item selections to onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        getVisibleFragment();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up a child fragment by the tag "VISIBLE_FRAGMENT". findFragmentByTag yields null when
     * the child manager holds no fragment with that tag.
     */
    private Fragment getVisibleFragment() {

        final FragmentManager fragmentManager = getChildFragmentManager();
        final Fragment fragment = fragmentManager.findFragmentByTag("VISIBLE_FRAGMENT");
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        typefaceRobotoSlab = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoSlab-Regular.ttf");
        typefaceRoboto = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        typefaceRobotoBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");

        // inflate with a non-null root attaches the layout to it and returns that root. So vHeader
        // is the account_contents container itself, and every findViewById below searches its
        // descendants.
        View v = inflater.inflate(R.layout.container_account, null);
        fragmentContainer = (ViewGroup) v.findViewById(R.id.account_contents);
        View vHeader = inflater.inflate(R.layout.activity_account, fragmentContainer);

        frameLayoutOwn = (FrameLayout) vHeader.findViewById(R.id.account_own_fl);
        checkedTextViewOwn = (CheckedTextView) vHeader.findViewById(R.id.account_own);
        checkedTextViewOwn.setTypeface(typefaceRobotoSlab);
        frameLayoutCompany = (FrameLayout) vHeader.findViewById(R.id.account_company_fl);
        checkedTextViewCompany = (CheckedTextView) vHeader.findViewById(R.id.account_company);
        checkedTextViewCompany.setTypeface(typefaceRobotoSlab);
        textViewYourEmail = (TextView) vHeader.findViewById(R.id.account_your_email);
        textViewYourEmail.setTypeface(typefaceRobotoSlab);
        textViewHideTelephoneTitle = (TextView) vHeader.findViewById(R.id.account_hide_telephone_title);
        textViewHideTelephoneTitle.setTypeface(typefaceRobotoSlab);
        textViewHideTelephoneText = (TextView) vHeader.findViewById(R.id.account_hide_telephone_text);
        textViewHideTelephoneText.setTypeface(typefaceRobotoSlab);
        editTextName = (EditText) vHeader.findViewById(R.id.account_name);
        editTextName.setTypeface(typefaceRobotoSlab);
        linearLayoutPhoneManagement = (LinearLayout) vHeader.findViewById(R.id.phone_management_container);
        editTextTelephone = (EditText) vHeader.findViewById(R.id.account_telephone);
        editTextTelephone.setTypeface(typefaceRobotoSlab);


        editTextUserName = (EditText) vHeader.findViewById(R.id.account_real_name);
        editTextUserName.setTypeface(typefaceRobotoSlab);

        editTextCity = (EditText) vHeader.findViewById(R.id.account_city);
        editTextCity.setTypeface(typefaceRobotoSlab);
        // City, zip and street are display-only, filled from the account's first address in
        // setView. onSave still sends their text to modifyAccount.
        editTextCity.setEnabled(false);
        editTextCity.setTextColor(getResources().getColor(R.color.grey_light));

        editTextZip = (EditText) vHeader.findViewById(R.id.account_zip_code);
        editTextZip.setTypeface(typefaceRobotoSlab);
        editTextZip.setEnabled(false);
        editTextZip.setTextColor(getResources().getColor(R.color.grey_light));

        editTextStreet = (EditText) vHeader.findViewById(R.id.account_street);
        editTextStreet.setTypeface(typefaceRobotoSlab);
        editTextStreet.setEnabled(false);
        editTextStreet.setTextColor(getResources().getColor(R.color.grey_light));

        editTextComment = (EditText) vHeader.findViewById(R.id.account_comment);
        editTextComment.setTypeface(typefaceRobotoSlab);
        editTextBankNumber = (EditText) vHeader.findViewById(R.id.account_bank_number);
        editTextBankNumber.setTypeface(typefaceRobotoSlab);
        editTextPasswordOld = (EditText) vHeader.findViewById(R.id.account_old_password);
        editTextPasswordOld.setTypeface(typefaceRobotoSlab);
        editTextPasswordNew = (EditText) vHeader.findViewById(R.id.account_new_password);
        editTextPasswordNew.setTypeface(typefaceRobotoSlab);
        editTextPasswordNewRe = (EditText) vHeader.findViewById(R.id.account_new_password_re);
        editTextPasswordNewRe.setTypeface(typefaceRobotoSlab);
        checkBoxHideTelephone = (CheckBox) vHeader.findViewById(R.id.account_cb_hide_telephone);
        checkBoxHideTelephone.setTypeface(typefaceRobotoSlab);
        checkedTextViewNotifications = (CheckedTextView) vHeader.findViewById(R.id.account_notifications_ct);
        checkedTextViewNotifications.setTypeface(typefaceRobotoSlab);

        scrollView = (ScrollView) vHeader.findViewById(R.id.account_sv);
        textViewTitleContact = (TextView) vHeader.findViewById(R.id.account_title_contact);
        textViewTitleContact.setTypeface(typefaceRobotoBold, Typeface.BOLD);

        textViewTitleEmail = (TextView) vHeader.findViewById(R.id.account_title_email);
        textViewTitleEmail.setTypeface(typefaceRobotoSlab);

        textViewTitleHH = (TextView) vHeader.findViewById(R.id.account_title_hh);
        textViewTitleHH.setTypeface(typefaceRobotoBold, Typeface.BOLD);
        textViewTitleNotifications = (TextView) vHeader.findViewById(R.id.account_title_notifications);
        textViewTitleNotifications.setTypeface(typefaceRobotoBold, Typeface.BOLD);
        textViewTitlePassword = (TextView) vHeader.findViewById(R.id.account_title_password);
        textViewTitlePassword.setTypeface(typefaceRobotoBold, Typeface.BOLD);
        textViewSubName = (TextViewFloat) vHeader.findViewById(R.id.account_title_real_name);
        textViewSubTel = (TextViewFloat) vHeader.findViewById(R.id.account_title_telephone);
        textViewSubCity = (TextViewFloat) vHeader.findViewById(R.id.account_title_city);
        textViewSubZip = (TextViewFloat) vHeader.findViewById(R.id.account_title_zip);
        textViewSubStreet = (TextViewFloat) vHeader.findViewById(R.id.account_title_street);
        textViewSubCredit = (TextViewFloat) vHeader.findViewById(R.id.account_title_bank_number);
        textViewSubOldPass = (TextViewFloat) vHeader.findViewById(R.id.account_title_old_password);
        textViewSubNewPass = (TextViewFloat) vHeader.findViewById(R.id.account_title_new_password);
        textViewSubNewPassRe = (TextViewFloat) vHeader.findViewById(R.id.account_title_new_password_re);

        buttonOkPassword = (Button) vHeader.findViewById(R.id.account_ok);
        buttonOkData = (Button) vHeader.findViewById(R.id.account_ok_data);


        buttonOkPassword.setTypeface(typefaceRobotoSlab);
        buttonOkData.setTypeface(typefaceRobotoSlab);


        // Each of these watchers runs after every change, including setText calls made by setView.
        // For example, loading a null name sets the text to "" and leaves the label at
        // setFloating(4), while a non-empty name sets it to 0.
        editTextUserName.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0) {
                    textViewSubName.setFloating(4);
                } else {
                    textViewSubName.setFloating(0);
                }
            }
        });

        editTextTelephone.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0) {
                    textViewSubTel.setFloating(4);
                } else {
                    textViewSubTel.setFloating(0);
                }
            }
        });
        editTextCity.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0) {
                    textViewSubCity.setFloating(4);
                } else {
                    textViewSubCity.setFloating(0);
                }
            }
        });
        editTextZip.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0) {
                    textViewSubZip.setFloating(4);
                } else {
                    textViewSubZip.setFloating(0);
                }
            }
        });
        editTextStreet.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0) {
                    textViewSubStreet.setFloating(4);
                } else {
                    textViewSubStreet.setFloating(0);
                }
            }
        });

        editTextBankNumber.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0) {
                    textViewSubCredit.setFloating(4);
                } else {
                    textViewSubCredit.setFloating(0);
                }
            }
        });

        editTextPasswordOld.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0) {
                    textViewSubOldPass.setFloating(4);
                } else {
                    textViewSubOldPass.setFloating(0);
                }
            }
        });
        editTextPasswordNew.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0) {
                    textViewSubNewPass.setFloating(4);
                } else {
                    textViewSubNewPass.setFloating(0);
                }
            }
        });
        editTextPasswordNewRe.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0) {
                    textViewSubNewPassRe.setFloating(4);
                } else {
                    textViewSubNewPassRe.setFloating(0);
                }
            }
        });

        // Show loading until the refreshed account info arrives on the message bus
        progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
        progressDialog.show();
        // onAccountResponse dismisses the dialog above when the reply arrives.
        M.getAccountManager().refresh();


        // Any touch on the scroll area hides the soft keyboard. Returning false leaves the event
        // unconsumed, so scrolling still works.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utils.hideKeyboard(getActivity());
                return false;
            }
        });

        return v;
    }

    /**
     * Called from onAccountResponse on success. It fills the form from
     * M.getAccountManager().getAccountInfo() and sets every click listener again, and each call
     * replaces the previous listeners. The password fields are cleared on every call, whatever the
     * account data.
     */
    public void setView() {


        final AccountInfoResponseModel accountInfo = M.getAccountManager().getAccountInfo();
        // Own and company act as a radio pair. Clicking the unchecked one checks it and unchecks
        // the other, and clicking the already checked one changes nothing. For example, with own
        // checked, a tap on company gives company=true, own=false, and a second tap on company
        // leaves that as it is.
        checkedTextViewOwn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Utils.hideKeyboard(getActivity());
                if (!checkedTextViewOwn.isChecked()) {
                    checkedTextViewOwn.setChecked(!checkedTextViewOwn.isChecked());
                    if (checkedTextViewCompany.isChecked())
                        checkedTextViewCompany.setChecked(false);
                }
            }
        });
        checkedTextViewCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.hideKeyboard(getActivity());
                if (!checkedTextViewCompany.isChecked()) {
                    checkedTextViewCompany.setChecked(!checkedTextViewCompany.isChecked());
                    if (checkedTextViewOwn.isChecked())
                        checkedTextViewOwn.setChecked(false);
                }
            }
        });


        // With no cached account info, only the text fields are blanked. The checks, email text
        // and field visibility keep whatever state they already had.
        if (accountInfo != null) {
            // isCompany can be null, and in that case neither option is checked here.
            if (accountInfo.isCompany() != null) {
                // For a company account the own option is hidden and its layout weight set to 0.
                // The company frame gets weight 2, so it takes the row alone.
                if (accountInfo.isCompany()) {
                    checkedTextViewCompany.setChecked(true);
                    checkedTextViewOwn.setChecked(false);
                    frameLayoutOwn.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)frameLayoutOwn.getLayoutParams();
                    params.weight = 0;
                    frameLayoutOwn.setLayoutParams(params);
                    params = (LinearLayout.LayoutParams)frameLayoutCompany.getLayoutParams();
                    params.weight = 2;
                    frameLayoutCompany.setLayoutParams(params);
                } else {
                    checkedTextViewOwn.setChecked(true);
                    checkedTextViewCompany.setChecked(false);
                }
            }
            if (accountInfo.getEmail() != null) {
                textViewYourEmail.setText(accountInfo.getEmail());
            }
            // A null phone becomes "", so the telephone watcher sets the label to setFloating(4).
            if (accountInfo.getPhone() != null) {
                editTextTelephone.setText(accountInfo.getPhone());
            } else {
                editTextTelephone.setText("");
            }

            //phone verification
            PhoneValidationUtil phoneValidationUtil = PhoneValidationUtil.getInstance();
            // The background SIM number check starts only when
            // shouldAskPhoneStatePermission(false) returns false.
            PermissionManager permissionManager = new PermissionManager(getActivity());
            if (!permissionManager.shouldAskPhoneStatePermission(false)) {
                phoneValidationUtil.validateSimPhoneNumberInBackground(getActivity(), accountInfo);
            }
            // The container is emptied before the valid numbers are added, so repeated setView
            // calls rebuild the list rather than append to it.
            phoneValidationUtil.removeSubviews(linearLayoutPhoneManagement);
            phoneValidationUtil.addValidPhoneNumbers(accountInfo.getValidPhones(), linearLayoutPhoneManagement, getActivity());

            if (accountInfo.getName() != null) {
                editTextUserName.setText(accountInfo.getName());
            } else {
                editTextUserName.setText("");
            }

            // Only the first address is shown. With no addresses the three address fields and
            // their labels are hidden and set to "", so a later onSave sends empty strings for
            // zip, city and street.
            if (accountInfo.getAddresses() != null && accountInfo.getAddresses().size() > 0) {
                editTextCity.setVisibility(View.VISIBLE);
                editTextStreet.setVisibility(View.VISIBLE);
                editTextZip.setVisibility(View.VISIBLE);
                textViewSubCity.setVisibility(View.VISIBLE);
                textViewSubStreet.setVisibility(View.VISIBLE);
                textViewSubZip.setVisibility(View.VISIBLE);
                if (accountInfo.getAddresses().get(0).getCity() != null) {
                    editTextCity.setText(accountInfo.getAddresses().get(0).getCity());
                } else {
                    editTextCity.setText("");
                }
                if (accountInfo.getAddresses().get(0).getZipCode() != null) {
                    // String.valueOf turns whatever getZipCode returns into text for the field.
                    editTextZip.setText(String.valueOf(accountInfo.getAddresses().get(0).getZipCode()));
                } else {
                    editTextZip.setText("");
                }
                if (accountInfo.getAddresses().get(0).getStreet() != null) {
                    editTextStreet.setText(accountInfo.getAddresses().get(0).getStreet());
                } else {
                    editTextStreet.setText("");
                }
            } else {
                editTextCity.setText("");
                editTextCity.setVisibility(View.GONE);
                editTextStreet.setText("");
                editTextStreet.setVisibility(View.GONE);
                editTextZip.setText("");
                editTextZip.setVisibility(View.GONE);
                textViewSubCity.setVisibility(View.GONE);
                textViewSubStreet.setVisibility(View.GONE);
                textViewSubZip.setVisibility(View.GONE);
            }

            if (accountInfo.getBankAccountNumber() != null) {
                editTextBankNumber.setText(accountInfo.getBankAccountNumber());
            } else {
                editTextBankNumber.setText("");
            }
        } else {
            editTextUserName.setText("");
            editTextTelephone.setText("");
            editTextCity.setText("");
            editTextZip.setText("");
            editTextStreet.setText("");
            editTextBankNumber.setText("");
        }

        editTextPasswordOld.setText("");
        editTextPasswordNew.setText("");
        editTextPasswordNewRe.setText("");


        checkedTextViewNotifications.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The check state is flipped first, so the preference stored next receives the new
                // value. For example, checked becomes unchecked and then false is written.
                checkedTextViewNotifications.setChecked(!checkedTextViewNotifications.isChecked());
                M.getAccountManager().getPreferences().setNotificationShow(checkedTextViewNotifications.isChecked());
                Utils.hideKeyboard(getActivity());


            }
        });
        // Initial state comes from the stored preference, not from the account info, so it is set
        // even when accountInfo is null.
        checkedTextViewNotifications.setChecked(M.getAccountManager().getPreferences().getNotificationShow());


        // Both buttons get the orange background only after account data has loaded, since setView
        // is what sets it.
        buttonOkData.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_orange));
        buttonOkData.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onSave();
            }

        });


        buttonOkPassword.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_orange));
        buttonOkPassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Utils.hideKeyboard(getActivity());
                boolean wasError = false;
                // Every check runs, so all errors show at once. The equality of new and repeated
                // password is checked only if the new one passes PasswordValidator. For example, a
                // short old password plus a valid new one with a different repeat marks both the
                // old field and the repeat field, and no request is sent.
                if (!PasswordValidator.validate(editTextPasswordOld.getText().toString())) {
                    editTextPasswordOld.setError(ErrorText.getErrorView(getResources(), R.string.error_too_short_password));
                    wasError = true;
                }

                if (!PasswordValidator.validate(editTextPasswordNew.getText().toString())) {
                    editTextPasswordNew.setError(ErrorText.getErrorView(getResources(), R.string.error_too_short_password));
                    wasError = true;
                } else if (!editTextPasswordNew.getText().toString().equals(editTextPasswordNewRe.getText().toString())) {
                    editTextPasswordNewRe.setError(ErrorText.getErrorView(getResources(), R.string.error_not_equal_password));
                    wasError = true;
                }


                if (!wasError) {
                    // The new dialog replaces progressDialog and is handed to changePassword with
                    // the three fields and the activity. This fragment itself dismisses it only in
                    // onAccountResponse or onDestroyView.
                    progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
                    progressDialog.show();

                    M.getAccountManager().changePassword(editTextPasswordOld, editTextPasswordNew, editTextPasswordNewRe, progressDialog, getActivity());
                }
            }

        });

    }

    /**
     * Any AccountMessage posted while the fragment is resumed lands here. The dialog is closed
     * first. Success redraws the form via setView, and failure shows a re-login toast and finishes
     * the whole host activity.
     */
    @Subscribe
    public void onAccountResponse(AccountMessage message) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        if (message.isSuccess()) {
            setView();
        } else {
            CustomToast.showLong(getActivity(), getResources().getString(R.string.error_re_login));
            getActivity().finish();
        }
    }


    /**
     * Hides the keyboard, opens a loading dialog and sends the form to the account manager.
     */
    public void onSave() {

        Utils.hideKeyboard(getActivity());
        boolean wasError = false;


        if (!wasError) {
            progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
            progressDialog.show();

            // The phone goes through Utils.replaceInternationalPhonePrefix before sending. The
            // company flag is read from the company check alone, and the display-only address
            // fields are included as they stand.
            M.getAccountManager().modifyAccount(editTextUserName.getText().toString(),
                    Utils.replaceInternationalPhonePrefix(editTextTelephone.getText().toString()),
                    editTextZip.getText().toString(),
                    editTextCity.getText().toString(),
                    editTextStreet.getText().toString(),
                    checkedTextViewCompany.isChecked(),
                    editTextBankNumber.getText().toString(),
                    editTextComment.getText().toString(),
                    progressDialog, getActivity());
        }
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits message delivery to the resumed
        // state.
        M.getMessageBus().register(this);
        if (refreshOnResume) {
            refreshOnResume = false;
            // The flag is cleared before the request, so only one refresh is issued per resume.
            M.getAccountManager().refresh();
        }

        // A page-view tracking event is posted on every resume. The level-2 site context is the
        // application context, or null if the fragment is not attached to an activity.
        M.getMessageBus().post(new EventBuilder()
                .eventType(EventType.PAGE_MY_INFORMATION)
                .level2Site(getActivity() != null ? getActivity().getApplicationContext() : null, TealiumHelper.TAG_ACCOUNT)
                .build());
    }

    @Override
    public void onPause() {
        super.onPause();
        M.getMessageBus().unregister(this);
        // True only if a dialog exists and is still showing, meaning a request had not been
        // answered before the pause.
        refreshOnResume = progressDialog != null && progressDialog.isShowing();

    }

    @Override
    public void onDestroyView() {
        // Closing the dialog here keeps it from outliving the view it was opened for.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroyView();
    }

    /**
     * Nothing is restored from the Bundle; the form is refilled by refresh and setView.
     */
    @Override
    public void onLoadState(Bundle state) {

    }

    /**
     * Nothing is saved, because the account manager is the source of the data.
     */
    @Override
    public void onSaveState(Bundle state) {

    }

    /**
     * When the navigation drawer opens, these nine fields lose their selected state and focus, so
     * none keeps focus behind the drawer.
     */
    @Subscribe
    public void onOpenDrawer(final OpenDrawerMessage message) {
        editTextTelephone.setSelected(false);
        editTextUserName.setSelected(false);
        editTextZip.setSelected(false);
        editTextStreet.setSelected(false);
        editTextComment.setSelected(false);
        editTextBankNumber.setSelected(false);
        editTextPasswordOld.setSelected(false);
        editTextPasswordNew.setSelected(false);
        editTextPasswordNewRe.setSelected(false);

        editTextTelephone.clearFocus();
        editTextUserName.clearFocus();
        editTextZip.clearFocus();
        editTextStreet.clearFocus();
        editTextComment.clearFocus();
        editTextBankNumber.clearFocus();
        editTextPasswordOld.clearFocus();
        editTextPasswordNew.clearFocus();
        editTextPasswordNewRe.clearFocus();

    }
}
