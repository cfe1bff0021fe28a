/*
 * Card view that inflates a banner layout and starts hidden. When asked to show a message, it sets
 * the text at once and posts a runnable to run half a second later. The close button gets a click
 * dispatcher bound to this banner.
 */
package com.oblera.scm.evrezo.ui.view

import app.ui3.ShowBannerRunnable
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.dispatch3.SharedHandler
import app.clicks.OnClickDispatcher
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import views.ViewFinder

class AlertBanner(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs, 0) {
  private val binding: SharedHandler

  init {
    val inflater = LayoutInflater.from(context)
    val view = inflater.inflate(R.layout.view_alert_banner, this, false)
    addView(view)
    var id = R.id.close_button
    // Views are looked up in turn and id tracks the current one, so the exception names the first
    // missing view. For example, with exclamation_mark absent, message stays null and the error
    // cites exclamation_mark.
    val closeButton = ViewFinder.findChild(view, R.id.close_button) as ImageView?
    var message: MaterialTextView? = null
    if (closeButton != null) {
      id = R.id.exclamation_mark
      if ((ViewFinder.findChild(view, R.id.exclamation_mark) as ImageView?) != null) {
        id = R.id.message
        message = ViewFinder.findChild(view, R.id.message) as MaterialTextView?
      }
    }
    if (closeButton == null || message == null) {
      val resourceName = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    binding = SharedHandler(view as MaterialCardView, closeButton, message)
    // Starts as GONE, matching DEFAULT_VISIBILITY.
    hide()
    closeButton.setOnClickListener(OnClickDispatcher(18, this))
  }

  companion object {
    /** The banner's visibility until it shows a message. */
    const val DEFAULT_VISIBILITY = View.GONE
  }

  fun hide() {
    visibility = View.GONE
  }

  fun showMessage(message: String) {
    // The text is set right after posting, so it is already in place when the delayed runnable
    // runs.
    this.postDelayed(ShowBannerRunnable(this, 0), 500L)
    (binding.second as MaterialTextView).text = message
  }
}
