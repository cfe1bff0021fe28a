/*
 * Deletes a phone number through the gateway and, when the result is DeletePhoneSuccess, syncs the
 * account before returning that result.
 */
package app.phone.usecase

import account.SyncAccount
import app.network.SafeSuspendCall
import auth.phone.PhoneNumberRequest
import deletion.DeletePhoneResult
import deletion.DeletePhoneSuccess
import com.oblera.scm.evrezo.network.phone.gateway.NetworkPhoneGatewayImpl

class DeletePhoneNumber(
    private val gateway: NetworkPhoneGatewayImpl,
    private val phoneRepository: SyncAccount
) : SafeSuspendCall<PhoneNumberRequest, DeletePhoneResult>() {
    override suspend fun execute(request: PhoneNumberRequest): DeletePhoneResult {
        // also hands the gateway result back unchanged; a sync failure escapes execute, and invoke
        // then turns it into a failure Result.
        return gateway.deletePhoneNumber(request).also {
            if (it is DeletePhoneSuccess) {
                phoneRepository.syncAccount()
            }
        }
    }
}
