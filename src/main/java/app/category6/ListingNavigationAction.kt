package app.category6

import android.content.Intent
import androidx.compose.runtime.State
import tracking.TrackingParameters
import com.oblera.scm.evrezo.ui.listing.model.ListingUiState
import com.oblera.scm.evrezo.ui.search.view.SearchActivity

/**
 * arg 0 opens the search screen through launcherOne. Any other value opens the suggester, built from
 * the current query and vertical, through the same launcher.
 */
class ListingNavigationAction(
    val fragment: VerticalFragment, val uiState: State<ListingUiState>,  val arg: Int
) : () -> Unit {

    override fun invoke() {
        when (arg) {
                    0 -> {
                        val value = uiState.value
                        fragment.launcherOne.launch(Intent(
                                fragment.requireContext(), SearchActivity::class.java
                            ).apply {
                                putExtra(
                                    "VERTICAL_EXTRA", value.selectedVertical
                                )
                                // Tags the search as opened from the listing.
                                putExtra(
                                    "tracking_parameters", TrackingParameters(
                                        source = "listing"
                                    )
                                )
                            })
                    }

                    // The suggester's answer (its query) comes back to launcherOne, as the search screen's does.
                    else -> {
                        fragment.launcherOne.launch(
                            com.bumptech.glide.e_2.r(
                                fragment.requireContext(),
                                uiState.value.searchParameters?.values?.get("q")?.firstOrNull()?.value
                                    ?: "",
                                uiState.value.selectedVertical
                            )
                        )
                    }
                }

            }
    }
