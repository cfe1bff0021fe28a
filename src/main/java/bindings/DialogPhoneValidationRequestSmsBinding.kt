package bindings

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/**
 * View binding of `dialog_phone_validation_request_sms.xml` as ValidationSmsDialog and its button
 * listener read it, written by hand: the description and the phone number field.
 */
class DialogPhoneValidationRequestSmsBinding(
    private val rootView: View,
    val phoneValidationDescription: TextView,
    val newPhoneNumberText: EditText,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = DialogPhoneValidationRequestSmsBinding(
            view,
            view.findViewById(R.id.phoneValidationDescription),
            view.findViewById(R.id.newPhoneNumberText),
        )
    }
}
