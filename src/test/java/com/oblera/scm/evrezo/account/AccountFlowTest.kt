/*
 * Drives the login, registration and forgot-password presenters over HTTP against the BackendStub
 * server, building each presenter by calling the generated Dagger factory methods directly with
 * module instances instead of through a component. One APIManager backs a single repositories
 * module that every helper shares. Its Retrofit has a Gson that writes field names in lower case
 * with underscores. Each action gets a fresh Outcome view for the presenter to call back. The
 * helper then waits until a callback has stored a result and returns it, so a test reads the login
 * model, "ok" or the shown error as a plain value.
 */
package com.oblera.scm.evrezo.account

import android.content.Context
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorRepositoryModule
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorRepositoryModule_ProvideForgotPasswordAgentFactory
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorRepositoryModule_ProvideForgotPasswordRepositoryFactory
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorRepositoryModule_ProvideLoginAgentFactory
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorRepositoryModule_ProvideLoginRepositoryFactory
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorRepositoryModule_ProvideRegistrationAgentFactory
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorRepositoryModule_ProvideRegistrationRepositoryFactory
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorViewPresenterModule
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorViewPresenterModule_ProvideForgotPasswordPresenterFactory
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorViewPresenterModule_ProvideLoginPresenterFactory
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorViewPresenterModule_ProvideRegistrationPresenterFactory
import com.oblera.scm.evrezo.account.error.ErrorMessageFactory
import com.oblera.scm.evrezo.account.forgotpassword.view.ForgotPasswordView
import com.oblera.scm.evrezo.account.login.view.LoginView
import com.oblera.scm.evrezo.account.model.LoginModel
import com.oblera.scm.evrezo.account.registration.view.RegistrationView
import com.oblera.scm.evrezo.base.rest.APIManager
import com.oblera.scm.evrezo.base.rest.error.RestErrorMessageFactory
import com.oblera.scm.evrezo.base.rest.network.NetworkUtil
import com.oblera.scm.evrezo.base.rest.service.EvrezoAPIService
import com.oblera.scm.evrezo.base.rest.service.PredefinedMessagesService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import stubs.backend.stubRetrofit
import testing.idleUntil

/**
 * The account screens' presenters against the backend stand-in, wired as RestModule wires the
 * REST layer (RestModule itself waits for the start's locator M in src/pending), the presenters built
 * through their Dagger modules.
 */
@RunWith(RobolectricTestRunner::class)
class AccountFlowTest {
    /**
     * The Robolectric application gives the views their context, holds the connectivity service
     * that the offline test changes, and supplies the expected error strings from resources.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Built once per test instance. The tests call BackendStub.start() again and read its log()
     * across those calls as one running log of the same server this API talks to.
     */
    private val api = run {
        // With this policy a Kotlin field such as accountToken is read from and written to the
        // JSON key account_token.
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        // Retrofit needs a base URL that ends in a slash, and the appended "v2/" provides one. All
        // service paths then resolve under v2/.
        val retrofit = stubRetrofit(gson = gson, baseUrl = BackendStub.start().baseUrl() + "v2/")
        // NetworkUtil is built on the same application context whose connectivity service the
        // offline test clears. Its error factory gets a default Gson, not the underscore one
        // above.
        APIManager(retrofit.create(EvrezoAPIService::class.java), retrofit.create(PredefinedMessagesService::class.java),
            NetworkUtil(context, RestErrorMessageFactory(Gson())), "client")
    }

    /** Outcome of one screen action: "ok" or the message shown. */
    private class Outcome : LoginView, RegistrationView, ForgotPasswordView {
        /**
         * Null until the first callback. Login success stores the LoginModel itself, the other
         * successes store "ok", and every failure stores its message, so callers tell outcomes
         * apart by type or equality.
         */
        var result: Any? = null
        /**
         * The presenters read their context from the view, and the application serves because no
         * screen exists here.
         */
        override fun context(): Context = RuntimeEnvironment.getApplication()
        override fun onLoginSuccess(loginModel: LoginModel) { result = loginModel }
        override fun onLoginFailed(errorMessage: String) { result = errorMessage }
        override fun onRegistrationSuccess() { result = "ok" }
        override fun onRegistrationFailed(errorMessage: String) { result = errorMessage }
        override fun onForgotPasswordSuccess() { result = "ok" }
        override fun onForgotPasswordFailed(errorMessage: String) { result = errorMessage }

        /**
         * Waits through idleUntil(10) for any callback to fill result. If none arrives in time,
         * the !! throws and fails the test. A later callback would overwrite an earlier one.
         */
        fun await(): Any {
            idleUntil(10) { result != null }
            return result!!
        }
    }

    /** The screens' presenters as DaggerEvrezoAuthenticatorPresenterComponent builds them from its modules. */
    private val repositories = EvrezoAuthenticatorRepositoryModule(api)

    /**
     * Wires login in the order the modules do: a repository from the shared module, an agent
     * around it, then a presenter bound to a new Outcome. The cast picks the LoginView constructor
     * of the view-presenter module, because Outcome implements all three view types.
     */
    private fun login(email: String, password: String): Any {
        val view = Outcome()
        val agent = EvrezoAuthenticatorRepositoryModule_ProvideLoginAgentFactory.provideLoginAgent(repositories,
            EvrezoAuthenticatorRepositoryModule_ProvideLoginRepositoryFactory.provideLoginRepository(repositories))
        EvrezoAuthenticatorViewPresenterModule_ProvideLoginPresenterFactory.provideLoginPresenter(
            EvrezoAuthenticatorViewPresenterModule(view as LoginView), agent, ErrorMessageFactory()).login(email, password)
        return view.await()
    }

