/*
 * Renders the ad form's phone input in one of two modes and keeps backendManager.currentAd.phone
 * in step with it. In real-estate mode it hides the free-text field and fills a dropdown from the
 * account's verified phones, storing the selected entry as the ad's phone. Otherwise it shows the
 * text field and prefills it from the given phone or the account's number. updateFieldState drives
 * both modes and runs on construction, setPhone and setIsRealEstateCategory, while the socket path
 * through setNewValidPhoneNumber also adds a newly verified number to the list. Dependencies are
 * filled in the constructor except in edit mode.
 */
package com.oblera.scm.evrezo.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.AppComponentImpl;
import com.oblera.scm.evrezo.EvrezoComponent;
import com.oblera.scm.evrezo.backend.manager.BackendManager;
import com.oblera.scm.evrezo.databinding.DropdownFieldBinding;
import com.oblera.scm.evrezo.domain.account.AccountProvider;
import com.oblera.scm.evrezo.domain.account.model.Account;
import com.oblera.scm.evrezo.domain.auth.gateway.AuthGateway;
import com.oblera.scm.evrezo.features.insertad.ui.PhoneNumberListener;
import com.oblera.scm.evrezo.features.insertad.ui.fieldgenerator.dropdown.DropdownFieldView;
import com.oblera.scm.evrezo.features.insertad.ui.fieldgenerator.selector.SelectorFieldView;
import com.oblera.scm.evrezo.features.insertad.ui.fieldgenerator.text.TextFieldView;
import com.oblera.scm.evrezo.features.insertad.validator.ValidatableField;
import com.oblera.scm.evrezo.features.phonevalidation.PhoneValidator;
import com.oblera.scm.evrezo.utils.PhoneUtils;

import dagger.hilt.android.internal.managers.o;

import java.util.ArrayList;
import java.util.List;

public class PhoneFieldView extends LinearLayout implements ValidatableField, dagger.hilt.internal.b {

    public static final int DEFAULT_POSITION = 0;
    public final DropdownFieldBinding binding;
    public PhoneFieldListener listener;
    public BackendManager backendManager;
    /**
     * Set once the component fields are filled, so the constructor block does not inject twice.
     */
    public boolean injected;
    public o componentManager;
    public AuthGateway authGateway;
    public AccountProvider accountRepository;
    public PhoneValidator phoneValidator;
    /**
     * Chooses the mode: true shows the selector and the dropdown of verified phones, false shows
     * the free-text field. Change it through setIsRealEstateCategory so the view is redrawn.
     */
    public boolean isRealEstate;
    /**
     * Holds the watcher last attached by updateFieldState or the socket path, so the next call can
     * detach it before adding its own. The watcher added in the constructor is not stored here and
     * stays attached.
     */
    private PhoneTextWatcher phoneTextWatcher;

    public PhoneFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Injection is skipped in the layout editor, which leaves the manager, gateway and account
        // fields null. For the same reason, updateFieldState checks isInEditMode before touching
        // them.
        if (!isInEditMode() && !injected) {
            injected = true;
            AppComponentImpl appComponent =
                    ((EvrezoComponent) (PhoneFieldViewInjector) generatedComponent()).appComponent;
            backendManager = (BackendManager) appComponent.backendManagerProvider.get();
            authGateway = (AuthGateway) appComponent.authGatewayProvider.get();
            accountRepository = (AccountProvider) appComponent.accountRepositoryProvider.get();
        }

        // Inflated without attaching, so the root can be added explicitly and then passed into the
        // binding.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_field_phone, this, false);
        addView(rootView);

