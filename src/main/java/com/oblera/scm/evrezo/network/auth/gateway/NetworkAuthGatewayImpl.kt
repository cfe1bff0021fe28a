/*
 * Implements the authentication gateway over two HTTP API services, turning responses into account
 * models or outcome objects. Calls with no result (password change and reset, logout, email
 * registration) throw whatever the error mapper builds when a response is unsuccessful, and
 * account lookups map the response body through the account mapper. Email login, social login and
 * social registration never throw on an unsuccessful response: they parse the error body and
 * choose a result from the code of its first error entry. Social login, social registration and
 * account lookups go through ApiV2, and the other calls go through EvrezoAPIService.
 */
package com.oblera.scm.evrezo.network.auth.gateway

import account2.AccountEmailEvent
import account2.AccountEmailNotShared
import account2.AccountEmailResult
import account2.AccountEmailUpdate
import account2.AccountNotFound
import account2.AccountPasswordExpired
import account2.AccountWithEmailExists
import account2.ErrorResponse
import account2.RegisterSocialAccountAlreadyConnected
import account2.RegisterSocialB2bDenied
import account2.RegisterSocialError
import account2.RegisterSocialPasswordWrong
import account2.RegisterSocialShopDenied
import account2.SocialLoginAccountInactive
import account2.SocialLoginB2bDenied
import account2.SocialLoginError
import account2.SocialLoginShopDenied
import account2.SuccessOutcome
import account2.SuccessResponse
import account2.SuccessResult
import account3.Account2
import app.config2.MockServerDetector
import app.error.ErrorMapper
import app.forms.ErrorBodyConverter
import auth.provider.Provider
import com.oblera.scm.evrezo.network.account.model.NetworkAccount
import com.oblera.scm.evrezo.network.account.model.mapper.NetworkAccountToAccountMapper
import com.oblera.scm.evrezo.network.api.ApiV2
import com.oblera.scm.evrezo.network.api.EvrezoAPIService
import com.oblera.scm.evrezo.network.auth.model.NetworkAccountToken
import com.oblera.scm.evrezo.network.auth.model.NetworkLoginWithEmailRequest
import com.oblera.scm.evrezo.network.auth.model.NetworkLoginWithSocialTokenRequest
import com.oblera.scm.evrezo.network.auth.model.NetworkRegisterWithEmailRequest
import com.oblera.scm.evrezo.network.auth.model.NetworkRegisterWithSocialTokenRequest
import com.oblera.scm.evrezo.network.auth.model.NetworkResetPassword
import app.network.ApiException
import xo.AuthGateway

/**
 * Holds no mutable state, so each call stands alone and the calls need no particular order; the
 * converter is used only by the three calls that return outcomes, and the mapper only by the two
 * account lookups.
 */
