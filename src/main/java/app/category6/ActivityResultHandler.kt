/*
 * Turns the results of the listing's picker screens into view-model intents, and the arg fixed per
 * launcher decides how to read the returned Intent. Each branch passes at most one intent to
 * fragment.viewModel.handleIntent. Every branch except save search ignores any result other than
 * RESULT_OK.
 */
package app.category6

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.area.AreaSelection
import app.category4.Category
import app.pricefilter.PriceRange
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters
import listing.model.Property
import com.oblera.scm.evrezo.ui.searchsuggester.view.SearchSuggesterActivity

/**
 * One callback type serves several launchers, and arg selects the result. 0 is filters (and the suggester's query), 1 is save
 * search, 2 is category, 3 is sort, 4 is location. Any other value means price range.
 */
class ActivityResultHandler(val fragment: VerticalFragment, val arg: Int) :
        ActivityResultCallback<ActivityResult> {
        override fun onActivityResult(activityResult: ActivityResult) {
            val data = activityResult.data
            when (arg) {
                0 -> {
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        // This is an unchecked cast. If the data or the extra is missing, the map
                        // is null and handling moves on to the query check.
                        val hashMap = activityResult.data?.getSerializableExtra("SEARCH_PARAMETERS") as HashMap<String, List<Property>>?

                        if (hashMap != null) {
                            fragment.viewModel.handleIntent(ApplyFilters(SearchParameters(hashMap)))
                        }
                        // The suggester answers a query alone: it replaces the listing's own.
                        val query = activityResult.data?.getStringExtra(SearchSuggesterActivity.SEARCH_QUERY)
                        // The current values are copied into a new map, so the view model's own
                        // map is not changed in place, and a null result starts from an empty map.
                        // For example, {q=[old], price=[p]} with the query sofa becomes
                        // {q=[Property(sofa, sofa)], price=[p]}.
                        if (hashMap == null && query != null) {
                            val values = HashMap(fragment.viewModel.getSearchValues() ?: emptyMap())
                            values["q"] = listOf(Property(query, query))
                            fragment.viewModel.handleIntent(ApplyFilters(SearchParameters(values)))
                        }
                    }

                }

                1 -> {
                    // RESULT_OK without data does nothing and a cancel is ignored. Any other code
                    // sends the localized failure message.
                    when(activityResult.resultCode) {
                        Activity.RESULT_OK -> {
                            if (activityResult.data != null) {
                                fragment.viewModel.handleIntent(
                                    SaveSearch
                                )
                            }
                        }

                        Activity.RESULT_CANCELED -> {}
                        else -> {
                            val errorMsg =
                                fragment.getString(R.string.unsuccessful_save_search)
                            fragment.viewModel.handleIntent(
                                SaveSearchFailed(errorMsg)
                            )
                        }
                    }

                }

                2 -> {
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        val cat =
                            activityResult.data?.getParcelableExtra<Category>("CATEGORY")
                        // A missing category leaves the state unchanged.
                        if (cat != null) {
                            fragment.viewModel.handleIntent(CategorySelected(cat))
                        }
                    }

                }

                3 -> {
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        if (data != null) {
                            // The sort picker returns its choice under the key sp, and a missing
                            // value sends nothing.
                            val sortType = data.getStringExtra("sp")
                            if (sortType != null) {
                                fragment.viewModel.handleIntent(
                                    SortTypeSelected(sortType)
                                )
                            }
                        }
                    }
                }


                4 -> {
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        // Unlike the category branch, a missing extra is still sent here, as
                        // LocationSelected(null).
                        fragment.viewModel.handleIntent(
                            LocationSelected(
                                data?.getParcelableExtra<AreaSelection>(
                                    "AREA_SELECTION"
                                )
                            )
                        )
                    }
                }
                else -> {
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        // As with location, PriceRangeSelected may receive null when the extra is
                        // absent.
                        fragment.viewModel.handleIntent(
                            PriceRangeSelected(
                                data?.getParcelableExtra<PriceRange>(
                                    "PRICE_RANGE_EXTRA"
                                )
                            )
                        )
                    }
                }
            }
        }

}
