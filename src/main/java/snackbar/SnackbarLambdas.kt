package snackbar

import androidx.compose.runtime.internal.composableLambdaInstance
import chat.ui.list.OfferDialogContent

/** The snackbar host's content: each snackbar drawn by OfferDialogContent kind 8 (the app's snackbar colours). */
object SnackbarLambdas {
    @JvmField
    val content = composableLambdaInstance(-1_873_146_522, false, OfferDialogContent(8))
}
