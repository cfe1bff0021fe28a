/*
 * Signs the stored account in again when a request reports its token as invalid, or signs it out
 * when that cannot be done. refreshIfNeeded holds a mutex while it calls tryRefresh, so concurrent
 * callers run one attempt at a time. tryRefresh reads the stored login type and logs in again with
 * the Facebook access token or with the saved email and password; on success it stores the new
 * token and runs streamOfflineLoginUseCase. Any other outcome retries or leads to logout, which
 * clears the account, notifies the session observer and runs streamLogoutUseCase. All four
 * lateinit properties must be assigned before the first call.
 */
package com.oblera.scm.evrezo.network.common.interceptor

import xo.AuthGateway
import auth.FacebookAccessTokenGateway
import auth.LocalAuthGateway
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.account.AccountManagerImpl
import account2.AccountPasswordExpired
import account2.SuccessResponse
import account2.SuccessResult
import auth.provider.LoginTypeFacebook
import auth.provider.LoginTypeGoogle
import auth.provider.LoginTypeJfg
import auth.provider.LoginTypeUnknown
import auth.provider.SocialProvider
import app.account.address.ItemStateHolder
import session.ConsumerWrapper
import app.chat4.PushSessionManager
import app.chat4.StreamDisconnect

class AccountTokenRefresher(
    private val userSessionChangeObserver: ItemStateHolder,
    private val facebookAccessTokenGateway: FacebookAccessTokenGateway,
) {

    /**
     * Kotlin's Mutex is not reentrant, but the retries call tryRefresh directly rather than
     * refreshIfNeeded, so they run under the lock already held.
     */
    private val mutex = Mutex()

    lateinit var networkAuthGateway: AuthGateway
    lateinit var streamLogoutUseCase: StreamDisconnect
    lateinit var streamOfflineLoginUseCase: PushSessionManager
    lateinit var localAuthGateway: LocalAuthGateway

    /**
     * Counts failed attempts and persists across calls. Every success and every logout resets it
     * to zero.
     */
    private var errorCounter = 0

    private suspend fun tryRefresh(invalidToken: String?) {
        // Throws ClassCastException if localAuthGateway is any other implementation.
        val account = localAuthGateway as AccountManagerImpl
        val savedAccount = account.loadAccount()
        if (savedAccount == null) return
        val savedToken = account.getAuthToken()
        // When the saved token differs from the reported one, nothing is done.
        if (invalidToken == savedToken) {
            // Give up and sign out after repeated failed refresh attempts
            if (errorCounter >= 2) {
                errorCounter = 0
                logout()
                return
            }
            errorCounter++
            val loginTypeProvider = account.findAccount()?.let { accountFound ->
                when (account.accountManager.getUserData(accountFound, "login_type").orEmpty()) {
                    "login_type_jfg" ->
                        LoginTypeJfg

                    "login_type_facebook" ->
                        LoginTypeFacebook

                    "login_type_google" ->
                        LoginTypeGoogle

                    else ->
                        LoginTypeUnknown
                }
            } ?: LoginTypeJfg

            // With no stored account the type falls back to LoginTypeJfg. An unrecognized stored
            // value gives LoginTypeUnknown.
            when (loginTypeProvider) {
                LoginTypeFacebook -> {
                    val oAuthToken = facebookAccessTokenGateway.getFacebookAccessToken()
                    if (oAuthToken == null) {
                        errorCounter = 0
                        logout()
                        return
                    }
                    when (val result = networkAuthGateway.loginWithSocialToken(oAuthToken, SocialProvider.FACEBOOK)) {
                        is SuccessResult -> {
                            errorCounter = 0
                            account.setAuthToken(result.accountToken)
                            streamOfflineLoginUseCase.execute(Unit)
                            return
                        }
                        else -> {
                            // Retries with the same token. Starting from zero, two failed logins
                            // raise errorCounter to 2, and the third entry logs out.
                            tryRefresh(invalidToken)
                        }
                    }
                }
                LoginTypeGoogle, LoginTypeUnknown -> {
                    errorCounter = 0
                    logout()
                }
                LoginTypeJfg -> {
                    val email = savedAccount.email
                    // With no account found, an empty password is sent.
                    val password = account.findAccount()?.let { acc -> account.accountManager.getPassword(acc) } ?: ""
                    when (val result = networkAuthGateway.loginWithEmail(email, password)) {
                        is SuccessResponse -> {
                            errorCounter = 0
                            account.setAuthToken(result.accountToken)
                            streamOfflineLoginUseCase.execute(Unit)
                        }
                        is AccountPasswordExpired -> {
                            errorCounter = 0
                            // The expiry message reaches the session observer through logout.
                            logout(result.message)
                        }
                        else -> {
                            tryRefresh(invalidToken)
                        }
                    }
                }
            }
        }
    }

    private suspend fun logout(errorMessage: String? = null) {
        val account = localAuthGateway as AccountManagerImpl
        account.logout()
        // errorMessage is null on every logout path except password expiry.
        userSessionChangeObserver.delegate.onNext(ConsumerWrapper(errorMessage))
        streamLogoutUseCase.execute(Unit)
    }

    suspend fun refreshIfNeeded(invalidToken: String?) {
        mutex.withLock {
            tryRefresh(invalidToken)
        }
    }
}
