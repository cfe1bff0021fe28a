/*
 * Declares the backend sign-in contract as suspend functions only, so every caller must run in a
 * coroutine. Email and social login return account result types, while logout, password change,
 * password reset and email registration return nothing.
 */
package xo

import account2.AccountEmailEvent
import account2.AccountEmailResult
import account2.AccountEmailUpdate
import account3.Account2
import auth.provider.Provider

/** Sign-in at the backend: email and social sign-in and registration, passwords, the account. */
interface AuthGateway {
    suspend fun changePassword(oldPassword: String, newPassword: String)

    suspend fun getAccount(accountToken: String): Account2

    suspend fun getAccount(): Account2

    suspend fun loginWithEmail(email: String, password: String): AccountEmailUpdate

    suspend fun loginWithSocialToken(socialToken: String, socialSite: Provider): AccountEmailEvent

    suspend fun logout(accountToken: String)

    suspend fun registerWithEmail(email: String, password: String, subscribeToNewsletter: Boolean)

    /**
     * password is nullable only here, so social registration can be requested without one, unlike
     * email registration.
     */
    suspend fun registerWithSocialToken(
        socialToken: String,
        socialSite: Provider,
        subscribeToNewsletter: Boolean,
        password: String?,
    ): AccountEmailResult

    suspend fun resetPassword(email: String)
}
