package com.oblera.scm.evrezo.network.search.mapper

import com.oblera.scm.evrezo.network.search.model.NetworkSavedSearch
import app.savedsearch3.SavedSearch

class NetworkSavedSearchToSavedSearchMapper {
    /**
     * An alert counts as on only when mailPeriodType is above zero, so zero or negative means off;
     * the two label fields are dropped.
     */
    fun map(networkModel: NetworkSavedSearch): SavedSearch = SavedSearch(
        searchId = networkModel.queryId,
        searchQuery = networkModel.queryString,
        name = networkModel.queryName,
        adCount = networkModel.adsCount,
        isAlertOn = networkModel.mailPeriodType > 0
    )
}
