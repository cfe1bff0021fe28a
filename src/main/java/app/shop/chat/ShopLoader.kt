package app.shop.chat

import android.content.Intent
import app.shop2.Shop
import app.shop2.ShopListPage
import app.shops.ShopsRequestHandler
import app.shops2.GetShopsRequest
import app.shops2.ShopType
import com.oblera.scm.evrezo.ui.shop.view.ShopsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import shoplist.ShopsView

/**
 * The shop list's presenter: loads the shops of [shopType] a page at a time through [getShops],
 * narrowed by the search text, and drives the attached [host]. [router] is the tracker the
 * activity graph hands in; this screen tracks nothing through it.
 */
class ShopLoader(
    private val getShops: ShopsRequestHandler,
    @JvmField val router: Any?,
) {
    lateinit var shopType: ShopType

    var host: ShopsView? = null
        private set

    var loading = false

    private var keyword: String? = null
    private var nextPage = 1
    private var pageCount = 1
    private var scope: CoroutineScope = MainScope()
    private var request: Job? = null

    fun takeView(view: ShopsView) {
        host = view
    }

    fun dropView() {
        host = null
        scope.cancel()
        scope = MainScope()
    }

    /** A new search starts again from the first page; blank text lists every shop. */
    fun search(text: String) {
        keyword = text.trim().ifEmpty { null }
        loadShops()
    }

    /** Loads the first page again, replacing the list. */
    fun loadShops() {
        request?.cancel()
        loading = false
        nextPage = 1
        pageCount = 1
        load(append = false)
    }

    /** Loads the page after the last one shown, unless one is loading or none is left. */
    fun loadNextPage() {
        if (!loading && nextPage in 2..pageCount) load(append = true)
    }

    fun onShopClicked(shop: Shop) {
        val activity = host as? ShopsActivity ?: return
        activity.startActivity(
            Intent().setClassName(activity, VENDOR_LISTING).putExtra("SHOP_LIST_ID", shop.shopListId)
        )
    }

    private fun load(append: Boolean) {
        loading = true
        host?.let {
            it.setErrorViewVisible(false)
            it.setEmptyViewVisible(false)
            it.setLoading(true)
        }
        val page = nextPage
        request = scope.launch {
            val result = getShops(GetShopsRequest(shopType, page, keyword))
            loading = false
            val view = host ?: return@launch
            view.setLoading(false)
            result.fold(
                onSuccess = { value ->
                    val listPage = value as ShopListPage
                    @Suppress("UNCHECKED_CAST")
                    val shops = listPage.shops as List<Shop>
                    pageCount = listPage.pageCount
                    nextPage = page + 1
                    (view as? ShopsActivity)?.adapter?.setShops(shops, append)
                    if (!append) {
                        view.setTopInfoVisible(shops.isNotEmpty())
                        view.setEmptyViewVisible(shops.isEmpty())
                    }
                },
                onFailure = {
                    if (!append) {
                        (view as? ShopsActivity)?.adapter?.setShops(emptyList(), false)
                        view.setTopInfoVisible(false)
                        view.setErrorViewVisible(true)
                    }
                },
            )
        }
    }

    private companion object {
        const val VENDOR_LISTING = "com.oblera.scm.evrezo.ui.listing.view.VendorListingActivity"
    }
}
