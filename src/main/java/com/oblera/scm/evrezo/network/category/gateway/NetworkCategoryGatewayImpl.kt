/*
 * Loads the category list with a conditional request and fetches category suggestions for typed
 * text, converting network models through the injected mappers. The stored etag is only read here;
 * the etag of a fresh response is handed back inside the result, not saved.
 */
package com.oblera.scm.evrezo.network.category.gateway

import app.category4.PartialCategorySuggestions
import app.category3.CategoryRepository
import com.oblera.scm.evrezo.network.api.ApiCategorySuggester
import com.oblera.scm.evrezo.network.api.ApiV2
import com.oblera.scm.evrezo.network.category.model.mapper.NetworkCategorySuggestionsToCategorySuggestionsMapper
import com.oblera.scm.evrezo.network.category.model.mapper.NetworkCategoryToCategoryMapper
import app.network.NetworkError
import app.dispatch5.PreferencesManager
import app.defaults.UpdateAvailable
import app.defaults.DefaultState
import app.defaults.CategoryState as UpdateResult

class NetworkCategoryGatewayImpl(
    private val apiV2: ApiV2,
    private val apiCategorySuggester: ApiCategorySuggester,
    private val categoryMapper: NetworkCategoryToCategoryMapper,
    private val suggestionsMapper: NetworkCategorySuggestionsToCategorySuggestionsMapper,
    private val preferencesManager: PreferencesManager,
) : CategoryRepository {
    override suspend fun getCategories(): UpdateResult {
        // The stored etag lets the server answer 304 when the categories are unchanged
        val eTag = preferencesManager.preferences.getString("category_etag", null)
        val response = apiV2.getCategories(eTag)
        // Status code, success flag, headers and message are all read from the raw response.
        return with(response.raw()) {
            when {
                // Checked before isSuccessful, since 304 is outside 2xx and would otherwise reach
                // the throw branch.
                code == 304 -> DefaultState.INSTANCE
                // A successful body without categories still yields an update, with an empty list;
                // the etag header may be null.
                isSuccessful -> UpdateAvailable(
                    response.body()?.categories?.map { categoryMapper.map(it) }
                        ?: emptyList(),
                    headers["etag"]
                )
                else -> throw NetworkError(Exception(message ?: "Get Categories Network Error: $code"))
            }
        }
    }

    override suspend fun getCategorySuggestions(text: String): PartialCategorySuggestions {
        // The suggester's network model passes straight to the mapper with no status handling
        // here.
        return suggestionsMapper.map(
            networkModel = apiCategorySuggester.getSuggestions(text),
        )
    }
}
