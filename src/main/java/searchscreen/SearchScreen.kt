package searchscreen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

/**
 * The search screen's frame as a decompiled composable calls it (app.chat.compose2.ChatComposableLambda
 * case 13, with the search content; R8's merged composable, the first commit lacks it): the content on
 * a surface that fills the screen.
 */
object SearchScreen {
    private val frame: @Composable (ComposableLambda) -> Unit = { content ->
        Surface(Modifier.fillMaxSize()) { content.invoke(androidx.compose.runtime.currentComposer, 0) }
    }

    private val lambda = composableLambdaInstance(-1_230_566_118, false, frame)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun scaffold(content: ComposableLambda, composer: Composer, changed: Int) {
        (lambda as Function3<Any?, Composer, Int, Unit>)(content, composer, 0)
    }
}
