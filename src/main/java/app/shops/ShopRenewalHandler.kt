/*
 * Sends a shop status renewal to the gateway, built from the fetched account's shop name, first
 * valid phone, email and account id.
 */
package app.shops

import app.account4.AccountProvider
import app.network.SafeSuspendCall
import com.oblera.scm.evrezo.network.shop.gateway.NetworkShopsGatewayImpl

class ShopRenewalHandler(
		val accountProvider: AccountProvider,
		val gateway: NetworkShopsGatewayImpl
) : SafeSuspendCall<Any?, Unit>() {

	override suspend fun execute(params: Any?) {
		params as Unit

		renewShop()
	}

	suspend fun renewShop() {
		// Throws NullPointerException if fetchAccount returns null.
		val account = accountProvider.fetchAccount()!!
		// A missing shop name or phone is sent as an empty string.
		val shopName = account.shopName ?: ""
		val phone = account.validPhones.firstOrNull() ?: ""
		val email = account.email
		val message = "Renewal, last shop package: -, account_id: ${account.accountId}"


		gateway.renewShopStatus(
				"shop",
				shopName,
				phone,
				email,
				"shop",
				message,
		)
	}
}
