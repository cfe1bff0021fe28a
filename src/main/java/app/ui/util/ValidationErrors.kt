package app.ui.util

import android.view.View
import form.validation.ItemRenderer

// The form sections' validation: each field view among a section's children shows its error
// (createView), and the first one that has an error is returned, for the form to scroll to it.

fun Sequence<View>.findFirstValidationError(validationErrors: Map<String, String>): View? =
    mapNotNull { (it as? ItemRenderer)?.createView(validationErrors) }.toList().firstOrNull()

fun Sequence<View>.firstErrorView(validationErrors: Map<String, String>): View? =
    findFirstValidationError(validationErrors)
