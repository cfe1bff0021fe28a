package views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The view-binding lookup under the names the views call it by (`ViewFinder`, `ViewLookup`,
 * `ChildViews`, `ViewDescendantFinder`): the first descendant of a root with the given id, or null
 * (androidx `ViewBindings.findChildViewById`).
 */
object ViewFinder {
    @JvmStatic
    fun findChild(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findChildView(rootView: View, id: Int): View? = findChild(rootView, id)

    @JvmStatic
    fun find(rootView: View, id: Int): View? = findChild(rootView, id)

    @JvmStatic
    fun findDescendantViewById(rootView: View, id: Int): View? = findChild(rootView, id)

    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findDescendantView(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
