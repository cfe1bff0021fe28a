/*
 * Validates the pickup checkout form held in stateHolder, then either builds and launches an order
 * request or points the user at a field. It waits for pending tax checks and runs validators
 * chosen by skipValidation and billingAddressSameAsDelivery. It then reads the error maps. On
 * success the submit button shows loading and ImageLoadContinuation is started with a
 * CreateOrderRequest. On failure a ScrollToField intent is sent and the button shows errors.
 */
package app.checkout.pickup

import androidx.lifecycle.viewModelScope
import app.flow.cache.ImageLoadContinuation
import app.form3.ScrollToField
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import orders.CreateOrderRequest
import orders.InvoiceInfo
import orders.PickupInfo
import util.normalizeNumber

/**
 * Validates the pickup checkout form and submits the order when no errors remain.
 *
 * @param skipValidation When `true`, only [validateInvoiceFields] runs and only the
 *   personal field errors decide whether the order is submitted.
 */
internal suspend fun PickupCheckoutViewModel.submitOrder(skipValidation: Boolean) {
    // This is the holder itself, not a snapshot, so every value read below sees state as it is
    // after the validators run.
    val currentState = stateHolder

    waitForPendingTaxChecks()

    // Which validations run depends on the mode and on the billing address option
    if (skipValidation) {
        validateInvoiceFields()
    } else {
        when (currentState.value.billingAddressSameAsDelivery) {
            true -> {
                validatePickupFields()
                validateInvoiceTaxFields()
            }
            false -> validateInvoiceFields()
        }
    }

    // When billing matches delivery, invoiceFields must be empty as well as personalFields. For
    // example, one invoiceFields error then gives false, while the same error with a separate
    // billing address does not block submission.
    val validationPassed = when {
        skipValidation -> currentState.value.formFieldErrors.personalFields.isEmpty()
        currentState.value.billingAddressSameAsDelivery -> {
            currentState.value.formFieldErrors.invoiceFields.isEmpty() &&
            currentState.value.formFieldErrors.personalFields.isEmpty()
        }
        else -> currentState.value.formFieldErrors.personalFields.isEmpty()
    }

    if (validationPassed) {
        // Loading is set and errors are hidden before the request is assembled.
        currentState.update {
            it.copy(
                progressiveFormState = it.progressiveFormState.copy(
                    submitButton = it.progressiveFormState.submitButton.copy(isLoading = true, showErrors = false)
                )
            )
        }

        val data = currentState.value.formFieldData

        // This is null when no provider is selected or its packagePoint has no id, and the request
        // then carries no pickupInfo.
        val deliveryInfo = currentState.value.let { state ->
            val provider = state.selectedProvider ?: return@let null
            val pkgId = provider.packagePoint?.id ?: return@let null

            // recipientName skips blank values and falls back from pickup_name to personal_name to
            // the account name, then to a fixed literal.
            PickupInfo(
                deliveryMethod  = currentState.value.selectedProvider?.code ?: "",
                pkgId           = pkgId,
                recipientName   = data.pickupFields["pickup_name"]
                                     ?.takeIf { it.isNotBlank() }
                                  ?: data.personalFields["personal_name"]
                                     ?.takeIf { it.isNotBlank() }
                                  ?: accountProvider.current().name?.takeIf { it.isNotBlank() }
                                  ?: "Felhasználó",
                postal          = data.pickupFields["pickup_postal_code"] ?: "",
                city            = data.pickupFields["pickup_city"] ?: "",
                address         = data.pickupFields["pickup_address"] ?: "",
                pkgAttributeId  = currentState.value.selectedLocker?.id,
                note            = data.pickupFields["pickup_note"]
            )
        }

        // invoiceInfo exists only if invoice_postal_code is present and normalizeNumber returns
        // non-null for it. Otherwise return@let makes the whole value null.
        val invoiceInfo = data.invoiceFields["invoice_postal_code"]
            ?.let { postal ->
                InvoiceInfo(
                    taxPayerType = data.invoiceFields["invoice_tax_payer_type"],
                    taxNumber    = data.invoiceFields["invoice_tax_number"]?.normalizeNumber(),
                    invoiceName  = data.invoiceFields["invoice_name"] ?: "",
                    postal       = postal.normalizeNumber()
                                   ?: return@let null,
                    city         = data.invoiceFields["invoice_city"],
                    address      = data.invoiceFields["invoice_address"]
                )
            }

        val request = CreateOrderRequest(
            adListId                = currentState.value.adListId,
            paymentMethodId         = currentState.value.selectedPaymentMethod.option.id,
            pickupInfo              = deliveryInfo,
            invoiceInfo             = invoiceInfo,
            recipientEmail          = data.personalFields["personal_email"] ?: "",
            recipientEmailPhoneCode = buildString {
                // Only the part before the first comma is kept, with spaces removed; for example
                // "+36 20, 123" becomes "+3620". A missing phone leaves the string empty.
                data.personalFields["personal_phone_number"]
                    ?.split(",")
                    ?.firstOrNull()
                    ?.replace(" ", "")
                    ?.let { append(it) }
            }
        )

        // The coroutine is launched, not awaited, so submitOrder returns once the request has
        // started.
        viewModelScope.launch {
            ImageLoadContinuation(this@submitOrder, request).invoke()
        }
    } else {
        // Scroll to the field reported by findFirstFilledField, if there is one
        val targetField = findFirstFilledField()
        // No scroll intent is sent when findFirstFilledField returns null, but the button is still
        // updated below.
        if (targetField != null) {
            intentChannel.send(ScrollToField(targetField))
        }

        // Loading stops and showErrors is set so the form displays the validation errors.
        currentState.update {
            it.copy(
                progressiveFormState = it.progressiveFormState.copy(
                    submitButton = it.progressiveFormState.submitButton.copy(isLoading = false, showErrors = true)
                )
            )
        }
    }
}
