package app.adapters

import android.view.View

/**
 * An adapter that hands its rows' clicks to one listener, if set
 * (app.clicks.OnClickDispatcher kind 2).
 */
interface BlockingAdapter {
    val clickListener: View.OnClickListener?
}
