/*
 * Shows the push notification switch, sends each user toggle to NotificationSettingsPresenter and
 * updates the switch from the presenter's callbacks. The presenter is injected in onCreate,
 * attached in onViewCreated (which starts a fetch of the stored setting) and detached in
 * onDestroyView. One progress dialog is shown when a change is sent and hidden by every response
 * or error callback. Each view creation also tags a Pulse page event.
 */
package com.oblera.scm.evrezo.features.pushnotification.view

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import app.forms.ErrorLogger
import app.forms.ExternalLinkIntentFactory
import com.oblera.hungary.analytics.ActionPulseTrackType
import com.oblera.hungary.analytics.PulsePageTrackType
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler
import com.oblera.scm.evrezo.analytics.PulseHelper
import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider
import com.oblera.scm.evrezo.features.pushnotification.di.DaggerNotificationSettingsComponent
import com.oblera.scm.evrezo.ui.fragment.StateFulFragment
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog
import com.oblera.scm.evrezo.ui.view.CustomToast
import com.oblera.scm.evrezo.utils.DeepLinkIntentUtils
import javax.inject.Inject

class NotificationSettingsFragment : StateFulFragment(), NotificationSettingsView {

    @Inject
    lateinit var presenter: NotificationSettingsPresenter

    private lateinit var progressDialog: ProgressDialog

    companion object {
        private val TAG = NotificationSettingsFragment::class.java.simpleName

        fun newInstance() = NotificationSettingsFragment()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // The application context must be a MainApplication, whose applicationComponent is the
        // parent of this screen's Dagger component; injection has to finish before onViewCreated
        // uses the presenter.
        DaggerNotificationSettingsComponent
            .builder()
            .applicationComponent((context?.applicationContext as MainApplication).applicationComponent)
            .build()
            .inject(this)


        progressDialog = CustomProgressDialog.get(activity, getString(R.string.loading))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.activity_notification_settings, null, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)

        // Consumes touches and toggles the switch only by a click when the touch is released
        requireView()
            .findViewById<SwitchCompat>(com.oblera.scm.evrezo.R.id.notification_settings_push_switch)
            .setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // performClick toggles the switch and then runs the click listener below, so
                    // that listener reads the new checked state.
                    requireView()
                        .findViewById<SwitchCompat>(com.oblera.scm.evrezo.R.id.notification_settings_push_switch)
                        .performClick()
                }
                // Returning true consumes every event, so dragging the thumb cannot change the
                // switch without going through the click listener.
                true
            }

        requireView()
            .findViewById<SwitchCompat>(com.oblera.scm.evrezo.R.id.notification_settings_push_switch)
            .setOnClickListener {
                // The switch has already flipped, so the new value is sent optimistically; the
                // modify-error callback reverts it.
                progressDialog.show()
                presenter.sendPushAccountParameter(
                    requireView()
                        .findViewById<SwitchCompat>(com.oblera.scm.evrezo.R.id.notification_settings_push_switch)
                        .isChecked
                )
            }

        context?.let { TermsAndConsentProvider(ExternalLinkIntentFactory(it, ErrorLogger())).setPushNotificationDescriptionText(
            it, requireView().findViewById(com.oblera.scm.evrezo.R.id.notification_settings_push_description)
        ) }

        sendAnalyticsToPulse()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dismissed here so the dialog does not stay on screen once the presenter is detached and
        // no callback can hide it.
        progressDialog.dismiss()
        presenter.detachView()
    }

    override fun handleAccountParamsResponse(pushEnabled: Boolean) {
        progressDialog.hide()
        // Setting isChecked does not fire the click listener, so showing the loaded value sends no
        // change back.
        requireView().findViewById<SwitchCompat>(com.oblera.scm.evrezo.R.id.notification_settings_push_switch).isChecked =
            pushEnabled
    }

    override fun handleAccountParamsError() {
        progressDialog.hide()
        with(requireView().findViewById<SwitchCompat>(com.oblera.scm.evrezo.R.id.notification_settings_push_switch)) {
            // Disabling stops changes to a setting whose current value could not be loaded; a
            // newly inflated view starts enabled again.
            isEnabled = false
        }
        CustomToast.show(activity, getString(R.string.retry_error))
    }

    override fun handleModifyAccountParamsResponse() {
        progressDialog.hide()
    }

    override fun handleModifyAccountParamsError() {
        progressDialog.hide()
        // Flips the switch back to the value it had before the failed request.
        requireView().findViewById<SwitchCompat>(com.oblera.scm.evrezo.R.id.notification_settings_push_switch).toggle()
        CustomToast.show(activity, getString(R.string.retry_error))
    }

    override fun getFragmentTag() = TAG

    /**
     * Nothing is saved or restored; the switch is refreshed by the fetch that each attachView
     * starts.
     */
    override fun onLoadState(savedInstanceState: Bundle) {
    }

    override fun onSaveState(outState: Bundle) {
    }

    /**
     * When the launching intent yields deep link query parameters, they are wrapped under
     * "deep_link_query_parameters" and converted by PulseHelper; otherwise a plain page event is
     * built. Both use "notification_settings_page" and the account id.
     */
    private fun sendAnalyticsToPulse() {
        val deepLinkQueryParametersModel =
            activity?.intent?.let { with(DeepLinkIntentUtils) { it.extractQueryParameters() } }

        var pulseTrackType: ActionPulseTrackType

        if (deepLinkQueryParametersModel != null) {
            val map = hashMapOf<String, Any>()

            map["deep_link_query_parameters"] = deepLinkQueryParametersModel

            pulseTrackType = PulseHelper.convertPulsePageTrackType(
                "notification_settings_page",
                M.getAccountManager()?.accountId,
                map
            )
        } else {
            pulseTrackType = PulsePageTrackType(
                "notification_settings_page",
                M.getAccountManager()?.accountId
            )
        }

        GeneralAnalyticsHandler.tagView(
            context,
            "other",
            "other",
            pulseTrackType,
            mutableMapOf()
        )
    }
}
