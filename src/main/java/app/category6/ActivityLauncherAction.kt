/*
 * Turns a one-argument callback into a navigation step for VerticalFragment. The arg fixed at
 * construction picks the target, and p1 carries that target's payload. Location and price pickers
 * go through the fragment's result launchers, so their answers come back as results. Ad detail and
 * external links are started as plain activities.
 */
package app.category6

import android.content.Intent
import addetail.AdDetailNavigator
import app.area.AreaSelection
import app.links.LinkEntry
import app.pricefilter.PriceRange
import com.oblera.scm.evrezo.ui.search.view.LocationFilterActivity
import com.oblera.scm.evrezo.ui.search.view.price.PriceRangeActivity

class ActivityLauncherAction(
    val fragment: VerticalFragment, val arg: Int
) : (Any?) -> Unit {

    /**
     * p1 must have the type its branch casts to, because null or any other type makes the cast
     * throw.
     */
    override operator fun invoke(p1: Any?) {
        when (arg) {


                0 -> {
                    fragment.launcherFive.launch(
                        Intent(
                            fragment.requireContext(), LocationFilterActivity::class.java
                        ).apply {
                            // This key matches the one ActivityResultHandler reads back from a
                            // location result.
                            putExtra(
                                "AREA_SELECTION", p1 as AreaSelection
                            )
                        })
                }

                1 -> {
                    val adData = p1 as AdViewData
                            fragment.startActivity(
                                AdDetailNavigator.createIntent(
                                    fragment.requireContext(),
                                    adData.listId,
                                    adData.index,
                                    adData.itemListName
                                )
                            )
                        }

                2 -> {
                    val intent = fragment.externalLinkIntentFactory.createLinkIntent(p1 as LinkEntry)
                    // When the factory returns a null intent, nothing is started.
                    intent?.let(fragment::startActivity)
                }

                else -> {
                    fragment.launcherSix.launch(
                        Intent(
                            fragment.requireContext(), PriceRangeActivity::class.java
                        ).apply {
                            // This key matches the one ActivityResultHandler reads back from a
                            // price range result.
                            putExtra(
                                "PRICE_RANGE_EXTRA", p1 as PriceRange
                            )
                        })
                }
            }
        }
}
