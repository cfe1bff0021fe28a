/*
 * Connects the current user to Stream in three steps, each of which can fail and end the call. It
 * gets a session token from the messaging gateway, saves it in preferences, and builds a User from
 * the local account. It then checks that user and token through the ObjectHolder. The result is
 * true only when all three steps succeed; every failure is logged through ErrorLogger.
 */
package app.chat4

import com.oblera.scm.evrezo.network.messaging.gateway.NetworkMessagingGatewayImpl
import io.getstream.chat.android.models.User
import app.drawing.ObjectHolder
import app.dispatch5.PreferencesManager
import app.forms.ErrorLogger
import auth.LocalAuthGateway
import app.orders.HashUtils
import app.network.SafeSuspendCall
import timber.log.Timber

class StreamConnector(
    private val connectGateway: ObjectHolder,
    private val messagingGateway: NetworkMessagingGatewayImpl,
    private val preferencesManager: PreferencesManager,
    private val localAuthGateway: LocalAuthGateway,
    errorLogger: ErrorLogger,
) : SafeSuspendCall<Unit, Boolean>() {
    override suspend fun execute(parameter: Unit): Boolean {
        return connect()
    }

    suspend fun connect(): Boolean {
        val sessionToken = messagingGateway.getSessionToken()
        if (sessionToken == null) {
            ErrorLogger.log(Exception("Stream connect failed"))
            return false
        } else {
            // The token is saved before the user is loaded and checked, so it stays stored even
            // when the connect later fails.
            HashUtils.putPreference(preferencesManager.preferences, "STREAM_SESSION_TOKEN", sessionToken)
            val user = fetchUser()
            return if (user == null) {
                ErrorLogger.log(Exception("Stream connect failed"))
                false
            } else {
                val connectSuccess =
                    connectGateway.checkUserToken(
                        user,
                        sessionToken,
                    )
                if (connectSuccess) {
                    Timber.i("Stream connect success")
                    true
                } else {
                    Timber.i("Stream connect failed")
                    ErrorLogger.log(Exception("Stream connect failed"))
                    false
                }
            }
        }
    }

    /**
     * The User is built from the local account id alone, and is null when no account is stored.
     */
    suspend fun fetchUser(): User? {
        val account = localAuthGateway.loadAccount()
        return if (account != null) {
            User(id = account.accountId)
        } else {
            null
        }
    }
}
