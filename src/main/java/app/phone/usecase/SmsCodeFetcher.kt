/*
 * Requests an SMS code for a phone number from the gateway, pairing the number with the email from
 * freshly fetched account details.
 */
package app.phone.usecase

import app.account4.AccountProvider
import app.event.SmsCodeResult
import app.network.SafeSuspendCall
import auth.phone.PhoneNumberRequest
import com.oblera.scm.evrezo.network.phone.gateway.NetworkPhoneGatewayImpl

class SmsCodeFetcher(
    private val gateway: NetworkPhoneGatewayImpl,
    private val accountProvider: AccountProvider
) :
    SafeSuspendCall<PhoneNumberRequest, SmsCodeResult>() {
    override suspend fun execute(request: PhoneNumberRequest): SmsCodeResult {
        // Account details are fetched on every call, before the gateway is reached; the gateway's
        // result is returned unchanged.
        return gateway.getSmsCode(
            request.phoneNumber,
            accountProvider.fetchAccountDetails().email
        )
    }
}
