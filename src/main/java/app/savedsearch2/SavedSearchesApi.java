/*
 * Suspend-style contract for saved searches: list them, remove one by int id, save a new one and
 * update one, each taking a Continuation and returning an untyped result.
 */
package app.savedsearch2;

import kotlin.coroutines.Continuation;

import search.gateway.NetworkSaveSearchGatewayRequest;
import search.gateway.NetworkUpdateSearchGatewayRequest;

public interface SavedSearchesApi {
    Object getSavedSearches(Continuation continuation);

    Object removeSavedSearch(int id, Continuation continuation);

    Object saveSearch(NetworkSaveSearchGatewayRequest networkSaveSearchGatewayRequest, Continuation continuation);

    Object updateSearch(NetworkUpdateSearchGatewayRequest networkUpdateSearchGatewayRequest, Continuation continuation);
}
