/*
 * Wraps the saved-ad endpoints of ApiV2 as Single streams of sealed states, where HTTP 200 maps to
 * a success object and other codes to a failure object. List requests share getSaveAds, which
 * attaches a converted error message to failures. Paging state in nextPage and lastPage is shared
 * by firstSavedAdsPage, nextSavedAdsPage and hasNextPage, so callers start with firstSavedAdsPage
 * and check hasNextPage before asking for more.
 */
package com.oblera.scm.evrezo.features.favourites.savedads.data

import com.oblera.scm.evrezo.api.ApiV2
import com.oblera.scm.evrezo.utils.ErrorResponseConverter

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

class SavedAdsAgent @Inject constructor(
    private val apiV2: ApiV2,
    private val errorConverter: ErrorResponseConverter,
) {

    /**
     * Page to request next, advanced only after a successful page arrives.
     */
    private var nextPage = 1
    /**
     * Taken from the latest successful response's pager, defaulting to 1 when the pager or its
     * value is null.
     */
    private var lastPage = 1

    fun getLiteSavedAds(): Single<List<Long>> {
        val map = mutableMapOf<String, Any>()
        map["limit"] = 100
        map["field_mode"] = "lite"

        return getSaveAds(map).flatMap {
            when (it) {
                is SuccessfulSavedAdList -> {
                    val result = mutableListOf<Long>()
                    // Ads without a listId are skipped, and a null model yields an empty list.
                    it.model?.ads?.forEach { ad -> ad.listId?.let(result::add) }

                    Single.just(result)
                }
                else -> Single.just(emptyList())
            }
        }
    }

    fun firstSavedAdsPage(): Single<SavedAdListState> {
        // Resets only nextPage, so lastPage keeps its old value until the response arrives.
        nextPage = 1

        return nextSavedAdsPage()
    }

    fun nextSavedAdsPage(): Single<SavedAdListState> {
        check(hasNextPage()) { "" }

        val map = mutableMapOf<String, Any>()
        map["page"] = nextPage
        map["limit"] = 25

        return getSaveAds(map).map {
            val model = (it as? SuccessfulSavedAdList)?.model
            // A non-200 code or a null body throws here, which fails the Single without advancing
            // the page.
            check(model != null) { "" }
            nextPage++
            lastPage = model.pager?.lastPage ?: 1

            it
        }
    }

    fun saveAd(listId: Long): Single<SaveAdState> {
        return apiV2.saveAd(listId).map {
            if (it.code() != 200) {
                return@map FailedSaveAd
            }

            return@map SuccessfulSaveAd
        }
    }

    fun deleteAd(listId: Long): Single<DeleteAdState> {
        return apiV2.deleteSavedAd(listId).map {
            if (it.code() != 200) {
                return@map FailedDeleteAd
            }

            return@map SuccessfulDeleteAd
        }
    }

    /**
     * For example, after page 3 of lastPage 3, nextPage is 4, so this returns false.
     */
    fun hasNextPage(): Boolean {
        return nextPage <= lastPage
    }

    private fun handleError(response: Response<*>): String? {
        val errorModel = errorConverter.convert(response)
        return errorConverter.getErrorMessage(errorModel)
    }

    private fun getSaveAds(
        map: MutableMap<String, Any>,
    ): Single<SavedAdListState> {
        return apiV2.savedAdList(map).map {
            if (it.code() != 200) {
                return@map FailedSavedAdList(handleError(it))
            } else {
                return@map SuccessfulSavedAdList(it.body())
            }
        }
    }

    companion object
}
