package app.adapters

import android.view.View

/**
 * Missing from the first commit: an adapter that hands its rows' clicks to one listener, if set
 * (app.clicks.OnClickDispatcher kind 2).
 */
interface BlockingAdapter {
    val clickListener: View.OnClickListener?
}
