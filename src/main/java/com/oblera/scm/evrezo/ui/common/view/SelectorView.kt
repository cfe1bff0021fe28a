/*
 * A labelled selector row whose title and value can come from XML attributes and can be changed
 * later from code. A clear icon shows only while a value is selected, and tapping it calls the
 * caller's reset listener.
 */
package com.oblera.scm.evrezo.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.ViewSelectorBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.util.setVisibleOrGone

@AndroidEntryPoint
class SelectorView(context: Context, attrs: AttributeSet?) : ConstraintLayout(
    context, attrs, 0
) {
    private val binding: ViewSelectorBinding

    init {
        binding = ViewSelectorBinding.inflate(LayoutInflater.from(getContext()), this)
        // Index 0 of the SelectorView styleable fills the title and index 1 the value. A missing
        // attribute keeps the layout's own text, and the array is recycled once it has been read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectorView, 0, 0)
        typedArray.getString(0)?.let {
            binding.title.text =  it
        }
        typedArray.getString(1)?.let {
            binding.value.text =  it
        }
        typedArray.recycle()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    fun setResetListener(onSelectionRemoved: () -> Unit) {
        binding.icon.setOnClickListener { onSelectionRemoved() }
    }

    fun setValueWithIcon(value: String, isValueSelected: Boolean) {
        binding.icon.setVisibleOrGone(isValueSelected)
        binding.value.text = value
    }

    fun setTitle(title: String){
        binding.title.text = title
    }

    /**
     * Passes the state on to each child so that each one shows its own disabled look along with
     * the container.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.title.setEnabled(enabled)
        binding.arrow.setEnabled(enabled)
        binding.value.setEnabled(enabled)
        binding.divider.setEnabled(enabled)
    }
}
