/*
 * Routes one untyped callback value to the presenter's fragment, choosing the handling by the
 * integer `kind` fixed at construction. Most kinds from 1 to 16 come in pairs for one operation:
 * the odd kind casts the result, and the following even kind takes a `Throwable` and shows a
 * failure state. Each call reads `viewModel.fragment` again, so when it is null nothing is shown.
 * A value of the wrong type for the kind throws `ClassCastException` at the cast.
 */
package app.account2

import android.view.View
import account3.LegalInfo
import app.event.BackEvent
import app.event.CloseEvent
import app.event.PrimaryPhoneError
import app.event.PrimaryPhoneHiddenError
import app.event.PrimaryPhoneResult
import app.event.PrimaryPhonePublicError
import app.event.PrimaryPhonePublicResult
import app.event.ResultEvent
import app.event.ResultWithMapEvent
import app.ui.util.setVisibleOrGone
import app.ui.util.showSnackbarRes
import app.validation.EmptyValidation as DeclarationsMissing
import app.validation.ValidationResult as ValidationEvent
import deletion.DeletePhoneError
import deletion.DeletePhoneResult
import deletion.DeletePhoneSuccess
import com.oblera.iberica.evrezo.R
import ui.binding.InfoAlertBinding

// Routes presenter results and errors to the fragment; kind selects which callback this instance is.
internal class AccountEventHandler(private val viewModel: AccountPresenter, private val kind: Int) :  (Any?) -> Unit {
    /**
     * The cast comes before any fragment access. For example, passing a `Boolean` to kind 1 fails
     * at the cast and nothing is shown.
     */
    override fun invoke(p1: Any?) {
        when(kind){
            0 -> {
                // Kind 0 has no paired failure kind. The cast is nullable, but `!!` means the
                // value must be non-null.
                val enabled = p1 as Boolean?
                viewModel.fragment?.setupHideAgreements(enabled!!)
            }
            1 ->{
                val event = p1 as PrimaryPhonePublicResult
                // The `when` has no `else`. A result that is neither the `CloseEvent.INSTANCE`
                // marker nor a `PrimaryPhonePublicError` is dropped without any UI change.
                when (event) {
                    CloseEvent.INSTANCE -> viewModel.fragment?.binding?.also {
                        it.root.showSnackbarRes(R.string.account_make_primary_phone_public_success)
                    }
                    is PrimaryPhonePublicError -> viewModel.fragment?.showMakePublicResult(
                        event.error
                    )
                }
            }
            2 -> {
                // The Throwable is not used. Null is passed where the error value would go, which
                // separates a failed call from a reported error.
                val p1 = p1 as Throwable
                viewModel.fragment?.showMakePublicResult(null)
            }
            3 -> {
                // Kind 3 expects `Unit`. Open dialogs are dismissed before the renewal dialog is
                // shown. The constructor flag is true here and false in kind 4, under the same
                // tag.
                p1 as Unit
                viewModel.fragment?.dismissDialogs()
                viewModel.fragment?.let {
                    ShopStatusRenewalDialog(true).show(
                        it.childFragmentManager,
                        "s"
                    )
                }
            }
            4 -> {
                val p1 = p1 as Throwable
                // Kind 4 is the only failure branch that prints the stack trace.
                p1.printStackTrace()
                viewModel.fragment?.dismissDialogs()
                viewModel.fragment?.let {
                    ShopStatusRenewalDialog(false).show(
                        it.childFragmentManager,
                        "s"
                    )
                }
            }
            5 -> {
                val event = p1 as PrimaryPhoneResult
                // This is the same pattern as kind 1, with `BackEvent.INSTANCE` as the success
                // marker.
                when (event) {
                    BackEvent.INSTANCE -> viewModel.fragment?.binding?.also {
                        it.root.showSnackbarRes(R.string.account_phone_set_primary_success)
                    }
                    is PrimaryPhoneError -> viewModel.fragment?.showPrimaryPhoneResult(event.error)
                }
            }
            6 -> {
                val p1 = p1 as Throwable
                viewModel.fragment?.showPrimaryPhoneResult(null)
            }
            7 -> {
                val event = p1 as ResultEvent
                // `ResultWithMapEvent.INSTANCE` is the success marker. `PrimaryPhoneHiddenError`
                // carries the error shown by kind 8 as null.
                when (event) {
                    ResultWithMapEvent.INSTANCE -> viewModel.fragment?.binding?.also {
                        it.root.showSnackbarRes(R.string.account_hide_primary_phone_success)
                    }
                    is PrimaryPhoneHiddenError -> viewModel.fragment?.showHidePhoneResult(
                        event.error
                    )
                }
            }
            8 -> {
                p1 as Throwable
                viewModel.fragment?.showHidePhoneResult(null)
            }
            9 -> {
                // True reveals the inline alert inside `accountBasicDataBinding`, whose binding
                // must be an `InfoAlertBinding` or the cast throws. False falls back to the same
                // retry snackbar that kind 10 uses.
                val event = p1 as Boolean
                when (event){
                    true -> viewModel.fragment?.run {
                        (accountBasicDataBinding.binding as InfoAlertBinding).container.setVisibleOrGone(true)
                        (accountBasicDataBinding.binding as InfoAlertBinding).message.setText(R.string.reset_password_email_sent_successfully)
                    }
                    false -> viewModel.fragment?.binding?.run {
                        root.showSnackbarRes(R.string.try_again_gentle)
                    }
                }
            }
            10 -> {
                p1 as Throwable
                viewModel.fragment?.binding?.run {
                    root.showSnackbarRes(R.string.try_again_gentle)
                }
            }
            11 -> {
                // `DeletePhoneSuccess` is compared as an object. Kind 12 reports failure through
                // the same method with null.
                val event = p1 as DeletePhoneResult
                when (event) {
                    DeletePhoneSuccess -> viewModel.fragment?.binding?.also {
                        it.root.showSnackbarRes(R.string.account_phone_delete_success)
                    }
                    is DeletePhoneError -> viewModel.fragment?.showPhoneDeleteResult(event.error)
                }
            }
            12 -> {
                val p1 = p1 as Throwable
                viewModel.fragment?.showPhoneDeleteResult(null)
            }
            13 -> {
                when(p1 as Boolean){
                    true -> {
                        // Only the success path calls `observeUpdates` on the account provider,
                        // before the snackbar. Kind 14 and the false path only show the failure
                        // snackbar.
                        viewModel.accountProvider.observeUpdates()
                        viewModel.fragment?.run {
                            binding.root.showSnackbarRes(R.string.address_delete_success)
                        }
                    }
                    false -> viewModel.fragment?.run {
                        binding.root.showSnackbarRes(R.string.address_delete_failed)
                    }
                }
            }
            14 -> {
                val p1 = p1 as Throwable
                viewModel.fragment?.run {
                    binding.root.showSnackbarRes(R.string.address_delete_failed)
                }
            }
            15 -> {
                // Kind 15 binds the legal info. Kind 16 binds null on failure.
                val legalInfo = p1 as LegalInfo
                viewModel.fragment?.bindAccountInfo(legalInfo)
            }
            16 -> {
                val p1 = p1 as Throwable
                viewModel.fragment?.bindAccountInfo(null)
            }
            else -> {
                // Every kind outside 0 to 16 lands here. Only a `DeclarationsMissing` result
                // reveals the two declaration views. Any other validation result leaves them as
                // they are and does not hide them again.
                if ((p1 as ValidationEvent) is DeclarationsMissing) {
                    viewModel.fragment?.run {
                        (declarationsBinding.second as View).setVisibleOrGone(true)
                        (declarationsBinding.third as View).setVisibleOrGone(true)
                    }
                }
            }

        }
    }
}
