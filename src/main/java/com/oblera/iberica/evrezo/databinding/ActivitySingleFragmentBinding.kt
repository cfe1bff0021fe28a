/*
 * Inflates a layout with no parent in which a toolbar sits over a single content frame, and
 * exposes both as typed fields.
 */
package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.oblera.iberica.evrezo.R

/** View binding of `activity_single_fragment.xml` (a toolbar over the frame of one fragment), written by hand. */
class ActivitySingleFragmentBinding(
    private val rootView: LinearLayout,
    val includeToolbar: MaterialToolbar,
    val contentFrame: FrameLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySingleFragmentBinding {
            val root = inflater.inflate(R.layout.activity_single_fragment, null, false) as LinearLayout
            // Here includeToolbar is the MaterialToolbar itself, not an IncludeToolbarBinding as
            // in the sibling screens.
            return ActivitySingleFragmentBinding(root, root.findViewById(R.id.include_toolbar), root.findViewById(R.id.content_frame))
        }
    }
}
