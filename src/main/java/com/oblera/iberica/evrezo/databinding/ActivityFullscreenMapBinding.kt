package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/** View binding of `activity_fullscreen_map.xml` (the ad's map full screen), written by hand. */
class ActivityFullscreenMapBinding(
    private val rootView: LinearLayout,
    val toolbar: ToolbarBinding,
    val mapFragmentFullscreen: View,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The screen's toolbar as the binding of its own view. */
    class ToolbarBinding(private val rootView: Toolbar) : ViewBinding {
        override fun getRoot(): Toolbar = rootView
    }

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityFullscreenMapBinding {
            val root = inflater.inflate(R.layout.activity_fullscreen_map, null, false) as LinearLayout
            return ActivityFullscreenMapBinding(
                root,
                ToolbarBinding(root.findViewById(R.id.toolbar_map_fullscreen)),
                root.findViewById(R.id.map_fragment_fullscreen),
            )
        }
    }
}
