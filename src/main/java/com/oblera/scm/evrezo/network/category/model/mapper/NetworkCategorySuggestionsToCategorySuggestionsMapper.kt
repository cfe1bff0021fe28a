/*
 * Converts a category-suggestion network response into the app's PartialCategorySuggestions.
 * Categories come only from the first prediction, and the recognition fields are copied one to
 * one.
 */
package com.oblera.scm.evrezo.network.category.model.mapper

import app.category4.CategorySuggestion
import app.category4.PartialCategorySuggestions
import app.category4.Recognition
import com.oblera.scm.evrezo.network.category.model.NetworkCategorySuggestions

class NetworkCategorySuggestionsToCategorySuggestionsMapper {

    fun map(networkModel: NetworkCategorySuggestions): PartialCategorySuggestions {
        // Only the first prediction is used. An empty predictions list, or a first prediction with
        // null categories, gives an empty category list instead of failing.
        val predictions = networkModel.predictions.firstOrNull()
        val predictionCategories = predictions?.categories
        val categories = if (predictions != null && predictionCategories != null) {
            predictionCategories.map {
                CategorySuggestion(it.categoryId, it.categoryName)
            }
        } else {
            listOf()
        }
        val recognition = Recognition(networkModel.recognition.endpointVersion, networkModel.recognition.id, networkModel.recognition.service, networkModel.recognition.variantName)
        return PartialCategorySuggestions(categories, recognition)
    }
}
