package app.orders2

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An order action's payload travels to the order screen in an Intent and must come back whole. */
@RunWith(RobolectricTestRunner::class)
class OrderPayloadTest {

    @Test
    fun parcelRoundTripKeepsSetAndNullFields() {
        val payload = OrderPayload(OrderType.ORDER_ACCEPT, OrderActionType.ACCEPT_ORDER, 42L, null, "t-1", 1500, "1 500 Ft", null)
        val parcel = Parcel.obtain()
        payload.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(payload, OrderPayload.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
