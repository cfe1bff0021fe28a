/*
 * Password reset screen. It inflates the reset form into the shared login container, prefills the
 * address passed to newInstance, and on the button trims and validates the address before showing
 * a progress dialog and passing the address, the dialog and the activity to the account manager's
 * lostPassword. A floating label above the field is shown or hidden depending on whether the field
 * holds text. The fragment is registered on the message bus between onResume and onPause and posts
 * an EventBuilder for the reset-password page on every resume. A link opens RegistrationActivity.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.tealium.TealiumHelper;
import com.oblera.scm.evrezo.ui.activity.RegistrationActivity;
import com.oblera.scm.evrezo.ui.validator.EmailValidator;
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog;
import com.oblera.scm.evrezo.ui.view.ErrorText;
import com.oblera.scm.evrezo.ui.view.TextViewFloat;
import com.oblera.scm.evrezo.utils.Utils;

public class ForgetPasswordFragment extends StateFulFragment {
    public static final String TAG = ForgetPasswordFragment.class.getSimpleName();

    /**
     * Loaded in onCreate, which needs the activity attached; onCreateView runs after onCreate, so
     * they are ready when applied there.
     */
    Typeface typefaceRobotoSlab, typefaceRoboto;

    private ViewGroup fragmentContainer;

    View viewFragment;

    private TextViewFloat textViewFloatEmail;

    ProgressDialog progressDialog;
    public EditText editTextEmail;
    private Button buttonChange;
    ScrollView scrollView;
    /**
     * Set through setEmail, normally from newInstance; it is read only once, to prefill the field
     * in onCreateView.
     */
    String email;
    private TextView textViewTitle, textViewRegistration;

    public static ForgetPasswordFragment newInstance(String email) {
        ForgetPasswordFragment forgetPasswordFragment = new ForgetPasswordFragment();
        forgetPasswordFragment.setEmail(email);
        return forgetPasswordFragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        typefaceRobotoSlab = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/RobotoSlab-Regular.ttf");
        typefaceRoboto =
                Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // The outer layout is inflated with no parent; the form is then inflated into its
        // login_contents group.
        View view = inflater.inflate(R.layout.container_login, null);

        fragmentContainer = (ViewGroup) view.findViewById(R.id.login_contents);
        // With a root given, inflate returns that root, so viewFragment is the login_contents
        // group and the lookups below search the form placed inside it.
        viewFragment = inflater.inflate(R.layout.fragment_forget_password, fragmentContainer);

        scrollView = (ScrollView) viewFragment.findViewById(R.id.login_sv);

        textViewTitle = (TextView) viewFragment.findViewById(R.id.forget_psw_title);
        textViewTitle.setTypeface(typefaceRobotoSlab);

        editTextEmail = (EditText) viewFragment.findViewById(R.id.forget_psw_et_email);
        editTextEmail.setTypeface(typefaceRobotoSlab);

        buttonChange = (Button) viewFragment.findViewById(R.id.forget_psw_bt_login);
        buttonChange.setTypeface(typefaceRobotoSlab);

        textViewRegistration = (TextView) viewFragment.findViewById(R.id.forget_psw_tv_registration);
        textViewRegistration.setTypeface(typefaceRoboto);

        textViewFloatEmail = (TextViewFloat) viewFragment.findViewById(R.id.forget_tv_email);
        // Starts hidden and is then driven by afterTextChanged as the field's text changes.
        textViewFloatEmail.setVisibility(View.INVISIBLE);

        // Touching the scroll area hides the keyboard and drops focus from the field; returning
        // false lets the scroll view still handle the touch.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent motionEvent) {
                Utils.hideKeyboard(getActivity());
                editTextEmail.clearFocus();
                return false;
            }
        });

        buttonChange.setBackgroundDrawable(
                getResources().getDrawable(R.drawable.bg_button_orange));
        buttonChange.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Utils.hideKeyboard(getActivity());
                editTextEmail.setText(editTextEmail.getText().toString().trim());

                if (editTextEmail.getText().toString().length() == 0) {
                    editTextEmail.setError(ErrorText.getErrorView(getResources(),
                            R.string.error_no_text_email));
                } else if (!EmailValidator.validate(editTextEmail.getText().toString())) {
                    editTextEmail.setError(ErrorText.getErrorView(getResources(),
                            R.string.error_not_valid_email));
                } else {
                    // The dialog is handed to lostPassword together with the activity; this
                    // fragment never dismisses it itself.
                    progressDialog = CustomProgressDialog.get(getActivity(),
                            getResources().getString(R.string.loading));
                    progressDialog.show();

                    M.getAccountManager().lostPassword(editTextEmail.getText().toString(),
                            progressDialog, getActivity());
                }
            }
        });

        editTextEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) { }

            // Emptying the field, including through the trim on submit, hides the floating label;
            // any text shows it.
            @Override public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0) {
                    textViewFloatEmail.setFloating(View.INVISIBLE);
                } else {
                    textViewFloatEmail.setFloating(View.VISIBLE);
                }
            }
        });

        // This runs after the watcher is attached, so a prefilled address shows the floating label
        // at once. A null email becomes an empty field.
        editTextEmail.setText(email == null ? "" : email);

        // OR-ing keeps the paint flags already set and adds underlining.
        textViewRegistration.setPaintFlags(textViewRegistration.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textViewRegistration.setOnClickListener(new View.OnClickListener() {
        @Override
            public void onClick(View view) {
                Utils.hideKeyboard(getActivity());

                // The flags clear any RegistrationActivity copy above it in the back stack and
                // launch it as a new task.
                Intent intent = new Intent(getActivity(),RegistrationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the bus subscription paired with the
        // visible period.
        M.getMessageBus().register(this);

        M.getMessageBus()
                .post(new EventBuilder().eventType(EventType.PAGE_RESET_PASSWORD)
                .level2Site(getActivity() == null ? null : getActivity().getApplicationContext(),
                        TealiumHelper.TAG_OTHER));
    }

    @Override
    public void onPause() {
        super.onPause();
        M.getMessageBus().unregister(this);
    }


    @Override public void onLoadState(Bundle state) {
    }

    @Override public void onSaveState(Bundle state) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getActivity() must still be non-null here for the options menu to be rebuilt.
        getActivity().supportInvalidateOptionsMenu();

    }

    /**
     * Only takes effect if it is called before onCreateView, since the field is prefilled only
     * there.
     */
    public void setEmail(String email) {
        this.email = email;
    }
}
