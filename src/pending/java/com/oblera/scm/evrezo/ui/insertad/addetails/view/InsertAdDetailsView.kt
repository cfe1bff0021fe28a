/*
 * A vertical container that inflates the details layout into itself, passes an optional feature
 * string from XML attributes to its category child, and forwards bind() and error lookup to every
 * child of its content container.
 */
package com.oblera.scm.evrezo.ui.insertad.addetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.children
import form.validation.ItemRenderer as FormView
import databinding.InsertAdDetailsBinding
import app.di.AttrIds
import extensions.findFirstValidationError

class InsertAdDetailsView(
    context: Context,
    attrs: AttributeSet?
) :
    LinearLayout(context, attrs), FormView {

    /**
     * The two-argument inflate attaches the layout's views directly to this view.
     */
    private val binding = InsertAdDetailsBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL

        val a = context.obtainStyledAttributes(attrs, AttrIds.detailsAttrs)

        // Index 0 is the first attribute in AttrIds.detailsAttrs; when it is not set, the category
        // child is left unchanged.
        val feature = a.getString(0)
        if (feature != null) {
            binding.category.setFeature(feature)
        }
        a.recycle()
    }

    override fun bind() {
        // Each child of content must implement FormView, or the cast throws.
        binding.content.children.forEach { (it as FormView).bind() }
    }

    override fun createView(validationErrors: Map<String, String>) =
        binding.content.children.findFirstValidationError(validationErrors)
}
