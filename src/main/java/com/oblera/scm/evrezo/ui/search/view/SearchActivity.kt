/*
 * Hosts a search filter form. onCreate inflates the layout, looks up each required child view,
 * throws if one is missing, bundles the views into the binding and hands the activity to the
 * injected presenter as its view. From then on the presenter drives the screen through the
 * SearchQueryHandler overrides: it toggles visibility, fills selectors and dropdowns, and rebuilds
 * the dynamic parameter fields. Five activity-result launchers send results from other screens
 * back through SearchActivityResultCallback, each with its own index from 0 to 4. Hilt is wired by
 * hand: a lazily created ActivityComponentManager supplies the component, and a
 * SavedStateHandleHolder is set up in onCreate and cleared in onDestroy.
 */
package com.oblera.scm.evrezo.ui.search.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.internal.ads.f80_2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.category.view.CategorySelectorActivity
import com.oblera.scm.evrezo.ui.common.dropdown.view.DropdownView
import com.oblera.scm.evrezo.ui.common.dropdown.view.DynamicDropdownView
import com.oblera.scm.evrezo.ui.common.view.DynamicSelectorView
import com.oblera.scm.evrezo.ui.common.view.SelectorView
import app.category4.Category
import app.imageloader.TaggedHolder as IncludedBinding
import app.account2.ConsumerDispatcher
import app.dialogs.DeleteFilterDialog
import app.ui.dropdown.DropdownAdapter
import app.ui.dropdown.DropdownItemClickListener
import model.field.FieldConfigLegacy
import app.events.Utils
import app.clicks.ActivityInjector
import javax.inject.Inject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import androidx.appcompat.app.AppCompatActivity
import app.complaint.SwitchLambda
import navigation.DrawerNavigator
import options.FilterOptions
import app.pricefilter.PriceRange
import app.conversation.ui2.SearchCallback
import app.conversation.ui2.SearchPresenter
import app.search.ui.SearchActionHandler
import app.search.ui.SearchActivityAction
import app.search.ui.SearchActivityResultCallback
import app.search.ui.SearchClickListener
import app.search.ui.SearchFilterHandler
import app.search.ui.SearchQueryHandler
import app.search.ui.SearchScreenLambda
import app.imageloader.TaggedHolder as ToolbarBinding
import app.area.LabeledValue
import vertical.Vertical
import app.ui.util.ViewUtils2
import kotlin.jvm.Volatile

/**
 * Implements SearchQueryHandler so the presenter can call back into the screen, and
 * GeneratedComponentManager so Hilt can reach the activity component through generatedComponent.
 */
class SearchActivity : AppCompatActivity(), SearchQueryHandler, GeneratedComponentManager<Any> {
    /** Hilt's base member, which ActivityInjector (kind 18) reads: set once the activity is injected. */
    @JvmField
    var injected = false

    /**
     * Assigned only in onCreate, after every required view has been found; any override that reads
     * it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: f80_2

    /**
     * Read from onCreate onwards, after injectOnCreate's super.onCreate has dispatched the
     * context-available listener registered in init.
     */
    @Inject
    lateinit var presenter: SearchPresenter

    /**
     * Maps each FieldConfigLegacy.key to its field view so updates can find the view by key. A
     * duplicate key overwrites the map entry, but the earlier view stays in the layout.
     */
    private val dynamicViews = HashMap<String, android.view.View>()
    /**
     * Returns the same map instance, so callers see and can change the live entries.
     */
    val fieldViews: HashMap<String, android.view.View> get() = dynamicViews

