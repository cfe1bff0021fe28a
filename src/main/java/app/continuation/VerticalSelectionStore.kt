/*
 * Returns the search parameters the local cache holds for the given vertical, passing through null
 * when the cache returns none. Nothing is written.
 */
package app.continuation

import app.network.SafeSuspendCall
import app.search.SearchParameterCache
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters
import vertical.Vertical

class VerticalSelectionStore(
    private val localGateway: SearchParameterCache,
) : SafeSuspendCall<Vertical, SearchParameters?>() {
    override suspend fun execute(params: Vertical): SearchParameters? {
        return localGateway.getSearchParametersFor(params)
    }
}
