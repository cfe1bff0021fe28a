package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.oblera.iberica.evrezo.R

/** The design module's shared composable parts as the decompiled sheets pass them (ComposeScreenLambda). */
object UiComponents {
    private val closeIcon: @Composable () -> Unit = { Icon(Icons.Filled.Close, stringResource(R.string.close)) }

    /** The sheet header's close button content: the close icon. */
    @JvmField
    val CLOSE_ICON: ComposableLambda = composableLambdaInstance(-1_051_402_611, false, closeIcon)

    /** [TitledDialog] as the decompiled screens call it, with the composer (the my-orders declaration dialog). */
    @JvmStatic
    fun dialog(visible: Boolean, onDismiss: Function0<*>, title: String, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        TitledDialogs.titledDialog(visible, onDismiss, title, content, composer, changed)
}

