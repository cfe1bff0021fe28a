package shoplist

/** The shop list screen as its presenter (`app.shop.chat.ShopLoader`) drives it. */
interface ShopsView {
    fun setEmptyViewVisible(visible: Boolean)

    fun setErrorViewVisible(visible: Boolean)

    fun setTopInfoVisible(visible: Boolean)

    fun setLoading(loading: Boolean)

    fun setImageVisible(visible: Boolean)
}
