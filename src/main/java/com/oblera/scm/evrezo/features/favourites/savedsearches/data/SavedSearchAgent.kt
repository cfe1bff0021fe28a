/*
 * Wraps the saved-search calls of ApiV2 and turns each HTTP response into a state object for the
 * caller. Each method returns a Single mapping the Response: status 200 becomes the success value,
 * and any other code becomes a failure whose message ErrorResponseConverter extracts from the
 * error body.
 */
package com.oblera.scm.evrezo.features.favourites.savedsearches.data

import com.oblera.scm.evrezo.api.ApiV2
import com.oblera.scm.evrezo.base.model.SavedSearchesResponseModel
import com.oblera.scm.evrezo.utils.ErrorResponseConverter
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class SavedSearchAgent @Inject constructor(private val apiV2: ApiV2,
                                           private val errorConverter: ErrorResponseConverter) {

    fun saveSearch(queryName: String, queryString: String): Single<SaveSearchState> {
        // Only exactly 200 counts as success, so a 201 or 204 would come back as FailedSaveSearch.
        return apiV2.saveSearch(queryString, queryName, 0).map {
            if (it.code() != 200) {
                FailedSaveSearch(errorMessage = handleError(it))
            } else {
                SuccessSaveSearch
            }
        }
    }

    fun deleteSavedSearch(id: Int): Single<DeleteSearchState> {
        // Same status rule as saving: anything but 200, including 204, yields FailedDeleteSearch.
        return apiV2.deleteSavedSearch(id).map {
            if (it.code() != 200) {
                FailedDeleteSearch(errorMessage = handleError(it))
            } else {
                SuccessDeleteSearch
            }
        }
    }

    fun getSavedSearches(): Single<SavedSearchListState> {
        return apiV2.savedSearchList().map {
            when {
                it.code() != 200 -> FailedSavedSearchList(handleError(it))
                else -> {
                    // The safe cast yields null for a missing or differently typed body, so a
                    // success result can still carry a null list.
                    val responseModel = it.body() as? SavedSearchesResponseModel
                    SuccessSavedSearchList(responseModel?.savedSearches)
                }
            }
        }
    }

    /**
     * Parses the error body with the converter, then pulls its message out; the result may be
     * null.
     */
    private fun handleError(response: Response<*>): String? {
        val errorModel = errorConverter.convert(response)
        return errorConverter.getErrorMessage(errorModel)
    }
}
