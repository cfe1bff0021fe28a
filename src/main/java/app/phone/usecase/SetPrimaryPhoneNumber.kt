/*
 * Asks the gateway to make the requested number primary; a BackEvent result triggers an account
 * sync, and the result is returned either way.
 */
package app.phone.usecase

import account.SyncAccount
import app.event.BackEvent
import app.event.PrimaryPhoneResult
import app.network.SafeSuspendCall
import auth.phone.PhoneNumberRequest
import com.oblera.scm.evrezo.network.phone.gateway.NetworkPhoneGatewayImpl

class SetPrimaryPhoneNumber(
    private val gateway: NetworkPhoneGatewayImpl,
    private val phoneRepository: SyncAccount
) : SafeSuspendCall<PhoneNumberRequest, PrimaryPhoneResult>() {
    /**
     * Through SafeSuspendCall, invoke turns an exception thrown by the gateway or by the sync into
     * a failure Result.
     */
    override suspend fun execute(request: PhoneNumberRequest): PrimaryPhoneResult {
        return gateway.setPhoneNumberPrimary(request).also {
            if (it is BackEvent) {
                phoneRepository.syncAccount()
            }
        }
    }
}
