/*
 * Inflates the delete-reason screen with no parent and exposes its reason list and included
 * toolbar as typed fields.
 */
package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.oblera.iberica.evrezo.R

/** View binding of `activity_delete_reason.xml` (the delete-reason screen), written by hand. */
class ActivityDeleteReasonBinding(
    private val rootView: LinearLayout,
    val deleteReasonList: RecyclerView,
    val toolbar: IncludeToolbarBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityDeleteReasonBinding {
            val root = inflater.inflate(R.layout.activity_delete_reason, null, false) as LinearLayout
            // The toolbar is found by the include's id and passed as both root and toolbar, so
            // both fields of the IncludeToolbarBinding refer to one view.
            val toolbar = root.findViewById<MaterialToolbar>(R.id.include_toolbar)
            return ActivityDeleteReasonBinding(
                root,
                root.findViewById(R.id.deleteReasonList),
                IncludeToolbarBinding(toolbar, toolbar),
            )
        }
    }
}
