/*
 * Reacts to taps on SearchActivity controls, with kind choosing the action: kind 0 opens the
 * sorting screen, kind 1 opens the location filter prefilled from the current filters, kind 2
 * saves the current filter values as search parameters, and any other kind either loads ad options
 * for the current search or asks for a category first. Both network branches follow one pattern: a
 * single request subscribed on io and observed on the main thread, with SearchCallback handlers
 * wrapped in ResultHandler and the subscription added to presenter.disposables.
 */
package app.search.ui

import android.content.Intent
import android.view.View
import app.area.AreaSelection
import app.conversation.ui2.ResultHandler
import app.conversation.ui2.SearchCallback
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters
import com.oblera.scm.evrezo.ui.search.view.LocationFilterActivity
import com.oblera.scm.evrezo.ui.search.view.SearchActivity
import com.oblera.scm.evrezo.ui.search.view.sorting.SortingTypeActivity
import listing.model.Property
import search.request.SaveSearchParametersRequest
import requests.AdRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Click handlers of [SearchActivity], selected by [kind].
 */
class SearchClickListener(
    private val activity: SearchActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val intent = Intent(activity, SortingTypeActivity::class.java)
                activity.firstResultLauncher.launch(intent)
            }
            1 -> {
                val defaultValue = SearchActivity.DEFAULT_VALUE
                val presenter = activity.presenter
                val filterValues = presenter.filterValues
                val searchView = presenter.view
                // Nothing is launched when the presenter has no view attached; the launch then
                // goes through that view rather than activity.
                if (searchView != null) {
                    val list = filterValues.get("w") as List<Property>?
                    val firstW = list?.let { it.first() as Property? }
                    val areaValue = firstW?.value
                    // The area id sits in the second and third characters of the value
                    var areaId: Int? = null
                    // Three-character values with '0' in the middle use only the last digit, e.g.
                    // "a05" gives 5; any other value takes characters 1 and 2, e.g. "a17" gives
                    // 17.
                    if (areaValue != null &&
                        areaValue.length == 3 &&
                        areaValue[1] == '0') {
                        areaId = areaValue[2].toString().toInt()
                    } else if (areaValue != null) {
                        areaId = areaValue.substring(1, 3).toInt()
                    }
                    val gsidList = filterValues.get("gsid") as List<Property>?
                    val gsidProperty = gsidList?.let { it.firstOrNull() as Property? }
                    val gsidValue = gsidProperty?.value
                    var gsid: Int? = null
                    // A gsid that is not a number becomes null rather than failing.
                    if (gsidValue != null) {
                        gsid = gsidValue.toIntOrNull()
                    }
                    var distance: String? = null
                    // distance stays a string and is null when the list is absent or empty.
                    val distanceList = filterValues.get("distance") as List<Property>?
                    if (distanceList != null) {
                        val distanceProperty = distanceList.firstOrNull() as Property?
                        if (distanceProperty != null) {
                            distance = distanceProperty.value
                        }
                    }
                    val areaSelection = AreaSelection(areaId, gsid, distance)
                    val searchActivity = searchView as SearchActivity
                    val launcher = searchActivity.thirdResultLauncher
                    val intent = Intent(searchActivity, LocationFilterActivity::class.java)
                    // The selection is passed under the same key that SearchActivityResultCallback
                    // kind 2 reads back, and the screen is started through thirdResultLauncher.
                    intent.putExtra("AREA_SELECTION", areaSelection)
                    launcher.launch(intent)
                }
            }
            2 -> {
                val defaultValue = SearchActivity.DEFAULT_VALUE
                val presenter = activity.presenter
                val disposables = presenter.disposables
                val repository = presenter.repository
                val vertical = presenter.currentCategory
                val filterValues = presenter.filterValues
                // The whole filterValues map is wrapped together with currentCategory into the
                // save request; success and error go to SearchCallback kinds 14 and 15.
                val parameters = SearchParameters(filterValues)
                val asFlow = repository.single(SaveSearchParametersRequest(vertical, parameters))
                val subscribeOn = asFlow.subscribeOn(Schedulers.io())
                val observeOn = subscribeOn.observeOn(AndroidSchedulers.mainThread())
                val searchCallback = SearchCallback(presenter, 14)
                val onSuccess = ResultHandler(13, searchCallback)
                val errorCallback = SearchCallback(presenter, 15)
                val subscribe = observeOn.subscribe(onSuccess, ResultHandler(14, errorCallback))
                disposables.add(subscribe)
            }
            else -> {
                val defaultValue = SearchActivity.DEFAULT_VALUE
                val presenter = activity.presenter
                val currentSearch = presenter.currentSearch
                // Options are requested only for a known search category; without one, the
                // category selector is opened with a null argument.
                if (currentSearch != null) {
                    val disposables = presenter.disposables
                    val optionsRepository = presenter.optionsRepository
                    val categoryId = currentSearch.id
                    val asFlow = optionsRepository.single(AdRequest(categoryId))
                    val subscribeOn = asFlow.subscribeOn(Schedulers.io())
                    val observeOn = subscribeOn.observeOn(AndroidSchedulers.mainThread())
                    val searchCallback = SearchCallback(presenter, 16)
                    val onSuccess = ResultHandler(15, searchCallback)
                    val errorCallback = SearchCallback(presenter, 17)
                    val subscribe = observeOn.subscribe(onSuccess, ResultHandler(16, errorCallback))
                    disposables.add(subscribe)
                } else {
                    val searchView = presenter.view
                    if (searchView != null) {
                        (searchView as SearchActivity).openCategorySelector(null)
                    }
                }
            }
        }
    }
}
