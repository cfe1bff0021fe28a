package com.oblera.scm.evrezo.d2d.order.seller.data

import com.oblera.scm.evrezo.api.ApiV2
import com.oblera.scm.evrezo.utils.ErrorResponseConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.backend.BackendStub
import stubs.backend.stubRetrofit

/** The seller's shipment: OrderAgent with the order form's map, against the backend stand-in. */
class OrderAgentTest {

    private val backend = BackendStub.start()
    private val retrofit = stubRetrofit(baseUrl = backend.baseUrl() + "v2/")
    private val agent = OrderAgent(OrderRemoteDataSource(retrofit.create(ApiV2::class.java)), ErrorResponseConverter(retrofit))

    // As D2DOrderPresenter sends it: the form's fields, then the ad's list id and version.
    private fun send(form: OrderMapBuilder, listId: Long) = agent.sendOrderRequest(
        form.buildMap().toMutableMap().apply { put("list_id", listId); put("ad_version", "3") }).blockingGet()

    @Test
    fun shipmentToALockerIsCreated() {
        val form = OrderMapBuilder("Anna Kovacs", "1062", "Budapest", "Váci út 1-3.", null, "+36201234567", "hu1001")
        assertTrue(form.isValid())
        try {
            assertTrue(send(form, 101) === OrderAgent.OrderResult.Success)
            val shipment = backend.store.find("shipments") { it.get("list_id").asString == "101" }.last()
            assertEquals("hu1001", shipment.get("delivery_parcelshopid").asString)
        } finally {
            // The stand-in is shared by every test of the run: the shipment made here goes again.
            backend.store.remove("shipments") { it.get("list_id").asString == "101" }
        }
    }

    @Test
    fun missingFieldIsAnInputErrorAndAnUnknownAdIsNotAvailable() {
        val noStreet = send(OrderMapBuilder("Anna Kovacs", "1062", "Budapest", null, null, "+36201234567"), 101)
        assertTrue(noStreet is OrderAgent.OrderResult.InputError)
        assertEquals("Required: delivery_street", noStreet.message)

        val unknown = send(OrderMapBuilder("Anna Kovacs", "1062", "Budapest", "Váci út 1-3.", null, "+36201234567"), 999)
        assertTrue(unknown is OrderAgent.OrderResult.CurrentlyNotAvailable)
        assertEquals("The ad is not available for delivery.", unknown.message)
    }
}
