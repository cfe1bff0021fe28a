/*
 * Sends the primary-phone-hidden request through the gateway and syncs the account only when the
 * gateway answers with a ResultWithMapEvent.
 */
package app.phone.usecase

import account.SyncAccount
import app.event.ResultEvent
import app.event.ResultWithMapEvent
import app.network.SafeSuspendCall
import auth.phone.PhoneNumberRequest
import com.oblera.scm.evrezo.network.phone.gateway.NetworkPhoneGatewayImpl

class SetPrimaryPhoneHidden(
    private val gateway: NetworkPhoneGatewayImpl,
    private val phoneRepository: SyncAccount
) : SafeSuspendCall<PhoneNumberRequest, ResultEvent>() {
    override suspend fun execute(request: PhoneNumberRequest): ResultEvent {
        return gateway.setPrimaryPhoneHidden(request).also {
            // Any other ResultEvent is returned as it is, with no sync call.
            if (it is ResultWithMapEvent) {
                phoneRepository.syncAccount()
            }
        }
    }
}
