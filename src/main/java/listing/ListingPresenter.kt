package listing

import listingfilter.ListingFilter

/**
 * A listing's presenter as its bound setters use it
 * (app.dispatch.BoundReferenceInvoker kinds 7 and 8): it loads while active, pauses when not, and
 * reloads when its filter changes.
 */
interface ListingPresenter {
    var active: Boolean
    var inactive: Boolean
    var filter: ListingFilter?

    fun reload()

    fun pause()
}
