package app.shops

/**
 * The shop list's header; its info button (app.clicks.OnClickDispatcher
 * kind 4) shows the highlights info sheet over the screen its callbacks belong to.
 */
interface ShopsHeaderView {
    val callbacks: Callbacks?

    interface Callbacks {
        val host: Any?
    }
}
