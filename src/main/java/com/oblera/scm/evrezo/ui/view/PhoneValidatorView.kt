package com.oblera.scm.evrezo.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.features.phonevalidation.PhoneDialogFlowView
import com.oblera.scm.evrezo.features.phonevalidation.ValidationResultCallback
import com.oblera.scm.evrezo.features.phonevalidation.agent.PhoneValidationAgent
import java.lang.ref.WeakReference

/**
 * The older insert form's phone field (written from its caller, `features.insertad.ui.InsertAdFragment`;
 * the first commit lacks it): the typed phone (`add_ad_phone_edit`) goes into the form's session. In a
 * real estate category the phone must be one the account has validated (as the current form's real
 * estate phone is): another one is refused and the tree's validation flow (`PhoneDialogFlowView`: the SMS
 * code, the SMS app returning to the form with request 4242, then listening for the answer) is offered.
 */
class PhoneValidatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val phoneEdit: EditText
    private var activity: Activity? = null
    private var agent: PhoneValidationAgent? = null
    private var dialogFlow: PhoneDialogFlowView? = null
    private var isRealEstateCategory = false
    private var validatedPhone: String? = null

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.view_phone_validator, this)
        phoneEdit = findViewById(com.oblera.scm.evrezo.R.id.add_ad_phone_edit)
        phoneEdit.doAfterTextChanged { M.getAdActionManager().insertedAdParameters.phone = it.toString() }
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun setAgent(agent: PhoneValidationAgent) {
        this.agent = agent
    }

    fun setPhone(phone: String?) = phoneEdit.setText(phone)

    fun getDefaultPhoneNumber(): String = phoneEdit.text.toString()

    fun setError(error: CharSequence?) {
        phoneEdit.error = error
    }

    fun getError(): CharSequence? = phoneEdit.error

    fun setIsRealEstateCategory(isRealEstate: Boolean) {
        isRealEstateCategory = isRealEstate
    }

    /** Whether the phone is refused; in a real estate category an unvalidated phone is, and its validation is offered. */
    fun hasError(): Boolean {
        if (isRealEstateCategory && !isValidated(getDefaultPhoneNumber())) {
            setError(context.getString(R.string.phone_validation_error))
            startValidation()
        }
        return getError() != null
    }

    /** The SMS app returned to the form: wait for the validation's answer. */
    fun startListening() {
        dialogFlow?.startListening()
    }

    fun clear() {
        dialogFlow?.clear()
        dialogFlow = null
    }

    private fun startValidation() {
        val activity = activity ?: return
        val agent = agent ?: return
        val flow = dialogFlow ?: PhoneDialogFlowView(WeakReference(activity)).also { dialogFlow = it }
        flow.setPhoneValidationAgent(agent)
        flow.lastPhoneNumber = getDefaultPhoneNumber()
        flow.setResultCallback(object : ValidationResultCallback {
            override fun success(code: String) {
                validatedPhone = code
                setPhone(code)
                setError(null)
            }

            override fun failed() = Unit
        })
        flow.showPhoneNumberDialog()
    }

    private fun isValidated(phone: String): Boolean = phone == validatedPhone ||
        M.getAccountManager()?.accountInfo?.validPhones.orEmpty().any { it.number == phone }
}
