/*
 * Connects an About screen view to its agent. Attaching shows the initial state and registers the
 * view on the message bus. Rating actions then update the agent's prompt and rate flags, redraw
 * the view and post tracking events, and clear detaches the view. Calls made while no view is
 * attached still reach the agent.
 */
package com.oblera.scm.evrezo.features.about.view

import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder
import com.oblera.scm.evrezo.features.about.data.AboutScreenAgent
import com.oblera.scm.evrezo.features.about.data.RateViewAction
import com.oblera.scm.evrezo.tracking.EventType

import javax.inject.Inject

class AboutScreenPresenter @Inject constructor(private val aboutScreenAgent: AboutScreenAgent) {
    private var view: AboutScreenView? = null

    fun attachView(aboutScreenView: AboutScreenView) {
        view = aboutScreenView
        view?.let {
            it.showInitialViewState()
            aboutScreenAgent.registerToMessageBus(it)
        }
    }

    /**
     * Returns null instead of Unit when no view is attached.
     */
    fun setRateViewVisibility(): Unit? = view?.let {
        it.setRateVisibility(aboutScreenAgent.isRateShown())
    }

    fun setPromptToFalse() {
        aboutScreenAgent.setPromptVisibility(false)
        view?.setRateVisibility(false)
    }

    /**
     * Used on the Yes answers after liking or disliking, which also turn rate off; the No answers
     * only clear the prompt.
     */
    fun setPromptAndRateToFalse() {
        setPromptToFalse()
        aboutScreenAgent.setRateVisibility(false)
    }

    fun sendXitiEvent(eventType: EventType) {
        aboutScreenAgent.postMessage(EventBuilder()
                .eventType(eventType)
                .level2Site("other")
                .build())
    }

    /**
     * The screen event type comes from the agent and is tagged with a fixed screen id.
     */
    fun sendScreenEvent() {
        aboutScreenAgent.postMessage(EventBuilder()
                .eventType(aboutScreenAgent.getScreenEventType())
                .level2Site("other")
                .pulseScreenId("about_page")
                .build())
    }

    /**
     * Asks the agent for the state matching the action and redraws before the branch runs. The
     * result is the branch's last call, or null if that call was skipped because no view is
     * attached.
     */
    fun sendRateViewAction(rateViewAction: RateViewAction): Unit? {
        val rateViewState = aboutScreenAgent.getRateViewState(rateViewAction)
        view?.redrawRateView(rateViewState)

        return when (rateViewAction) {
            (RateViewAction.InitialYes) -> {
                // eventId must be non-null for every action except Initial, which posts no event.
                sendXitiEvent(rateViewAction.eventId!!)
                view?.buttonAnimationZoomOut()
            }
            (RateViewAction.InitialNo) -> {
                view?.buttonAnimationZoomOut()
                sendXitiEvent(rateViewAction.eventId!!)
            }
            (RateViewAction.LikedYes) -> {
                setPromptAndRateToFalse()
                view?.startRateApp()
                sendXitiEvent(rateViewAction.eventId!!)
            }
            (RateViewAction.LikedNo) -> {
                setPromptToFalse()
                sendXitiEvent(rateViewAction.eventId!!)
            }
            (RateViewAction.DislikedYes) -> {
                setPromptAndRateToFalse()
                view?.startRateCustomerServiceEmailChooserActivity()
                sendXitiEvent(rateViewAction.eventId!!)
            }
            (RateViewAction.DislikedNo) -> {
                setPromptToFalse()
                sendXitiEvent(rateViewAction.eventId!!)
            }
            (RateViewAction.Initial) -> {
                setPromptToFalse()
                view?.buttonAnimationZoomOut()
            }
        }
    }

    /**
     * Must follow attachView, because with no view attached the unregister call throws before view
     * is cleared.
     */
    fun clear() {
        aboutScreenAgent.unRegisterFromMessageBus(view!!)
        view = null
    }

}
