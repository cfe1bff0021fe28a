package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.checkbox.MaterialCheckBox
import com.oblera.iberica.evrezo.R

/** View binding of `include_checkbox.xml`, written by hand. */
class IncludeCheckboxBinding(
    private val rootView: View,
    val includeCheckbox: MaterialCheckBox,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): IncludeCheckboxBinding {
            val root = inflater.inflate(R.layout.include_checkbox, parent, false)
            if (attachToParent) parent?.addView(root)
            return IncludeCheckboxBinding(root, root.findViewById(R.id.include_checkbox))
        }
    }
}
