package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/** View binding of `activity_edit_ad.xml` (the edit screen's frame for its fragment), written by hand. */
class ActivityEditAdBinding(private val rootView: FrameLayout, val contentFrame: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityEditAdBinding {
            val root = inflater.inflate(R.layout.activity_edit_ad, null, false) as FrameLayout
            return ActivityEditAdBinding(root, root)
        }
    }
}
