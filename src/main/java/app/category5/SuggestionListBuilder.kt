/*
 * Turns search text into category suggestions. The network gateway returns suggested category ids,
 * and each id is expanded into its path from the root category down to the suggested one, looked
 * up in the refreshed local category tree. Ids missing from the tree are logged and dropped, so
 * the result may hold fewer paths than the response. The response's recognition value is passed
 * through unchanged.
 */
package app.category5

import app.category4.Category
import app.category4.CategorySuggestions
import app.category4.CategorySuggestion
import app.category4.PartialCategorySuggestions as CategorySuggestionsResponse
import app.forms.ErrorLogger
import app.network.SafeSuspendCall
import com.oblera.scm.evrezo.network.category.gateway.NetworkCategoryGatewayImpl
import java.util.Collections
import requests.CategorySuggestionRequest

class SuggestionListBuilder(
    private val networkGateway: NetworkCategoryGatewayImpl,
    private val refreshCategoriesUseCase: RefreshCategoriesUseCase,
    errorLogger: ErrorLogger,
) : SafeSuspendCall<CategorySuggestionRequest, CategorySuggestions>() {

    override suspend fun execute(parameter: CategorySuggestionRequest): CategorySuggestions {
        return buildSuggestions(parameter)
    }

    private suspend fun buildSuggestions(parameter: CategorySuggestionRequest): CategorySuggestions {
        // Only each suggestion's categoryId is used below; the category data itself comes from the
        // local tree.
        val suggestionResponse: CategorySuggestionsResponse =
            networkGateway.getCategorySuggestions(parameter.text)

        // The tree is loaded once per call and then searched for every suggested id.
        val categories = refreshCategoriesUseCase.refreshCategories()

        val suggestionList = mutableListOf<List<Category>>().apply {
            for (suggestion in suggestionResponse.suggestions as List<CategorySuggestion>) {

                val categoryId = suggestion.categoryId

                val suggestionTreeList = mutableListOf<Category>()

                // Walk up from the suggested category through its parents
                var currentCategoryId: Int? = categoryId
                // Each found category adds itself and passes on its parentId, and a missing id
                // ends the walk. For example, 15 → 3 → null collects [c15, c3], which is reversed
                // to [c3, c15].
                do {
                    val category = findCategoryById(currentCategoryId!!, categories)

                    if (category != null) {
                        suggestionTreeList.add(category)
                    }

                    currentCategoryId = category?.parentId
                } while (currentCategoryId != null)

                Collections.reverse(suggestionTreeList)
                suggestionTreeList.toList()

                // An empty path means the suggested id itself was not found anywhere in the tree.
                if (suggestionTreeList.isEmpty()) {
                    ErrorLogger.logException(
                        Exception(
                            "Couldn't generate suggestion list for ${categoryId}. " +
                                "Categories: ${categories.size} text: ${parameter.text}"
                        )
                    )
                } else {
                    add(suggestionTreeList)
                }
            }
        }

        // The paths are copied into a new ArrayList before being handed to CategorySuggestions.
        return CategorySuggestions(ArrayList(suggestionList), suggestionResponse.recognition)
    }

    private companion object {
        /**
         * Depth-first search that checks each category before its children and returns null when
         * nothing matches. The first match in list order wins, so a duplicated id resolves to the
         * earliest one.
         */
        private fun findCategoryById(id: Int, categories: List<Category>): Category? {
            for (category in categories) {
                if (category.id == id) return category
                if (category.children.isNotEmpty()) {
                    findCategoryById(id, category.children)?.let { return it }
                }
            }
            return null
        }
    }
}
