package app.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

/**
 * The screen content app.attachment.ComposeContentLambda kind 4 shows with its callback (R8's merged
 * composable; the first commit lacks it and nothing builds that kind, so nothing says what the screen
 * holds): it takes the screen's space and hands nothing to the callback.
 */
object ScreenComposables {
    private val content: @Composable (Function1<Any?, Any?>) -> Unit = { _ -> Box(Modifier.fillMaxSize()) }

    private val lambda = composableLambdaInstance(402_155_871, false, content)

    @JvmStatic
    @Suppress("UNCHECKED_CAST", "FunctionName")
    fun Screen(callback: Function1<Any?, Any?>, composer: Composer, changed: Int) {
        (lambda as Function3<Any?, Composer, Int, Unit>)(callback, composer, 0)
    }
}
