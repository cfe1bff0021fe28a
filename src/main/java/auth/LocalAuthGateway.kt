package auth

import account3.Account2
import auth.provider.LoginType

/**
 * The signed-in account kept on the device (AccountManagerImpl): the account, its auth token and
 * how it signed in.
 */
interface LocalAuthGateway {
    fun loadAccount(): Account2?

    fun getAuthToken(): String?

    fun setAuthToken(accountToken: String)

    suspend fun saveAccount(account: Account2)

    fun setLoginType(loginType: LoginType)

    fun logout()
}
