/*
 * Clears the per-vertical suggestions entry in the cache's shared preferences: putting null
 * removes that key, and apply schedules the write without waiting for it.
 */
package app.continuation

import app.network.SafeSuspendCall
import app.search.SearchParameterCache

class VerticalSearchTracker(
    private val localGateway: SearchParameterCache,
) : SafeSuspendCall<Unit, Unit>() {
    override suspend fun execute(params: Unit) = trackVerticalSearch()

    suspend fun trackVerticalSearch() {
        // Resets the stored per-vertical search suggestions.
        localGateway.preferencesManager.preferences.edit().putString("search_suggestions_by_vertical", null).apply()
    }
}
