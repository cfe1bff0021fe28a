package com.oblera.scm.evrezo.ui.common.view

import android.content.Context
import android.widget.FrameLayout
import model.field.FieldConfigLegacy

/**
 * A search form row for one of the category's own fields (SearchActivity
 * adds one per field): a selector titled with the field's label that shows the chosen values. A tap
 * hands the field's key to [onSelect] (the picker of its values); the reset icon hands the key to
 * [onReset] and shows the placeholder again.
 */
class DynamicSelectorView(
    context: Context,
    val fieldConfig: FieldConfigLegacy,
    private val onSelect: (String) -> Any?,
    private val onReset: (String) -> Any?,
) : FrameLayout(context) {

    private val selector = SelectorView(context, null)

    init {
        addView(selector)
        selector.setTitle(fieldConfig.label)
        selector.setValueWithIcon(fieldConfig.placeholder, false)
        selector.setOnClickListener { onSelect(fieldConfig.key) }
        selector.setResetListener {
            onReset(fieldConfig.key)
            selector.setValueWithIcon(fieldConfig.placeholder, false)
        }
    }

    /** The chosen values' labels; none shows the placeholder. */
    fun setValue(selectedLabels: String) {
        selector.setValueWithIcon(selectedLabels.ifEmpty { fieldConfig.placeholder }, selectedLabels.isNotEmpty())
    }
}
