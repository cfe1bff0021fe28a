/*
 * Turns a Gson-parsed saved search into the app's SavedSearch, leaving out both mail period
 * labels.
 */
package com.oblera.scm.evrezo.network.search.mapper

import com.oblera.scm.evrezo.network.search.model.NetworkSavedSearch
import app.savedsearch3.SavedSearch

class NetworkSavedSearchToSavedSearchMapper {
    /**
     * Any positive mailPeriodType turns notifications on; zero, its default, or a negative value
     * turns them off.
     */
    fun map(networkModel: NetworkSavedSearch): SavedSearch = SavedSearch(
        queryId = networkModel.queryId,
        queryString = networkModel.queryString,
        queryName = networkModel.queryName,
        adsCount = networkModel.adsCount,
        isNotificationEnabled = networkModel.mailPeriodType > 0
    )
}
