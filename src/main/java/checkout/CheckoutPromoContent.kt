package checkout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.callbacks.ActionLambda
import app.ui.overlay.OverlayKt

/**
 * The checkout promo card of [view]: the app's overlay card (its default modifier), whose button hands the
 * checkout promo link to the view's link opener (ActionLambda kind 13).
 */
@Composable
fun CheckoutPromoContent(view: CheckoutPromoView) {
    OverlayKt.Overlay(null, ActionLambda(13, view), currentComposer, 0, 1)
}
