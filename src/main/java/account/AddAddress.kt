/*
 * Adds an address through the account gateway and returns the gateway's result to the caller.
 */
package account

import app.account.request.AddressRequest
import app.account.request.SubscribeNewsletter
import app.network.SafeSuspendCall
import com.oblera.scm.evrezo.base.model.NewAddressModel
import com.oblera.scm.evrezo.network.account.gateway.NetworkAccountGatewayImpl

class AddAddress(
    private val accountGateway: NetworkAccountGatewayImpl,
    private val syncAccount: SyncAccount
) : SafeSuspendCall<NewAddressModel, AddressRequest>() {
    override suspend fun execute(newAddressModel: NewAddressModel) =
        addAddress(newAddressModel)

    suspend fun addAddress(newAddress: NewAddressModel): AddressRequest {
        val request = accountGateway.addAddress(newAddress)
        // Only a SubscribeNewsletter result triggers an account sync; any other result is returned
        // at once, and if the sync throws, the exception propagates instead of the result.
        if (request is SubscribeNewsletter)
            syncAccount.syncAccount()
        return request
    }
}
