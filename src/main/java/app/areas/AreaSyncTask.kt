package app.areas

import androidx.core.content.edit
import app.dispatch5.PreferencesManager
import app.forms.Clock
import app.forms.ErrorLogger
import com.google.firebase.messaging.y_2
import com.oblera.scm.evrezo.network.area.gateway.NetworkAreaGatewayImpl
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import results.ComponentManager

/**
 * Keeps the area database (regions and their cities) in step with the backend (the first commit
 * lacks it; its suspension frames `SuggestFlowContinuation` and `SuggestResultContinuation` stand):
 * the area lookups call [syncAreas] first, which fetches the areas again only when the last sync is
 * older than two hours, as the category refresh does. The stored etag makes an unchanged list cost
 * a 304; a new list replaces the stored one.
 */
class AreaSyncTask(
    private val areaLookup: y_2,
    private val networkGateway: NetworkAreaGatewayImpl,
    private val preferencesManager: PreferencesManager,
    clock: Clock,
    errorLogger: ErrorLogger,
) {
    private val mutex = Mutex()

    suspend fun syncAreas() {
        syncIfStale()
    }

    suspend fun syncIfStale() {
        // The lock serializes syncs, so a caller waiting here sees the timestamp the previous one
        // wrote and skips the fetch.
        mutex.withLock {
            val expirationTime = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(2)
            val lastUpdate = preferencesManager.preferences.getLong("areas_last_updated_timestamp", 0)
            if (expirationTime > lastUpdate) {
                // A failure is logged and leaves the timestamp, so the next lookup retries.
                try { fetchAreas() } catch (e: Exception) { ErrorLogger.log(e) }
            }
        }
    }

    suspend fun fetchAreas() {
        when (val result = networkGateway.getAreas()) {
            is ComponentManager -> {
                areaLookup.storeAreas(result.areas)
                preferencesManager.preferences.edit { putString("areas_etag", result.eTag) }
            }
            else -> { }
        }
        preferencesManager.preferences.edit {
            putLong("areas_last_updated_timestamp", System.currentTimeMillis())
        }
    }
}
