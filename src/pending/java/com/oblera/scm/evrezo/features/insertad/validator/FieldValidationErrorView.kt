/*
 * Shows a single validation message for a form field. On construction it inflates its layout, adds
 * it as a child and checks that the message text view exists. It keeps the inflated views in
 * binding. setValidationError writes the message, and hasErrorMessage reports whether any visible
 * text remains.
 */
package com.oblera.scm.evrezo.features.insertad.validator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.internal.appset.e
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R

class FieldValidationErrorView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private val binding: e

    init {
        // Inflating with this as parent but attachToRoot false keeps the layout params from the
        // XML, and addView then attaches the result.
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.view_field_validation_error, this, false) as ConstraintLayout
        addView(layout)
        val errorMessage = com.google.android.gms.common.wrappers.a.r(
            layout,
            R.id.field_validation_error_message
        ) as MaterialTextView?
        if (errorMessage == null) {
            // A layout without the message view fails here with the resource name, rather than
            // later with an anonymous null.
            val resName = layout.resources.getResourceName(R.id.field_validation_error_message)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        this.binding = e(
            24,
            layout,
            errorMessage
        )
    }

    /**
     * Null, empty and whitespace-only text all count as no error, so a message of "  " returns
     * false.
     */
    fun hasErrorMessage(): Boolean {
        val errorMessage: CharSequence? = (binding.c as MaterialTextView).getText()
        return errorMessage != null && !errorMessage.isBlank()
    }

    /**
     * Passing null clears the text, so hasErrorMessage then returns false.
     */
    fun setValidationError(errorMessage: String?) {
        val checkNotNull = binding.c
        (checkNotNull as MaterialTextView).text = errorMessage
    }
}
