/*
 * Reloads the local category trees from the network at most once per two-hour window, keeping the
 * fetch time and the server eTag in shared preferences. The execute and refresh paths share one
 * lock, so overlapping calls run one after another and the later one rereads the updated timestamp
 * and skips. fetchAndSaveCategories can be called directly, bypassing both the lock and the age
 * check.
 */
package app.category5

import androidx.core.content.edit
import app.defaults.UpdateAvailable
import app.dispatch5.PreferencesManager
import app.forms.Clock
import app.forms.ErrorLogger
import app.network.SafeSuspendCall
import category.repository.CategoryRepository
import com.oblera.scm.evrezo.network.category.gateway.NetworkCategoryGatewayImpl
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CategoryRefresher @Inject constructor(
    private val localGateway: CategoryRepository,
    private val networkGateway: NetworkCategoryGatewayImpl,
    private val preferencesManager: PreferencesManager,
    clock: Clock,
    errorLogger: ErrorLogger
) : SafeSuspendCall<Unit, Unit>() {

    /**
     * Serializes refresh calls on this instance only.
     */
    private val mutex = Mutex()

    override suspend fun execute(params: Unit) {
        refresh()
    }

    // Categories are fetched again only when the last update is older than two hours.
    suspend fun refresh() {
        mutex.withLock {
            // Example: at now = 10,000,000 ms this is 2,800,000, so a stored timestamp of
            // 3,000,000 counts as fresh and nothing is fetched.
            val expirationTime = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(2)
            // A missing key reads as 0, so a first run always fetches.
            val lastUpdate = preferencesManager.preferences.getLong("category_last_updated_timestamp", 0)

            if (expirationTime > lastUpdate) {
                // Exceptions are logged and swallowed; the timestamp is then left unchanged, so
                // the next call tries again.
                try { fetchAndSaveCategories() } catch (e: Exception) { ErrorLogger.log(e) }
            }
        }
    }

    suspend fun fetchAndSaveCategories() {
        when (val result = networkGateway.getCategories()) {
            is UpdateAvailable -> {
                localGateway.loadCategoryTrees(result.categories)
                preferencesManager.preferences.edit {
                    putString("category_etag", result.eTag)
                }
            }
            else -> { }
        }
        // Written for any result type, so a response without an update also delays the next fetch
        // by two hours.
        preferencesManager.preferences.edit {
            putLong("category_last_updated_timestamp", System.currentTimeMillis())
        }
    }
}