        // Look up each child view; the id of the first missing one is reported below
        int missingId = R.id.field_phone_dropdown_field_view;
        DropdownFieldView dropdownField = (DropdownFieldView) com.google.android.gms.common.wrappers.a.r(rootView,
                R.id.field_phone_dropdown_field_view);
        if (dropdownField != null) {
            missingId = R.id.field_phone_selector_container;
            LinearLayout selectorContainer = (LinearLayout) com.google.android.gms.common.wrappers.a.r(rootView,
                    R.id.field_phone_selector_container);
            if (selectorContainer != null) {
                missingId = R.id.field_phone_selector_field_view;
                SelectorFieldView selectorField = (SelectorFieldView) com.google.android.gms.common.wrappers.a.r(
                        rootView, R.id.field_phone_selector_field_view);
                if (selectorField != null) {
                    missingId = R.id.field_phone_text_field_view;
                    TextFieldView textField = (TextFieldView) com.google.android.gms.common.wrappers.a.r(rootView,
                            R.id.field_phone_text_field_view);
                    if (textField != null) {
                        binding = new DropdownFieldBinding((LinearLayout) rootView, dropdownField,
                                selectorContainer, selectorField, textField, 10);
                        textField.setEditTextOnFocusChangeListener(
                                new com.google.android.material.datepicker.d(10, this));

                        ((TextFieldView) binding.textField).addEditTextWatcher(new PhoneTextWatcher(this, 0));

                        ((SelectorFieldView) binding.selectorField).setTitleVisibility(View.GONE);

                        // Initial fill with no phone, so the account's number is used.
                        // isRealEstate is still false here, which means the text field mode is
                        // shown first.
                        updateFieldState(null);
                        return;
                    }
                }
            }
        }
        // missingId holds the id looked up last, so the message names the first child that came
        // back null. For example, a present dropdown but an absent selector container reports
        // field_phone_selector_container.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setPhone(String phone) {
        updateFieldState(phone);
    }

    public final void updateFieldState(String phone) {
        if (!isInEditMode()) {
            Account account = accountRepository.getAccount();

            // An empty or null phone falls back to the account's stored number, or to null when no
            // account is loaded.
            if (TextUtils.isEmpty(phone)) {
                if (account != null) {
                    phone = account.phoneNumber;
                } else {
                    phone = null;
                }
            }

            if (isRealEstate) {
                ((LinearLayout) binding.selectorContainer).setVisibility(VISIBLE);
                ((TextFieldView) binding.textField).setVisibility(GONE);

                // With no account loaded, this branch only toggles visibility: the dropdown keeps
                // its previous state and no selector click listener is set.
                if (account != null) {
                    List<String> verifiedPhones = account.verifiedPhones;
                    if (verifiedPhones.size() > 0) {
                        // Blank entries are removed from the account's own list in place, so the
                        // size is checked again afterwards. A list of only blanks ends in the
                        // branch that clears the ad's phone.
                        removeEmptyEntries(verifiedPhones);
                        if (verifiedPhones.size() != 0) {
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item,
                                    verifiedPhones);
                            adapter.setDropDownViewResource(R.layout.view_dropdown_item);
                            ((DropdownFieldView) binding.dropdownField).setSpinnerAdapter(adapter);
                            ((DropdownFieldView) binding.dropdownField).setVisibility(VISIBLE);
                            if (!TextUtils.isEmpty(phone)) {
                                Account currentAccount = accountRepository.getAccount();
                                if (currentAccount != null && !TextUtils.isEmpty(phone)) {
                                    List<String> currentPhones = currentAccount.verifiedPhones;
                                    if (currentPhones.size() > 0) {
                                        removeEmptyEntries(currentPhones);
                                        // The selection moves only when the normalized phone is in
                                        // the freshly read account's list. The index is taken from
                                        // verifiedPhones, which backs the adapter.
                                        if (!currentPhones.isEmpty()
                                                && currentPhones.contains(PhoneUtils.normalize(phone))) {
                                            ((DropdownFieldView) binding.dropdownField).setSpinnerSelection(
                                                    verifiedPhones.indexOf(PhoneUtils.normalize(phone)));
                                        }
                                    }
                                }
                            }
                            // The ad's phone becomes whatever the spinner reports as selected
                            // after the adapter and any selection are applied.
                            backendManager.currentAd.phone =
                                    (String) ((DropdownFieldView) binding.dropdownField).getSpinnerSelectedItem();
                            notifyListenerOfPhone(true);
                            ((DropdownFieldView) binding.dropdownField).setSpinnerOnItemSelectedListener(
                                    new SpinnerSelectionListener(this, verifiedPhones, 1));
                        } else {
                            // No usable verified phone remains, so the ad's phone is cleared and
                            // the dropdown is hidden.
                            backendManager.currentAd.phone = null;
                            notifyListenerOfPhone(true);
                            ((DropdownFieldView) binding.dropdownField).setVisibility(GONE);
                        }
                    } else {
                        backendManager.currentAd.phone = null;
                        notifyListenerOfPhone(true);
                        ((DropdownFieldView) binding.dropdownField).setVisibility(GONE);
                    }
                    ((SelectorFieldView) binding.selectorField).setSelectionOnClickListener(
                            new SelectorClickListener(this, 0));
                }
            } else {
                ((LinearLayout) binding.selectorContainer).setVisibility(GONE);
                ((TextFieldView) binding.textField).setVisibility(VISIBLE);
                // Each call replaces the watcher attached by the previous call.
                PhoneTextWatcher textWatcher = new PhoneTextWatcher(this, 2);
                // When getEditText returns null, nothing is detached or attached, and
                // phoneTextWatcher keeps the old watcher.
                TextView editText = ((TextFieldView) binding.textField).getEditText();
                if (editText != null) {
                    if (phoneTextWatcher != null) {
                        editText.removeTextChangedListener(phoneTextWatcher);
                    }
                    phoneTextWatcher = textWatcher;
                    editText.addTextChangedListener(textWatcher);
                }

                // The text is prefilled only for a logged-in user with a non-empty phone;
                // otherwise the field keeps what it already shows.
                if (accountRepository.isLoggedIn() && !TextUtils.isEmpty(phone)) {
                    ((TextFieldView) binding.textField).setEditTextText(phone);
                }
            }
        }
    }

    public void setListener(PhoneFieldListener listener) {
        this.listener = listener;
    }

    /**
     * Both callers in this class make sure the normalized phone is in verifiedPhones. So indexOf
     * yields its position, and that entry becomes the ad's phone before the success text is shown.
     */
    public final void showVerifiedPhones (String phone, List<String> verifiedPhones) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item,
                verifiedPhones);
        adapter.setDropDownViewResource(R.layout.view_dropdown_item);
        ((DropdownFieldView) binding.dropdownField).setSpinnerAdapter(adapter);
        ((DropdownFieldView) binding.dropdownField).setVisibility(VISIBLE);
        ((DropdownFieldView) binding.dropdownField).setSpinnerSelection(
                verifiedPhones.indexOf(PhoneUtils.normalize(phone)));
        backendManager.currentAd.phone = (String) ((DropdownFieldView) binding.dropdownField).getSpinnerSelectedItem();
        notifyListenerOfPhone(true);

        ((DropdownFieldView) binding.dropdownField).setSpinnerOnItemSelectedListener(
                new SpinnerSelectionListener(this, verifiedPhones, 0));

        okhttp3.internal.platform.d.U((LinearLayout) binding.root,
                getContext().getString(R.string.verify_success));
    }

    // Entry point for the phone number received in the socket response
    public static void setNewValidPhoneNumber(PhoneFieldView view, String newPhone) {
        // Static entry that reaches the private socket handler. Unlike updateFieldState, that
        // handler runs no edit-mode check.
        view.setNewValidPhoneNumberFromSocketResponse(newPhone);
    }

    private void setNewValidPhoneNumberFromSocketResponse (String newPhone) {
        Account account = accountRepository.getAccount();
        String phone;
        // Same fallback as updateFieldState: an empty newPhone means the account's number, or null
        // when there is no account.
        if (TextUtils.isEmpty(newPhone)) {
            if (account != null) {
                phone = account.phoneNumber;
            } else {
                phone = null;
            }
        } else {
            phone = newPhone;
        }

        if (isRealEstate) {
            ((LinearLayout) binding.selectorContainer).setVisibility(VISIBLE);
            ((TextFieldView) binding.textField).setVisibility(GONE);

            if (account != null) {
                List<String> verifiedPhones = account.verifiedPhones;
                if (verifiedPhones.size() > 0) {
                    removeEmptyEntries(verifiedPhones);
                    if (verifiedPhones.size() != 0) {
                        // The normalized new number is appended to the account's list when absent.
                        // For example, with verified phones [A] and new phone B, the list becomes
                        // [A, B] and B is selected.
                        if (!verifiedPhones.contains(PhoneUtils.normalize(phone)))
                            verifiedPhones.add(PhoneUtils.normalize(phone));

                        showVerifiedPhones(phone, verifiedPhones);
                    } else {
                        // A list holding only blank entries ends here: the new number is not
                        // added, the ad's phone is cleared and the dropdown is hidden.
                        backendManager.currentAd.phone = null;
                        notifyListenerOfPhone(true);
                        ((DropdownFieldView) binding.dropdownField).setVisibility(GONE);
                    }
                } else {
                    // Uses the phone after the fallback to the account's number.
                    List<String> newVerifiedPhoneList = new ArrayList<>();
                    newVerifiedPhoneList.add(PhoneUtils.normalize(phone));
                    // An account without verified phones gets a one-element list, so the new
                    // number is shown and selected as the only entry.
                    showVerifiedPhones(phone, newVerifiedPhoneList);
                }

                ((SelectorFieldView) binding.selectorField).setSelectionOnClickListener(
                        new SelectorClickListener(this, 1));
            }
        } else {
            ((LinearLayout) binding.selectorContainer).setVisibility(GONE);
            ((TextFieldView) binding.textField).setVisibility(VISIBLE);
            // Same watcher swap as in updateFieldState, but the watcher is created with argument 1
            // instead of 2.
            PhoneTextWatcher textWatcher = new PhoneTextWatcher(this, 1);
            TextView editText = ((TextFieldView) binding.textField).getEditText();
            if (editText != null) {
                if (phoneTextWatcher != null) {
                    editText.removeTextChangedListener(phoneTextWatcher);
                }
                phoneTextWatcher = textWatcher;
                editText.addTextChangedListener(textWatcher);
            }

            if (accountRepository.isLoggedIn() && !TextUtils.isEmpty(phone)) {
                ((TextFieldView) binding.textField).setEditTextText(phone);
            }
        }
    }

    /**
     * Walks by index and advances only past kept entries, because each removal shifts later items
     * down. For example, ["", "", "x"] removes at index 0 twice and ends as ["x"].
     * TextUtils.isEmpty also treats null entries as empty, and a null list is left alone.
     */
    public static void removeEmptyEntries(List<String> stringList) {
        if (stringList != null) {
            int i = 0;
            while (i < stringList.size()) {
                if (TextUtils.isEmpty(stringList.get(i))) {
                    stringList.remove(i);
                } else {
                    i++;
                }
            }
        }
    }


    /**
     * Reads the free-text field even in real-estate mode, where that field is hidden.
     */
    public String getDefaultPhoneNumber() {
        return ((TextFieldView) binding.textField).getEditTextText();
    }

    @Override
    public void setValidationError(String error) {
        // The error goes to the control shown in the current mode and is cleared on the hidden
        // one.
        if (isRealEstate) {
            ((TextFieldView) binding.textField).setValidationError(null);
            ((SelectorFieldView) binding.selectorField).setValidationError(error);
        } else {
            ((TextFieldView) binding.textField).setValidationError(error);
            ((SelectorFieldView) binding.selectorField).setValidationError(null);
        }
    }

    @Override
    public final void clearFocus() {
        // Clears focus only on the inner edit text, without calling the LinearLayout
        // implementation.
        View editText = ((TextFieldView) binding.textField).getEditText();
        if (editText != null) {
            editText.clearFocus();
        }
    }

    @Override
    public final boolean hasError() {
        // Reports an error if either child has one, including the child hidden in the current
        // mode.
        return ((TextFieldView) binding.textField).hasError() || ((SelectorFieldView) binding.selectorField).hasError();
    }

    public final void notifyListenerOfPhone(boolean removeError) {
        PhoneFieldListener phoneFieldListener = listener;
        if (phoneFieldListener != null) {
            // The listener must be a PhoneNumberListener, or this cast throws. Within this class
            // every call passes true, which clears the host's error for the phone field.
            PhoneNumberListener phoneNumberListener = (PhoneNumberListener) phoneFieldListener;
            if (removeError) {
                phoneNumberListener.host.clearFieldError("phone");
            }
        }
    }

    public void setIsRealEstateCategory(boolean isRealEstate) {
        this.isRealEstate = isRealEstate;
        // Redraws with the ad's stored phone, so toggling the mode keeps the number already
        // chosen. When that phone is empty, it falls back to the account's number.
        updateFieldState(backendManager.currentAd.phone);
    }

    @Override
    public final Object generatedComponent() {
        // Created lazily on first use, which happens during constructor injection outside edit
        // mode.
        if (componentManager == null) {
            componentManager = new o(this);
        }
        return componentManager.generatedComponent();
    }
}
