package app.pushsettings

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import account.GetNotificationSubscription
import account.SetNotificationSubscription
import app.account4.AccountProvider
import app.di.ServiceComponent
import app.login.AccountLoginViewModel
import base.HiltBindingFragment
import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider

/**
 * Base of the notification settings screen over [HiltBindingFragment]: fills the screen's members
 * from the fragment's component (its presenter on the notification subscription use cases, the
 * terms text provider), lets the screen pad its view for the system bars once it is created, and
 * shows the push permission alert when the screen's presenter asks.
 */
abstract class AdViewData<VB : ViewBinding> : HiltBindingFragment<VB>() {
    open fun applyWindowInsets() {
    }

    abstract fun showPushPermissionAlert(forceToRequestPermission: Boolean)

    override fun inject(component: ServiceComponent) {
        val app = component.appComponent
        val activity = component.activityComponent
        val fragment = this as NotificationSettingsFragment
        val accountProvider = app.accountProviderProvider.get() as AccountProvider
        fragment.presenter = AccountLoginViewModel(
            GetNotificationSubscription(app.createAccountGateway(), accountProvider),
            SetNotificationSubscription(app.createAccountGateway(), accountProvider),
            activity.eventTracker(),
            accountProvider,
        )
        fragment.termsAndConsentProvider = TermsAndConsentProvider(activity.urlViewIntentFactory())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsets()
    }
}
