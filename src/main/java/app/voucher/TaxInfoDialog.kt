package app.voucher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import app.logs.ActionDispatcher
import app.resources.StringResolver
import app.ui.click.ManageAdActionClickListener
import app.ui.deletereason.DeleteReasonDependencies

/**
 * The pay screen's voucher dialog (the pay screen's voucher button opens
 * it and listens for its "pay_with_voucher" result). Typing shows or clears the empty-field error
 * (ActionDispatcher kind 9); the button hands the code on, or shows that error (ManageAdActionClickListener
 * kind 11). Its presenter holds the string reader the button reads the error message through.
 */
class TaxInfoDialog : DialogFragment() {
    lateinit var presenter: DeleteReasonDependencies

    lateinit var binding: DialogVoucherBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogVoucherBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = DeleteReasonDependencies(StringResolver(requireContext()))
        presenter.attachView(this)
        binding.input.doAfterTextChanged { ActionDispatcher(9, this).invoke(it?.toString().orEmpty()) }
        binding.submit.setOnClickListener(ManageAdActionClickListener(11, this))
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    fun showError(message: String) {
        binding.layout.error = message
    }
}
