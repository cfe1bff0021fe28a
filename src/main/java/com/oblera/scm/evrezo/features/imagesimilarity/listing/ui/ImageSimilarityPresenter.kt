/*
 * Drives the similar-image listing: it picks one agent request based on which kind of image
 * resource was injected, runs it in the background and turns the agent's success or failure state
 * into a result state for the attached view on the main thread. The view is assigned from outside
 * and may be null at any time, so every delivery goes through a null-safe call and results
 * arriving while no view is set are dropped. clear() cancels pending requests and detaches the
 * view; the container stays usable, so a later getSimilarImages call works once a view is set
 * again.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.ui

import android.net.Uri

import com.oblera.scm.evrezo.backend.manager.UserAccountManager
import com.oblera.scm.evrezo.features.imagesimilarity.listing.data.FailedSimilarityState
import com.oblera.scm.evrezo.features.imagesimilarity.listing.data.ImageSimilarityAgent
import com.oblera.scm.evrezo.features.imagesimilarity.listing.data.ImageSimilarityState
import com.oblera.scm.evrezo.features.imagesimilarity.listing.data.SuccessfulSimilarityState

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class ImageSimilarityPresenter @Inject constructor(
    private val agent: ImageSimilarityAgent,
    private val imageResource: ImageSimilarityResource,
    private val userAccountManager: UserAccountManager
) {
    var view: ImageSimilarityView? = null
    private val disposables = CompositeDisposable()

    fun clear() {
        disposables.clear()
        view = null
    }

    fun getCategoryIdForTagging(): String {
        // Resources built without a category, such as NoResource, fall back to "other".
        return imageResource.categoryId ?: "other"
    }

    fun getUserAccountId(): String? {
        return userAccountManager.accountListId
    }

    fun getSimilarImages() {
        // NoResource makes no request and reports MissingImageResourceState at once.
        when (imageResource) {
            is NoResource -> view?.handleResultStates(MissingImageResourceState)
            is UrlResource -> getImagesByUrl(imageResource.url)
            is UriResource -> getImagesByUri(imageResource.uri)
            is MediaIdResource -> getImagesByMediaId(imageResource.mediaId)
            is ListIdResource -> getImagesByListId(imageResource.listId)
        }
    }

    private fun getImagesByUrl(url: String) {
        addDisposable(agent.getSimilarImages(url))
    }

    private fun getImagesByUri(imageUri: Uri) {
        addDisposable(agent.getSimilarImagesByFile(imageUri))
    }

    private fun getImagesByMediaId(mediaId: String) {
        addDisposable(agent.getSimilarImagesByMediaId(mediaId))
    }

    private fun getImagesByListId(listId: String) {
        addDisposable(agent.getSimilarImagesByListId(listId))
    }

    /**
     * Each call adds its own subscription without cancelling earlier ones, so calling
     * getSimilarImages twice delivers two results. The agent work runs on the io scheduler, and
     * observeOn switches back so handleResultStates always runs on the main thread.
     */
    private fun addDisposable(single: Single<ImageSimilarityState>) {
        disposables.add(single
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state ->
                    val resultState = when (state) {
                        is SuccessfulSimilarityState -> {
                            // A null or empty list gives EmptyViewState even if searchTotal is
                            // above zero; only a non-empty list reaches ShowResultState.
                            if (state.items.isNullOrEmpty()) {
                                EmptyViewState
                            } else {
                                ShowResultState(state.items, state.searchTotal)
                            }
                        }
                        is FailedSimilarityState -> {
                            ErrorViewState(state.message)
                        }
                    }
                    view?.handleResultStates(resultState)
                },
                {
                    // A thrown error, unlike a FailedSimilarityState, carries no message into
                    // ErrorViewState.
                    view?.handleResultStates(ErrorViewState())
                }
            )
        )
    }
}
