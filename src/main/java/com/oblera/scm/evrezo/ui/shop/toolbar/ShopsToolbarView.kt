/*
 * A material toolbar that inflates its search layout into itself and lets callers set the search
 * field's hint or submit its current text. Submitting hands the text to a callback, then hides the
 * keyboard and takes focus off the field.
 */
package com.oblera.scm.evrezo.ui.shop.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.google.android.material.appbar.MaterialToolbar
import com.oblera.iberica.evrezo.databinding.ViewShopToolbarBinding

import dagger.hilt.android.AndroidEntryPoint

import app.ui.util.ViewUtils2

@AndroidEntryPoint
class ShopsToolbarView(
    context: Context,
    attrs: AttributeSet?
) : MaterialToolbar(context, attrs, 0) {

    private val binding: ViewShopToolbarBinding

    init {
        // Inflates the toolbar layout and attaches it to this view
        binding = ViewShopToolbarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun getBinding(): ViewShopToolbarBinding {
        return binding
    }

    fun setHint(hint: String) {
        binding.searchFieldText.hint = hint
    }

    /**
     * The callback runs first, with the text as typed, before the keyboard is hidden and focus is
     * cleared.
     */
    fun submitSearchText(onSearch: (String) -> Unit) {
        with(binding) {
            onSearch(searchFieldText.text.toString())
            ViewUtils2.hideKeyboard(this@ShopsToolbarView)
            searchFieldText.clearFocus()
        }
    }
}
