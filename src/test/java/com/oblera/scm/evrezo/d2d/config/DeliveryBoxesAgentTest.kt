/*
 * Builds DeliveryBoxesAgent on ApiV2 under the backend's v2/ path, with an ErrorResponseConverter
 * on the same Retrofit. It checks the boxes of category 2010 with and without parcel sizes.
 */
package com.oblera.scm.evrezo.d2d.config

import com.oblera.scm.evrezo.api.ApiV2
import com.oblera.scm.evrezo.d2d.config.data.box.DeliveryBoxesAgent
import com.oblera.scm.evrezo.d2d.config.data.box.DeliveryBoxesDataSource
import com.oblera.scm.evrezo.d2d.config.data.box.FailedBoxesState
import com.oblera.scm.evrezo.d2d.config.data.box.SuccessfulBoxesState
import com.oblera.scm.evrezo.utils.ErrorResponseConverter
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.backend.BackendStub
import stubs.backend.stubRetrofit

/** The sender's package size: DeliveryBoxesAgent as DaggerD2DFlowComponent builds it, against the backend stand-in. */
class DeliveryBoxesAgentTest {

    private val retrofit = stubRetrofit(baseUrl = BackendStub.start().baseUrl() + "v2/")

    private val agent = DeliveryBoxesAgent(DeliveryBoxesDataSource(retrofit.create(ApiV2::class.java)), ErrorResponseConverter(retrofit))

    @Test
    fun packageSizesOfTheCategoryAndOnlyTheBoxesTheParcelFits() {
        // With no sizes given, both boxes of the category are listed.
        val all = agent.getDeliveryBoxes(2010).blockingGet() as SuccessfulBoxesState
        assertEquals(listOf("S", "L"), all.model.boxes!!.map { it.packageId })

        // Sizes 30 × 50 × 30 leave only box L of the two, and its height limit tops out at 40.
        val large = agent.getDeliveryBoxes(2010, width = 30, length = 50, height = 30).blockingGet() as SuccessfulBoxesState
        val box = large.model.boxes!!.single()
        assertEquals("L", box.packageId)
        assertEquals(listOf(1490L, 2290L), box.prices!!.map { it.price })
        assertEquals(40, box.lengthLimits!!.height!!.max)
    }

    @Test
    fun aParcelThatFitsNoBoxIsRefusedWithTheServersMessage() {
        // A width of 100 fits no box. The server's error text is carried into FailedBoxesState,
        // which is compared by value.
        assertEquals(FailedBoxesState("The package does not fit any box."),
            agent.getDeliveryBoxes(2010, width = 100).blockingGet())
    }
}
