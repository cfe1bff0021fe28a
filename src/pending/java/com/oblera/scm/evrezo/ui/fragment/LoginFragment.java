/*
 * Shows a login form with an e-mail field that suggests stored addresses, a password field, and
 * links to password recovery and registration. onCreate opens the e-mail store and loads two
 * fonts, which onCreateView then applies while it inflates the layout and wires the focus, editor
 * and click listeners. The login button checks both fields and, when both pass, hands them with a
 * progress dialog to the account manager's signIn. The forget-password link swaps a
 * ForgetPasswordFragment into the login_contents container through switchFragment, and the
 * registration link starts a separate activity. onResume and onPause register and unregister with
 * the message bus, so the drawer handler runs only while the fragment is resumed, and each resume
 * posts a PAGE_ACCOUNT_LOGGED_IN event.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.backend.bus.messages.OpenDrawerMessage;
import com.oblera.scm.evrezo.database.DatabaseEmail;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.tealium.TealiumHelper;
import com.oblera.scm.evrezo.ui.activity.RegistrationActivity;
import com.oblera.scm.evrezo.ui.adapter.EmailAdapter;
import com.oblera.scm.evrezo.ui.listener.EmailAutoCompleteTextChangedListener;
import com.oblera.scm.evrezo.ui.validator.EmailValidator;
import com.oblera.scm.evrezo.ui.validator.PasswordValidator;
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog;
import com.oblera.scm.evrezo.ui.view.ErrorText;
import com.oblera.scm.evrezo.ui.view.RecentSearchAutoCompleteView;
import com.oblera.scm.evrezo.ui.view.TextViewFloat;
import com.oblera.scm.evrezo.utils.Utils;
import com.squareup.otto.Subscribe;

import java.util.Arrays;

public class LoginFragment extends StateFulFragment {

    /**
     * Returned by getFragmentTag, so the tag always equals the simple class name.
     */
    public static final String TAG = LoginFragment.class.getSimpleName();

    private ViewGroup fragmentContainer;
    View viewFragment;
    ScrollView scrollView;
    private LinearLayout linearLayout;
    private TextView textViewTitle;

    public RecentSearchAutoCompleteView recentSearchAutoCompleteView;
    public EditText editTextPassword;

    private Button buttonLogin;
    private TextView textViewForget;
    private TextView textViewRegistration;

    public TextViewFloat textViewFloatEmail;
    public TextViewFloat textViewFloatPassword;
    /**
     * Starts as a single empty entry so the first adapter has a non-null list to wrap; the e-mail
     * focus handler replaces it with the lookup result.
     */
    public String[] recentSearchItems = new String[]{""};

    ProgressDialog progressDialog;
    Typeface typefaceRobotoSlab;
    Typeface typefaceRoboto;
    public DatabaseEmail databaseEmail;
    public EmailAdapter emailAdapter;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // Built per onCreate with the activity as context; the login click and the focus handler
        // both read from this instance.
        databaseEmail = new DatabaseEmail(getActivity());

        typefaceRobotoSlab = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoSlab-Regular.ttf");
        typefaceRoboto = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null root, so the outer layout's own layout params are dropped; this
        // outer view is what onCreateView returns.
        View view = inflater.inflate(R.layout.container_login, null);
        fragmentContainer = (ViewGroup) view.findViewById(R.id.login_contents);
        // With a non-null root, inflate attaches the inner layout and returns the root, so
        // viewFragment is the login_contents group itself and every lookup below searches inside
        // it.
        viewFragment = inflater.inflate(R.layout.activity_login, fragmentContainer);

        scrollView = (ScrollView) viewFragment.findViewById(R.id.login_sv);
        linearLayout = (LinearLayout) viewFragment.findViewById(R.id.login_ll);
        textViewTitle = (TextView) viewFragment.findViewById(R.id.login_title);
        textViewTitle.setTypeface(typefaceRobotoSlab);
        editTextPassword = (EditText) viewFragment.findViewById(R.id.login_et_password);
        editTextPassword.setTypeface(typefaceRobotoSlab);
        buttonLogin = (Button) viewFragment.findViewById(R.id.login_bt_login);
        buttonLogin.setTypeface(typefaceRobotoSlab);
        textViewForget = (TextView) viewFragment.findViewById(R.id.login_tv_forget);
        textViewForget.setTypeface(typefaceRoboto);
        textViewRegistration = (TextView) viewFragment.findViewById(R.id.login_tv_registration);
        textViewRegistration.setTypeface(typefaceRoboto);
        textViewFloatEmail = (TextViewFloat) viewFragment.findViewById(R.id.login_tv_email);
        textViewFloatPassword = (TextViewFloat) viewFragment.findViewById(R.id.login_tv_password);
        recentSearchAutoCompleteView = (RecentSearchAutoCompleteView) viewFragment.findViewById(R.id.login_et_email_2);
        recentSearchAutoCompleteView.setTypeface(typefaceRobotoSlab);

        // Both floating labels start hidden; the password watcher below toggles its label as text
        // is added or cleared.
        textViewFloatEmail.setVisibility(View.INVISIBLE);
        textViewFloatPassword.setVisibility(View.INVISIBLE);

        // Touching empty space hides the keyboard and pulls focus onto the layout, which in turn
        // makes the e-mail focus handler dismiss its dropdown. Returning false leaves the touch
        // unconsumed.
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utils.hideKeyboard(getActivity());
                recentSearchAutoCompleteView.clearFocus();
                editTextPassword.clearFocus();

                linearLayout.requestFocus();
                linearLayout.requestFocusFromTouch();
                return false;
            }
        });

        recentSearchAutoCompleteView.addTextChangedListener(new EmailAutoCompleteTextChangedListener(getActivity(), this));
        emailAdapter = new EmailAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line, Arrays.asList(recentSearchItems), getActivity());
        recentSearchAutoCompleteView.setAdapter(emailAdapter);

        recentSearchAutoCompleteView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Each focus change, gained or lost, queries the store with the current text and
                // then builds a new adapter, because Arrays.asList wraps the array that the old
                // adapter holds and the reassigned array would not reach it.
                recentSearchItems = emailAdapter.getItemsFromDb(databaseEmail, recentSearchAutoCompleteView.getText().toString());
                emailAdapter.notifyDataSetChanged();

                emailAdapter = new EmailAdapter(getActivity(), R.layout.spinner_dropdown_item, Arrays.asList(recentSearchItems), getActivity());
                recentSearchAutoCompleteView.setAdapter(emailAdapter);

                // The dropdown opens 500 ms after focus arrives rather than at once, and the
                // visibility check skips it if the fragment has gone from view in the meantime.
                if (getActivity() != null && !getActivity().isFinishing() && hasFocus) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (LoginFragment.this != null && LoginFragment.this.isVisible()) {
                                recentSearchAutoCompleteView.showDropDown();
                            }
                        }
                    }, 500L);
                }

                if (!hasFocus) {
                    recentSearchAutoCompleteView.dismissDropDown();
                }
            }
        });
        // Picking a suggestion moves straight on to the password field.
        recentSearchAutoCompleteView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                editTextPassword.requestFocus();
            }
        });
        recentSearchAutoCompleteView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_DONE) {
                    recentSearchAutoCompleteView.dismissDropDown();
                }
                return false;
            }
        });
        // Enter or the Done action on the e-mail field moves focus to the password; returning
        // false lets the view's default handling still run.
        recentSearchAutoCompleteView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (((keyEvent != null) && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (id == EditorInfo.IME_ACTION_DONE)) {
                    editTextPassword.requestFocus();
                }
                return false;
            }
        });
        // The e-mail field takes focus first when the form is built.
        recentSearchAutoCompleteView.requestFocus();

        editTextPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty password hides its floating label and any text shows it, so clearing
                // the field with setText("") below also hides it.
                if (editable.toString().length() == 0) {
                    textViewFloatPassword.setFloating(View.INVISIBLE);
                } else {
                    textViewFloatPassword.setFloating(View.VISIBLE);
                }
            }
        });
        // Enter or Done on the password field runs the same validation and sign-in path as tapping
        // the button.
        editTextPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (((keyEvent != null) && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (id == EditorInfo.IME_ACTION_DONE)) {
                    buttonLogin.performClick();
                }
                return false;
            }
        });

        // Both fields are emptied each time the view is built; onLoadState and onSaveState keep
        // nothing, so no typed text survives view recreation.
        recentSearchAutoCompleteView.setText("");
        editTextPassword.setText("");
        buttonLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_orange));

        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideKeyboard(getActivity());
                linearLayout.requestFocus();
                boolean wasError = false;

                recentSearchAutoCompleteView.setText(recentSearchAutoCompleteView.getText().toString().trim());
                if (recentSearchAutoCompleteView.getText().toString().length() == 0) {
                    // The error text is only shown when there are no stored e-mails to pick from
                    if (databaseEmail.read("").size() == 0) {
                        recentSearchAutoCompleteView.setError(
                                ErrorText.getErrorView(getResources(), R.string.error_no_text_email));
                    }
                    recentSearchAutoCompleteView.requestFocus();
                    wasError = true;
                } else if (!EmailValidator.validate(recentSearchAutoCompleteView.getText().toString())) {
                    recentSearchAutoCompleteView.setError(
                            ErrorText.getErrorView(getResources(), R.string.error_not_valid_email));
                    recentSearchAutoCompleteView.requestFocus();
                    wasError = true;
                }

                if (!PasswordValidator.validate(editTextPassword.getText().toString())) {
                    editTextPassword.setError(
                            ErrorText.getErrorView(getResources(), R.string.error_no_text_password));
                    // Focus goes to the first field that failed: with a blank e-mail and a
                    // rejected password, wasError is already true, so the e-mail field keeps focus
                    // while both fields can show errors.
                    if (!wasError) {
                        editTextPassword.requestFocus();
                    }
                    wasError = true;
                }

                if (!wasError) {
                    // A new dialog is made for each attempt and handed to signIn; nothing in this
                    // class dismisses it.
                    progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
                    progressDialog.show();
                    M.getAccountManager().signIn(recentSearchAutoCompleteView.getText().toString(), editTextPassword.getText().toString(), progressDialog, getActivity());
                }
            }
        });
        textViewForget.setPaintFlags(textViewForget.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textViewForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideKeyboard(getActivity());
                // Clears any error left by a failed login before the screen changes.
                recentSearchAutoCompleteView.setError(null);
                editTextPassword.setError(null);
                // The recovery screen is pre-filled only when the e-mail is both non-empty and
                // valid; in every other case it gets an empty string.
                if (recentSearchAutoCompleteView.getText().toString().length() == 0) {
                    switchFragment(ForgetPasswordFragment.newInstance(""));
                } else if (!EmailValidator.validate(recentSearchAutoCompleteView.getText().toString())) {
                    switchFragment(ForgetPasswordFragment.newInstance(""));
                } else {
                    switchFragment(ForgetPasswordFragment.newInstance(recentSearchAutoCompleteView.getText().toString()));
                }

            }
        });
        textViewRegistration.setPaintFlags(textViewRegistration.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textViewRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideKeyboard(getActivity());
                Intent intent = new Intent(getActivity(), RegistrationActivity.class);
                // CLEAR_TOP removes activities above an existing registration activity in the
                // task, and NEW_TASK allows a task change.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        return view;

    }

    /**
     * Replaces whatever is in login_contents, a container inside this fragment's own view, and
     * tags the new fragment "VISIBLE_FRAGMENT". The four animations are, in order, enter, exit,
     * pop-enter and pop-exit. No back-stack entry is added, and the options menu is rebuilt for
     * the new screen.
     */
    private void switchFragment(Fragment f) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_back_2, R.anim.fragment_back_1, R.anim.fragment_left_to_right, R.anim.fragment_right_to_left)
                .replace(R.id.login_contents, f, "VISIBLE_FRAGMENT");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();

        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onLoadState(Bundle bundle) {
    }

    @Override
    public void onSaveState(Bundle bundle) {
    }


    @Override
    public void onResume() {
        super.onResume();

        // Registering here and unregistering in onPause keeps the subscription tied to the resumed
        // state; the event below is posted on every resume.
        M.getMessageBus().register(this);

        M.getMessageBus().post(new EventBuilder()
                .eventType(EventType.PAGE_ACCOUNT_LOGGED_IN)
                .level2Site(getActivity() == null ? null : getActivity().getApplicationContext(), TealiumHelper.TAG_ACCOUNT)
                .build());
    }

    @Override
    public void onPause() {
        super.onPause();
        M.getMessageBus().unregister(this);
    }

    /**
     * Called through the bus when the drawer opens; it clears selection and focus from both inputs
     * and parks focus on the login button, so neither input keeps focus while the drawer is shown.
     */
    @Subscribe
    public void onOpenDrawer(OpenDrawerMessage openDrawerMessage) {
        recentSearchAutoCompleteView.setSelected(false);
        recentSearchAutoCompleteView.clearFocus();

        editTextPassword.setSelected(false);
        editTextPassword.clearFocus();
        buttonLogin.requestFocus();

    }
}
