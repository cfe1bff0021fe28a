/*
 * Rebuilds a login fragment's email suggestions after each edit. afterTextChanged works directly
 * on the LoginFragment's fields. It notifies the current emailAdapter and replaces it with an
 * EmailAdapter built from getItemsFromDb for the typed text. It then attaches that adapter to the
 * autocomplete view, stores the query's results in recentSearchItems and sets the float label.
 * emailAdapter is dereferenced before it is replaced, so it has to be non-null when the first edit
 * arrives.
 */
package com.oblera.scm.evrezo.ui.listener;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.ui.adapter.EmailAdapter;
import com.oblera.scm.evrezo.ui.fragment.LoginFragment;

import java.util.Arrays;

public class EmailAutoCompleteTextChangedListener implements TextWatcher {

    Context context;
    LoginFragment loginFragment;

    public EmailAutoCompleteTextChangedListener(Context context, LoginFragment loginFragment) {
        this.context = context;
        this.loginFragment = loginFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence userInput,         int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {

        // The notify reaches the adapter being replaced, before the new one is built from it.
        loginFragment.emailAdapter.notifyDataSetChanged();
        loginFragment.emailAdapter = new EmailAdapter(loginFragment.getActivity(),
                R.layout.spinner_dropdown_item, Arrays.asList(loginFragment.emailAdapter.getItemsFromDb
                (loginFragment.databaseEmail, s.toString())), loginFragment.getActivity());

        loginFragment.recentSearchAutoCompleteView.setAdapter(loginFragment.emailAdapter);
        // This is a separate call with the same arguments, made on the new adapter.
        loginFragment.recentSearchItems = loginFragment.emailAdapter.getItemsFromDb(loginFragment.databaseEmail, s.toString());
        // Empty text passes 4 to setFloating, and any other text passes 0.
        if (s.toString().length() == 0) {
            loginFragment.textViewFloatEmail.setFloating(4);
        } else {
            loginFragment.textViewFloatEmail.setFloating(0);
        }

    }
}
