/*
 * Mutable, nullable payer, address and tax fields; each defaults to an empty string or
 * NoCompanyType.INSTANCE.
 */
package app.company

import app.links.UrlHolder

data class PayCardRequest(
		var name: String? = "",
		var zipCode: String? = "",
		var city: String? = "",
		var address: String? = "",
		var email: String? = "",
		var paymentMethod: String? = "",
		var taxPayerType: UrlHolder?= NoCompanyType.INSTANCE,
		var taxNumber: String? = ""
)
