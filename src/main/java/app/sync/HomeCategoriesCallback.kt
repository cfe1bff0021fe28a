package app.sync

import app.category.view.CategoryListView
import app.category4.HomeCategory

/**
 * Shows the loaded home categories, leaving out the categories 1000, 2000 and 6000.
 */
fun fragmentLists(presenter: ServiceBinder) : (List<HomeCategory>?) -> Unit = { props ->
            val view = presenter.a as HomeCategoriesView?
            if (view != null) {
                val listView = view as CategoryListView
                listView.setShimmerVisibility(false)
                listView.setListVisibility(true)
                // Throws if the loaded list is null. The shimmer is hidden before the list is
                // shown, and categories with id 1000, 2000 or 6000 are dropped.
                listView.setHomeCategories(props!!.filter { category ->
                    category.id !in listOf(1000, 2000, 6000)
                })
            }
        }

/**
 * Hides the home categories when they could not be loaded.
 */
fun homeCategoriesError(presenter: ServiceBinder) : (Throwable) -> Unit = {
            val view = presenter.a as HomeCategoriesView?
            if (view != null) {
                (view as CategoryListView).setRootVisibility(false)
            }
        }
