/*
 * Draws the two items of the order list from an OrderUiState: the ad's name and price, then the
 * order form. The form keeps no state of its own. Every field value, selection and error is read
 * from the state on each recomposition, and every edit or click is sent out through onIntent as an
 * intent object.
 */
package ui.order

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.billing.SelectDeliveryMethod
import app.billing.UpdatePersonalData
import app.billing.UpdatePickupData
import checkoutintent.ConfirmOrder
import checkoutintent.OpenPackagePointMap
import checkoutintent.SelectDeliveryProvider
import form.data.OrderUiState

// Inferred from their callers (ComposeBlockLambda kind 12 and the intents PickupCheckoutViewModel handles): the order
// list's two items, whose bodies are in no file: the ad, then the form (contact, carrier and its method, the package
// point or the address, the order button).

/** The order list's first item: the ad being bought. */
@Composable
fun OrderAdItem(state: OrderUiState) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(state.adName, style = MaterialTheme.typography.titleMedium)
        Text(state.adPrice, style = MaterialTheme.typography.bodyMedium)
    }
}

/** The order list's second item: the form; each change goes to [onIntent] as the view model's intent. */
@Composable
fun OrderFormItem(state: OrderUiState, onIntent: (Any?) -> Any?) {
    val personal = state.formFieldData.personalFields
    val pickup = state.formFieldData.pickupFields
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text("Kapcsolattartási adatok", style = MaterialTheme.typography.titleSmall)
        // Each pair gives a field key and its label. The key reads the value and the error, and it
        // is also passed in UpdatePersonalData. A missing value shows as empty text, and the
        // supporting text appears only when an error message exists.
        for ((key, label) in listOf("personal_name" to "Név", "personal_email" to "E-mail", "personal_phone_number" to "Telefonszám")) {
            OutlinedTextField(personal[key].orEmpty(), { onIntent(UpdatePersonalData(key, it)) }, Modifier.fillMaxWidth(),
                label = { Text(label) }, isError = state.formFieldErrors.personalErrors[key] != null,
                supportingText = state.formFieldErrors.personalErrors[key]?.let { { Text(it) } })
        }
        Text("Szállítási mód", style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(top = 16.dp))
        // One row is drawn per provider and method pair, so providers with two methods and one
        // method give three rows.
        for (provider in state.providers) {
            for (method in provider.availableDeliveryMethods) {
                // A row counts as selected only when both the provider id and the method match the
                // current selection.
                val selected = state.selectedProvider?.id == provider.id && state.selectedProvider.selectedMethod == method
                // A click sends two intents in order, first the provider and then the method.
                Row(Modifier.fillMaxWidth().clickable {
                    onIntent(SelectDeliveryProvider(provider.id))
                    onIntent(SelectDeliveryMethod(method))
                }, verticalAlignment = Alignment.CenterVertically) {
                    // The radio button has no click handler of its own, so the whole row handles
                    // the click.
                    RadioButton(selected, null)
                    Text("${provider.name}: ${method.name}, ${method.price.formatted}")
                }
            }
        }
        // The method's address type picks the rest of the form. The three point types show the map
        // button, and any other type shows the address fields. With no method selected, type is
        // null and neither is shown.
        val type = state.selectedProvider?.selectedMethod?.addressType
        if (type == "locker" || type == "pickup_point" || type == "post_office") {
            OutlinedButton({ onIntent(OpenPackagePointMap) }, Modifier.fillMaxWidth()) {
                // The label falls back in order: the selected locker's name, then the hint, then a
                // default text when the hint is empty.
                Text(state.selectedLocker?.name ?: state.lockerSelectorHint.ifEmpty { "Csomagpont kiválasztása" })
            }
        } else if (type != null) {
            for ((key, label) in listOf("pickup_postal_code" to "Irányítószám", "pickup_city" to "Település", "pickup_address" to "Cím")) {
                OutlinedTextField(pickup[key].orEmpty(), { onIntent(UpdatePickupData(key, it)) }, Modifier.fillMaxWidth(),
                    label = { Text(label) }, isError = state.formFieldErrors.pickupErrors[key] != null)
            }
        }
        // The button is enabled as soon as any provider is selected. Field errors are not checked
        // here.
        Button({ onIntent(ConfirmOrder) }, Modifier.fillMaxWidth().padding(top = 16.dp), enabled = state.selectedProvider != null) {
            Text("Megrendelés")
        }
    }
}
