/*
 * Holds a search-filter screen's selections in a map keyed by short parameter keys and keeps the
 * screen in step with it. Category details, brand models and field configurations are fetched on
 * the IO scheduler and applied on the main thread, and each subscription is added to the
 * CompositeDisposable that b is cast to. restoreFilters rebuilds the screen from the map: it sets
 * the sort label, refetches the stored category and passes it to applySearchResult.
 * applySearchResult stores the category and an ad type, then either loads field configurations
 * through loadListings or shows the category chooser state. resetCategory and resetLocation remove
 * entries and reset the matching views.
 */
package app.conversation.ui2

import app.adtype.AdTypeMapper
import app.ads3.AdItem2
import app.areas.AreaUpdateByIdUseCase
import app.areas.AreaUpdateByNameUseCase
import app.category4.Category
import app.category5.CategoryPathCollector
import app.category5.FetchCategoryUseCase
import app.defaults.CategorySuccess
import requests.CategoryByIdRequest
import app.continuation.SearchParametersSaver
import app.continuation.VerticalSelectionStore
import app.area.LabeledValue as DropdownOption
import app.search.ui.SearchActionHandler
import app.search.ui.SearchClickListener
import logging.LogEvent
import app.fieldconfig.GetFieldConfigsRequest
import app.fieldconfig.OperationType
import app.forms.ErrorLogger
import app.model.MultiCheckboxItem
import app.options.DistanceFilter
import app.options.FieldMapper
import app.options.SortOrder
import app.pricefilter.PriceRange
import app.resources.StringResolver as Resources2
import app.coroutines4.ConfigBackedRepository as SearchRepository
import com.oblera.scm.evrezo.ui.search.view.SearchActivity as SearchView
import vertical.Vertical
import app.area.LabeledValue
import brand.model.BrandModelsHandler
import valuelabel.ValueLabelPair
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.google.android.gms.internal.ads.PresenterBase
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.oblera.scm.evrezo.ui.common.dropdown.view.DropdownView
import com.oblera.scm.evrezo.ui.common.dropdown.view.DynamicDropdownView
import com.oblera.scm.evrezo.ui.common.view.SelectorView
import com.oblera.scm.evrezo.ui.search.view.SearchActivity
import listing.model.Property
import request.GetBrandModelRequest

/**
 * Collaborators are constructor properties, several imported under aliases: SearchRepository is
 * ConfigBackedRepository and Resources2 is StringResolver. DropdownOption and LabeledValue are the
 * same imported type.
 */
