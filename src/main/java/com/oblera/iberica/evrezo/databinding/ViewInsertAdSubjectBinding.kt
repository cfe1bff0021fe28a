/*
 * Inflates the insert form's title section, a FrameLayout holding the subject text field view.
 */
package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.form.common.text.view.TextFormView

/** View binding of `view_insert_ad_subject.xml` (the insert form's title section), written by hand. */
class ViewInsertAdSubjectBinding(
    private val rootView: FrameLayout,
    val subject: TextFormView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewInsertAdSubjectBinding {
            // Detached inflation keeps root as the FrameLayout; the cast throws ClassCastException
            // for any other layout root.
            val root = inflater.inflate(R.layout.view_insert_ad_subject, parent, false) as FrameLayout
            // Attaching is skipped when parent is null.
            if (attachToParent) parent?.addView(root)
            return ViewInsertAdSubjectBinding(root, root.findViewById(R.id.subject))
        }
    }
}
