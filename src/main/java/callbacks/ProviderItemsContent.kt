/*
 * Renders a list of items in one of two layouts chosen by mode and reports taps through a single
 * untyped callback. In mode 0 the items are treated as delivery providers and drawn as a logo with
 * a link underneath; in any other mode they are order actions drawn as titled rows. The item list
 * is cast to the type the mode implies, so callers must pair each mode with matching items.
 */
package callbacks

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.orders2.MyOrderAction
import app.orders2.OrderActionType
import f20.LocalThemeColors as LocalPalette
import app.parcel.DeliveryProvider
import app.ui.components.TitledSection
import f20.linkStyle
import f20.primary
import f20.LocalThemeColors
import f20.LocalTypography
import com.oblera.iberica.evrezo.R

// Mode 0 lists delivery provider logos, any other mode lists order action rows.
class ProviderItemsContent(
	val items: List<Any?>,
	val onItemSelected: (Any) -> Unit,
	val mode: Int
) {

	/**
	 * Called as a composable with a scope argument; ProviderList passes its FlowRow scope here.
	 */
	@Composable
	operator fun invoke(scope: Any?) {
		when (mode) {
			0 -> {
				@Suppress("UNCHECKED_CAST")
				val providers = items as List<DeliveryProvider>
				providers.forEach { provider ->
					val icon = when (provider.id.ordinal) {
						1 -> painterResource(R.drawable.gls_delivery)
						2 -> painterResource(R.drawable.foxpost_delivery)
						3 -> painterResource(R.drawable.mpl_logo)
						else -> null
					}

					// A provider without a logo is skipped entirely, so it gets no link and cannot
					// be selected.
					if (icon != null) {
						Column(
							modifier = Modifier,
							horizontalAlignment = Alignment.CenterHorizontally
						) {
							Image(
								painter = icon,
								contentDescription = provider.id.name + " logo",
								modifier = Modifier.size(60.dp)
							)
							// Only the link text is clickable, not the logo, and it reports the
							// whole provider object.
							Text(
								text = "Bővebben",
								modifier = Modifier.clickable { onItemSelected(provider) },
								color = LocalThemeColors.current.accent,
								style = LocalTypography.current.linkStyle
							)
						}
					}
				}
			}
			else -> {
				@Suppress("UNCHECKED_CAST")
				val actions = items as List<MyOrderAction>
				actions.forEach { action ->
					val label = action.label
					// Actions with a null label are not drawn at all.
					if (label != null) {
						// Escalation to customer service is drawn in the error color, every other
						// action in the primary color.
						val isEscalate = action.action == OrderActionType.ESCALATE_TO_CS
						val contentColor = if (isEscalate) {
							LocalPalette.current.error
						} else {
							LocalPalette.current.primary
						}

						TitledSection(
							modifier = Modifier.fillMaxWidth(),
							title = label,
							color = contentColor,
							onClick = { onItemSelected(action) }
						)

						// Spacing is decided by comparing each label with the last action's label,
						// so no spacer follows the last row, nor any earlier row whose label
						// equals it; if the last action's label is null, every labelled row gets
						// one.
						if (action.label != actions.last().label) {
							Spacer(modifier = Modifier.height(8.dp))
						}
					}
				}
			}
		}
	}
}
