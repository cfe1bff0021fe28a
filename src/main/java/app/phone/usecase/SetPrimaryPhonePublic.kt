/*
 * Asks the gateway to make the primary phone public and, on a CloseEvent result, syncs the account
 * before handing the result back.
 */
package app.phone.usecase

import account.SyncAccount
import app.event.CloseEvent
import app.event.PrimaryPhonePublicResult
import app.network.SafeSuspendCall
import auth.phone.PhoneNumberRequest
import com.oblera.scm.evrezo.network.phone.gateway.NetworkPhoneGatewayImpl

class SetPrimaryPhonePublic(
    private val gateway: NetworkPhoneGatewayImpl,
    private val phoneRepository: SyncAccount
) : SafeSuspendCall<PhoneNumberRequest, PrimaryPhonePublicResult>() {
    override suspend fun execute(request: PhoneNumberRequest): PrimaryPhonePublicResult {
        return gateway.setPrimaryPhonePublic(request).also {
            // Other PrimaryPhonePublicResult values skip the sync, so callers get the gateway's
            // answer without a sync call.
            if (it is CloseEvent) {
                phoneRepository.syncAccount()
            }
        }
    }
}
