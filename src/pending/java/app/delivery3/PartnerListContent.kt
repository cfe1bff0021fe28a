/*
 * Lists shipping partners as a column of bordered, clickable cards under an instruction text. A
 * card is highlighted when its partner's id equals the selected partner's id. Each card is filled
 * by PartnerCardContent, which receives the same package point, form error, dropdown and note
 * state for every partner along with that card's own selection flag. Tapping a card reports its
 * partner through onPartnerSelected. The list keeps no state of its own, so the highlight changes
 * only when a new selectedPartner is passed in.
 */
package app.delivery3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose3.AppTheme
import app.ui.components.AppCard
import app.ui.components.DropdownOption
import delivery.ShippingProvider
import delivery2.PackagePoint
import form.data.FormFieldErrors

/**
 * Csomagszállító partner választó lista: minden partnerhez egy kiválasztható kártya.
 */
class PartnerListContent(
    val partners: List<ShippingProvider>,
    val selectedPartner: ShippingProvider?,
    val onPartnerSelected: (ShippingProvider) -> Unit,
    val packagePoint: PackagePoint,
    val title: String,
    val fieldErrors: FormFieldErrors,
    val showErrors: Boolean,
    val fieldValues: Map<String, String?>,
    val selectedOption: DropdownOption,
    val options: List<DropdownOption>,
    val isEnabled: Boolean,
    val note: String,
    val selectedIndex: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = "Válaszd ki a neked megfelelő csomagszállító partnert!",
                modifier = Modifier.padding(bottom = 16.dp),
                style = MaterialTheme.typography.bodyLarge,
            )

            partners.forEachIndexed { index, partner ->
                val isSelected = selectedPartner?.id == partner.id

                AppCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onPartnerSelected(partner) },
                    contentPadding = PaddingValues(0.dp),
                    elevation = 0.dp,
                    border = BorderStroke(
                        1.dp,
                        if (isSelected) MaterialTheme.colorScheme.secondary else AppTheme.colors.outline,
                    ),
                    content = PartnerCardContent(
                        isSelected,
                        partner,
                        onPartnerSelected,
                        selectedPartner,
                        packagePoint,
                        title,
                        fieldErrors,
                        showErrors,
                        fieldValues,
                        selectedOption,
                        options,
                        isEnabled,
                        note,
                        selectedIndex,
                    ),
                )

                // Spacers go only between cards: three partners get two 12 dp gaps and none after
                // the last. An empty list shows just the instruction text.
                if (index < partners.size - 1) {
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
    }
}
