package testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf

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

/** Every view of [type] in [view]'s tree, depth first (a match's own children are not searched). */
fun <T> all(view: View, type: Class<T>): List<T> = when {
    type.isInstance(view) -> listOf(type.cast(view))
    view is ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it), type) }
    else -> emptyList()
}

/** The shown text view in [view]'s tree whose text is [text], depth first. */
fun shownText(view: View, text: String): TextView? = when {
    view is TextView && view.isShown && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownText(view.getChildAt(it), text) }
    else -> null
}

/** Clicks the shown text [text] in [root] (or the row holding it, the nearest parent that takes clicks), then runs the main looper. */
fun tap(root: View, text: String) {
    var view: View = shownText(root, text) ?: throw AssertionError("no \"$text\" in ${texts(root)}")
    while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The Compose root in [view]'s tree, measured and laid out as Compose's own test rule does (Robolectric draws no frames). */
private fun composeRoot(view: View): RootForTest? = first(view, RootForTest::class.java)?.also { it.measureAndLayoutForTest() }

/** The texts a Compose screen in [view]'s tree shows, from its semantics. */
fun composeTexts(view: View): List<String> = composeRoot(view)?.semanticsOwner?.getAllSemanticsNodes(true)
    ?.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }.orEmpty()

/** Taps the Compose element in [view]'s tree that shows [label] (its text or description) and takes clicks. */
fun composeClick(view: View, label: String) {
    composeRoot(view)!!.semanticsOwner.getAllSemanticsNodes(true)
        .first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null &&
            (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } || label in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()) }
        .config[SemanticsActions.OnClick].action!!.invoke()
}

/** Types [text] into the first Compose text field in [view]'s tree. */
fun composeType(view: View, text: String) {
    composeRoot(view)!!.semanticsOwner.getAllSemanticsNodes(true)
        .first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
}
