/*
 * Validates checkout blocks on a CheckoutViewModel and advances the pickup flow. Kind 0 finishes
 * the delivery-method block: for door-to-door deliveries it marks pickup fields touched and
 * validates them, then waits for pickup checks. It then either flags the block invalid and scrolls
 * to the first bad field, or marks it valid and activates the bank account block. Any other kind
 * validates pickup (door-to-door only), personal and bank data the same way and, if all pass,
 * sends the order through sendOrder.
 */
package app.checkout.pickup

import app.form3.CheckoutEffect
import app.orderaction.OrderActionParams
import app.orders2.OrderActionType
import form.data.BlockStatus
import form.data.BlockType
import kotlinx.coroutines.flow.update

class OrderStateCoroutine(
    private val viewModel: CheckoutViewModel,
    private val kind: Int,
) {

    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                val state = viewModel.state.value
                // Without a selected provider and method this branch returns at once, so
                // waitForPickupChecks is not called.
                val provider = state.selectedProvider ?: return
                val delivery = provider.selectedMethod ?: return
                // Door-to-door holds when either check matches: provider "mpl" with any address
                // type, or any provider whose method has addressType "door".
                val isDoorToDoor =
                    provider.id == "mpl" || delivery.addressType == "door"
                if (isDoorToDoor) {
                    viewModel.state.update {
                        it.copy(
                            touchedFormFields = it.touchedFormFields.copy(
                                recentlyTouchedFields = if (viewModel.state.value.showNewAddressTemplate) {
                                    viewModel.state.value.formFieldData.pickupValues.keys
                                } else {
                                    viewModel.state.value.formFieldData.pickupValues.keys - "pickup_template_name"
                                },
                            ),
                        )
                    }
                    viewModel.validatePickupFields()
                }
                // Pickup validation runs before and again after waitForPickupChecks, and the
                // errors read below come from the second pass.
                viewModel.waitForPickupChecks()
                if (isDoorToDoor) viewModel.validatePickupFields()
                val errors = viewModel.state.value.formFieldErrors
                // For deliveries that are not door-to-door, pickup errors are never consulted and
                // the block is accepted.
                if (isDoorToDoor && errors.pickupErrors.isNotEmpty()) {
                    viewModel.state.update {
                        it.copy(
                            progressiveFormState = it.progressiveFormState.copy(
                                deliveryMethodBlock =
                                it.progressiveFormState.deliveryMethodBlock.copy(
                                    isValid = false,
                                    hasErrors = true,
                                ),
                            ),
                        )
                    }
                    // If no invalid field is found, the block stays flagged invalid, no scroll
                    // effect is sent and the bank account block is not activated.
                    val firstInvalidField = viewModel.firstInvalidField() ?: return
                    viewModel.effectChannel.send(CheckoutEffect.ScrollToField(firstInvalidField))
                    return
                }
                // Success path: the delivery block returns to EDITABLE with no errors, and the
                // bank account block becomes both current and ACTIVE.
                viewModel.state.update {
                    it.copy(
                        progressiveFormState = it.progressiveFormState.copy(
                            deliveryMethodBlock =
                            it.progressiveFormState.deliveryMethodBlock.copy(
                                state = BlockStatus.EDITABLE,
                                isValid = true,
                                hasErrors = false,
                            ),
                            currentActiveBlock = BlockType.BANK_ACCOUNT_NUMBER,
                            bankAccountNumberBlock =
                            it.progressiveFormState.bankAccountNumberBlock.copy(
                                state = BlockStatus.ACTIVE,
                            ),
                        ),
                    )
                }
            }

            else -> {
                val state = viewModel.state.value
                val provider = state.selectedProvider
                // Unlike kind 0, a missing provider or method does not stop this branch; both
                // comparisons are then false, so isDoorToDoor is false and pickup is skipped.
                val delivery = provider?.selectedMethod
                val isDoorToDoor =
                    provider?.id == "mpl" || delivery?.addressType == "door"
                viewModel.state.update {
                    it.copy(
                        touchedFormFields = it.touchedFormFields.copy(
                            recentlyTouchedFields = if (isDoorToDoor) {
                                if (viewModel.state.value.showNewAddressTemplate) {
                                    viewModel.state.value.formFieldData.pickupValues.keys
                                } else {
                                    viewModel.state.value.formFieldData.pickupValues.keys - "pickup_template_name"
                                }
                            } else {
                                // Non-door-to-door orders get an empty recentlyTouchedFields set.
                                emptySet()
                            },
                            touchedFields = viewModel.state.value.formFieldData.personalValues.keys,
                            editedFields = viewModel.state.value.formFieldData.bankAccountValues.keys,
                        ),
                    )
                }
                if (isDoorToDoor) {
                    viewModel.validatePickupFields()
                }
                viewModel.validatePersonalFields()
                viewModel.validateBankField()
                // Each validator runs once before and once after waitForPickupChecks; the error
                // check below reads the second pass.
                viewModel.waitForPickupChecks()
                if (isDoorToDoor) {
                    viewModel.validatePickupFields()
                }
                viewModel.validatePersonalFields()
                viewModel.validateBankField()
                val errors = viewModel.state.value.formFieldErrors
                // Pickup errors block submission only for door-to-door deliveries; personal and
                // bank errors always do.
                val isAddressBlockValid = !isDoorToDoor || errors.pickupErrors.isEmpty()
                val isPersonalDataValid = errors.personalErrors.isEmpty()
                val isBankAccountNumberValid = errors.bankAccountNumberErrors.isEmpty()
                if (!isAddressBlockValid || !isPersonalDataValid || !isBankAccountNumberValid) {
                    // If a block is invalid but firstInvalidField returns null, the method returns
                    // without scrolling and without sending the order.
                    val firstInvalidField = viewModel.firstInvalidField() ?: return
                    viewModel.effectChannel.send(CheckoutEffect.ScrollToField(firstInvalidField))
                    return
                }
                // Payload type ordinal 3 carries its own action; every other type accepts as seller
                when (viewModel.orderPayload.type.ordinal) {
                    // Ordinal 1 builds the same SELLER_ACCEPT parameters as the else branch.
                    1 -> {
                        // orderId must be set here; a null value throws NullPointerException
                        // before sendOrder or buildOrderRequest is called.
                        val orderId = viewModel.state.value.orderId!!
                        viewModel.sendOrder(
                            OrderActionParams(
                                orderId,
                                OrderActionType.SELLER_ACCEPT,
                                viewModel.buildOrderRequest(),
                            ),
                        )
                    }

                    3 -> {
                        val orderId = viewModel.state.value.orderId!!
                        viewModel.sendOrder(
                            OrderActionParams(
                                orderId,
                                viewModel.orderPayload.action!!,
                                viewModel.buildOrderRequest(),
                            ),
                        )
                    }

                    else -> {
                        val orderId = viewModel.state.value.orderId!!
                        viewModel.sendOrder(
                            OrderActionParams(
                                orderId,
                                OrderActionType.SELLER_ACCEPT,
                                viewModel.buildOrderRequest(),
                            ),
                        )
                    }
                }
            }
        }
    }
}
