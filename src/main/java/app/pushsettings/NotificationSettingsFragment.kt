/*
 * Shows the push notification settings screen. Once the view is created, it fills in the consent
 * description text, registers a menu provider tied to the view lifecycle, attaches the presenter,
 * asks it to load the subscription and forwards checkbox taps to it. A push permission alert can
 * be inserted into the root layout at a fixed child index. Showing the alert again replaces it
 * rather than adding a second one.
 */
package app.pushsettings

import android.os.Bundle
import android.view.View
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider
import com.oblera.scm.evrezo.ui.common.push.view.PushPermissionAlertView
import app.login.AccountLoginViewModel
import app.navigation.ActivityMenuProvider
import app.navigation2.SizedItem
import app.ui.util.ViewUtils2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ui.binding.FragmentNotificationSettingsBinding

@AndroidEntryPoint
class NotificationSettingsFragment :
        AdViewData<FragmentNotificationSettingsBinding>(),
    SizedItem {

    @Inject
    lateinit var presenter: AccountLoginViewModel

    @Inject
    lateinit var termsAndConsentProvider: TermsAndConsentProvider

    val drawerId: Int = R.id.drawer_push_settings

    /**
     * Returns the drawer item id, not a measured size.
     */
    override fun size(): Int = drawerId

    override fun applyWindowInsets() {
        ViewUtils2.applyBottomPadding(binding!!.root)
    }

    override fun inflateBinding(): FragmentNotificationSettingsBinding {
        return FragmentNotificationSettingsBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        termsAndConsentProvider.setPushNotificationDescriptionText(
            requireContext(),
            binding!!.notificationSettingsPushDescription,
        )
        requireActivity().addMenuProvider(ActivityMenuProvider(10, this), viewLifecycleOwner)
        presenter.attach(this)
        presenter.loadSubscription()
        // By the time the click listener runs the checkbox has already toggled, so isChecked
        // passes the new state.
        binding!!.loginCheckBox.setOnClickListener { presenter.setSubscription(binding!!.loginCheckBox.isChecked) }
    }

    override fun showPushPermissionAlert(forceToRequestPermission: Boolean) {
        // Removing any current alert first keeps at most one alert in the root.
        if (hasPushPermissionAlert()) {
            removePushPermissionAlert()
        }
        // Inserting at index PUSH_ALERT needs the root to already hold at least four children.
        PushPermissionAlertView(requireContext(), forceToRequestPermission = forceToRequestPermission).apply {
            setMessage(getString(R.string.push_alert_marketing_notifications_message))
        }.also { alert -> binding!!.root.addView(alert, PUSH_ALERT) }
    }

    /** MainActivity hears that the notification permission was granted: the alert goes. */
    fun onPermissionGranted() = updatePermissionState(true)

    /**
     * MainActivity's answer to the notification permission request: a refusal shows the push
     * permission alert, a grant removes it.
     */
    fun updatePermissionState(granted: Boolean) {
        if (granted) removePushPermissionAlert() else showPushPermissionAlert(true)
    }

    private fun removePushPermissionAlert() {
        if (hasPushPermissionAlert()) binding!!.root.removeViewAt(PUSH_ALERT)
    }

    /**
     * Reports an alert only when the root has exactly five children and the one at index 4 is the
     * alert view; any other child count reads as no alert.
     */
    fun hasPushPermissionAlert() =
        binding!!.root.childCount == 5 && binding!!.root.getChildAt(PUSH_ALERT) is PushPermissionAlertView

    override fun onDestroyView() {
        // Clears the presenter each time the view goes, pairing with the attach in onViewCreated.
        presenter.onCleared()
        super.onDestroyView()
    }

    private companion object {
        // Index of the push permission alert among the root layout's children
        const val PUSH_ALERT = 4
    }
}
