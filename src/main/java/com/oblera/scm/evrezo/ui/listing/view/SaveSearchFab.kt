/*
 * Shows an extended floating action button for saving or deleting the current search, and hands
 * its state to a SearchController presenter. The init block builds that presenter from the
 * injected view, activity and app components, then inflates the layout and keeps the root and the
 * button in a BindingPair. Attaching to the window wires the click listener and points the
 * presenter at this view, and detaching calls detachView. setSearchParameters gives the parameters
 * to the presenter and, for a logged-in account, loads saved searches off the main thread. The
 * presenter then drives the button through the FabStateView calls.
 */
package com.oblera.scm.evrezo.ui.listing.view

import app.account4.AccountProvider
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.search.SearchParameterCache
import bindings.BindingPair
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters
import dagger.hilt.android.internal.managers.ViewComponentManager as ViewComponents
import app.di.WorkerComponent as ViewComponentImpl
import dagger.hilt.internal.GeneratedComponentManager
import app.category6.FabStateView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import navigation.SaveSearchNavigationListener
import search.request.SavedSearchListRequest
import app.continuation.SavedSearchRemover
import io.reactivex.rxjava3.schedulers.Schedulers
import app.savedsearch4.SearchController
import app.savedsearch3.SavedSearch
import app.ui.click.ManageAdActionClickListener
import views.ViewFinder as ChildViews
import app.ui.util.ViewUtils2

class SaveSearchFab(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), FabStateView, GeneratedComponentManager<Any> {

    /**
     * Created on the first generatedComponent call and reused on every later one.
     */
    private var componentManager: ViewComponents? = null

    private var injected = false

    /**
     * first holds the inflated ConstraintLayout root and second holds the button. Each use casts
     * them back to those types.
     */
    private val binding: BindingPair

    /**
     * Read once from the button in init and never updated afterwards.
     */
    private val extended: Boolean

    var saveSearchNavigationListener: SaveSearchNavigationListener? = null

    lateinit var presenter: SearchController

    lateinit var activityContext: Context

    fun showDeleteFailedMessage() {
        // The snackbar is shown on the inflated root and anchored to the button through its id.
        val activityRootView = binding.first as ConstraintLayout
        val message = context.getString(R.string.search_delete_unsuccesful)
        ViewUtils2.showSnackbar(activityRootView, message, (binding.second as ExtendedFloatingActionButton).id, 2)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val fab = binding.second as ExtendedFloatingActionButton
        fab.setOnClickListener(ManageAdActionClickListener(17, this))
        ViewUtils2.applyBottomInset(fab)
        // presenter.view is pointed at this view only here. When the user is logged out,
        // setSearchParameters reaches the button through presenter.view, so it should run after
        // attach.
        presenter.view = this
    }

    override fun onDetachedFromWindow() {
        // Detaches the presenter before the base class handles the detach.
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    fun setAdsCount(searchResultNumber: Int) {
        // Only stores the count on the presenter; the button itself is not touched here.
        presenter.count = searchResultNumber
    }

    /**
     * Hiding and showing bracket the icon and text change. The shrink and extend run only when
     * the button was extended at construction.
     */
    override fun setCurrentQueryIsSaved(isSaved: Boolean) {
        val fab = binding.second as ExtendedFloatingActionButton
        fab.hide()

        if (isSaved) {
            fab.setIconResource(R.drawable.save_search_white_filled_24dp)
            fab.setText(R.string.delete_search)
        } else {
            fab.setIconResource(R.drawable.save_search_white_outline_24dp)
            fab.setText(R.string.save_search)
        }

        if (extended) {
            fab.shrink()
            fab.extend()
        }

        fab.show()
    }

    /** Back to the unsaved look, as after a delete that found no saved search to remove. */
    fun reset() = setCurrentQueryIsSaved(false)

    override fun setFabVisibility(isVisible: Boolean) {
        ViewUtils2.setVisible(binding.second as ExtendedFloatingActionButton, isVisible)
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponents(this, false)
        }
        // The !! holds because the branch above has just assigned the field if it was null.
        return componentManager!!.generatedComponent()
    }

    init {
        // Builds the presenter from the injected components
        if (!isInEditMode && !injected) {
            injected = true
            // The cast throws ClassCastException if the generated component is of another type.
            val viewComponent = generatedComponent() as ViewComponentImpl
            val activityComponent = viewComponent.activityComponent
            // activityContext is set only in this branch, and it is the context the layout is
            // inflated with below.
            activityContext = activityComponent.activity
            val singletonComponent = viewComponent.appComponent
            presenter = SearchController(
                singletonComponent.accountProviderProvider.get() as AccountProvider,
                activityComponent.searchRepository(),
                SavedSearchRemover(singletonComponent.suggestionProvider.get() as SearchParameterCache, singletonComponent.createSavedSearchGateway()),
                activityComponent.savedSearchHandler()
            )
        }
        val inflater: LayoutInflater = LayoutInflater.from(activityContext)
        // Inflated without attaching, so the root is added explicitly and kept for the binding.
        val view = inflater.inflate(R.layout.view_save_search_fab, this, false)
        this.addView(view)
        val button = ChildViews.find(view, R.id.fab) as ExtendedFloatingActionButton?
        if (button == null) {
            val resourceName = view.resources.getResourceName(R.id.fab)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = BindingPair(23, view as ConstraintLayout, button)
        extended = button.isExtended
    }

    fun setSearchParameters(searchParameters: SearchParameters) {
        presenter.searchParameters = searchParameters
        // For a logged-in user, the button state comes from their saved searches. For a logged-out
        // user, the button is simply made visible.
        if (presenter.accountProvider.isLoggedIn()) {
            // The saved-search list is requested on the io scheduler and handled on the main
            // thread, and the subscription is kept in presenter.disposables. Errors reach the
            // presenter only as their message, which can be null.
            presenter.disposables.add(presenter.searchRepository.single(SavedSearchListRequest(false)).subscribeOn(Schedulers.io()).observeOn(MainThreadSchedulers.mainThread()).subscribe({ it -> presenter.processSavedSearchResponse(it as List<SavedSearch>) }, { it -> presenter.processErrorFetchingSavedSearch(it.message) }))
        } else {
            (presenter.view as FabStateView?)?.setFabVisibility(true)
        }
    }
}
