package stubs.backend

import account2.SuccessResponse
import app.di.NetworkComponent
import auth.LocalAuthGateway
import com.oblera.scm.evrezo.MainApplication
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/** Signs the running app in at the stand-in as its email login does: the account and its token kept on the device. */
fun signInApp(email: String = "anna@example.com", password: String = "secret-1") = runBlocking {
    val graph = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as NetworkComponent
    val gateway = graph.createAuthGateway()
    val token = (gateway.loginWithEmail(email, password) as SuccessResponse).accountToken
    val local = graph.localAuthGatewayProvider.get() as LocalAuthGateway
    local.saveAccount(gateway.getAccount(token))
    local.setAuthToken(token)
}
