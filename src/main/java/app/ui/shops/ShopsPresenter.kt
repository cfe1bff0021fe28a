package app.ui.shops

import app.analytics3.EventTracker
import app.shop2.Shop
import app.shops.ShopHighlightsHandler
import app.shops2.ShopRequest
import app.shops2.ShopType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The home page's highlighted shops' presenter: loads the highlights of [shopType] through
 * [getHighlights] and shows them in [view]; [title] names the section in the promotion events sent
 * through [tracker].
 */
class ShopsPresenter(
    private val getHighlights: ShopHighlightsHandler,
    @JvmField val tracker: EventTracker,
) {
    lateinit var shopType: ShopType
    var title: String = ""
    var view: HighlightsContract? = null

    /** The tracker under the name the highlight rows' click reads it by. */
    val logger: EventTracker get() = tracker

    private var scope: CoroutineScope = MainScope()

    /** Shows the shimmer while the highlights load; a section with no shops is hidden. */
    fun loadShops() {
        view?.run {
            setErrorVisibility(false)
            setListVisibility(false)
            setShimmerVisibility(true)
        }
        scope.launch {
            val result = getHighlights(ShopRequest(shopType))
            val view = view ?: return@launch
            view.setShimmerVisibility(false)
            result.fold(
                onSuccess = { value ->
                    @Suppress("UNCHECKED_CAST")
                    val shops = value as List<Shop>
                    view.setShops(shops)
                    view.setListVisibility(true)
                    view.setRootVisibility(shops.isNotEmpty())
                },
                onFailure = { view.setErrorVisibility(true) },
            )
        }
    }

    /** Drops the load in flight. */
    fun clear() {
        scope.cancel()
        scope = MainScope()
    }
}
