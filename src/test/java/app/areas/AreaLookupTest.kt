/*
 * Checks that the area use cases find cities and regions that were stored through lookup in a
 * fresh in-memory database, and that they return the empty results for ids that were never stored.
 * The timestamp in preferences is written before the sync task is built, so the lookups rely on
 * the stored data. Each use case is built from the same sync task and lookup.
 */
package app.areas

import androidx.room.Room
import app.dispatch5.PreferencesManager
import app.forms.Clock
import app.forms.ErrorLogger
import app.geo.Area
import app.geo.City
import app.suburbs.CityFound
import app.suburbs.Empty
import app.suburbs.RegionEmpty
import app.suburbs.RegionLoaded
import com.google.firebase.messaging.y_2
import com.oblera.scm.evrezo.network.api.ApiV2
import com.oblera.scm.evrezo.network.area.gateway.NetworkAreaGatewayImpl
import com.oblera.scm.evrezo.network.area.model.mapper.NetworkAreaToAreaMapper
import com.oblera.scm.evrezo.persistence.database.EvrezoDatabase
import kotlinx.coroutines.runBlocking
import model.request.GetCityByIdRequest
import model.request.GetCityByZipcodeRequest
import model.request.GetRegionRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.stubRetrofit

/** The search's area filter looks areas up through the use cases, over the area database the sync fills. */
@RunWith(RobolectricTestRunner::class)
class AreaLookupTest {

    @Test
    fun findsStoredCitiesAndRegionsAndReportsTheMissingOnes() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // An in-memory database starts empty for this test and is closed at its end.
        val database = Room.inMemoryDatabaseBuilder(context, EvrezoDatabase::class.java).build()
        val lookup = y_2(database.getCityDao(), database.getRegionDao(), null, null, 2)
        // One area with id 13 holds one city with zipcode 2000 and id 7. The lookups below find
        // exactly these values.
        lookup.storeAreas(listOf(Area(13, "Pest", arrayListOf(City(null, 2000, 13, "Szentendre", 7)))))
        val preferences = PreferencesManager(context)
        // Synced just now, so the lookups do not ask the backend again.
        preferences.preferences.edit().putLong("areas_last_updated_timestamp", System.currentTimeMillis()).commit()
        val gateway = NetworkAreaGatewayImpl(stubRetrofit().create(ApiV2::class.java), NetworkAreaToAreaMapper(), preferences)
        val sync = AreaSyncTask(lookup, gateway, preferences, Clock(), ErrorLogger())

        val byZipcode = AreaUpdateByCodeUseCase(sync, lookup)
        assertEquals("Szentendre", (byZipcode.execute(GetCityByZipcodeRequest(2000)) as CityFound).city.name)
        // A missing zipcode gives the shared Empty.instance, checked by identity.
        assertSame(Empty.instance, byZipcode.execute(GetCityByZipcodeRequest(9999)))
        assertEquals(2000, (AreaUpdateByIdUseCase(sync, lookup).execute(GetCityByIdRequest(7)) as CityFound).city.zipcode)
        val byRegion = AreaUpdateByNameUseCase(sync, lookup)
        assertEquals("Pest", (byRegion.execute(GetRegionRequest(13)) as RegionLoaded).region.name)
        // A missing region id gives the RegionEmpty object, checked by identity.
        assertSame(RegionEmpty, byRegion.execute(GetRegionRequest(99)))
        database.close()
    }
}
