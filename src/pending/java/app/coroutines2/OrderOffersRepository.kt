package app.coroutines2

import app.network.error.ErrorMapper
import app.order.network.OrderApi
import app.orders.OrderFlowCoroutine
import app.orders3.DelayArg
import app.orders3.UpdateOfferRequest
import app.offers.OffersCache
import events.ChannelEvent
import events.ChannelEventSuccess
import hu.evrezo.feature.order.data.model.network.NetworkMyOrder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import offers.OffersDao
import mapping.toOfferEntity
import social2.SessionHandler

class OrderOffersRepository(

    val api: OrderApi,
    val localSource: OffersDao,
    sessionHandler: SessionHandler,
    val offersCache: OffersCache,
    val errorHandler: ErrorMapper

){


    suspend fun fetchOffers(
        collector: FlowCollector<ChannelEvent>,
        arg: DelayArg
    ) {
        val myOrder: NetworkMyOrder = api.getAdOffers(arg.adId, null)
        // Null offers become an empty list. Offers are sorted by updatedDate, oldest first.
        val offerList = myOrder.offers
            ?.map { it.toOfferEntity() }
            ?.sortedWith(compareBy { it.updatedAt })
            .orEmpty()
        // The cache is updated before emitting. lastUpdated is one timestamp shared by all ads,
        // not per adId.
        offersCache.entries[arg.adId] = offerList
        offersCache.lastUpdated = System.currentTimeMillis()
        collector.emit(ChannelEventSuccess(offerList))
    }


    /**
     * catch only sees upstream errors and turns them into an error event. Errors thrown by the
     * downstream collector still propagate.
     */
    fun observeOffers(request: UpdateOfferRequest): Flow<ChannelEvent> =
        flow(OrderFlowCoroutine(this, request, 28) as suspend FlowCollector<ChannelEvent>.() -> Unit)
            .catch(ErrorFlowHandler(repository = this))
}
