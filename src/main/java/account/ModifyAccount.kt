/*
 * Sends account changes to the account gateway, mixing fields from the request with the stored
 * phone and company flag, then re-syncs the account.
 */
package account

import app.account.request.ModifyAccountRequest
import app.account4.AccountProvider
import com.oblera.scm.evrezo.utils.Utils as DisclaimerFormatter
import app.network.SafeSuspendCall
import com.oblera.scm.evrezo.network.account.gateway.NetworkAccountGatewayImpl

class ModifyAccount(
    private val accountProvider: AccountProvider,
    private val syncAccount: SyncAccount,
    private val accountGateway: NetworkAccountGatewayImpl,
) : SafeSuspendCall<ModifyAccountRequest, Unit>() {
    public override suspend fun execute(request: ModifyAccountRequest) =
        modifyAccount(request)

    suspend fun modifyAccount(request: ModifyAccountRequest) {
        val account = accountProvider.fetchAccountDetails()
        // A stored phone has its international prefix replaced by the utility before sending; a
        // null phone is sent as null.
        val phone = account.phone?.let { DisclaimerFormatter.replaceInternationalPhonePrefix(it) }
        val intentionsCompany = account.isCompany
        accountGateway.modifyAccount(
            username = request.username.orEmpty(),
            phone = phone,
            isCompany = intentionsCompany,
            bankAccountNumber = request.bankAccountNumber,
            shopPrivacyTerms = request.shopPrivacyTerms,
            shopDescription = request.shopDescription,
        )
        // The sync runs only after modifyAccount returns normally; if the gateway throws, no sync
        // happens and the exception reaches the caller.
        syncAccount.syncAccount()
    }
}
