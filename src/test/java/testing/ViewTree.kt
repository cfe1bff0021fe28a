package testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The texts shown in [view]'s tree, in drawing order. */
fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
    if (view is TextView && view.isShown) into += view.text.toString()
    if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
    return into
}

/** The first view of [type] in [view]'s tree, depth first. */
fun <T> first(view: View, type: Class<T>): T? = when {
    type.isInstance(view) -> type.cast(view)
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { first(view.getChildAt(it), type) }
    else -> null
}
