/*
 * Runs one checkout step on a CheckoutViewModel, chosen by kind. Kinds 0 to 4 each send a single
 * CheckoutEffect to effectChannel, and any other kind saves the entered bank account number. The
 * save reads the number from the form data, formats it, and builds a ModifyAccountRequest that
 * copies every other field from the current account. It then calls modifyAccountUseCase while
 * isSaving is true and writes a success or retry message to state.
 */
package app.checkout.pickup

import app.account.request.ModifyAccountRequest
import app.form3.CheckoutEffect
import com.oblera.iberica.evrezo.R
import kotlinx.coroutines.flow.update
import app.resources.StringResolver
class BankAccountSaveCoroutine(
    private val viewModel: CheckoutViewModel,
    private val kind: Int,
) {

    suspend operator fun invoke() {
        when (kind) {
            0 -> viewModel.effectChannel.send(CheckoutEffect.StartSafeTransaction)
            1 -> viewModel.effectChannel.send(CheckoutEffect.ShowTransactionAccepted)
            2 -> viewModel.effectChannel.send(CheckoutEffect.ShowTransactionRejected)
            3 -> viewModel.effectChannel.send(CheckoutEffect.ShowTransactionError)
            4 -> viewModel.effectChannel.send(CheckoutEffect.DismissProgressDialog)
            else -> {
                val bankAccountNumber =
                    viewModel.state.value.formFieldData.bankAccountValues["bank_account_number"] as String?
                if (bankAccountNumber == null || bankAccountNumber.isBlank()) return
                val formatted = CheckoutViewModel.formatBankAccount(bankAccountNumber)
                val account = viewModel.accountProvider.currentAccount()
                // Only the bank account number comes from the form; name, privacy terms and
                // description are copied unchanged from the current account.
                val request = ModifyAccountRequest(
                    name = account.name,
                    bankAccountNumber = formatted,
                    shopPrivacyTerms = account.shopPrivacyTerms,
                    shopDescription = account.shopDescription,
                )
                viewModel.state.update {
                    it.copy(isSaving = true)
                }
                // Mark the bank account field as edited
                val editedFields = viewModel.state.value.touchedFormFields.editedFields.toMutableSet()
                editedFields.add("bank_account_number")
                // Replaces state with a copy built from a fresh read, so the isSaving flag set
                // above is kept; the key is added to the existing edited set, not swapped for it.
                viewModel.state.value = viewModel.state.value.copy(
                    touchedFormFields = viewModel.state.value.touchedFormFields.copy(
                        editedFields = editedFields,
                    ),
                )
                val result = viewModel.modifyAccountUseCase.invokeSafely(request)
                // Success means invokeSafely returned no exception; isSaving is cleared on both
                // outcomes.
                if (result.exceptionOrNull() == null) {
                    viewModel.state.update {
                        it.copy(message = "Bankszámlaszám mentése sikeres.", isSaving = false)
                    }
                    // Only a successful save triggers bank field revalidation.
                    viewModel.validateBankField()
                } else {
                    viewModel.state.update {
                        it.copy(
                            message = (viewModel.deviceResources as StringResolver).getString(R.string.try_again_gentle),
                            isSaving = false,
                        )
                    }
                }
            }
        }
    }
}
