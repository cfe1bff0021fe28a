/*
 * Fetches tiles on an IO thread and, on the main thread, passes them as view models to the
 * attached TilesView. It falls back to the factory's default list on a failed state or a stream
 * error. Subscriptions collect in one CompositeDisposable, which clear() empties before detaching
 * the view.
 */
package com.oblera.scm.evrezo.features.tiles.ui

import com.oblera.scm.evrezo.features.database.data.CategoriesAgent
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode
import com.oblera.scm.evrezo.features.tiles.data.FailedTilesState
import com.oblera.scm.evrezo.features.tiles.data.SuccessfulTilesState
import com.oblera.scm.evrezo.features.tiles.data.TilesAgent
import com.oblera.scm.evrezo.features.tiles.data.TilesViewModelFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class TilesPresenter @Inject constructor(
    private val agent: TilesAgent,
    private val factory: TilesViewModelFactory,
    private val categoriesAgent: CategoriesAgent
) {

    /**
     * Set this before getTiles(); while it is null, results are dropped silently through the safe
     * calls.
     */
    var view: TilesView? = null
    private val compositeDisposable = CompositeDisposable()

    fun getTiles() {
        compositeDisposable.add(
            agent.getTiles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        when (result) {
                            is SuccessfulTilesState ->
                                view?.showTiles(
                                    factory.createViewModelFromResponseModel(
                                        result.items
                                    )
                                )

                            is FailedTilesState ->
                                view?.showTiles(factory.generateDefaultList())
                        }
                    },
                    {
                        // A stream error gets the same default list as a FailedTilesState, so an
                        // attached view still receives tiles.
                        view?.showTiles(factory.generateDefaultList())
                    }
                )
        )
    }

    fun getCategoryById(categoryId: Int): DbCategoryNode? {
        // Runs on the calling thread and returns the first match, or null when the lookup yields
        // null or an empty list.
        return categoriesAgent.getCategoriesById(categoryId)?.firstOrNull()
    }

    fun clear() {
        // clear() rather than dispose() leaves the container usable, so getTiles() still works
        // after clear().
        compositeDisposable.clear()
        view = null
    }

    @Suppress("Unused")
    protected fun finalize() {
        clear()
    }
}
