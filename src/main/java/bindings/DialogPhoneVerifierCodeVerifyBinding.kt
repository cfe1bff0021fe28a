package bindings

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/**
 * View binding of `dialog_phone_verifier_code_verify.xml` as VerifyCodeDialog reads it, written by
 * hand: the phone number and the code to send from it.
 */
class DialogPhoneVerifierCodeVerifyBinding(
    private val rootView: View,
    val phoneVerifierPhoneNumberTv: TextView,
    val phoneVerifierCodeTv: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = DialogPhoneVerifierCodeVerifyBinding(
            view,
            view.findViewById(R.id.phoneVerifierPhoneNumberTv),
            view.findViewById(R.id.phoneVerifierCodeTv),
        )
    }
}
