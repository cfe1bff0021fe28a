package country

import app.dac7.TaxRegion
import app.resources.StringResolver
import com.oblera.iberica.evrezo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The tax declaration's country picker shows one label per region and reads a chosen label back. */
@RunWith(RobolectricTestRunner::class)
class CountryListTest {

    @Test
    fun chosenLabelGivesItsRegion() {
        val context = RuntimeEnvironment.getApplication()
        val list = CountryList(StringResolver(context))
        assertEquals(TaxRegion.values().size, list.countries.size)
        assertEquals(TaxRegion.HU, list.findByLabel(context.getString(R.string.hungary)))
        assertNull(list.findByLabel("Atlantis"))
    }
}
