/*
 * Runs the account sign-up form: email, password and repeated password fields, an agreement
 * checkbox, a policy link and a link to the login screen. Each field has a floating label that a
 * TextWatcher shows while the field holds text and hides when it is empty. Pressing the register
 * button trims and checks every field, requires the checkbox only when the fields are fine, and
 * then shows a progress dialog and calls createAccount on the account manager from M. While
 * resumed the fragment is registered on the message bus, posts a page tracking event, and on an
 * OpenDrawerMessage takes focus away from all three fields.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.backend.bus.messages.OpenDrawerMessage;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.tealium.TealiumHelper;
import com.oblera.scm.evrezo.ui.activity.LoginActivity;
import com.oblera.scm.evrezo.ui.activity.WebViewActivity;
import com.oblera.scm.evrezo.ui.validator.EmailValidator;
import com.oblera.scm.evrezo.ui.validator.PasswordValidator;
import com.oblera.scm.evrezo.ui.view.CustomClickableSpan;
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.ui.view.ErrorText;
import com.oblera.scm.evrezo.ui.view.TextViewFloat;
import com.oblera.scm.evrezo.utils.Utils;
import com.squareup.otto.Subscribe;

public class RegistrationFragment extends StateFulFragment {

    public static final String TAG = RegistrationFragment.class.getSimpleName();

    private ViewGroup fragmentContainer;

    private ScrollView scrollView;

    private TextViewFloat textViewFloatEmail;

    private TextViewFloat textViewFloatPassword;

    private TextViewFloat textViewFloatPasswordRe;

    private TextView textViewTitle;

    private EditText editTextEmail;

    private EditText editTextPassword;

    private EditText editTextPasswordRe;

    private Button buttonRegistration;

    private TextView textViewHaveAccount;

    private TextView textViewText;

    /**
     * Created only when a valid form is submitted and passed to createAccount; nothing in this
     * class dismisses it.
     */
    ProgressDialog progressDialog;

    private CheckBox checkBox;

    /**
     * Both typefaces are loaded in onCreate, which runs before onCreateView applies them to the
     * views.
     */
    Typeface typefaceRobotoSlab;

    Typeface typefaceRoboto;

    public static RegistrationFragment newInstance() {
        return new RegistrationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        typefaceRobotoSlab =
                Typeface.createFromAsset(getActivity().getAssets(),
                        "fonts/RobotoSlab-Regular.ttf");

        typefaceRoboto =
                Typeface.createFromAsset(getActivity().getAssets(),
                        "fonts/Roboto-Regular.ttf");
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {

        // The outer container layout is inflated without a parent; it is the view this method
        // returns.
        View view = inflater.inflate(R.layout.container_registration, null);
        fragmentContainer = (ViewGroup) view.findViewById(R.id.registration_contents);
        // With a root given, inflate attaches the form layout to fragmentContainer and returns
        // that root, so the lookups below search inside it.
        View viewFragment = inflater.inflate(R.layout.activity_registration, fragmentContainer);

        scrollView = (ScrollView) viewFragment.findViewById(R.id.registration_sv);
        textViewTitle = (TextView) viewFragment.findViewById(R.id.registration_title);
        textViewTitle.setTypeface(typefaceRobotoSlab);
        editTextEmail = (EditText) viewFragment.findViewById(R.id.registration_et_email);
        editTextEmail.setTypeface(typefaceRobotoSlab);
        editTextPassword = (EditText) viewFragment.findViewById(R.id.registration_et_password);
        editTextPassword.setTypeface(typefaceRobotoSlab);
        editTextPasswordRe = (EditText) viewFragment.findViewById(
                R.id.registration_et_password_re);
        editTextPasswordRe.setTypeface(typefaceRobotoSlab);
        buttonRegistration = (Button) viewFragment.findViewById(R.id.registration_bt_login);
        buttonRegistration.setTypeface(typefaceRobotoSlab);
        textViewHaveAccount = (TextView) viewFragment.findViewById(R.id.registration_have_account);
        textViewHaveAccount.setTypeface(typefaceRoboto);
        textViewText = (TextView) viewFragment.findViewById(R.id.registration_text);
        textViewText.setTypeface(typefaceRoboto);
        textViewFloatEmail = ((TextViewFloat) viewFragment.findViewById(R.id.registration_tv_email));
        textViewFloatPassword = ((TextViewFloat) viewFragment.findViewById(
                R.id.registration_tv_password));
        textViewFloatPasswordRe =
                ((TextViewFloat) viewFragment.findViewById(R.id.registration_tv_password_re));
        checkBox = (CheckBox) viewFragment.findViewById(R.id.registration_cb);

        // Labels start hidden; the text watchers show them once their field has text.
        textViewFloatEmail.setVisibility(View.INVISIBLE);
        textViewFloatPassword.setVisibility(View.INVISIBLE);
        textViewFloatPasswordRe.setVisibility(View.INVISIBLE);

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Touching the scroll area hides the keyboard and clears focus from every field;
                // returning false lets the ScrollView still handle the touch.
                Utils.hideKeyboard(getActivity());
                editTextEmail.clearFocus();
                editTextPassword.clearFocus();
                editTextPasswordRe.clearFocus();
                return false;
            }

        });

        editTextEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(
                    final CharSequence s,
                    final int start,
                    final int count,
                    final int after) {
            }

            @Override
            public void onTextChanged(
                    final CharSequence s,
                    final int start,
                    final int before,
                    final int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Empty text hides the email label, any other text shows it; the two watchers
                // below do the same for their own fields.
                if (editable.toString().length() == 0) {
                    textViewFloatEmail.setFloating(View.INVISIBLE);
                } else {
                    textViewFloatEmail.setFloating(View.VISIBLE);
                }
            }
        });
        editTextPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(
                    final CharSequence s,
                    final int start,
                    final int count,
                    final int after) {
            }

            @Override
            public void onTextChanged(
                    final CharSequence s,
                    final int start,
                    final int before,
                    final int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                if (editable.toString().length() == 0) {
                    textViewFloatPassword.setFloating(View.INVISIBLE);
                } else {
                    textViewFloatPassword.setFloating(View.VISIBLE);
                }
            }
        });
        editTextPasswordRe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(
                    final CharSequence s,
                    final int start,
                    final int count,
                    final int after) {

            }

            @Override
            public void onTextChanged(
                    final CharSequence s,
                    final int start,
                    final int before,
                    final int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                if (editable.toString().length() == 0) {
                    textViewFloatPasswordRe.setFloating(View.INVISIBLE);
                } else {
                    textViewFloatPasswordRe.setFloating(View.VISIBLE);
                }
            }
        });

        // Resetting the fields fires each watcher once, so every label is set through setFloating
        // before the user types.
        editTextEmail.setText("");
        editTextPassword.setText("");
        editTextPasswordRe.setText("");

        SpannableString ss = new SpannableString(getResources().getString(R.string.registration_text));

        CustomClickableSpan clickableSpan = new CustomClickableSpan() {

            @Override
            public void onClick(final View widget) {
                Utils.hideKeyboard(getActivity());
                // Opens the policy page in WebViewActivity, with the user policy string as its
                // title, after hiding the keyboard.
                Intent intent = WebViewActivity.newIntent(getActivity(),
                        "http://docs.classifieds.example/szabalyzat/?raw",
                        getResources().getString(R.string.user_policy));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        };
        clickableSpan.setContext(getActivity());
        // The span covers characters from index 2 up to, but not including, index 27 of the
        // registration text, so that string must be at least 27 characters long or setSpan throws.
        ss.setSpan(clickableSpan, 2, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textViewText.setText(ss);
        // LinkMovementMethod is needed for taps on the span to reach its onClick.
        textViewText.setMovementMethod(LinkMovementMethod.getInstance());

        buttonRegistration.setBackgroundDrawable(
                getResources().getDrawable(R.drawable.bg_button_orange));

        buttonRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Every check below runs, so all failing fields show their errors at once instead
                // of only the first.
                Utils.hideKeyboard(getActivity());
                boolean wasError = false;
                editTextEmail.setText(editTextEmail.getText().toString().trim());
                // An empty email gets its own message; the format check runs only on non-empty
                // text.
                if (editTextEmail.getText().toString().length() == 0) {
                    editTextEmail.setError(ErrorText.getErrorView(getResources(),
                            R.string.error_no_text_email));
                    wasError = true;
                } else if (!EmailValidator.validate(editTextEmail.getText().toString())) {
                    editTextEmail.setError(ErrorText.getErrorView(getResources(),
                            R.string.error_not_valid_email));
                    wasError = true;
                }
                if (!PasswordValidator.validate(editTextPassword.getText().toString())) {
                    editTextPassword.setError(ErrorText.getErrorView(getResources(),
                            R.string.error_too_short_password));
                    wasError = true;
                }
                // The repeated password is compared with the first only when it passes the
                // validator itself; if the first is "abc12345" and the repeat is "abc12346", only
                // the repeat field shows the not-equal error.
                if (!PasswordValidator.validate(editTextPasswordRe.getText().toString())) {
                    editTextPasswordRe.setError(ErrorText.getErrorView(getResources(),
                            R.string.error_too_short_password));
                    wasError = true;
                } else if (!editTextPasswordRe.getText().toString().equals(
                        editTextPassword.getText().toString())) {
                    editTextPasswordRe.setError(ErrorText.getErrorView(getResources(),
                            R.string.error_not_equal_password));
                    wasError = true;
                }
                // The checkbox is checked only when all fields are fine, so its toast never
                // appears together with field errors.
                if (!wasError && !checkBox.isChecked()) {
                    CustomToast.showLong(getActivity(),
                            getResources().getString(R.string.error_check));
                    wasError = true;
                }
                if (!wasError) {
                    progressDialog =
                            CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
                    progressDialog.show();

                    // Password is the first argument and email the second; the dialog and activity
                    // are passed so createAccount can act on them.
                    M
                            .getAccountManager()
                            .createAccount(editTextPassword.getText().toString(),
                                    editTextEmail.getText().toString(), progressDialog,
                                    getActivity(), false, false);
                }
            }
        });
        // OR-ing the underline flag into the current flags keeps any flags already set on the
        // paint.
        textViewHaveAccount.setPaintFlags(textViewHaveAccount.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        textViewHaveAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Utils.hideKeyboard(getActivity());
                // CLEAR_TOP with NEW_TASK brings up the login screen and removes activities above
                // an existing instance of it.
                Intent intent = new Intent(getActivity(), LoginActivity.class);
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

    /**
     * Nothing is saved or restored, so field contents are not carried through this state
     * mechanism.
     */
    @Override
    public void onLoadState(final Bundle savedInstanceState) {
    }

    @Override
    public void onSaveState(final Bundle outState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here and unregistration in onPause mean onOpenDrawer is only delivered
        // while the fragment is resumed.
        M.getMessageBus().register(RegistrationFragment.this);
        // When the fragment has no activity, level2Site is given a null context.
        M.getMessageBus().post(new EventBuilder().eventType(EventType.PAGE_REGISTER_PAGE)
                                   .level2Site(getActivity() == null ?
                                                       null : getActivity().getApplicationContext(),
                                           TealiumHelper.TAG_OTHER));
    }

    @Override
    public void onPause() {
        super.onPause();
        M.getMessageBus().unregister(RegistrationFragment.this);
    }

    @Subscribe
    public void onOpenDrawer(final OpenDrawerMessage openDrawerMessage) {
        // Deselecting and unfocusing every field, then focusing the button, leaves no field with
        // focus behind the open drawer.
        editTextEmail.setSelected(false);
        editTextEmail.clearFocus();
        editTextPassword.setSelected(false);
        editTextPassword.clearFocus();
        editTextPasswordRe.setSelected(false);
        editTextPasswordRe.clearFocus();
        buttonRegistration.requestFocus();
    }
}
