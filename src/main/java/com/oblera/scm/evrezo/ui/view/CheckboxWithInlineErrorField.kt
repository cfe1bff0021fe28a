/*
 * Compound view pairing a checkbox with a text label and an inline error line, inflated into this
 * layout and held in a binding. Enabled state, checked-change callbacks and error display all go
 * through the bound child views rather than the container itself.
 */
package com.oblera.scm.evrezo.ui.view

import android.content.Context
import android.util.AttributeSet
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import checkboxes.CheckedChangeListener
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import home.HomeBinding
import views.ViewFinder

class CheckboxWithInlineErrorField(context: Context, attrs: AttributeSet?) :
  ConstraintLayout(context, attrs, 0) {
  val binding: HomeBinding

  init {
    val inflater = LayoutInflater.from(context)
    val view = inflater.inflate(R.layout.view_checkbox_with_error_message, this, false)
    addView(view)
    var id = R.id.checkbox
    // Lookups run checkbox, error_field, then text_field. id follows the last one tried, so the
    // exception names the first view that is missing.
    val checkbox = ViewFinder.findChild(view, R.id.checkbox) as MaterialCheckBox?
    var error_field: MaterialTextView? = null
    var text_field: MaterialTextView? = null
    if (checkbox != null) {
      id = R.id.error_field
      error_field = ViewFinder.findChild(view, R.id.error_field) as MaterialTextView?
      if (error_field != null) {
        id = R.id.text_field
        text_field = ViewFinder.findChild(view, R.id.text_field) as MaterialTextView?
      }
    }
    if (checkbox == null || error_field == null || text_field == null) {
      val resourceName = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    binding =
      HomeBinding(
        view as ConstraintLayout,
        checkbox,
        error_field,
        text_field,
        14,
      )
  }

  fun getTextView(): MaterialTextView = binding.textField as MaterialTextView

  /** Shows a text with link spans (the terms), which respond to taps. */
  fun setSpannableText(text: CharSequence) {
    getTextView().text = text
    getTextView().movementMethod = LinkMovementMethod.getInstance()
  }

  /**
   * Reports and sets only the checkbox's enabled state. setEnabled doesn't call super, so the
   * container's own enabled state is left unchanged.
   */
  override fun isEnabled(): Boolean = (binding.checkbox as MaterialCheckBox).isEnabled

  override fun setEnabled(enabled: Boolean) {
    (binding.checkbox as MaterialCheckBox).isEnabled = enabled
  }

  /**
   * Null clears the text and hides the line. A resource id is resolved with getText, which keeps
   * any styling, and the line is shown.
   */
  fun setError(@StringRes messageResourceId: Int?) {
    if (messageResourceId == null) {
      (binding.errorField as MaterialTextView).text = null
      (binding.errorField as MaterialTextView).visibility = GONE
    } else {
      (binding.errorField as MaterialTextView).text = context.getText(messageResourceId)
      (binding.errorField as MaterialTextView).visibility = VISIBLE
    }
  }

  /**
   * Wraps the lambda in CheckedChangeListener. Each call replaces the checkbox's previous
   * listener.
   */
  fun setOnCheckedChangeListener(listener: (checked: Boolean) -> Unit) {
    (binding.checkbox as MaterialCheckBox).setOnCheckedChangeListener(CheckedChangeListener(1, listener))
  }
}
