/*
 * Writes a Parcelable into a Parcel and reads it back through its CREATOR. SendEmailIntentExtras
 * with null trailing fields must come back equal, and LoginTypeGoogle must come back as the very
 * same object.
 */
package model.field

import android.os.Parcel
import android.os.Parcelable
import app.sendemail.SendEmailIntentExtras
import auth.provider.LoginTypeGoogle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The email form's extras and the login type travel in intents through FieldConfigCreator. */
@RunWith(RobolectricTestRunner::class)
class FieldConfigCreatorTest {

    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // Reading has to start where writing began; without rewinding, createFromParcel would
            // read from the end of the data.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            // Recycling in finally returns the parcel to the pool even when the read throws.
            parcel.recycle()
        }
    }

    @Test
    fun emailExtrasWithoutSellerDetailsComeBackWhole() {
        val extras = SendEmailIntentExtras(12L, 3L, "Bike", null, null, null, null)
        assertEquals(extras, roundTrip(extras, SendEmailIntentExtras.CREATOR))
    }

    @Test
    fun loginTypeComesBackAsItsSingleInstance() {
        assertSame(LoginTypeGoogle.google, roundTrip(LoginTypeGoogle.google, LoginTypeGoogle.CREATOR))
    }
}
