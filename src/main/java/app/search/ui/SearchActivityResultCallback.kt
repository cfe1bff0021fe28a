/*
 * Handles results returned to SearchActivity from launched screens, with kind choosing which
 * result is read: sort order, category, area, price range or a multi-select field. Each branch
 * acts only on a result code of -1 (Activity.RESULT_OK) and reads its extra from the returned
 * Intent. Most branches then write into the presenter's shared filterValues map through
 * applyProperties, remove or put, and update the view through presenter.view cast to
 * SearchActivity. The area branch is the only one that starts an asynchronous request, which it
 * registers in presenter.disposables.
 */
package app.search.ui

import app.area.AreaSelection
import app.category4.Category
import app.conversation.ui2.ResultHandler
import app.conversation.ui2.SearchCallback
import app.complaint.SwitchLambda
import app.options.SortOrder
import app.pricefilter.PriceComponents
import app.pricefilter.PriceRange
import app.ui.overlay.ActionFunction
import app.ui.util.ViewUtils2
import com.oblera.scm.evrezo.ui.search.view.SearchActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import listing.model.Property
import model.request.GetRegionRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class SearchActivityResultCallback(
    private val activity: SearchActivity,
    private val kind: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val activityResult = result
        when (kind) {
            0 -> {
                val defaultValue = SearchActivity.DEFAULT_VALUE
                if (activityResult.resultCode == -1) {
                    var sp: String? = null
                    val presenter = activity.presenter
                    val data = activityResult.data
                    if (data != null) {
                        // A missing Intent leaves sp null, which is still passed to
                        // SortOrder.findByValue; nothing changes if that returns null.
                        sp = data.getStringExtra("sp")
                    }
                    val filterValues = presenter.filterValues
                    val sortOrder = SortOrder.findByValue(sp)
                    if (sortOrder != null) {
                        var label = sortOrder.label
                        val value = sortOrder.value
                        // A sort value of "0" is kept out of the map entirely rather than stored;
                        // in both cases the label is shown on the view.
                        if (value == "0") {
                            filterValues.remove("sp")
                        } else {
                            filterValues.put(
                                "sp",
                                ViewUtils2.singletonListOf(Property(value, label)),
                            )
                        }
                        val searchView = presenter.view
                        if (searchView != null) {
                            (searchView as SearchActivity).setFilterValue(label)
                        }
                    }
                }
            }
            1 -> {
                val defaultValue = SearchActivity.DEFAULT_VALUE
                if (activityResult.resultCode == -1) {
                    val presenter = activity.presenter
                    val data = activityResult.data
                    var category: Category? = null
                    if (data != null) {
                        // category may stay null and is still handed to applySearchResult after
                        // the old filters are cleared.
                        category = data.getParcelableExtra("CATEGORY")
                    }
                    val collection = presenter.filterValues.entries
                    // Entries matching the ActionFunction(3) predicate are dropped from
                    // filterValues before the new category is applied, and the view's dynamic
                    // fields are cleared to match.
                    val entryFilter = ActionFunction(3)
                    collection.removeIf { (entryFilter as (Any?) -> Any?)(it) as Boolean }
                    presenter.view?.let { (it as SearchActivity).clearDynamicFields() }
                    presenter.view?.let { (it as SearchActivity).setChooseCategoryHelperVisible(true) }
                    presenter.applySearchResult(category)
                }
            }
            2 -> {
                val defaultValue = SearchActivity.DEFAULT_VALUE
                if (activityResult.resultCode == -1) {
                    val presenter = activity.presenter
                    val data = activityResult.data
                    var areaSelection: AreaSelection? = null
                    if (data != null) {
                        // The key matches the extra that SearchClickListener kind 1 puts on the
                        // LocationFilterActivity intent.
                        areaSelection = data.getParcelableExtra("AREA_SELECTION")
                    }
                    // The location is reset before the new selection is applied, even when no
                    // selection came back.
                    presenter.resetLocation()
                    if (areaSelection != null) {
                        val regionId: Number? = areaSelection.regionId
                        // With a region id, the region is fetched on the io scheduler and handled
                        // on the main thread; the area selection travels with the success handler,
                        // and the subscription is kept in presenter.disposables.
                        if (regionId != null) {
                            val intValue = regionId.toInt()
                            val disposables = presenter.disposables
                            val asFlow = presenter.dataSource.single(GetRegionRequest(intValue))
                            val subscribeOn = asFlow.subscribeOn(Schedulers.io())
                            val observeOn = subscribeOn.observeOn(AndroidSchedulers.mainThread())
                            val switchLambda = SwitchLambda(7, presenter, areaSelection)
                            val onSuccess = ResultHandler(2, switchLambda)
                            val searchCallback = SearchCallback(presenter, 8)
                            val subscribe = observeOn.subscribe(onSuccess, ResultHandler(11, searchCallback))
                            disposables.add(subscribe)
                        } else {
                            // Without a region id, the "w" and "gsid" filters are removed, the
                            // selector gets its fixed text, and the distance is cleared through
                            // the presenter.
                            val filterValues = presenter.filterValues
                            filterValues.remove("w")
                            val searchView = presenter.view
                            if (searchView != null) {
                                (searchView as SearchActivity).setSelectorText("Országosan", false)
                            }
                            filterValues.remove("gsid")
                            presenter.clearDistance()
                        }
                    }
                }
            }
            3 -> {
                val defaultValue = SearchActivity.DEFAULT_VALUE
                if (activityResult.resultCode == -1) {
                    val presenter = activity.presenter
                    val data = activityResult.data
                    val parcelableExtra: PriceRange? = if (data != null) {
                        data.getParcelableExtra("PRICE_RANGE_EXTRA")
                    } else {
                        null
                    }
                    val filterValues = presenter.filterValues
                    if (parcelableExtra != null) {
                        // The view shows the returned range before the min and max filters are
                        // updated.
                        val searchView = presenter.view
                        if (searchView != null) {
                            (searchView as SearchActivity).setPriceRangeContent(parcelableExtra)
                        }
                        // An empty min string is treated like a missing one, so min_price is
                        // removed; otherwise it is stored with a formatted label, e.g. "15000"
                        // becomes Property("15000", formatPrice(15000)).
                        var min: String? = parcelableExtra.min
                        if (min?.length == 0) {
                            min = null
                        }
                        if (min != null) {
                            presenter.applyProperties(
                                "min_price",
                                ViewUtils2.singletonListOf(Property(min, PriceComponents.formatPrice(min.toInt())))
                            )
                        } else {
                            filterValues.remove("min_price")
                        }
                        var maxPrice: String? = null
                        val max = parcelableExtra.max
                        // max follows the same rule: an empty string removes max_price. Both toInt
                        // calls need a plain integer string, or they throw NumberFormatException.
                        if (max.length != 0) {
                            maxPrice = max
                        }
                        if (maxPrice != null) {
                            presenter.applyProperties(
                                "max_price",
                                ViewUtils2.singletonListOf(Property(maxPrice, PriceComponents.formatPrice(maxPrice.toInt())))
                            )
                        } else {
                            filterValues.remove("max_price")
                        }
                    }
                }
            }
            else -> {
                val defaultValue = SearchActivity.DEFAULT_VALUE
                val data = activityResult.data
                // Unlike the other branches, data is read before the result code check; the key
                // and the selected items are each null when no Intent came back, and both go to
                // updateFilter as they are.
                if (activityResult.resultCode == -1) {
                    activity.presenter.updateFilter(
                        data?.getStringExtra("selector_field_key"),
                        data?.getParcelableArrayListExtra("MULTI_SELECT_SELECTED_ITEMS")
                    )
                }
            }
        }
    }
}
