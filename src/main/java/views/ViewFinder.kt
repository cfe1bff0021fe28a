package views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The view-binding lookup under the name the views call it by: the first descendant of a root
 * with the given id, or null (androidx `ViewBindings.findChildViewById`).
 */
object ViewFinder {
    @JvmStatic
    fun findChild(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)
}
