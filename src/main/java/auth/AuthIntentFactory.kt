package auth

import android.content.Context
import android.content.Intent
import social.AdDetailAction
import social.AuthenticationAction

/**
 * The intent that opens AuthenticationActivity (the first commit lacks this factory; its callers
 * name it `AuthIntentFactory.newIntent`, `LoginIntents.newIntent`/`createLoginIntent` and
 * `AuthIntents.create`). The activity reads the screen to open from "AUTHENTICATION_ACTION" (login
 * when absent) and what to do after signing in from "LOGIN_ACTION". The last number some callers
 * pass is R8's mask of defaulted arguments, which changes nothing here.
 */
object AuthIntentFactory {
    const val AUTHENTICATION_ACTIVITY = "com.oblera.scm.evrezo.ui.auth.view.AuthenticationActivity"

    @JvmStatic
    @JvmOverloads
    fun newIntent(
        context: Context,
        action: AuthenticationAction? = null,
        loginAction: AdDetailAction? = null,
        defaultsMask: Int = 0,
    ): Intent {
        val intent = Intent().setClassName(context, AUTHENTICATION_ACTIVITY)
        action?.let { intent.putExtra("AUTHENTICATION_ACTION", it) }
        loginAction?.let { intent.putExtra("LOGIN_ACTION", it) }
        return intent
    }

    @JvmStatic
    fun create(context: Context) = newIntent(context)

    @JvmStatic
    fun createLoginIntent(context: Context) = newIntent(context)
}
