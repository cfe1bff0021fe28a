package com.google.android.material.datepicker

import android.view.View
import app.forms.fields.PriceFormView

/**
 * R8's merged focus listener of the app's form fields, under the name the files give it (the first
 * commit lacks it): kind 1 is the insert form's price field, which shows the validator's error once
 * it loses focus.
 */
class d_2(private val kind: Int, private val target: Any) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            1 -> if (!hasFocus) (target as PriceFormView).presenter.refreshError()
        }
    }
}
