/*
 * Fetches the promotions for a category and account type, passing both enums by their value
 * strings, and converts each network promotion into the app's Promotion.
 */
package com.oblera.scm.evrezo.network.promotion.gateway

import account.AccountType
import account3.AccountTypeParam
import app.promotion.PromotionsApi
import com.oblera.scm.evrezo.network.api.ApiPromotions
import promotion.Promotion
import app.network.ApiException

class NetworkPromotionGatewayImpl(private val api: ApiPromotions) : PromotionsApi {
    /**
     * A non-successful HTTP response throws ApiException carrying the response message. A
     * successful one with no body, or without the list, returns an empty list.
     */
    override suspend fun getPromotions(
        categoryId: Int,
        legalType: AccountType,
        accountType: AccountTypeParam
    ): List<Promotion> = api.getPromotions(
        categoryId = categoryId,
        legalType = legalType.value,
        accountType = accountType.value,
    )
        .also { response -> if (!response.isSuccessful) throw ApiException(response.message()) }
        .body()?.promotions
        ?.map { networkPromotion ->
            Promotion(
                id = networkPromotion.id,
                description = networkPromotion.description,
                termsAndConditions = networkPromotion.termsAndConditions,
                validationError = networkPromotion.validationError
            )
        }.orEmpty()
}
