/*
 * Thin layer over UserAccountManager: each method forwards its arguments to the manager unchanged.
 * The two modifying calls take a plain Kotlin callback for closing a progress dialog and wrap it
 * in an RxJava Action, so callers need no RxJava types; when the Action runs is up to the manager.
 */
package com.oblera.scm.evrezo.features.account.data

import android.widget.EditText

import com.oblera.scm.evrezo.backend.manager.UserAccountManager
import com.oblera.scm.evrezo.base.model.AccountModel

import io.reactivex.functions.Action

import javax.inject.Inject

class AccountAgent @Inject constructor(private val accountManager: UserAccountManager) {

    fun refreshAccount() {
        accountManager.refresh()
    }

    fun modifyAccount(nameText: String, phoneText: String, pushSubscribe: Boolean, bankText: String, dismissProgressDialog: () -> Unit) {
        accountManager.modifyAccount(nameText, phoneText, pushSubscribe, bankText, Action { dismissProgressDialog() })
    }

    fun getAccountInfo(): AccountModel? = accountManager.getAccountInfo()

    fun changeAccountPassword(passwordOldEditText: EditText,
                              passwordNewEditText: EditText,
                              passwordNewReEditText: EditText,
                              dismissProgressDialog: () -> Unit) {
        // The password fields go on as EditText views, not strings, so any reading of their text
        // is left to the manager.
        return accountManager.changePassword(passwordOldEditText, passwordNewEditText, passwordNewReEditText,
                Action { dismissProgressDialog() })
    }
}
