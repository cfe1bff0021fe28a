/*
 * Renders the billing part of checkout and the controls that finish it: a private-versus-company
 * choice, a tax number field for companies, the billing address, price and order summaries, the
 * buy button and payment notes. It keeps no state of its own: each selection is read from the
 * fields map, and each change, including the buy action, leaves through onFieldChange as a
 * key-value pair. A selection therefore appears only once the caller updates fields and
 * recomposes. Validation messages are read from state.errors under the same keys, and blocks that
 * need seller or deliveryInfo are skipped when those are null.
 */
package app.delivery3

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import app.checkout.CheckoutFormState
import app.delivery.DeliveryInfo
import app.forms.CheckboxField
import app.notice.NoticeCard
import app.payment.PaymentType
import app.pricing.PriceFormatter
import delivery.DeliveryMethod
import app.shipping.ShippingCompany
import app.ui.components.LabeledTextField
import app.ui.components.PrimaryButton
import app.ui.theme.appColors
import app.ui.theme.appTypography

/**
 * Two FocusRequesters are taken: modifier is attached to the payer-type row and fieldModifier to
 * the tax number field, letting the caller request focus on either one.
 */
class InvoiceSection(
    private val modifier: FocusRequester,
    private val state: CheckoutFormState,
    private val fields: Map<String, String>,
    private val onFieldChange: (Pair<String, String>) -> Unit,
    private val fieldModifier: FocusRequester,
    private val address: DeliveryInfo?,
    private val expanded: Boolean,
    private val addressTitle: yc0.e_2,
    private val sectionTitle: String,
    private val seller: ShippingCompany?,
    private val deliveryInfo: DeliveryMethod?,
    private val paymentType: PaymentType?,
    private val priceFormatter: PriceFormatter,
    private val firstName: String,
    private val lastName: String,
    private val street: String,
    private val zip: String,
    private val city: String,
    private val country: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            "Számlázási adatok",
            Modifier.padding(vertical = 16.dp),
            style = appTypography().sectionTitle,
        )
        Row(
            modifier = Modifier.fillMaxWidth().focusRequester(modifier).focusable(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both the row and its radio button emit the same pair, so a tap anywhere on the
            // option selects it; the border turns secondary only while fields holds "private".
            Row(
                modifier = Modifier
                    .weight(1f)
                    .clickable { onFieldChange("invoice_tax_payer_type" to "private") }
                    .border(
                        1.dp,
                        if (fields["invoice_tax_payer_type"] == "private") {
                            MaterialTheme.colorScheme.secondary
                        } else {
                            appColors().border
                        },
                        RoundedCornerShape(4.dp),
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(
                    selected = fields["invoice_tax_payer_type"] == "private",
                    onClick = { onFieldChange("invoice_tax_payer_type" to "private") },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = MaterialTheme.colorScheme.secondary,
                        unselectedColor = MaterialTheme.colorScheme.onSecondary,
                    ),
                )
                Spacer(Modifier.width(4.dp))
                Text("Magánszemély", style = MaterialTheme.typography.bodyMedium)
            }
            // This mirrors the private option with the value "company"; because both options
            // compare the same key, at most one can look selected, and neither does while the key
            // is absent.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .clickable { onFieldChange("invoice_tax_payer_type" to "company") }
                    .border(
                        1.dp,
                        if (fields["invoice_tax_payer_type"] == "company") {
                            MaterialTheme.colorScheme.secondary
                        } else {
                            appColors().border
                        },
                        RoundedCornerShape(4.dp),
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(
                    selected = fields["invoice_tax_payer_type"] == "company",
                    onClick = { onFieldChange("invoice_tax_payer_type" to "company") },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = MaterialTheme.colorScheme.secondary,
                        unselectedColor = MaterialTheme.colorScheme.onSecondary,
                    ),
                )
                Spacer(Modifier.width(4.dp))
                Text("Cég")
            }
        }

        // The error text appears only when state.errors has an entry for the payer-type key;
        // otherwise nothing is rendered.
        state.errors["invoice_tax_payer_type"]?.let {
            Text(
                it,
                Modifier.padding(start = 16.dp, top = 4.dp),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The tax number field exists only for company payers; switching back to private hides it
        // but leaves invoice_tax_number in fields.
        if (fields["invoice_tax_payer_type"] == "company") {
            LabeledTextField(
                value = fields["invoice_tax_number"] ?: "",
                onValueChange = { onFieldChange("invoice_tax_number" to it) },
                label = "Adószám*",
                errorText = state.errors["invoice_tax_number"],
                focusRequester = fieldModifier,
            )
        }

        if (address == null) {
            // The toggle sends the negation of expanded as a string, for example expanded false
            // sends "true"; the box ticks only when the caller passes a new expanded value.
            CheckboxField(
                checked = expanded,
                onCheckedChange = { onFieldChange("different_invoice_address" to (!expanded).toString()) },
            )
        }

        // A separate invoice address is only asked for when no delivery address is known
        if (expanded && address == null) {
            // That card is read-only and titled; in every other case, including whenever an
            // address is given, InvoiceAddressFields draws from the same map and errors.
            AddressCard(
                "Számlázási cím",
                addressTitle,
                isEditable = false,
                showTitle = true,
            )
        } else {
            InvoiceAddressFields(fields, state.errors, sectionTitle, onFieldChange)
        }
        Spacer(Modifier.height(16.dp))
        // The price block and the payment info both need a seller, so both are left out when none
        // is chosen.
        if (seller != null) {
            PriceSection(seller.price, priceFormatter, onFieldChange)
        }
        if (deliveryInfo != null) {
            Spacer(Modifier.height(16.dp))
            // Discounted orders show discountedPrice and the others show price; either may be
            // null, and then OrderSummary receives null for the item price.
            val itemPrice = if (deliveryInfo.isDiscounted) {
                deliveryInfo.discountedPrice?.formatted
            } else {
                deliveryInfo.price?.formatted
            }
            // The boolean argument is true for every payment type except paying for return, and
            // also when paymentType is null.
            OrderSummary(
                firstName,
                lastName,
                itemPrice,
                deliveryInfo.shippingPrice?.formatted,
                deliveryInfo.serviceFee?.formatted,
                deliveryInfo.totalPrice?.formatted,
                paymentType != PaymentType.PAYING_FOR_RETURN,
                street = street,
                zip = zip,
                city = city,
                country = country,
                shippingTitle = "${seller?.name} - ${seller?.service?.name}",
                onEvent = onFieldChange,
            )
        }
        Spacer(Modifier.height(16.dp))

        // Buying is signalled only as an action pair; no field is checked here before it is sent.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = "Vásárlás most",
            containerColor = MaterialTheme.colorScheme.primary,
            onClick = { onFieldChange("action" to "buy_now") },
        )

        if (seller != null) {
            PaymentInfo(paymentType, seller, onFieldChange)
        }
        // The notice follows the same rule as the summary flag: it is hidden only for paying for
        // return and shown when paymentType is null.
        if (paymentType != PaymentType.PAYING_FOR_RETURN) {
            NoticeCard(returnNoticeContent)
        }
    }
}
