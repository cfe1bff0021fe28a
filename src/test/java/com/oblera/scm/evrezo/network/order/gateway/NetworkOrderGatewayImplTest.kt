/*
 * Builds NetworkOrderGatewayImpl over two APIs from one Retrofit under the stub's order/ path,
 * with its mappers and an ErrorMapper that wraps a throwable's message in a GenericUrlHolder. One
 * test creates an order for ad 101, reads it back and checks the payment status. Another checks
 * that an order without an email is refused and that an unknown order id yields a failure. A third
 * reads the delivery state of a listed ad and of an unknown one. The order created here is deleted
 * in finally, so the shared stub is left as it was.
 */
package com.oblera.scm.evrezo.network.order.gateway

import app.config2.ApiEndpoints
import app.config2.EnvironmentConfigHolder
import app.links.DeliveryOptionsFailure
import app.links.DeliveryOptionsSuccess
import app.links.GenericUrlHolder
import app.network.error.ErrorMapper
import app.order.network.OrderApi
import app.orders2.DeliveryType3
import app.orders2.Order
import app.orders3.DelayArg
import com.oblera.scm.evrezo.network.api.ApiOrder
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOfferInfoMapper
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOffersMapper
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOrderAdInfoToOrderAdInfoMapper
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOrderItemMapper
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOrderRequestMapper
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOrderToOrderMapper
import image.ImageUrlProvider
import kotlinx.coroutines.runBlocking
import orderinfo.OrderCheckFailed
import orderrequest.UpdateOrderRequestMapper
import orders.CreateOrderRequest
import orders.PickupInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import retrofit2.HttpException
import stubs.backend.BackendStub
import stubs.backend.stubRetrofit

/** Buying an ad with delivery: the order is created in the backend stand-in, read back and its payment checked. */
class NetworkOrderGatewayImplTest {
    /**
     * ApiOrder and OrderApi both resolve against this order/ base.
     */
    private val retrofit = stubRetrofit(baseUrl = BackendStub.start().baseUrl() + "order/")
    private val gateway = NetworkOrderGatewayImpl(
        retrofit.create(ApiOrder::class.java),
        retrofit.create(OrderApi::class.java),
        NetworkOrderAdInfoToOrderAdInfoMapper(),
        NetworkOrderToOrderMapper(),
        NetworkOrderRequestMapper(),
        UpdateOrderRequestMapper(),
        object : ErrorMapper {
            // Every throwable maps to a GenericUrlHolder carrying its message, so mapped failures
            // reach the result as text.
            override fun toError(throwable: Throwable) = GenericUrlHolder(throwable.message)
        },
        NetworkPaymentStatusMapper(),
        NetworkOffersMapper(NetworkOfferInfoMapper()),
        NetworkOrderItemMapper(ImageUrlProvider(EnvironmentConfigHolder(ApiEndpoints()))),
    )

    /**
     * An order for ad 101 paid by "card", with a pickup address and the given email; only the
     * email varies between tests.
     */
    private fun request(email: String) = CreateOrderRequest(
        101, "card", null,
        PickupInfo("foxpost", "door", "Anna Kovacs", "1111", "Budapest", "Fo utca 1", null, null),
        email, "+36301234567",
    )

    @Test
    fun orderIsCreatedReadBackAndLeftUnpaid() = runBlocking {
        // createOrder returns the new order's id and the transaction id used for the payment check
        // below.
        val created = gateway.createOrder(request("anna@example.com"))
        try {
            // The legacy read wraps the order; the cast fails the test if a failure comes back
            // instead.
            val read = gateway.getOrderInfoLegacy(created.orderId) as DeliveryOptionsSuccess<Order>
            assertEquals("Red city bike", read.data.adTitle)
            assertEquals(45000, read.data.adPrice.value)
            // Postcode, city and street are joined with single spaces: "1111", "Budapest" and "Fo
            // utca 1" give "1111 Budapest Fo utca 1".
            assertEquals("1111 Budapest Fo utca 1", read.data.delivery?.deliveryAddress)

            // The transaction id is nullable; the !! operator fails the test if the create
            // response lacked it.
            val status = gateway.getPaymentStatus(created.orderId, created.transactionId!!) as DeliveryOptionsSuccess<*>
            // An unpaid order reads as OrderCheckFailed, whose error carries the server's text.
            assertEquals("The payment was not completed.", (status.data as OrderCheckFailed).error.url)
        } finally {
            // The stand-in is shared by every test of the run: the order made here goes again.
            BackendStub.start().store.remove("orders") { it.get("id").asLong == created.orderId }
        }
    }

    @Test
    fun orderWithoutEmailIsRefusedAndAnUnknownOrderIsAFailure() = runBlocking {
        try {
            gateway.createOrder(request(""))
            // Reached only if createOrder returned normally, which must not happen for an empty
            // email.
            fail("an order without an email must be refused")
        } catch (e: HttpException) {
            // The refusal surfaces as Retrofit's HttpException with code 400, not as a mapped
            // result.
            assertEquals(400, e.code())
        }
        // An order id the stub does not hold comes back as a DeliveryOptionsFailure rather than an
        // exception.
        assertTrue(gateway.getOrderInfoLegacy(987654L) is DeliveryOptionsFailure)
    }

    /** The ad page reads the ad's order options as its delivery state: a listed ad can be ordered, an unknown one not. */
    @Test
    fun adInfoTellsWhetherTheAdCanBeOrdered() = runBlocking {
        // A listed ad reports CREATABLE; a null deliveryDetail would also fail this check.
        assertEquals(DeliveryType3.CREATABLE, gateway.getAdInfo(DelayArg(101, false)).deliveryDetail?.status)
        // An unknown ad is not an error: it reports NOT_AVAILABLE.
        assertEquals(DeliveryType3.NOT_AVAILABLE, gateway.getAdInfo(DelayArg(987654L, false)).deliveryDetail?.status)
    }
}
