/*
 * Hosts PriceDialog inside a dialog fragment by returning a ComposeView as its view. price passes
 * straight through, second becomes the optional top price and third becomes the total.
 */
package app.screen.lambda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.ui.animation.BaseDialogFragment
import app.braze.calls.DeferredTask

class PriceDialogFragment(
    val price: String,
    val second: String?,
    val third: String?,
    val listener: DeferredTask?
) : BaseDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // A null third shows as an empty total line, while a null second hides the top
                // price line.
                PriceDialog(
                    price = price,
                    topPrice = second,
                    total = third.orEmpty(),
                    onDismiss = {},
                    onMoreInfoClick = {}
                )
            }
        }
    }
}
