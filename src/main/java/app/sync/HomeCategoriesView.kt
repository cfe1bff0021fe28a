package app.sync

import app.category4.HomeCategory

/** The home page's category list as its presenter, [ServiceBinder], shows the loaded categories. */
interface HomeCategoriesView {
    fun setHomeCategories(categories: List<HomeCategory>)

    fun setListVisibility(isVisible: Boolean)

    fun setRootVisibility(isVisible: Boolean)

    fun setShimmerVisibility(isVisible: Boolean)
}
