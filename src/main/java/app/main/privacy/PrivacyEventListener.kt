/*
 * Listens for Didomi SDK events on behalf of StartupPrivacyPresenter. On an error it dismisses the
 * loading dialog and shows the activity's content view. On ready it calls startPrivacyFlow.
 */
package app.main.privacy

import app.ui.util.setVisibleOrGone
import com.oblera.scm.evrezo.ui.main.view.StartupErrorActivity
import io.didomi.sdk.events.ErrorEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.ReadyEvent

class PrivacyEventListener(
    val presenter: StartupPrivacyPresenter,
) : EventListener() {

    override fun error(event: ErrorEvent) {
        (presenter.a as StartupErrorActivity?)?.loadingDialog?.dismiss()
        (presenter.a as StartupErrorActivity?)?.binding?.contentView?.setVisibleOrGone(true)
    }

    override fun ready(event: ReadyEvent) {
        presenter.startPrivacyFlow()
    }
}
