/*
 * Draws one form block's card. A header row shows the status icon, the status text and, in one
 * state, an edit link. Below it comes either a read-only summary of the entered values or the
 * block's editing content with an optional continue button. Which branch is taken depends on
 * listing.state together with its isValid and hasErrors flags, checked both by ordinal and against
 * BlockStatus constants. Field values from fieldValues feed showPersonalInfo or DeliveryDetails,
 * while onSwitchToEdit and onContinue are only wired to buttons.
 */
package app.delivery3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.compose3.AppTheme
import app.ui.components.PrimaryButton
import app.ui.components.TextLinkButton
import form.data.BlockStatus
import form.data.FormBlockData

class ContactCard(
    val listing: FormBlockData,
    val fieldValues: Map<String, String?>,
    val locationName: String?,
    val templateName: String?,
    val isReserved: Boolean,
    val isCompact: Boolean,
    val statusText: String,
    val onSwitchToEdit: () -> Unit,
    val extraContent: @Composable () -> Unit,
    val onContinue: (() -> Unit)?,
    val buttonColor: Color,
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(cardScope: ColumnScope) {
        val state = listing.state
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                StatusIcon(listing.blockType, state, listing.isValid)
                Spacer(modifier = Modifier.width(12.dp))
                // Az első állapotban halványított szövegszín
                val color = when (state.ordinal) {
                    0 -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                    1 -> MaterialTheme.colorScheme.onSurface
                    2 -> MaterialTheme.colorScheme.onSurface
                    else -> throw NoWhenBranchMatchedException()
                }
                Text(text = statusText, color = color, style = AppTheme.typography.bodyMedium)
            }
            // Only the state with ordinal 2 gets the edit link, and SpaceBetween places it at the
            // far end of the row from the icon and text.
            when (state.ordinal) {
                0 -> Unit
                1 -> Unit
                2 -> Row(
                    modifier = Modifier.padding(0.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TextLinkButton(
                        text = "Szerkesztés",
                        color = MaterialTheme.colorScheme.secondary,
                        onClick = onSwitchToEdit,
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // The summary needs an EDITABLE block that is valid and has no errors. An EDITABLE block
        // that is invalid or has errors falls to the next branch and shows its editing content
        // again. Any state other than ACTIVE or EDITABLE shows nothing below the header.
        if (state == BlockStatus.EDITABLE && listing.isValid && !listing.hasErrors) {
            Spacer(modifier = Modifier.height(4.dp))
            // Block type ordinal 0 shows personal data and ordinal 1 shows delivery details with
            // false as the fourth argument. Types 2 and 3 show nothing, and any higher ordinal
            // throws.
            when (listing.blockType.ordinal) {
                0 -> showPersonalInfo(fieldValues)
                1 -> DeliveryDetails(locationName, fieldValues, templateName, false, isReserved, isCompact)
                2 -> Unit
                3 -> Unit
                else -> throw NoWhenBranchMatchedException()
            }
        } else if (state == BlockStatus.ACTIVE || state == BlockStatus.EDITABLE) {
            Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                Spacer(modifier = Modifier.height(16.dp))
                extraContent()
                // Without a continue callback, neither the button nor the spacer above it is
                // drawn; extraContent still appears.
                val onContinue2 = onContinue
                if (onContinue2 != null) {
                    Spacer(modifier = Modifier.height(16.dp))
                    PrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = "Tovább",
                        color = buttonColor,
                        onClick = onContinue2,
                    )
                }
            }
        }
    }
}
