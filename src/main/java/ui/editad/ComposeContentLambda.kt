/*
 * Supplies Compose content for the ad-editing screen, chosen by kind. Kind 0 draws an overlay that
 * navigates to a web view, and kind 2 draws a checkout info card. Kind 1 wraps kind 2 in
 * AttachmentUi.appTheme, and any other kind wraps kind 0, so both content kinds render themed
 * through a new ComposeContentLambda.
 */
package ui.editad

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ui4.AttachmentUi
import app.ui.overlay.OverlayKt
import app.ui.util.ViewUtils2
import app.util.AppUtils
import com.oblera.iberica.evrezo.R

class ComposeContentLambda(
    private val fragment: EditAdFragment,
    private val kind: Int,
) {
    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                val modifier = Modifier.padding(horizontal = 16.dp)
                // Keying remember on the fragment keeps one callback across recompositions and
                // rebuilds it only when a different fragment is passed.
                val onClick = remember(fragment) { fragment::navigateToWebView }
                OverlayKt.Overlay(modifier, onClick, currentComposer, 6, 0)
            }
            1 -> {
                AttachmentUi.appTheme(
                    0, currentComposer,
                    composableLambda(currentComposer, 2, true, @Composable {
                        ComposeContentLambda(fragment, 2).Content()
                    }),
                    false
                )
            }
            2 -> {
                val context = fragment.requireContext()
                // The title reuses the checkout info title string, and the bold part is passed as
                // a one-item list.
                val title = context.getString(R.string.delivery_checkout_info_title_v1)
                val bodyText = context.getString(R.string.delivery_edit_ad_info_body)
                val bodyBold = ViewUtils2.singletonListOf(
                    context.getString(R.string.delivery_edit_ad_info_body_bold)
                )
                // FormActionFunction with kind 1 opens the seller-side info link, so the card's
                // action launches that link.
                val onClick = remember(fragment) { FormActionFunction(fragment, 1) }
                AppUtils.checkoutInfoCard(title, bodyText, bodyBold, onClick, currentComposer, 0, 0)
            }
            else -> {
                AttachmentUi.appTheme(
                    0, currentComposer,
                    composableLambda(currentComposer, 0, true, @Composable {
                        ComposeContentLambda(fragment, 0).Content()
                    }),
                    false
                )
            }
        }
    }
}
