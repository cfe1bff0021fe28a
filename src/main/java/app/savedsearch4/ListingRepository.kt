package app.savedsearch4

import ads2.GetAdsRequest
import app.continuation.SearchParametersSaver
import app.network.SafeSuspendCall
import app.search.SearchParameterCache
import com.oblera.scm.evrezo.network.ad.gateway.NetworkAdGatewayImpl
import com.oblera.scm.evrezo.network.legacy.RequestParameter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import search.request.SaveSearchParametersRequest
import vertical.Vertical

/**
 * The listing view model's listing repository (ListingViewModel names it
 * so): a page of the vertical's ads for the request's query parameters and page token (the first
 * page "0,0,0", a later one the pivot the page before answered), as load states; and the search
 * parameters kept per vertical. The query is the vertical's kept search (query, category, area, price
 * range, ...: the view model keeps them before it loads and sends only the sort order itself), then
 * the request's own parameters.
 */
class ListingRepository(
    private val searchParametersSaver: SearchParametersSaver,
    private val adGateway: NetworkAdGatewayImpl,
    private val searchParameterCache: SearchParameterCache,
) {
    fun fetchListings(vertical: Vertical, parameters: List<RequestParameter>, pageToken: String): Flow<ListingLoadState> = flow {
        emit(ListingLoadState.Loading)
        val query = LinkedHashMap<String, Any>()
        // A vertical other than the general one narrows the listing to its root category.
        if (vertical != Vertical.GENERALIST) query["cg"] = vertical.id.toString()
        searchParameterCache.getSearchParametersFor(vertical)?.values?.forEach { (key, values) ->
            if (key != "sp") query[key] = values.joinToString(",") { it.value }
        }
        parameters.forEach { query[it.key] = it.values.joinToString(",") }
        val page = try {
            adGateway.getAds(GetAdsRequest(pageToken, query))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            SafeSuspendCall.reportError(e)
            null
        }
        if (page == null) {
            emit(ListingLoadState.Failure(showError = true))
        } else {
            emit(ListingLoadState.Success(page.ads, page.currentPage < page.pageCount, page.pivot))
        }
    }

    suspend fun saveSearchParameters(request: SaveSearchParametersRequest) = searchParametersSaver.saveSearchParameters(request)
}
