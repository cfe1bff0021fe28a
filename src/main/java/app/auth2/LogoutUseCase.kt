/*
 * Signs the user out in a fixed order: Facebook logout, then push unsubscription and session
 * cleanup when an account is stored, then local auth and legal-info clearing, a network logout
 * whose failures are only logged, and finally navigation to the login screen.
 */
package app.auth2

import app.forms.ErrorLogger
import app.network.SafeSuspendCall
import com.oblera.scm.evrezo.network.auth.gateway.NetworkAuthGatewayImpl
import auth.LocalAuthGateway
import app.holder.ServiceHolder as LocalLegalInfoGateway
import logout.LogoutNavigator
import app.chat4.StreamDisconnect as SessionCleaner
import app.retry.SignalSubscriber as SignalHandler
import app.signin.ActivityCallbackHolder as FacebookAuthGateway

class LogoutUseCase(
    private val localAuthGateway: LocalAuthGateway,
    private val networkAuthGateway: NetworkAuthGatewayImpl,
    private val facebookAuthGateway: FacebookAuthGateway,
    private val signalHandler: SignalHandler,
    private val localLegalInfoGateway: LocalLegalInfoGateway,
    private val errorLogger: ErrorLogger,
    private val sessionCleaner: SessionCleaner,
    private val logoutNavigator: LogoutNavigator
) : SafeSuspendCall<Unit, Unit>() {

    override suspend fun execute(input: Unit) {
        // The token is read before localAuthGateway.logout() runs, so the network logout near the
        // end uses the value held at the start.
        val accountToken = localAuthGateway.getAuthToken()
        facebookAuthGateway.logout()

        val me = localAuthGateway.loadAccount()
        // With no stored account, the Firebase unsubscription and session cleanup are skipped, and
        // the remaining steps still run.
        if (me != null) {
            val accountId: String = me.accountId
            signalHandler.unsubscribeFromFirebase(accountId)
            sessionCleaner.execute(Unit)
        }
        localAuthGateway.logout()
        localLegalInfoGateway.clearLegalInfo()
        logoutWithAccountId(accountToken)
        logoutNavigator.navigateToLogin(Unit)
    }

    // Network logout failures are only logged.
    private suspend fun logoutWithAccountId(accountId: String?) {
        // This receives the auth token from execute. A null token skips the network call, and
        // execution continues to navigation.
        if (accountId == null) return

        try {
            networkAuthGateway.logout(accountId)
        } catch (error: Exception) {
            errorLogger.log(error)
        }
    }

}
