package app.dispatch3

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import androidx.viewbinding.ViewBinding

/**
 * The binding of `dialog_phone_validation_verify_code.xml` as
 * VerifyCodeDialog2 builds it (R8's shape: a kind, the root, the code field and an unused flag);
 * the code is read from [codeInput].
 */
class VerifyCodeBinding(
    val kind: Int,
    private val rootView: View,
    val codeInput: TextInputEditText,
    val flag: Boolean,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
