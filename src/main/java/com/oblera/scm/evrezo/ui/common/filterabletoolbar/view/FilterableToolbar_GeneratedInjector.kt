package com.oblera.scm.evrezo.ui.common.filterabletoolbar.view

/**
 * Hilt's generated injector of the filterable toolbar (missing from the first commit), which the
 * graph's view component implements: it sets the toolbar's presenter.
 */
interface FilterableToolbar_GeneratedInjector {
    fun injectFilterableToolbar(view: FilterableToolbar)
}
