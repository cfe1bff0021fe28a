package app.coroutines2

import app.network.error.ErrorMapper
import app.order.network.OrderApi
import app.orders.OrderFlowCoroutine
import app.orders3.DelayArg
import app.orders3.UpdateOfferRequest
import app.offers.OffersCache
import events.ChannelEvent
import events.ChannelEventSuccess
import events.LoadingState
import hu.evrezo.feature.order.data.model.network.NetworkMyOrder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import app.orders2.OrdersPage
import app.orders3.GetMyOrdersRequest
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkMyOrdersMapper
import offers.OffersDao
import mapping.toOfferEntity
import social2.SessionHandler

class OrderOffersRepository(

    val api: OrderApi,
    val localSource: OffersDao,
    sessionHandler: SessionHandler,
    val offersCache: OffersCache,
    val errorHandler: ErrorMapper,
    val myOrdersMapper: NetworkMyOrdersMapper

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

    /**
     * The offers on the ad of [request] (OrderFlowCoroutine kind 27: from the cache while it is fresh,
     * unless a refresh is forced), as the my-orders selling list refreshes one row.
     */
    fun getSellingOrderInfo(request: DelayArg): Flow<ChannelEvent> =
        flow(OrderFlowCoroutine(request, this, 27) as suspend FlowCollector<ChannelEvent>.() -> Unit)
            .catch(ErrorFlowHandler(repository = this))

    /**
     * The my-orders page [request] asks for (OrderFlowCoroutine kind 26). Only the page reaches the
     * collector: the loading event is dropped, and a failed read becomes an error event that is
     * dropped too.
     */
    fun getOrders(request: GetMyOrdersRequest): Flow<OrdersPage> =
        flow(OrderFlowCoroutine(request, this, 26) as suspend FlowCollector<ChannelEvent>.() -> Unit)
            .catch(ErrorFlowHandler(repository = this))
            .filterIsInstance<ChannelEventSuccess>()
            .map { it.data as OrdersPage }

    /**
     * The my-orders screen's first read (MyOrdersViewModel's LoadEntityOnlyIds): the order and offer
     * counts of both roles (`OrderApi.getActionCount`), after a loading event; a failed read becomes an
     * error event.
     */
    // Inferred from its callers: the first read is the order and offer counts.
    fun getEntityOnlyIdsFlow(): Flow<ChannelEvent> =
        flow { emit(LoadingState); emit(ChannelEventSuccess(api.getActionCount())) }
            .catch(ErrorFlowHandler(repository = this))

    /**
     * Ends the offers on the ad [listId] (MyOrdersViewModel's AcceptOffer, the seller's choice on the whole
     * ad: `OrderApi.cancelOffers`, the one call by the ad's list id), after a loading event. The cached
     * offers are dropped as an offer update drops them, and a failed call becomes an error event.
     */
    fun acceptOffer(listId: Long): Flow<ChannelEvent> =
        flow {
            emit(LoadingState)
            // Inferred from its callers: accepting an offer ends the ad's offers.
            api.cancelOffers(listId)
            offersCache.entries.clear()
            offersCache.lastUpdated = 0L
            emit(ChannelEventSuccess(Unit))
        }.catch(ErrorFlowHandler(repository = this))
}
