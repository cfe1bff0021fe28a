/*
 * Gets promotions for a request's category, filtered by legal type and account type. execute only
 * forwards to fetchPromotions, which awaits the legal info, then the account, then the gateway, in
 * that order.
 */
package app.promotion.usecase

import account.GetLegalInfo
import app.account4.AccountProvider
import app.network.SafeSuspendCall
import com.oblera.scm.evrezo.network.promotion.gateway.NetworkPromotionGatewayImpl
import promotion.Promotion
import promotions.GetPromotionsRequest

class PromotionFetchUseCase(
    private val accountProvider: AccountProvider,
    private val gateway: NetworkPromotionGatewayImpl,
    private val service: GetLegalInfo,
) : SafeSuspendCall<GetPromotionsRequest, List<Promotion>>() {

    override suspend fun execute(param: GetPromotionsRequest): List<Promotion> = fetchPromotions(param)

    suspend fun fetchPromotions(request: GetPromotionsRequest): List<Promotion> {
        val legalInfoResult = service.getLegalInfo()
        val companyId = legalInfoResult.legalType
        // The !! throws NullPointerException if fetchAccount returns null, so the gateway is never
        // called in that case.
        val accountType = accountProvider.fetchAccount()!!.accountType
        return gateway.getPromotions(request.categoryId, companyId, accountType)
    }
}
