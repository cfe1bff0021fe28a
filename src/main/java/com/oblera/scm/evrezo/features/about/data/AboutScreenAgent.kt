/*
 * Wraps the preference store and the message bus for the About screen. It reads and writes the
 * rate and prompt flags, picks the screen's tracking event from the rate flag, and maps each rate
 * action to the next rate view state. Registering and unregistering the view, and posting
 * messages, pass straight through to the bus.
 */
package com.oblera.scm.evrezo.features.about.data

import com.oblera.scm.evrezo.backend.bus.messages.EventMessage
import com.oblera.scm.evrezo.backend.manager.PreferencesManager
import com.oblera.scm.evrezo.features.about.view.AboutScreenView
import com.oblera.scm.evrezo.tracking.EventType
import com.oblera.scm.evrezo.utils.MessageBus

import javax.inject.Inject

class AboutScreenAgent @Inject constructor(
        private val preferencesManager: PreferencesManager,
        private val messageBus: MessageBus
) {

    fun isRateShown() = preferencesManager.getShowRate()

    /**
     * Calls isRateShown on every call, so the event follows the stored flag as it is now rather
     * than a cached copy.
     */
    fun getScreenEventType() = if (isRateShown()) {
        EventType.PAGE_RATE_START_ABOUT
    } else {
        EventType.PAGE_ABOUT
    }

    fun setRateVisibility(visible: Boolean) {
        preferencesManager.setShowRate(visible)
    }

    fun setPromptVisibility(visible: Boolean) {
        preferencesManager.setShowPrompt(visible)
    }

    /**
     * Only an answer from Initial leaves Initial: InitialYes leads to Liked and InitialNo to
     * Disliked, while every answer given from Liked or Disliked returns to Initial.
     */
    fun getRateViewState(rateViewAction: RateViewAction) = when (rateViewAction) {
        RateViewAction.Initial -> RateViewState.Initial
        RateViewAction.InitialYes -> RateViewState.Liked
        RateViewAction.InitialNo -> RateViewState.Disliked
        RateViewAction.LikedYes -> RateViewState.Initial
        RateViewAction.LikedNo -> RateViewState.Initial
        RateViewAction.DislikedYes -> RateViewState.Initial
        RateViewAction.DislikedNo -> RateViewState.Initial
    }

    fun registerToMessageBus(uiController: AboutScreenView) { messageBus.register(uiController) }

    fun unRegisterFromMessageBus(uiController: AboutScreenView) { messageBus.unregister(uiController) }

    fun postMessage(eventMessage: EventMessage) { messageBus.post(eventMessage) }
}