class SearchPresenter(
    val repository: SearchParametersSaver,
    val dataSource: AreaUpdateByNameUseCase,
    val categoryRepository: AreaUpdateByIdUseCase,
    val propertiesRepository: BrandModelsHandler,
    val searchRepository: SearchRepository,
    val adTypeMapper: AdTypeMapper,
    val fieldMapper: FieldMapper,
    val selectorHandler: SortOrder,
    val dynamicHandler: DistanceFilter,
    val subcategoryRepository: FetchCategoryUseCase,
    val resources: Resources2,
    val optionsRepository: CategoryPathCollector,
    val analytics: ErrorLogger,
    val configRepository: VerticalSelectionStore
) : PresenterBase<SearchActivity>(6, false) {

    /**
     * Maps a parameter key to the properties selected for it, as a list so that multi-select
     * filters share one shape; every method here clears a filter by removing its key.
     */
    val filterValues = HashMap<String, List<Property>>()
    /**
     * Category last applied by applySearchResult; resetCategory sets it back to null.
     */
    var currentSearch: Category? = null
    /**
     * Vertical the screen works in. Under the GENERALIST default, resetCategory skips the
     * root-category fetch and shows the vertical's default location instead.
     */
    var currentCategory = Vertical.GENERALIST

    /**
     * Puts the screen into its loading state, then requests field configurations with the LIST
     * operation for this category id and ad type key. On success it shows the parameters and hides
     * loading. On error it only hides loading, so the parameter list stays hidden as set above.
     */
    fun loadListings(category: Int, adType: String) {
        (a as SearchView?)?.setSearchViewVisible(true)
        (a as SearchView?)?.setIncludeLoadingVisible(false)
        (a as SearchView?)?.setParameterListVisible(false)
        (a as SearchView?)?.setLoadingVisible(true)
        (b as CompositeDisposable).add(
            searchRepository
                .fetch(GetFieldConfigsRequest(category, adType, OperationType.LIST))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { fields ->
                        (a as SearchView?)?.setSearchParameters(fields)
                        (a as SearchView?)?.setParameterListVisible(true)
                        (a as SearchView?)?.setLoadingVisible(false)
                    },
                    {
                        (a as SearchView?)?.setLoadingVisible(false)
                        (a as SearchView?)?.setSearchViewVisible(true)
                    }
                )
        )
    }

    /**
     * Turns a multi-checkbox selection into a filter entry plus a display label, joining item
     * values with ", ". For example, values "Red" and "Blue" give "Red, Blue".
     */
    fun updateFilter(key: String?, selected: ArrayList<MultiCheckboxItem>?) {
        val label: String? = selected?.let { items ->
            items.joinToString(separator = ", ") { it.value }
        }

        // A null key changes nothing, not even the view.
        if (key != null) {
            // A null or empty selection clears both the stored filter and the selector text.
            if (label == null || label.isEmpty()) {
                filterValues.remove(key)
                (a as SearchView?)?.setDynamicSelectorValue(key, "")
            } else {
                // The label is non-null only when selected is non-null, so the assertion holds.
                // Each item is stored as Property(key, value).
                filterValues[key] = selected!!.map { Property(it.key, it.value) }
                (a as SearchView?)?.setDynamicSelectorValue(key, label)
            }
        }
    }

    /**
     * Stores a field's selected properties. The two brand fields also drive their model field:
     * changing the brand refetches its models, and clearing it clears the model.
     */
    fun applyProperties(fieldKey: String, properties: List<Property>) {
        if (properties.isNotEmpty()) {
            filterValues[fieldKey] = properties
            // Only these two keys have a model field; modelKey and brandKey derive the related
            // keys, e.g. "cb_cars" gives "mo_cars" and "brand_cars".
            if (fieldKey == "cb_cars" || fieldKey == "cb_motorcycles") {
                val modelKey = modelKey(fieldKey)
                // Dropping the stored model before the request keeps a model of the previous brand
                // from being sent with the new brand.
                filterValues.remove(modelKey)
                (b as CompositeDisposable).add(
                    propertiesRepository.single(
                        GetBrandModelRequest(
                            brand = properties.first().value,
                            brandType = brandKey(fieldKey)
                        )
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                (a as SearchView?)?.updateDynamicDropdown(modelKey, (it as List<ValueLabelPair>).mapTo(ArrayList()) { LabeledValue(it.value, it.label) }, false)
                            },
                            {
                                (a as SearchView?)?.updateDynamicDropdown(modelKey, ArrayList<LabeledValue>(), false)
                                (a as SearchView?)?.showRetryMessage()
                            }
                        )
                )
            }
        } else {
            filterValues.remove(fieldKey)
            if (fieldKey == "cb_cars" || fieldKey == "cb_motorcycles") {
                val modelKey = modelKey(fieldKey)
                filterValues.remove(modelKey)
                (a as SearchActivity?)?.let { activity ->
                    val dynamicViews = activity.fieldViews
                    // The type check guards the cast; a model field shown by another view type
                    // keeps its text.
                    if (dynamicViews[modelKey] is DynamicDropdownView) {
                        ((dynamicViews[modelKey] as DynamicDropdownView)
                            .binding.input as MaterialAutoCompleteTextView)
                            .text.clear()
                    }
                }
            }
        }
    }

    /**
     * County, city and distance are removed together, so no partial location stays behind, and the
     * selector shows the fixed nationwide label.
     */
    fun resetLocation() {
        filterValues.remove(KEY_LOCATION_COUNTY_ID)
        filterValues.remove(KEY_LOCATION_CITY_ID)
        filterValues.remove(KEY_DISTANCE)
        (a as SearchView?)?.setSelectorText("Országosan", false)
    }

    /**
     * Returns the screen to its no-category state by dropping the category, emptying the ad type
     * dropdown options and clearing the dynamic fields. The stored ad type entry is left in the
     * map.
     */
    fun resetCategory() {
        currentSearch = null
        filterValues.remove(KEY_CATEGORY_ID)
        (a as SearchActivity?)?.let { activity ->
            (activity.binding.c as DropdownView).setValue("s")
        }
        (a as SearchActivity?)?.let { activity ->
            (activity.binding.c as DropdownView).setOptions(
                "st",
                emptyList()
            ) { SearchActionHandler(activity, 2)(it) }
        }
        (a as SearchView?)?.setAdTypeVisible(false)
        (a as SearchView?)?.clearDynamicFields()
        (a as SearchView?)?.setParameterListVisible(false)
        (a as SearchView?)?.setChooseCategoryHelperVisible(true)
        // A specific vertical refetches its own root category and applies it through
        // applySearchResult. The category key was removed just above, so that root is stored as
        // the new category. Fetch errors are ignored, leaving the reset views.
        val vertical = currentCategory
        if (vertical != Vertical.GENERALIST) {
            (b as CompositeDisposable).add(
                subcategoryRepository
                    .single(CategoryByIdRequest(vertical.geInt()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { category ->
                            applySearchResult((category as? CategorySuccess)?.category)
                        },
                        {}
                    )
            )
            // Skips the generalist view state below; for a specific vertical the async result sets
            // the views instead.
            return
        }
        (a as SearchView?)?.setLocationValue(vertical.getDefaultLocation())
        (a as SearchView?)?.setIncludeLoadingVisible(false)
        (a as SearchView?)?.setSearchViewVisible(true)
        (a as SearchView?)?.setChooseCategoryHelperVisible(false)
        (a as SearchView?)?.setParameterListVisible(false)
        (a as SearchView?)?.setLoadingVisible(false)
    }

    /**
     * Only the stored value is removed; the location text on screen is not updated here.
     */
    fun clearDistance() {
        filterValues.remove(KEY_DISTANCE)
    }

    /**
     * Applies a fetched category: it stores it, picks an ad type, fills the ad type dropdown and
     * decides whether to load field configurations. A null category leaves everything unchanged.
     */
    fun applySearchResult(category: Category?) {
        if (category != null) {
            val id = category.id
            @Suppress("UNCHECKED_CAST") val adTypes = category.adTypes as List<AdItem2>
            currentSearch = category

            val location = when {
                // For ids 1000, 6000 and 2000 the location text is the vertical's default
                // location; any other category shows its own name.
                id == 1000 || id == 6000 || id == 2000 -> currentCategory.getDefaultLocation()
                else -> category.name
            }
            (a as SearchView?)?.setLocationValue(location)

            // Selecting the vertical's own root category behaves like a reset, unless no category
            // is stored, as right after a reset
            if (currentCategory.geInt() == id && filterValues.containsKey(KEY_CATEGORY_ID)) {
                resetCategory()
                return
            }

            // The category is stored with its id as text and the location text chosen above, which
            // restoreFilters later parses back with toInt.
            val cat = listOf(Property(id.toString(), location))
            filterValues[KEY_CATEGORY_ID] = cat

            // Matches against the ad type title stored by an earlier call, so a reapplied category
            // keeps the chosen ad type when it still offers it.
            val subscribed =
                adTypes.filter { adType ->
                    adType.title == (filterValues[KEY_SUBSCRIPTION_TYPE]?.firstOrNull()?.value)
                }

            // Ad type priority: the previously stored one, then the one titled "s", then the
            // first. For example, titles ["s", "k"] with "k" stored give "k", and with nothing
            // stored give "s".
            val adType = when {
                subscribed.isNotEmpty() -> subscribed.first()
                adTypes.filter { adType -> adType.title == "s" }.isNotEmpty() -> {
                    adTypes.filter { adType -> adType.title == "s" }.first()
                }
                else -> adTypes.firstOrNull()
            }
            // A category without ad types hides the ad type control and shows the retry message.
            if (adType != null) {
                val adTypeKey = adType.title
                val source = listOf(Property(adTypeKey, adType.subtitle))
                filterValues[KEY_SUBSCRIPTION_TYPE] = source
                (a as SearchActivity?)?.let { activity ->
                    (activity.binding.c as DropdownView).setValue(adType.subtitle)
                }
                (a as SearchView?)?.setAdTypeVisible(currentCategory != Vertical.JOB)
                // Every ad type becomes a dropdown option built from its title and subtitle.
                val options = adTypes.map { adItem ->
                    DropdownOption(adItem.title, adItem.subtitle)
                }
                (a as SearchActivity?)?.let { activity ->
                    (activity.binding.c as DropdownView).setOptions(
                        "st",
                        options
                    ) { SearchActionHandler(activity, 2)(it) }
                }
                // Only a category without children loads field configurations; one with children
                // hides the parameter list so a deeper category can be picked.
                if (category.children.isEmpty()) {
                    loadListings(id, adTypeKey)
                } else {
                    (a as SearchView?)?.setIncludeLoadingVisible(false)
                    (a as SearchView?)?.setSearchViewVisible(true)
                    (a as SearchView?)?.setChooseCategoryHelperVisible(false)
                    (a as SearchView?)?.setParameterListVisible(false)
                    (a as SearchView?)?.setLoadingVisible(false)
                }
            } else {
                (a as SearchView?)?.setAdTypeVisible(false)
                (a as SearchView?)?.showRetryMessage()
            }
        }
    }

    /**
     * Rebuilds the screen from the stored map and wires the sort, location and search controls.
     */
    fun restoreFilters() {
        val filter = filterValues[KEY_SORT_LABEL] ?: emptyList()
        var filterText = "Ajánlott"
        // Sort handling: with no sort stored, the suggested sort is stored under the default
        // label. A non-suggested sort shows its own label. A stored suggested sort is removed and
        // the default label is shown.
        if (filter.isNullOrEmpty()) {
            filterValues[KEY_SORT_LABEL] = listOf(Property(SUGGESTED_SORT, "Ajánlott"))
        } else {
            val first = filter.first()
            if (first.value != SUGGESTED_SORT) {
                filterText = first.label
            } else {
                filterValues.remove(KEY_SORT_LABEL)
            }
        }
        (a as SearchView?)?.setFilterValue(filterText)
        (a as SearchActivity?)?.let { activity ->
            (activity.binding.o as SelectorView).setOnClickListener {
                activity.onSortSelectorClicked()
            }
        }

        // The stored category id is fetched again and applied. On failure the location selector is
        // set up and a retry message shown; with no stored category only the selector is set up.
        val category = filterValues[KEY_CATEGORY_ID]
        val idValue = category?.firstOrNull()?.value

        if (idValue != null) {
            val categoryId = idValue.toInt()
            // An id of 0 logs an event, and the fetch still runs.
            if (categoryId == 0) {
                analytics.log(LogEvent())
            }
            (b as CompositeDisposable).add(
                subcategoryRepository.single(CategoryByIdRequest(categoryId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { category ->
                            applySearchResult((category as? CategorySuccess)?.category)
                        },
                        {
                            (a as SearchView?)?.setSearchViewVisible(true)
                            (a as SearchView?)?.setIncludeLoadingVisible(false)
                            (a as SearchView?)?.setupLocationSelector()
                            (a as SearchView?)?.showRetryMessage()
                        }
                    )
            )
        } else {
            (a as SearchView?)?.setSearchViewVisible(true)
            (a as SearchView?)?.setIncludeLoadingVisible(false)
            (a as SearchView?)?.setupLocationSelector()
        }
        // Runs at once, before the category fetch above returns.
        updateLocationLabel()

        // The full-text filter is dropped for REALESTATE; other verticals show its stored label in
        // the dropdown.
        if (currentCategory == Vertical.REALESTATE) {
            filterValues.remove(FULL_TEXT_SEARCH_KEY)
        } else {
            val ft = filterValues[FULL_TEXT_SEARCH_KEY]
            if (ft != null) {
                (a as SearchActivity?)?.let { activity ->
                    val value = ft.first().label
                    (activity.binding.d as DropdownView).setValue(value)
                }
            }
        }

        val minPrice = filterValues[KEY_FROM_PRICE]?.firstOrNull()?.value
        val maxPrice = filterValues[KEY_TO_PRICE]?.firstOrNull()?.value
        // Builds the range from whichever bounds are stored, e.g. only min "500" gives
        // PriceRange(min = "500"), and neither gives an empty range.
        val price = when {
            minPrice != null && maxPrice != null -> PriceRange(minPrice, maxPrice)
            minPrice != null -> PriceRange(min = minPrice)
            maxPrice != null -> PriceRange(max = maxPrice)
            else -> PriceRange()
        }
        (a as SearchView?)?.setPriceRangeContent(price)
        (a as SearchActivity?)?.let { activity ->
            // The location row (i) opens the location filter and its reset icon clears the
            // location; the price range opens from its own section (k).
            (activity.binding.i as SelectorView).setOnClickListener(SearchClickListener(activity, 1))
            (activity.binding.l as MaterialButton).setOnClickListener {
                activity.onSearchButtonClicked()
            }
            (activity.binding.i as SelectorView).setResetListener {
                resetLocation()
            }
        }
    }

    /**
     * Submits a location query only when a county is stored. Priority is city with distance, then
     * city, then county with distance, then county alone, and a city label replaces the county
     * label entirely.
     */
    fun updateLocationLabel() {
        filterValues[KEY_LOCATION_COUNTY_ID]?.let { county ->
            // Counties whose id starts with 1 are shown without the county suffix
            val countyLabel = if (county.first().value.first().digitToInt() == 1) {
                county.first().label
            } else {
                "${county.first().label} vármegye"
            }
            filterValues[KEY_LOCATION_CITY_ID]?.let { city ->
                filterValues[KEY_DISTANCE]?.let { distance ->
                    (a as SearchView?)?.submitQuery("${city.first().label} ${distance.first().label}")
                }
                    ?: (a as SearchView?)?.submitQuery(city.first().label)
            }
                ?: filterValues[KEY_DISTANCE]?.let { distance ->
                    (a as SearchView?)?.submitQuery("$countyLabel ${distance.first().label}")
                }
                ?: (a as SearchView?)?.submitQuery(countyLabel)
        }
    }

    /**
     * Short keys for filterValues entries; SUGGESTED_SORT is the value stored for the default
     * sort.
     */
    companion object {
        private const val KEY_LOCATION_COUNTY_ID = "w"
        private const val KEY_LOCATION_CITY_ID = "gsid"
        private const val KEY_DISTANCE = "distance"
        private const val KEY_CATEGORY_ID = "cg"
        private const val KEY_SUBSCRIPTION_TYPE = "st"
        private const val KEY_SORT_LABEL = "sp"
        private const val FULL_TEXT_SEARCH_KEY = "f"
        private const val KEY_FROM_PRICE = "min_price"
        private const val KEY_TO_PRICE = "max_price"
        private const val SUGGESTED_SORT = "0"

        /**
         * Maps each brand field key to its model field key; any other key, including null, maps to
         * an empty string.
         */
        @JvmStatic
        fun modelKey(key: String?): String =
            when (key) {
                "cb_cars" -> "mo_cars"
                "cb_motorcycles" -> "mo_motorcycles"
                else -> ""
            }

        /**
         * Prefixes "brand_" to the vertical suffix, e.g. "cb_motorcycles" gives
         * "brand_motorcycles"; any other key yields just the prefix.
         */
        @JvmStatic
        fun brandKey(key: String?): String =
            buildString {
                append("brand_")
                when (key) {
                    "cb_cars" -> append("cars")
                    "cb_motorcycles" -> append("motorcycles")
                }
            }
    }
}
