package app.shops2

/** The highlighted shops' request ([app.shops.ShopHighlightsHandler]): which kind of shops, by [plan]. */
data class ShopRequest(val plan: ShopType)
