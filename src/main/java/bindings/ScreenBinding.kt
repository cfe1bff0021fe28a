/*
 * Holds views of the social registration screen that have already been found. Unlike the login
 * bindings it looks nothing up itself, so the caller passes in each view. toolbar is typed Any,
 * and kind is stored but not read by this class.
 */
package bindings

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.oblera.scm.evrezo.ui.view.CheckboxWithInlineErrorField

/**
 * The social registration screen's views (activity_social_registration), bound by
 * SocialRegistrationActivity in the order it looks them up; [toolbar] is the included toolbar's
 * binding.
 */
class ScreenBinding(
    @JvmField val root: LinearLayout,
    @JvmField val cancelButton: MaterialButton,
    @JvmField val confirmButton: MaterialButton,
    @JvmField val toolbar: Any,
    @JvmField val description: MaterialTextView,
    @JvmField val descriptionEmail: MaterialTextView,
    @JvmField val passwordInputLayout: TextInputLayout,
    @JvmField val passwordEditText: TextInputEditText,
    @JvmField val newsletterCheckBox: MaterialCheckBox,
    @JvmField val newsletterText: MaterialTextView,
    @JvmField val termsCheckboxField: CheckboxWithInlineErrorField,
    @JvmField val scrollView: ScrollView,
    @JvmField val kind: Int,
) : ViewBinding {
    /**
     * Returns root widened to View, while the field itself keeps the LinearLayout type for callers
     * that need it.
     */
    override fun getRoot(): View = root
}
