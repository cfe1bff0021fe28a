package com.oblera.scm.evrezo.ui.view

/**
 * The base of the older screens' presenters: the screen attaches itself as the [view] while it is
 * shown and detaches when it goes, after which the presenter's answers reach no screen.
 */
open class BasePresenter<V> {

    var view: V? = null
        private set

    open fun attachView(view: V) {
        this.view = view
    }

    open fun detachView() {
        view = null
    }
}
