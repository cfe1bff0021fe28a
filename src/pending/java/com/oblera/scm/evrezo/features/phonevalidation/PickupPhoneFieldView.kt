/*
 * A form field for choosing a phone number. It gets an AccountProvider through Hilt, inflates a
 * layout of buttons, text inputs, a Group and a TextFieldView, and keeps them in binding. The view
 * and several children start hidden. onSelectionChanged reacts to a dropdown choice: position 0
 * shows the TextFieldView and Group and reports null to the listener. Any other position hides the
 * keyboard and those views, then reports the normalized dropdown text. Validation and error
 * display are delegated to the TextFieldView.
 */
package com.oblera.scm.evrezo.features.phonevalidation

import android.content.Context
import android.os.IBinder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import androidx.compose.ui.node.U
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ViewComponentImpl
import com.oblera.scm.evrezo.domain.account.AccountProvider
import com.oblera.scm.evrezo.features.insertad.ui.fieldgenerator.text.TextFieldView
import com.oblera.scm.evrezo.features.insertad.validator.ValidatableField
import com.oblera.scm.evrezo.utils.StringUtils
import dagger.hilt.android.internal.managers.o

class PickupPhoneFieldView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs),
    ValidatableField,
    dagger.hilt.internal.b {

    /**
     * Created on the first generatedComponent call and reused after that.
     */
    private var componentManager: o? = null

    /**
     * Receives onNumberSelected with a chosen number, or with null when position 0 is picked.
     */
    var listener: PickupPhoneListener? = null

    /**
     * This and componentManager are declared before the first init block, so their initializers
     * run first and do not overwrite what that block sets.
     */
    private var injected = false

    lateinit var accountProvider: AccountProvider

    init {
        // Field injection is skipped in the layout editor
        if (!isInEditMode && !injected) {
            injected = true
            // Reaches the AccountProvider through the generated Hilt component. This calls
            // generatedComponent while the view is still being constructed.
            accountProvider = (generatedComponent() as ViewComponentImpl)
                .singletonComponent.accountProviderProvider.get() as AccountProvider
        }
    }

    /**
     * Each of the seven views is looked up by ID. Any missing one throws a NullPointerException
     * naming its resource, so the layout must contain all of them.
     */
    private val binding = run {
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.view_field_pickup_phone, this, false) as ConstraintLayout

        addView(layout)

        val phoneNumberManageButton =
            com.google.android.gms.common.wrappers.a.r(layout, R.id.phone_validation_confirmation_button) as MaterialButton?
                ?: run {
                    val resName =
                        layout.resources.getResourceName(R.id.phone_validation_confirmation_button)
                    throw NullPointerException("Missing required view with ID: $resName")
                }
        val phoneNumberConfirmationCodeLayout =
            com.google.android.gms.common.wrappers.a.r(layout, R.id.phone_validation_confirmation_code) as TextInputLayout?
                ?: run {
                    val resName =
                        layout.resources.getResourceName(R.id.phone_validation_confirmation_code)
                    throw NullPointerException("Missing required view with ID: $resName")
                }
        val group = com.google.android.gms.common.wrappers.a.r(layout, R.id.phone_validation_group) as Group?
            ?: run {
                val resName = layout.resources.getResourceName(R.id.phone_validation_group)
                throw NullPointerException("Missing required view with ID: $resName")
            }
        val newPhoneNumberField =
            com.google.android.gms.common.wrappers.a.r(layout, R.id.phone_validation_new_number) as TextFieldView?
                ?: run {
                    val resName = layout.resources.getResourceName(R.id.phone_validation_new_number)
                    throw NullPointerException("Missing required view with ID: $resName")
                }
        val requestCodeButton =
            com.google.android.gms.common.wrappers.a.r(layout, R.id.phone_validation_request_code_button) as MaterialButton?
                ?: run {
                    val resName =
                        layout.resources.getResourceName(R.id.phone_validation_request_code_button)
                    throw NullPointerException("Missing required view with ID: $resName")
                }
        val selectedNumberSelectLayout =
            com.google.android.gms.common.wrappers.a.r(layout, R.id.phone_validation_validated_numbers) as TextInputLayout?
                ?: run {
                    val resName =
                        layout.resources.getResourceName(R.id.phone_validation_validated_numbers)
                    throw NullPointerException("Missing required view with ID: $resName")
                }
        val selectedNumberSelectEditText =
            com.google.android.gms.common.wrappers.a.r(layout, R.id.phone_validation_validated_numbers_edit) as AutoCompleteTextView?
                ?: run {
                    val resName =
                        layout.resources.getResourceName(R.id.phone_validation_validated_numbers_edit)
                    throw NullPointerException("Missing required view with ID: $resName")
                }

        U(
            layout,
            phoneNumberManageButton,
            phoneNumberConfirmationCodeLayout,
            group,
            newPhoneNumberField,
            requestCodeButton,
            selectedNumberSelectLayout,
            selectedNumberSelectEditText,
            9
        )
    }

    /**
     * Computed on every read from the current dropdown text, after StringUtils.normalizeNumber has
     * been applied.
     */
    private val selectedNumber: String?
        get() {
            val validatedNumbersSelectEditText = (binding.h as TextInputLayout).editText

            return StringUtils.normalizeNumber(validatedNumbersSelectEditText?.text.toString())
        }

    /**
     * This block must follow binding in source order, because Kotlin runs initializers top to
     * bottom and binding would otherwise still be unset. The whole view stays GONE until other
     * code changes its visibility.
     */
    init {
        visibility = View.GONE
        (binding.h as TextInputLayout).visibility = View.GONE
        (binding.e_2 as Group).visibility = View.GONE
        (binding.f_2 as TextFieldView).visibility = View.GONE
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = o(this)
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * A null argument does nothing at all. A non-null number is passed to the listener as given,
     * without the normalization that onSelectionChanged applies.
     */
    fun setSelectedNumber(newNumber: String?) {
        if (newNumber != null) {
            val validatedNumbersSelectEditText =
                (binding.h as TextInputLayout).editText as? AutoCompleteTextView

            // A filter argument of false sets the text without filtering, so the suggestion list
            // does not pop up.
            validatedNumbersSelectEditText?.setText(newNumber, false)

            listener?.onNumberSelected(newNumber)
        }
    }

    /**
     * Errors are routed to the TextFieldView at binding.f_2.
     */
    override fun setValidationError(message: String?) {
        (binding.f_2 as TextFieldView).setValidationError(message)
    }

    /**
     * The field is valid exactly when that same TextFieldView is.
     */
    override fun isValid(): Boolean = (binding.f_2 as TextFieldView).isValid()

    companion object {
        const val ZERO: Int = 0

        // A static helper that takes binding and the view explicitly. @JvmStatic lets Java callers
        // invoke it without the companion instance.
        @JvmStatic
        fun onSelectionChanged(
            binding: U,
            view: PickupPhoneFieldView,
            editText: AutoCompleteTextView,
            itemPosition: Int
        ) {
            val newPhoneContainer = binding.f_2 as TextFieldView
            val newPhoneGroup = binding.e_2 as Group

            // The first entry stands for entering a new number
            if (itemPosition == 0) {
                newPhoneGroup.visibility = View.VISIBLE
                newPhoneContainer.visibility = View.VISIBLE
                view.listener?.onNumberSelected(null)
            } else {
                val context = editText.context
                // The keyboard is hidden only when there is a context, an input method service and
                // a window token. The token is null while the view is detached.
                if (context != null) {
                    val inputManager =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    val windowToken: IBinder? = editText.windowToken
                    if (inputManager != null && windowToken != null) {
                        inputManager.hideSoftInputFromWindow(windowToken, 0)
                    }
                }
                newPhoneGroup.visibility = View.GONE
                newPhoneContainer.visibility = View.GONE

                // Picking a later entry reports selectedNumber, which reads the dropdown text that
                // now holds the chosen entry.
                view.listener?.onNumberSelected(view.selectedNumber)
            }
        }
    }
}
