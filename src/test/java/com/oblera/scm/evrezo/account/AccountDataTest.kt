/*
 * Exercises the account-status and account-parameters data sources against the backend's v2 API
 * through two paths. A Retrofit ApiV2 from retrofit(token) serves the code under test, and raw
 * OkHttp form posts through call() handle registration, login and logout. The status test follows
 * one new account from signed out to signed in and back, and checks that a null id or an empty
 * list fails without any request. The parameters test checks that a token only reaches its own
 * account's parameters.
 */
package com.oblera.scm.evrezo.account

import com.oblera.scm.evrezo.api.ApiV2
import com.oblera.scm.evrezo.features.account.data.AccountParametersDataSource
import com.oblera.scm.evrezo.features.accountstatus.data.AccountStatusAgent
import com.oblera.scm.evrezo.features.accountstatus.data.AccountStatusDataSource
import com.oblera.scm.evrezo.features.accountstatus.data.FailedAccountStatusState
import com.oblera.scm.evrezo.features.accountstatus.data.FailedAccountStatusesState
import com.oblera.scm.evrezo.features.accountstatus.data.SuccessfulAccountStatusState
import com.oblera.scm.evrezo.features.accountstatus.data.SuccessfulAccountStatusesState
import com.oblera.scm.evrezo.utils.ErrorResponseConverter
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import stubs.backend.BackendStub
import stubs.backend.stubRetrofit

/** An account's online status (the seller's, on ads and discussions) and its marketing-push parameters. */
@RunWith(RobolectricTestRunner::class)
class AccountDataTest {
    private val backend = BackendStub.start()

    /** The v2 API as the app builds it, its requests signed with the given token (or none). */
    private fun retrofit(token: String?): Retrofit = stubRetrofit(OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().apply { token?.let { header("account_token", it) } }.build())
    }.build(), baseUrl = backend.baseUrl() + "v2/")

    /**
     * Posts a form straight to v2/path and returns the body text; body!! fails the test when the
     * response has no body.
     */
    private fun call(path: String, form: FormBody, token: String? = null): String =
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "v2/" + path).post(form)
            .apply { token?.let { header("account_token", it) } }.build()).execute().body!!.string()

    /**
     * The login response is JSON whose account_token field holds the token that later calls send
     * as a header.
     */
    private fun login(email: String, password: String) =
        JSONObject(call("account/login", FormBody.Builder().add("email", email).add("password", password).build())).getString("account_token")

    @Test
    fun theStatusShowsWhetherTheAccountIsSignedInAndNoIdAsksNothing() {
        val agent = retrofit(null).let { AccountStatusAgent(AccountStatusDataSource(it.create(ApiV2::class.java)), ErrorResponseConverter(it)) }
        call("account/registration", FormBody.Builder().add("email", "status@example.com").add("password", "pass-12").build())
        // Status lookups take ids of the form list- plus the user's numeric id, so id 5 gives
        // list-5.
        val listId = "list-" + backend.store.byField("users", "email", "status@example.com").get("id").asLong
        assertEquals(false, (agent.getSingleAccountStatus(listId).blockingGet() as SuccessfulAccountStatusState).isOnline)
        val token = login("status@example.com", "pass-12")
        assertEquals(true, (agent.getSingleAccountStatus(listId).blockingGet() as SuccessfulAccountStatusState).isOnline)
        // Asking for the new id and the unknown list-999 returns a single entry, the known id
        // marked online. The unknown id is left out rather than failing the whole call.
        val both = agent.getAccountListStatus(listOf(listId, "list-999")).blockingGet() as SuccessfulAccountStatusesState
        assertEquals(listOf("$listId=online"), both.statuses.map { it.accountListId + "=" + it.status })
        call("account/logout", FormBody.Builder().build(), token)
        assertEquals(false, (agent.getSingleAccountStatus(listId).blockingGet() as SuccessfulAccountStatusState).isOnline)

        assertTrue(agent.getSingleAccountStatus("list-999").blockingGet() is FailedAccountStatusState)
        // The log length is noted here, and only entries after it are searched, so earlier status
        // requests do not count against the null and empty cases.
        val served = backend.log().size
        assertTrue(agent.getSingleAccountStatus(null).blockingGet() is FailedAccountStatusState)
        assertTrue(agent.getAccountListStatus(emptyList()).blockingGet() is FailedAccountStatusesState)
        assertFalse(backend.log().drop(served).any { "account/status" in it })
    }

    @Test
    fun theMarketingPushChoiceIsKeptForTheOwnAccountOnly() {
        val token = login("anna@example.com", "secret-1")
        val source = AccountParametersDataSource(retrofit(token).create(ApiV2::class.java))
        try {
            assertTrue(source.modifyParameters("list-1", true, "account").blockingGet().isSuccessful)
            val params = source.getParameters("list-1").blockingGet().body()!!.parameters!!
            assertEquals(true to "account", params.pushSubscribe to params.pushSubscribeFrom)
            assertEquals(403, source.getParameters("list-2").blockingGet().code())
            // Another account's list gives 403, and a request with no token gets 401 even for the
            // account's own list.
            assertEquals(401, AccountParametersDataSource(retrofit(null).create(ApiV2::class.java)).modifyParameters("list-1", false, "").blockingGet().code())
        } finally {
            // Anna's seed again (no marketing pushes), which the notification settings tests start from.
            backend.store.byField("users", "email", "anna@example.com").apply { remove("marketing_push_subscribe"); remove("marketing_push_subscribe_from") }
        }
    }
}