    /**
     * Registered as property initializers, which run at construction and so before the activity is
     * started, as registerForActivityResult requires. Each launcher builds its callback with a
     * different integer from 0 to 4.
     */
    val firstResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SearchActivityResultCallback(this, 0))

    // Category selection
    val categorySelectorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SearchActivityResultCallback(this, 1))

    val thirdResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SearchActivityResultCallback(this, 2))

    val fourthResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SearchActivityResultCallback(this, 3))

    val fifthResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SearchActivityResultCallback(this, 4))

    /**
     * Builds a DynamicSelectorView from the config, records it under the config's key and appends
     * it to the LinearLayout held in binding.j, so fields appear in the order of the calls.
     */
    fun addDynamicField(fieldConfig: FieldConfigLegacy) {
        val fieldView = DynamicSelectorView(
            this,
            fieldConfig,
            SwitchLambda(
                25,
                this,
                fieldConfig
            ),
            SearchActionHandler(this, 0)
        )
        dynamicViews[fieldConfig.key] = fieldView
        (binding.j as LinearLayout).addView(fieldView)
    }

    /**
     * Empties both the key map and the whole LinearLayout, so no stale key or view survives a
     * rebuild; any other children of that layout are removed as well.
     */
    fun clearDynamicFields() {
        dynamicViews.clear()
        (binding.j as LinearLayout).removeAllViews()
    }

    override fun openCategorySelector(currentCategory: Category?) {
        // FILTER_VERTICALS is always sent. The id, name and aggregate-selection extras are added
        // only when a current category exists, so a null category opens the selector with nothing
        // preselected.
        val intent = Intent(this, CategorySelectorActivity::class.java).apply {
            putExtra("FILTER_VERTICALS", true)
            currentCategory?.let { cat ->
                putExtra("CATEGORY_ID", cat.id)
                putExtra("CATEGORY_NAME", cat.name)
                putExtra("CATEGORY_ENABLE_AGGREGATE_SELECTION", true)
            }
        }
        // The result arrives through the callback built with index 1.
        categorySelectorLauncher.launch(intent)
    }

    /**
     * super.onCreate must run first, because it restores state and dispatches the
     * context-available listeners. The holder is then kept in viewModelComponent so
     * releaseComponent can clear it, and it receives the default creation extras only when it
     * reports isInvalid.
     */
    private fun injectOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val holder = componentManager().getSavedStateHandleHolder()
        viewModelComponent = holder
        if (holder.isInvalid()) {
            holder.setExtras(defaultViewModelCreationExtras)
        }
    }

    /**
     * Runs the platform onDestroy and then clears the holder. The null check covers an activity
     * whose injectOnCreate never stored one.
     */
    private fun releaseComponent() {
        super.onDestroy()
        val holder = viewModelComponent
        if (holder != null) {
            holder.clear()
        }
    }

    /**
     * Each visibility override passes ViewUtils2.setVisibleOrGone a binding slot cast to the type
     * it holds; a slot of another type throws ClassCastException.
     */
    override fun setAdTypeVisible(visible: Boolean) {
        ViewUtils2.setVisibleOrGone(binding.c as DropdownView, visible)
    }

    override fun setLocationValue(value: String) {
        (binding.e as SelectorView).setValueWithIcon(value, false)
    }

    /**
     * Inside apply, this is the SelectorView, so the activity is passed as this@SearchActivity.
     * Reset goes to SearchActivityAction kind 0, and clicks go to SearchClickListener kind 3.
     */
    override fun setupLocationSelector() {
        (binding.e as SelectorView).apply {
            setResetListener(SearchActivityAction(this@SearchActivity, 0) as () -> Unit)
            setOnClickListener(SearchClickListener(this@SearchActivity, 3))
        }
    }

    override fun setChooseCategoryHelperVisible(visible: Boolean) {
        ViewUtils2.setVisibleOrGone(binding.f as MaterialTextView, visible)
    }

    override fun setLoadingVisible(visible: Boolean) {
        ViewUtils2.setVisibleOrGone(binding.g as CircularProgressIndicator, visible)
    }

    override fun setParameterListVisible(visible: Boolean) {
        ViewUtils2.setVisibleOrGone(binding.j as LinearLayout, visible)
    }

    override fun setIncludeLoadingVisible(visible: Boolean) {
        // binding.h holds an included binding; its second member is the RelativeLayout that is
        // toggled.
        ViewUtils2.setVisibleOrGone((binding.h as IncludedBinding).second as RelativeLayout, visible)
    }

    /**
     * The placeholder flag is passed straight to setValueWithIcon; the location and filter setters
     * always pass false.
     */
    override fun setSelectorText(
        displayText: String,
        placeholder: Boolean
    ) {
        (binding.i as SelectorView).setValueWithIcon(displayText, placeholder)
    }

    /**
     * Does nothing unless the view stored under the key is a DynamicDropdownView. A null or
     * unknown key finds no entry, so the check fails and the call is a no-op.
     */
    override fun updateDynamicDropdown(
        key: String?,
        values: ArrayList<LabeledValue>,
        reset: Boolean
    ) {
        if (dynamicViews[key] is DynamicDropdownView) {
            val view = dynamicViews[key] as DynamicDropdownView
            val viewBinding = view.binding
            val input = viewBinding.primaryView as TextInputLayout
            val acTextView = viewBinding.secondaryView as MaterialAutoCompleteTextView
            val config = view.fieldConfig

            input.hint = config.label
            // On reset the typed text is cleared; otherwise the first initial value's label is
            // shown, or null when the config has none. Passing false to setText keeps the
            // autocomplete from filtering on that text.
            if (reset) {
                acTextView.text.clear()
            } else {
                val initialValue = config.initialValues.firstOrNull()
                acTextView.setText(initialValue?.label, false)
            }
            // Works on a copy, so the caller's list is left unchanged. An entry built from an
            // empty string and the field's label is put at index 0: values [A, B] become [label
            // entry, A, B], so every real item moves down one position.
            val updatedValues = values.toMutableList()
            val configLabel = config.label
            updatedValues.add(0, LabeledValue("", configLabel))
            acTextView.setAdapter(DropdownAdapter(view.context, updatedValues))
            // The listener gets the same padded list as the adapter, so a clicked position maps to
            // the matching entry.
            acTextView.setOnItemClickListener(
                DropdownItemClickListener(
                    viewBinding,
                    updatedValues,
                    view,
                    1
                )
            )
        }
    }

    /**
     * Only DynamicSelectorView entries are updated; missing keys and views of other types are
     * ignored.
     */
    override fun setDynamicSelectorValue(
        fieldKey: String,
        selectedLabels: String
    ) {
        if (dynamicViews[fieldKey] is DynamicSelectorView) {
            (dynamicViews[fieldKey] as DynamicSelectorView).setValue(selectedLabels)
        }
    }

    /**
     * DisposeOnViewTreeLifecycleDestroyed disposes the composition when the view tree's lifecycle
     * owner is destroyed. Each call replaces the previous content with one built from the given
     * priceRange, the activity and this ComposeView.
     */
    override fun setPriceRangeContent(priceRange: PriceRange?) {
        (binding.k as ComposeView).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(
                x1.c_2(
                    SearchScreenLambda(
                        priceRange,
                        this@SearchActivity,
                        this,
                        1
                    ),
                    84999946,
                    true
                )
            )
        }
    }

    override fun setSearchViewVisible(visible: Boolean) {
        ViewUtils2.setVisibleOrGone(binding.n as ScrollView, visible)
    }

    override fun setFilterValue(value: String) {
        (binding.o as SelectorView).setValueWithIcon(value, false)
    }

    /**
     * Shows R.string.try_again_gentle as a short toast.
     */
    override fun showRetryMessage() {
        Utils.showShortToast(this, this.getString(R.string.try_again_gentle))
    }

    // The form's actions as the presenter calls them; the decompiled screen holds their bodies as
    // its click handlers' kinds and as the query handler's static submitQuery.
    fun submitQuery(query: String) = SearchQueryHandler.submitQuery(this, query)

    /**
     * Runs the same SearchClickListener kind 0 code that a click would, passing binding.o as the
     * clicked view.
     */
    fun onSortSelectorClicked() = SearchClickListener(this, 0).onClick(binding.o as android.view.View)

    /**
     * Same pattern with SearchClickListener kind 2 and binding.l.
     */
    fun onSearchButtonClicked() = SearchClickListener(this, 2).onClick(binding.l as android.view.View)

    /** The ad type dropdown's pick (SearchActionHandler kind 2: stores it and loads the form's fields). */
    fun onAdTypeSelected(selection: Any) = SearchActionHandler(this, 2).invoke(selection)

    /** The category's field configs become the form's dynamic fields, in their order. */
    fun setSearchParameters(fields: Any?) {
        // The old fields are cleared first, so the form holds only the new list. A null or
        // non-List argument throws. An element that is not a FieldConfigLegacy throws after the
        // earlier elements have already been added.
        clearDynamicFields()
        (fields as List<*>).forEach { addDynamicField(it as FieldConfigLegacy) }
    }

    /**
     * Set in injectOnCreate and cleared through releaseComponent.
     */
    private var viewModelComponent: SavedStateHandleHolder? = null

    @Volatile
    private var cachedComponentManager: ActivityComponentManager? = null

    /**
     * Private monitor used only by componentManager's locked path.
     */
    private val lock: Any = Any()

    var injectionDone = false

    fun componentManager(): ActivityComponentManager {
        // Double-checked locking. The volatile field lets the fast path skip the lock once the
        // value is set, and the second check inside the lock makes sure only one manager is ever
        // created per activity.
        if (cachedComponentManager == null) {
            synchronized(lock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = ActivityComponentManager(this)
                }
            }
        }
        // The !! cannot fail, because the field is assigned before the locked block exits and no
        // shown code resets it.
        return cachedComponentManager!!
    }

    /**
     * Delegates to the shared manager and creates it on first use.
     */
    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Registered during construction, so the listener is in place before onCreate dispatches
     * context availability.
     */
    init {
        this.addOnContextAvailableListener(ActivityInjector(this, 18))
    }

    /**
     * Hilt's activity factory wraps the default one, which remains the fallback for ViewModels
     * that Hilt does not provide.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    override fun onBackPressed() {
        // Example: launched with BACK_TO_HOME true and a presenter view set, back opens the home
        // drawer screen and finishes the activity. If the view is null, the first press only
        // removes the extra and a second press reaches super.onBackPressed.
        if (getIntent().getBooleanExtra("BACK_TO_HOME", false)) {
            val searchQueryHandler = presenter.view as SearchQueryHandler?
            if (searchQueryHandler != null) {
                // onCreate sets presenter.view to this activity, so the cast normally returns the
                // same instance.
                val activity = searchQueryHandler as SearchActivity
                activity.startActivity(
                    DrawerNavigator.buildIntent(
                        activity,
                        R.id.drawer_home,
                        null,
                        60
                    )
                )
                activity.finish()
            }
            // Removed in both branches, so the home redirect happens at most once per intent.
            getIntent().removeExtra("BACK_TO_HOME")
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Must come before the layout work, because it runs super.onCreate, which also lets the
        // presenter be injected before it is used further down.
        injectOnCreate(bundle)
        // Inflated with no parent and not attached; the root is later handed to setContentView.
        val view = layoutInflater.inflate(R.layout.activity_search, null, false)
        // missingId always names the view being looked up. Each view that is found moves it to the
        // next id, and a null result drops out of the nested checks to the throw at the end.
        // Example: if locationSelector is absent, missingId is still R.id.locationSelector, so the
        // message names that id.
        var missingId = R.id.adTypeDropdown
        val adTypeDropdown = Utils.findChildViewById<android.view.View>(view, R.id.adTypeDropdown) as DropdownView?
        if (adTypeDropdown != null) {
            missingId = R.id.advertiserTypeDropdown
            val advertiserTypeDropdown = Utils.findChildViewById<android.view.View>(view, R.id.advertiserTypeDropdown) as DropdownView?
            if (advertiserTypeDropdown != null) {
                missingId = R.id.categorySelector
                val categorySelector = Utils.findChildViewById<android.view.View>(view, R.id.categorySelector) as SelectorView?
                if (categorySelector != null) {
                    missingId = R.id.chooseCategoryHelper
                    val chooseCategoryHelper = Utils.findChildViewById<android.view.View>(view, R.id.chooseCategoryHelper) as MaterialTextView?
                    if (chooseCategoryHelper != null) {
                        missingId = R.id.dynamicParametersLoading
                        val dynamicParametersLoading =
                            Utils.findChildViewById<android.view.View>(view, R.id.dynamicParametersLoading) as CircularProgressIndicator?
                        if (dynamicParametersLoading != null) {
                            missingId = R.id.include_loading_view
                            val includeLoadingView = Utils.findChildViewById<android.view.View>(view, R.id.include_loading_view)
                            if (includeLoadingView != null) {
                                // The included loading layout is bound as soon as it is found,
                                // before the location selector is looked up.
                                val loadingBinding = IncludedBinding.bind(includeLoadingView)
                                missingId = R.id.locationSelector
                                val locationSelector = Utils.findChildViewById<android.view.View>(view, R.id.locationSelector) as SelectorView?
                                if (locationSelector != null) {
                                    missingId = R.id.parameterList
                                    val parameterList = Utils.findChildViewById<android.view.View>(view, R.id.parameterList) as LinearLayout?
                                    if (parameterList != null) {
                                        missingId = R.id.priceRangeSelector
                                        val priceRangeSelector =
                                            Utils.findChildViewById<android.view.View>(view, R.id.priceRangeSelector) as ComposeView?
                                        if (priceRangeSelector != null) {
                                            missingId = R.id.searchButton
                                            val searchButton =
                                                Utils.findChildViewById<android.view.View>(view, R.id.searchButton) as MaterialButton?
                                            if (searchButton != null) {
                                                missingId = R.id.searchButtonContainer
                                                val searchButtonContainer =
                                                    Utils.findChildViewById<android.view.View>(view, R.id.searchButtonContainer) as ConstraintLayout?
                                                if (searchButtonContainer != null) {
                                                    missingId = R.id.searchViewContainer
                                                    val searchViewContainer =
                                                        Utils.findChildViewById<android.view.View>(view, R.id.searchViewContainer) as ScrollView?
                                                    if (searchViewContainer != null) {
                                                        missingId = R.id.sortingType
                                                        val sortingType =
                                                            Utils.findChildViewById<android.view.View>(view, R.id.sortingType) as SelectorView?
                                                        if (sortingType != null) {
                                                            missingId = R.id.toolbar
                                                            val toolbarView = Utils.findChildViewById<android.view.View>(view, R.id.toolbar)
                                                            if (toolbarView != null) {
                                                                // A plain cast: a toolbar view of another type
                                                                // throws ClassCastException rather than the
                                                                // missing-view exception.
                                                                val toolbar = toolbarView as MaterialToolbar
                                                                val toolbarBinding = ToolbarBinding(22, toolbar, toolbar)
                                                                // Built from the root and every found view, in
                                                                // lookup order, followed by the constant 2.
                                                                binding = f80_2(
                                                                    view as ConstraintLayout,
                                                                    adTypeDropdown,
                                                                    advertiserTypeDropdown,
                                                                    categorySelector,
                                                                    chooseCategoryHelper,
                                                                    dynamicParametersLoading,
                                                                    loadingBinding,
                                                                    locationSelector,
                                                                    parameterList,
                                                                    priceRangeSelector,
                                                                    searchButton,
                                                                    searchButtonContainer,
                                                                    searchViewContainer,
                                                                    sortingType,
                                                                    toolbarBinding,
                                                                    2
                                                                )
                                                                ViewUtils2.attachBinding(this, binding)
                                                                ViewUtils2.setupContainer(binding.m as ConstraintLayout)
                                                                this.setContentView(binding.b as ConstraintLayout)
                                                                // The toolbar reaches setSupportActionBar through
                                                                // the second member of the binding held in
                                                                // binding.p.
                                                                setSupportActionBar((binding.p as ToolbarBinding).second as MaterialToolbar)
                                                                val supportActionBar = supportActionBar
                                                                // The up arrow and the title from R.string.filtering
                                                                // are set only when an action bar exists.
                                                                if (supportActionBar != null) {
                                                                    supportActionBar.setDisplayHomeAsUpEnabled(true)
                                                                    supportActionBar.setHomeButtonEnabled(true)
                                                                    supportActionBar.setTitle(this.getString(R.string.filtering))
                                                                }

                                                                // Must come before the calls below, which all reach
                                                                // the screen through presenter.view.
                                                                this.presenter.view = this
                                                                val presenter = this.presenter
                                                                val serializableExtra =
                                                                    getIntent().getSerializableExtra("VERTICAL_EXTRA")
                                                                // An absent extra, or one that is not a Vertical,
                                                                // gives null, which leads to restoreFilters instead
                                                                // of a config load.
                                                                val vertical: Vertical? =
                                                                    if (serializableExtra is Vertical) serializableExtra else null
                                                                (presenter.view as SearchQueryHandler?)?.setIncludeLoadingVisible(true)
                                                                (presenter.view as SearchQueryHandler?)?.setSearchViewVisible(false)
                                                                if (vertical != null) {
                                                                    presenter.currentCategory = vertical
                                                                    // Vertical.REALESTATE hides the dropdown in
                                                                    // binding.d. Every other vertical shows it and fills
                                                                    // it with FilterOptions entries.
                                                                    if (vertical === Vertical.REALESTATE) {
                                                                        val searchQueryHandler = presenter.view as SearchQueryHandler?
                                                                        if (searchQueryHandler != null) {
                                                                            ViewUtils2.setVisibleOrGone(
                                                                                (searchQueryHandler as SearchActivity).binding.d as DropdownView,
                                                                                false
                                                                            )
                                                                        }
                                                                    } else {
                                                                        val searchQueryHandler2 = presenter.view as SearchQueryHandler?
                                                                        if (searchQueryHandler2 != null) {
                                                                            ViewUtils2.setVisibleOrGone(
                                                                                (searchQueryHandler2 as SearchActivity).binding.d as DropdownView,
                                                                                true
                                                                            )
                                                                        }
                                                                        val searchQueryHandler3 = presenter.view as SearchQueryHandler?
                                                                        if (searchQueryHandler3 != null) {
                                                                            // zip pairs keys and labels by index and stops at
                                                                            // the shorter list. Example: three keys and two
                                                                            // labels give two entries.
                                                                            val finalList = FilterOptions.keys.zip(FilterOptions.labels) { key, label ->
                                                                                LabeledValue(key, label)
                                                                            }
                                                                            val activity = searchQueryHandler3 as SearchActivity
                                                                            (activity.binding.d as DropdownView).setOptions(
                                                                                "f",
                                                                                finalList,
                                                                                SearchActionHandler(activity, 1)
                                                                            )
                                                                        }
                                                                    }
                                                                    // Loads the vertical's config on the io scheduler
                                                                    // and delivers the result on the main thread:
                                                                    // success goes to SearchCallback 0 and errors to
                                                                    // SearchCallback 1. The subscription is held in
                                                                    // presenter.disposables.
                                                                    presenter.disposables.add(
                                                                        presenter.configRepository.single(vertical).subscribeOn(Schedulers.io())
                                                                            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                                                                                ConsumerDispatcher(
                                                                                    27,
                                                                                    SearchCallback(
                                                                                        presenter,
                                                                                        0
                                                                                    )
                                                                                ), ConsumerDispatcher(28, SearchCallback(presenter, 1))
                                                                            )
                                                                    )
                                                                    // Returns early, so restoreFilters runs only when no
                                                                    // vertical was passed.
                                                                    return
                                                                }
                                                                presenter.restoreFilters()
                                                                return
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the exception reports the resource name of
        // missingId.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        // The presenter is released first. releaseComponent then runs the platform onDestroy and
        // clears the holder.
        presenter.release()
        releaseComponent()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true shows the inflated R.menu.actionbar_search menu.
        getMenuInflater().inflate(R.menu.actionbar_search, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.getItemId()
        if (itemId == android.R.id.home) {
            // The up button is forwarded to the activity's back dispatcher.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        // Any item other than home and ab_delete is still reported as handled, with no action
        // taken.
        if (itemId != R.id.ab_delete) {
            return true
        }
        // Shows the dialog under the tag "c", then listens for the "delete_params_dialog" result,
        // tied to this activity's lifecycle. Registering again for the same key replaces the
        // earlier listener, so repeated taps do not stack handlers.
        val deleteFilterDialog = DeleteFilterDialog()
        deleteFilterDialog.show(getSupportFragmentManager(), "c")
        supportFragmentManager.setFragmentResultListener(
            "delete_params_dialog",
            this,
            SearchFilterHandler(this, 0)::invoke
        )
        return true
    }

    companion object {
        /** Read by the search screen's handlers before they act (the compiled form of the class's init); nothing uses its value. */
        const val DEFAULT_VALUE = 0
    }
}
