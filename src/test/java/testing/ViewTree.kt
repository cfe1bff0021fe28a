package testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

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

/** The texts a Compose screen in [view]'s tree shows, from its semantics. */
fun composeTexts(view: View): List<String> = first(view, RootForTest::class.java)?.semanticsOwner?.getAllSemanticsNodes(true)
    ?.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }.orEmpty()

/** Taps the Compose element in [view]'s tree that shows [text] and takes clicks. */
fun composeClick(view: View, text: String) {
    first(view, RootForTest::class.java)!!.semanticsOwner.getAllSemanticsNodes(true)
        .first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        .config[SemanticsActions.OnClick].action!!.invoke()
}
