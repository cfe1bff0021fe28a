package bindings

import android.view.View
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/**
 * View binding of `dialog_phone_verifier_code_request.xml` as RequestCodeDialog reads it, written by
 * hand: the field for the new phone number.
 */
class DialogPhoneVerifierCodeRequestBinding(
    private val rootView: View,
    val newPhoneNumberText: EditText,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = DialogPhoneVerifierCodeRequestBinding(view, view.findViewById(R.id.newPhoneNumberText))
    }
}
