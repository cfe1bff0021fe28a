/*
 * A warning banner about push notification permission whose visibility is controlled by an
 * injected presenter. Attaching gives the presenter this view and its starting visible flag, then
 * starts observing, and detaching disposes the presenter. At first, the link in the message reruns
 * that observation. Once a caller sets a message through setMessage, the link opens the system
 * notification settings for this app through the injected activity instead.
 */
package com.oblera.scm.evrezo.ui.common.push.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.ViewAlertWarningWithTitleBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.dispatch4.StateObserverPresenter
import app.dispatch4.VisibilityView
import util.setClickableSpan
import app.ui.util.setVisibleOrGone

@AndroidEntryPoint
class PushPermissionAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val forceToRequestPermission: Boolean = false
) : Hilt_PushPermissionAlertView(
    context, attrs, defStyleAttr
), VisibilityView {

    private val binding: ViewAlertWarningWithTitleBinding

    @Inject
    lateinit var activityContext: Context

    @Inject
    lateinit var presenter: StateObserverPresenter

    init {
        binding = ViewAlertWarningWithTitleBinding.inflate(LayoutInflater.from(context), this, true).also {
            with(it) {
                this.alertTitle.setText(context.getString(R.string.push_alert_title))

                setClickableSpan(
                    alertMessage,
                    context.getString(R.string.push_alert_message),
                    context.getString(R.string.push_alert_message_clickable_phrase)
                ) { retry() }

                alertIcon.setImageResource(R.drawable.baseline_android_22)
            }
        }
    }

    fun retry() {
        presenter.observeState()
    }

    /**
     * The injected context must be an Activity or the cast throws. The request code comes back to
     * that activity's onActivityResult.
     */
    fun openNotificationSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        }

        (activityContext as Activity).startActivityForResult(intent, NOTIFICATION_SETTING_REQUEST_CODE)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (!isInEditMode) {
            presenter.visible = forceToRequestPermission
            presenter.view = this
            presenter.observeState()
        }
    }

    override fun onDetachedFromWindow() {
        // The presenter is disposed before super, the reverse of onAttachedToWindow, so attaching
        // again starts a new observation.
        if (!isInEditMode) {
            presenter.dispose()
        }

        super.onDetachedFromWindow()
    }

    fun setMessage(message: String) {
        with(binding) {
            setClickableSpan(
                alertMessage,
                message,
                context.getString(R.string.push_alert_message_clickable_phrase)
            ) { openNotificationSettings() }
        }
    }

    /**
     * Applies the presenter's decision to both the inflated root and this view.
     */
    override fun setVisibility(isVisible: Boolean) {
        with(binding) {
            root.setVisibleOrGone(isVisible)
        }

        setVisibleOrGone(isVisible)
    }

    companion object {
        private const val NOTIFICATION_SETTING_REQUEST_CODE = 1543234
    }
}
