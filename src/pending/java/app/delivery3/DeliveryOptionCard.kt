/*
 * Renders one selectable delivery carrier as Column content: a header with a radio button, the
 * carrier's logo, its name and optional description, then a row listing its options beside an
 * estimated delivery time. The class is itself a composable ColumnScope lambda, so an instance can
 * be passed wherever Column content is expected. After the header it animates in a
 * DeliveryOptionContent built from the same constructor values, which receives every value except
 * the highlight flag.
 */
package app.delivery3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.checkout.CheckoutFormState
import app.delivery.DeliveryInfo
import app.shipping.ShippingCompany
import app.ui.components.CardStyle
import app.ui.theme.appColors
import app.ui.theme.appTypography
import com.oblera.iberica.evrezo.R

/**
 * The header itself reads only highlighted, item and onClick; every other constructor value is
 * passed unchanged to DeliveryOptionContent.
 */
class DeliveryOptionCard(
    private val highlighted: Boolean,
    private val item: ShippingCompany,
    private val onClick: (ShippingCompany) -> Unit,
    private val relatedItem: ShippingCompany,
    private val deliveryPoint: DeliveryInfo,
    private val label: String,
    private val sellerState: CheckoutFormState,
    private val enabled: Boolean,
    private val fields: Map<String, String>,
    private val cardStyle: CardStyle,
    private val labels: List<String>,
    private val compact: Boolean,
    private val subtitle: String,
    private val index: Int,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The same highlighted flag drives this background, the radio's selected state and whether
        // the details unfold, so all three switch together.
        val containerColor = if (highlighted) {
            appColors().selectedBackground
        } else {
            MaterialTheme.colorScheme.tertiaryContainer
        }
        Column(
            modifier = Modifier
                .background(containerColor, RectangleShape)
                .padding(start = 8.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(
                    selected = highlighted,
                    onClick = { onClick(item) },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = appColors().accent,
                        unselectedColor = MaterialTheme.colorScheme.outline,
                    ),
                )
                // Logos are chosen by carrier id, for example "foxpost" loads the foxpost
                // drawable, while any id not listed here falls back to the placeholder drawable.
                val image = when (item.id) {
                    "gls" -> painterResource(R.drawable.gls_delivery)
                    "foxpost" -> painterResource(R.drawable.foxpost)
                    "mpl" -> painterResource(R.drawable.mpl_logo)
                    else -> painterResource(R.drawable.ic_placeholder)
                }
                // Color.Unspecified stops Icon from tinting the logo with the content colour, so
                // the drawable keeps its own colours.
                Icon(
                    painter = image,
                    contentDescription = "Szállító ikon",
                    modifier = Modifier.size(40.dp).clip(RoundedCornerShape(8.dp)),
                    tint = Color.Unspecified,
                )
                Spacer(Modifier.width(16.dp))

                // The weighted Box takes all leftover width, which pushes any description to the
                // end of the row.
                Box(Modifier.weight(1f)) {
                    Text(item.name, style = appTypography().sectionTitle)
                }
                // Without a description nothing is added, and the name keeps the whole remaining
                // width.
                if (item.description.isNotEmpty()) {
                    Text(item.description, style = MaterialTheme.typography.titleSmall)
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // joinToString uses ", " as its default separator, so options A and B render as
                // "A, B"; with no options the text is blank but the delivery time still shows.
                val optionsText = item.options.joinToString { it.toString() }
                // Soft wrap with no line limit lets a long option list grow the card downward
                // instead of being cut off.
                Text(
                    optionsText,
                    Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSecondary,
                    overflow = TextOverflow.Clip,
                    softWrap = true,
                    maxLines = Int.MAX_VALUE,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Only the "mpl" carrier gets the 2-4 day estimate; every other id, including
                // unknown ones, gets the 1-3 day text.
                val preparationText = if (item.id == "mpl") {
                    "Szállítás 2-4 munkanap"
                } else {
                    "Szállítás 1-3 munkanap"
                }
                Text(
                    preparationText,
                    Modifier.padding(start = 8.dp),
                    color = MaterialTheme.colorScheme.onSecondary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

        // The details only unfold for the selected option that has entries to show
        scope.AnimatedVisibility(
            visible = highlighted && item.options.isNotEmpty(),
            enter = expandVertically(),
            exit = shrinkVertically(),
            content = DeliveryOptionContent(
                item,
                relatedItem,
                onClick,
                deliveryPoint,
                label,
                sellerState,
                enabled,
                fields,
                cardStyle,
                labels,
                compact,
                subtitle,
                index,
            ),
        )
    }
}
