/*
 * An icon-and-text view inflated from view_info. Its icon, tint and text are read from styled
 * attributes, with ic_info_outline and info_main used when those attributes are absent.
 */
package com.oblera.scm.evrezo.ui.form.common.info.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblera.iberica.evrezo.R
import app.di.AttrIds
import ui.binding.ImageTextBinding

class InfoFormView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    val binding: ImageTextBinding

    init {
        // Inflated without attaching and then added explicitly, so the binding is bound to that
        // child view.
        val view = LayoutInflater.from(context).inflate(R.layout.view_info, this, false)
        addView(view)
        binding = ImageTextBinding.bind(view)

        context.obtainStyledAttributes(attrs, AttrIds.infoAttrs, 0, 0).apply {
            // Index 0 is the icon and 1 the tint colour, both read as resource references, and 2 the
            // text.
            val imageResource = getResourceId(0, R.drawable.ic_info_outline)
            val color = getResourceId(1, R.color.info_main)
            val text = getString(2)

            if (imageResource != DEFAULT_RESOURCE) {
                binding.infoIcon.setImageResource(imageResource)
            }

            // The tint is applied on every construction, including when the default colour
            // resource is used.
            binding.infoIcon.imageTintList =
                ColorStateList.valueOf(binding.infoIcon.context.getColor(color))
            binding.infoText.text = text

            // Recycled only after all three attributes have been read.
            recycle()
        }
    }

    companion object {
        private const val DEFAULT_RESOURCE = -1
    }
}
