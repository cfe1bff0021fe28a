package app.promo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.res.stringResource
import com.oblera.iberica.evrezo.R

/**
 * The checkout promo card's composable parts (app.attachment.ComposeContentLambda kind 1; R8's
 * ComposableSingletons, the first commit lacks them).
 */
object PromoContent {
    private val label: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.show_more)) }

    /**
     * The card's button label: the button opens the info page, so it offers to show more. The
     * Compose compiler already holds the composable lambda as a [ComposableLambda].
     */
    @JvmField
    val buttonLabel: ComposableLambda = label as ComposableLambda
}
