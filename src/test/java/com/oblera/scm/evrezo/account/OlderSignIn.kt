package com.oblera.scm.evrezo.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.account.base.view.activity.EvrezoAuthenticatorActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.forgetEarlierSnackbars
import testing.idleUntil

/**
 * Opens the older login screen as a restricted screen's caller does (`UserAccountManager.signIn` from [host]), types
 * [email] and [password] and taps the button; waits until the screen closes or shows an answer. [signedIn] is set by
 * the caller's after-sign-in step.
 */
fun logInThroughOlderScreen(host: Activity, email: String, password: String, signedIn: () -> Unit = {}): EvrezoAuthenticatorActivity {
    // The screen answers with a snackbar, which one an earlier screen left current would keep waiting.
    forgetEarlierSnackbars()
    var called = false
    M.getAccountManager().signIn(host, Intent().putExtra("restricted_activity", true)) { called = true; signedIn() }
    val started = shadowOf(host).nextStartedActivityForResult
    val login = Robolectric.buildActivity(EvrezoAuthenticatorActivity::class.java, started.intent).setup().get()
    login.findViewById<EditText>(R.id.login_fragment_email_field).setText(email)
    login.findViewById<EditText>(R.id.login_fragment_password_field).setText(password)
    login.findViewById<View>(R.id.login_fragment_login_button).performClick()
    // A dialog once signed in is an answer too (the terms to accept): the screen stays open with it.
    idleUntil(20) { login.isFinishing || snackbarText(login) != null || called && ShadowDialog.getLatestDialog()?.isShowing == true }
    return login
}

/** The text of the snackbar [activity] shows, or null. */
fun snackbarText(activity: Activity): String? =
    activity.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
