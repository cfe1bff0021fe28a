/*
 * Inflates a single search form checkbox whose layout root is the checkbox itself.
 */
package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.checkbox.MaterialCheckBox
import com.oblera.iberica.evrezo.R

/** View binding of `include_checkbox.xml` (a search form checkbox field), written by hand. */
class IncludeCheckboxBinding(private val rootView: MaterialCheckBox, val includeCheckbox: MaterialCheckBox) : ViewBinding {
    override fun getRoot(): MaterialCheckBox = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): IncludeCheckboxBinding {
            val root = inflater.inflate(R.layout.include_checkbox, parent, false) as MaterialCheckBox
            // Adding after inflation keeps root as the checkbox; a null parent skips attaching
            // without error.
            if (attachToParent) parent?.addView(root)
            // The same view is passed twice, since the layout holds nothing but the checkbox.
            return IncludeCheckboxBinding(root, root)
        }
    }
}