class NetworkAuthGatewayImpl(
    private val evrezoApi: EvrezoAPIService,
    private val apiV2: ApiV2,
    private val networkUtil: ErrorMapper,
    private val accountMapper: NetworkAccountToAccountMapper,
    private val errorResponseConverter: ErrorBodyConverter,
    private val environmentConfig: MockServerDetector,
) : AuthGateway {

    /**
     * Each code is compared only with the code of the first error in a parsed error body; a code
     * not listed here, or a missing one, falls through to the generic error outcome of that call.
     * The shop-denied and B2B-denied codes are checked by both social login and social
     * registration.
     */
    companion object {
        // Social login error codes
        private const val LOGIN_ACCOUNT_EXISTS_WITH_THIS_EMAIL = "LOGIN_ACCOUNT_EXISTS_WITH_THIS_EMAIL"
        private const val LOGIN_ACCOUNT_NOT_FOUND = "LOGIN_ACCOUNT_NOT_FOUND"
        private const val ERROR_SHOP_LOGIN_DENIED = "ERROR_SHOP_LOGIN_DENIED"
        private const val ERROR_B2B_LOGIN_DENIED = "ERROR_B2B_LOGIN_DENIED"
        private const val LOGIN_ACCOUNT_INACTIVE = "LOGIN_ACCOUNT_INACTIVE"

        // Email login error codes
        private const val ERROR_PASSWORD_TOO_OLD = "ERROR_PASSWORD_TOO_OLD"

        // Social registration error codes
        private const val EMPTY_SOCIAL_ACCOUNT_EMAIL = "EMPTY_SOCIAL_ACCOUNT_EMAIL"
        private const val ACCOUNT_ALREADY_CONNECTED = "ACCOUNT_ALREADY_CONNECTED"
        private const val ERROR_PASSWORD_WRONG = "ERROR_PASSWORD_WRONG"
    }

    override suspend fun changePassword(
        oldPassword: String,
        newPassword: String,
    ) {
        // Success needs no body, so only the failure branch does anything, and it reports by
        // exception rather than by return value.
        evrezoApi.changePassword(oldPassword, newPassword).let { response ->
            if (!response.isSuccessful) throw networkUtil.mapError(response)
        }
    }

    override suspend fun getAccount(accountToken: String): Account2 {
        return apiV2.getAccount(accountToken).let { response ->
            if (response.isSuccessful) {
                // The body is asserted non-null, so a successful response with an empty body
                // throws NullPointerException instead of the mapped error.
                accountMapper.map(response.body()!!)
            } else {
                throw networkUtil.mapError(response)
            }
        }
    }

    override suspend fun loginWithEmail(
        email: String,
        password: String,
    ): AccountEmailUpdate {
        // The request carries the fixed site version from getSiteVersion along with the
        // credentials.
        return evrezoApi.loginWithEmail(
            NetworkLoginWithEmailRequest(email, password, getSiteVersion())
        ).let { response ->
            if (response.isSuccessful) {
                // The body is asserted non-null here too; only its account token is kept and
                // wrapped as the success outcome.
                val token = response.body()!!.accountToken
                SuccessResponse(token)
            } else {
                // The parsed body may be null, and the message is still extracted from it so every
                // outcome carries text.
                errorResponseConverter.parseErrorBody(response).let { errorBody ->
                    val errorMsg = ErrorBodyConverter.extractErrorMessage(errorBody)
                    // For example, errors listing ERROR_PASSWORD_TOO_OLD and then another code
                    // give AccountPasswordExpired; the same codes in reverse order give
                    // ErrorResponse. An unparsable body or an empty errors list gives a null code
                    // and also ErrorResponse.
                    when (errorBody?.errors?.firstOrNull()?.code) {
                        ERROR_PASSWORD_TOO_OLD -> AccountPasswordExpired(errorMsg)
                        else -> ErrorResponse(errorMsg)
                    }
                }
            }
        }
    }

    override suspend fun loginWithSocialToken(
        socialToken: String,
        socialSite: Provider,
    ): AccountEmailEvent {
        return apiV2.loginWithSocialToken(
            NetworkLoginWithSocialTokenRequest(socialToken, socialSite.name, getSiteVersion())
        ).let { response ->
            if (response.isSuccessful) {
                val token = response.body()!!.accountToken
                SuccessResult(token)
            } else {
                response.let {
                    errorResponseConverter.parseErrorBody(it).let { error ->
                        val errorMsg = ErrorBodyConverter.extractErrorMessage(error)
                        when (error?.errors?.firstOrNull()?.code) {
                            // These two outcomes carry the caller's socialToken and an empty first
                            // argument instead of the server message.
                            LOGIN_ACCOUNT_NOT_FOUND -> AccountNotFound("", socialToken)
                            LOGIN_ACCOUNT_EXISTS_WITH_THIS_EMAIL -> AccountWithEmailExists("", socialToken)
                            ERROR_SHOP_LOGIN_DENIED -> SocialLoginShopDenied(errorMsg)
                            ERROR_B2B_LOGIN_DENIED -> SocialLoginB2bDenied(errorMsg)
                            // Takes no message, so the extracted errorMsg is dropped for this
                            // code.
                            LOGIN_ACCOUNT_INACTIVE -> SocialLoginAccountInactive
                            else -> SocialLoginError(errorMsg)
                        }
                    }
                }
            }
        }
    }

    /**
     * The annotation declares ApiException for Java callers; the exception actually thrown is
     * whatever mapError returns.
     */
    @Throws(ApiException::class)
    override suspend fun logout(accountToken: String) {
        evrezoApi.logout(accountToken).let { response ->
            if (!response.isSuccessful) throw networkUtil.mapError(response)
        }
    }

    override suspend fun registerWithEmail(
        email: String,
        password: String,
        subscribeToNewsletter: Boolean,
    ) {
        // Unlike the login requests, this request carries no site version.
        evrezoApi.registerWithEmail(NetworkRegisterWithEmailRequest(
            email = email,
            password = password,
            subscribeToNewsletter = subscribeToNewsletter
        )).let { response ->
            if (!response.isSuccessful) throw networkUtil.mapError(response)
        }
    }

    /**
     * A null password is passed through unchanged in the request.
     */
    override suspend fun registerWithSocialToken(
        socialToken: String,
        socialSite: Provider,
        subscribeToNewsletter: Boolean,
        password: String?,
    ): AccountEmailResult {
        // The social token goes in socialAccessToken, and the newsletter flag is sent as
        // subscribeToNewsletter.
        return apiV2.registerWithSocialToken(
            NetworkRegisterWithSocialTokenRequest(
                socialAccessToken = socialToken,
                socialSite = socialSite.name,
                subscribeToNewsletter = subscribeToNewsletter,
                password = password
            )
        ).let { response ->
            if (response.isSuccessful) {
                // The body is asserted non-null; its account token becomes the success outcome.
                SuccessOutcome(response.body()!!.accountToken)
            } else {
                response.let {
                    errorResponseConverter.parseErrorBody(it).let {
                        val errorMsg = ErrorBodyConverter.extractErrorMessage(it)
                        // Uses the same first-error rule as login: a null body, an empty errors
                        // list or an unknown code gives RegisterSocialError with the extracted
                        // message.
                        when (it?.errors?.firstOrNull()?.code) {
                            ERROR_SHOP_LOGIN_DENIED -> RegisterSocialShopDenied(errorMsg)
                            ACCOUNT_ALREADY_CONNECTED -> RegisterSocialAccountAlreadyConnected
                            ERROR_B2B_LOGIN_DENIED -> RegisterSocialB2bDenied(errorMsg)
                            // Uses a shared INSTANCE, while the connected and wrong-password
                            // outcomes are referenced directly and carry no message.
                            EMPTY_SOCIAL_ACCOUNT_EMAIL -> AccountEmailNotShared.INSTANCE
                            ERROR_PASSWORD_WRONG -> RegisterSocialPasswordWrong
                            else -> RegisterSocialError(errorMsg)
                        }
                    }
                }
            }
        }
    }

    override suspend fun resetPassword(email: String) {
        evrezoApi.resetPassword(NetworkResetPassword(email)).let { response ->
            if (!response.isSuccessful) throw networkUtil.mapError(response)
        }
    }

    /**
     * Unlike the overload above, no token is passed to the ApiV2 call here; the response is
     * handled the same way.
     */
    override suspend fun getAccount(): Account2 {
        return apiV2.getAccount().let { response ->
            if (response.isSuccessful) {
                accountMapper.map(response.body()!!)
            } else {
                throw networkUtil.mapError(response)
            }
        }
    }

    /**
     * Returns a constant, so email and social login always send the same site version.
     */
    private fun getSiteVersion(): String {
        return "android"
    }
}
