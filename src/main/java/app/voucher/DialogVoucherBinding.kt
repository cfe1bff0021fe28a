package app.voucher

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R

/**
 * View binding of `dialog_voucher.xml`, the pay screen's voucher dialog (the code's field and the pay
 * button); written by hand with the views its readers name.
 */
class DialogVoucherBinding(
    private val rootView: View,
    @JvmField val layout: TextInputLayout,
    @JvmField val input: TextInputEditText,
    @JvmField val submit: MaterialButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): DialogVoucherBinding {
            val root = inflater.inflate(R.layout.dialog_voucher, parent, false)
            return DialogVoucherBinding(
                root,
                root.findViewById(R.id.voucherLayout),
                root.findViewById(R.id.voucherInput),
                root.findViewById(R.id.voucherSubmit),
            )
        }
    }
}
