/*
 * Inflates the web page screen with no parent and exposes the frame that hosts its content and the
 * included toolbar. The file also declares IncludeToolbarBinding, the two-field wrapper that the
 * sibling screens build around their toolbar.
 */
package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.oblera.iberica.evrezo.R

/** View binding of `activity_webview.xml` (the web page screen), written by hand. */
class ActivityWebviewBinding(
    private val rootView: LinearLayout,
    val contentFrame: FrameLayout,
    val includeToolbar: IncludeToolbarBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityWebviewBinding {
            val root = inflater.inflate(R.layout.activity_webview, null, false) as LinearLayout
            val toolbar = root.findViewById<MaterialToolbar>(R.id.include_toolbar)
            return ActivityWebviewBinding(
                root,
                root.findViewById(R.id.content_frame),
                IncludeToolbarBinding(toolbar, toolbar),
            )
        }
    }
}

/** View binding of `include_toolbar.xml`, the screens' included toolbar, written by hand. */
class IncludeToolbarBinding(private val rootView: MaterialToolbar, val toolbar: MaterialToolbar) : ViewBinding {
    /**
     * Every builder shown passes one MaterialToolbar as both rootView and toolbar, so getRoot and
     * the toolbar field return the same view.
     */
    override fun getRoot(): MaterialToolbar = rootView
}
