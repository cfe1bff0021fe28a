package app.ui.shops

import app.shop2.Shop

/** The home page's highlighted shops as [ShopsPresenter] drives them (highlights.HighlightsView). */
interface HighlightsContract {
    fun setErrorVisibility(show: Boolean)
    fun setListVisibility(show: Boolean)
    fun setRootVisibility(show: Boolean)
    fun setShimmerVisibility(show: Boolean)
    fun setShops(shops: List<Shop>)
}
