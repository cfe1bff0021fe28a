package stubs.backend

import android.content.Intent
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.account.di.component.DaggerEvrezoAccountManagerComponent
import com.oblera.scm.evrezo.account.di.module.EvrezoAccountManagerModule
import org.robolectric.RuntimeEnvironment
import testing.idleUntil

/**
 * Signs the older (G1) screens in at the stand-in as the authenticator's login screen does: the account and its token
 * put in the device's account store, then the locator's account manager loads the account.
 */
fun signInOlderApp(backend: BackendStub, email: String = "anna@example.com", password: String = "secret-1") {
    val app = RuntimeEnvironment.getApplication()
    val token = signIn(backend, email, password)
    DaggerEvrezoAccountManagerComponent.builder()
        .evrezoAccountManagerModule(EvrezoAccountManagerModule(app, M.getApiManager(), M.getAccountManager(), app.getString(R.string.general_account_type)))
        .build().provideEvrezoLoginAccountManager()
        .addAccount(token, "private", email, password, false, Intent())
    M.getAccountManager().refresh()
    check(idleUntil(10) { M.getAccountManager().accountInfo?.email == email })
}
