/*
 * Clears the search parameter cache; the Vertical passed to execute is not used, so every call
 * runs the same clear.
 */
package app.continuation

import app.network.SafeSuspendCall
import app.search.SearchParameterCache
import vertical.Vertical

class CacheCleaner(
    private val localGateway: SearchParameterCache,
) : SafeSuspendCall<Vertical, Unit>() {
    override suspend fun execute(params: Vertical) {
        clearCache()
    }

    suspend fun clearCache() {
        localGateway.clear()
    }
}