    /**
     * Same wiring for registration. The again argument is the repeated password and terms is the
     * acceptance flag; the tests below expect resource strings when either one is wrong.
     */
    private fun register(email: String, password: String, again: String, terms: Boolean): Any {
        val view = Outcome()
        val agent = EvrezoAuthenticatorRepositoryModule_ProvideRegistrationAgentFactory.provideRegistrationAgent(repositories,
            EvrezoAuthenticatorRepositoryModule_ProvideRegistrationRepositoryFactory.provideRegistrationRepository(repositories))
        EvrezoAuthenticatorViewPresenterModule_ProvideRegistrationPresenterFactory.provideRegistrationPresenter(
            EvrezoAuthenticatorViewPresenterModule(view as RegistrationView), agent, ErrorMessageFactory())
            .register(email, password, again, terms)
        return view.await()
    }

    @Test
    fun logInLoadsTheAccountAndLogoutEndsTheSession() {
        // The returned LoginModel carries the account and the token, and the next calls use that
        // token directly against the API.
        val model = login("anna@example.com", "secret-1") as LoginModel
        assertEquals("Anna Kovacs", model.accountModel.name)
        val token = model.getoAuthResponseModel().accountToken
        assertNotNull(api.evrezoAPIService().account(token).execute().body())
        // The sign-in finishes once the terms check answers that they are accepted.
        assertTrue(api.evrezoAPIService().hasAcceptedTerms(model.accountModel.accountId, token).blockingFirst().isTermsAccepted)
        assertTrue(api.evrezoAPIService().logout(token).blockingGet().success)
        // After logout the same token gets 401, so the session was ended on the server and not
        // only in the app.
        assertEquals(401, api.evrezoAPIService().account(token).execute().code())
    }

    @Test
    fun wrongPasswordShowsTheBackendsRefusalAndBadInputIsCaughtFirst() {
        // The first message comes from the backend's response. The other two are validation
        // strings from resources, so an empty password or an address without @ yields those
        // instead of the server's text.
        assertEquals("Wrong email address or password.", login("anna@example.com", "nope"))
        assertEquals(context.getString(R.string.empty_password_error), login("anna@example.com", ""))
        assertEquals(context.getString(R.string.invalid_email_error), login("anna-at-example", "secret-1"))
    }

    @Test
    fun offlineLoginSendsNothingAndShowsTheCommonError() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // With no active network in the shadow, code asking ConnectivityManager sees the device as
        // offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // The log length before the attempt, so that only entries appended afterwards are checked
        // and earlier tests' requests are ignored.
        val served = BackendStub.start().log().size
        assertEquals(context.getString(R.string.common_error), login("anna@example.com", "secret-1"))
        // No account request may appear among the new entries, which shows the common error came
        // from the offline check rather than from a failed call.
        assertFalse(BackendStub.start().log().drop(served).any { "/v2/account/" in it })
    }

    @Test
    fun registeredAccountSignsInAndATakenAddressIsRefused() {
        // The order matters. The address registered here is then used to log in, and then refused
        // on a second registration. The last two cases use another address, so only the password
        // mismatch or the unticked terms can cause their errors.
        assertEquals("ok", register("new@example.com", "pass-12", "pass-12", true))
        assertTrue(login("new@example.com", "pass-12") is LoginModel)
        assertEquals("This email address is already registered.", register("new@example.com", "other-1", "other-1", true))
        assertEquals(context.getString(R.string.not_matching_password_error), register("x@example.com", "pass-12", "pass-13", true))
        assertEquals(context.getString(R.string.terms_not_accepted_error), register("x@example.com", "pass-12", "pass-12", false))
    }

    @Test
    fun forgotAndChangedPassword() {
        // The forgot-password chain is wired inline because no helper exists for it. Its success
        // stores "ok".
        val view = Outcome()
        val agent = EvrezoAuthenticatorRepositoryModule_ProvideForgotPasswordAgentFactory.provideForgotPasswordAgent(repositories,
            EvrezoAuthenticatorRepositoryModule_ProvideForgotPasswordRepositoryFactory.provideForgotPasswordRepository(repositories))
        EvrezoAuthenticatorViewPresenterModule_ProvideForgotPasswordPresenterFactory.provideForgotPasswordPresenter(
            EvrezoAuthenticatorViewPresenterModule(view as ForgotPasswordView), agent, ErrorMessageFactory())
            .resendPassword("anna@example.com")
        assertEquals("ok", view.await())

        // A separately registered account takes the password change, so the seeded account keeps
        // the password the other tests log in with.
        register("change@example.com", "first-1", "first-1", true)
        val token = (login("change@example.com", "first-1") as LoginModel).getoAuthResponseModel().accountToken
        // A wrong current password gets 400 and leaves the password unchanged. The next call, with
        // the right current password, relies on that.
        assertEquals(400, api.evrezoAPIService().changePassword(token, "wrong-1", "second-2").execute().code())
        assertTrue(api.evrezoAPIService().changePassword(token, "first-1", "second-2").execute().isSuccessful)
        assertTrue(login("change@example.com", "second-2") is LoginModel)
    }
}
