/*
 * Stores search parameters and search suggestions per vertical as JSON in shared preferences,
 * keyed by the vertical's numeric id, and maps them back to Vertical keys on read. Any stored id
 * that matches no Vertical makes the whole read come back empty. saveSearchParameters reads the
 * current parameter map, replaces one vertical's entry and writes the whole map back.
 */
package com.oblera.scm.evrezo.persistence.search.gateway

import androidx.core.content.edit
import app.dispatch5.PreferencesManager
import app.flags.ConfigFlag
import app.forms.ErrorLogger
import app.savedsearch3.SearchLabel
import vertical.Vertical
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters
import javax.inject.Inject

class LocalSearchGatewayImpl @Inject constructor(
    private val preferencesManager: PreferencesManager,
    private val gson: Gson,
    configFlag: ConfigFlag,
    errorLogger: ErrorLogger
) {
    lateinit var pendingSuggestions: ArrayList<Any?>
    private var searchParameters: Map<Vertical, SearchParameters> = emptyMap()

    fun getAllSearchSuggestions(): Map<Vertical, List<SearchLabel>> {
        val type = object : TypeToken<Map<Int, List<String>>>() {}.type
        val cachedSuggestions =
            preferencesManager.preferences.getString("search_suggestions_by_vertical", null)
        // A missing preference yields a null string, which Gson turns into null, so the method
        // returns an empty map.
        val cachedSuggestionsByVertical: Map<Int, List<String>>? =
            gson.fromJson(cachedSuggestions, type)

        // An id with no matching Vertical becomes a null key; for example, a stored key 999 with
        // no such vertical empties the result.
        val suggestionsByVertical = cachedSuggestionsByVertical?.entries?.associate { entry ->
            Vertical.entries.firstOrNull { it.id == entry.key } to entry.value
        } ?: return emptyMap()

        // An unknown vertical id invalidates the whole cache.
        if (suggestionsByVertical.any { it.key == null })
            return emptyMap()

        // The cast holds because null keys were rejected just above.
        @Suppress("UNCHECKED_CAST")
        return (suggestionsByVertical as Map<Vertical, List<String>>).map { entry ->
            entry.key to entry.value.map { suggestion -> SearchLabel(suggestion) }
        }.toMap()
    }

    fun getSearchParameters(): Map<Vertical, SearchParameters> {
        val type = object : TypeToken<Map<Int, SearchParameters>>() {}.type
        val cachedSearchParameters: Map<Int, SearchParameters>? = gson.fromJson(
            preferencesManager.preferences.getString("vertical_search_parameters", null),
            type
        )

        val searchParametersByVertical = cachedSearchParameters?.entries?.associate { entry ->
            Vertical.entries.firstOrNull { it.id == entry.key } to entry.value
        }

        @Suppress("UNCHECKED_CAST")
        return (searchParametersByVertical?.apply {
            // This return leaves getSearchParameters itself, skipping the field update below.
            if (any { it.key == null })
                return emptyMap()
        } as Map<Vertical, SearchParameters>?)?.also {
            // Keeps the last map that was read successfully.
            searchParameters = it
        } ?: emptyMap()
    }

    suspend fun getSearchParametersFor(vertical: Vertical): SearchParameters {
        // A vertical with no stored entry gets parameters built from an empty map.
        return getSearchParameters()[vertical]
            ?: SearchParameters(emptyMap())
    }

    suspend fun getSuggestions(vertical: Vertical, query: String): List<SearchLabel> {
        // Case-insensitive substring match; an empty query keeps every suggestion, and an unknown
        // vertical gives an empty list.
        return getAllSearchSuggestions()[vertical].orEmpty().filter {
            it.label.contains(query,
                true
            )
        }
    }

    suspend fun saveSearchParameters(vertical: Vertical, parameters: SearchParameters) {
        // If the stored map holds an unknown id, this starts from an empty map, so the write below
        // keeps only this vertical's entry.
        val mappedVerticals = getSearchParameters().toMutableMap()
        mappedVerticals[vertical] = parameters
        // Keys go back to ids so the stored form matches what the readers expect.
        val mappedCachedVerticals = mappedVerticals.mapKeys { (key, _) -> key.id }

        preferencesManager.preferences.edit {
            putString(
                "vertical_search_parameters", gson.toJson(
                    mappedCachedVerticals
                )
            )
        }
    }
}
