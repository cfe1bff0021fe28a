/*
 * Builds the forgot-password screen's presenter from the app and activity components and sets its
 * input validator when the base's injection hook runs.
 */
package app.login2

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.auth2.ResetPasswordUseCase
import app.di.ServiceComponent
import app.forms.InputFieldValidators
import app.login.LoginConfigHolder
import base.HiltBindingFragment
import errors.ErrorMessageConverter

/**
 * The forgot-password screen's own base over [HiltBindingFragment]: fills [ForgotPasswordFragment]'s
 * members from the fragment's component.
 */
abstract class LayoutBindingFragment<VB : ViewBinding> : HiltBindingFragment<VB>() {
    override fun inject(component: ServiceComponent) {
        val app = component.appComponent
        // The cast holds only for ForgotPasswordFragment; any other subclass throws
        // ClassCastException here.
        val fragment = this as ForgotPasswordFragment
        fragment.presenter = LoginConfigHolder(
            ResetPasswordUseCase(app.createAuthGateway()),
            ErrorMessageConverter((app.contextProvider.get() as Context).resources),
            component.activityComponent.eventTracker()
        )
        fragment.inputValidator = InputFieldValidators
    }
}
