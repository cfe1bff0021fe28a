/*
 * Builds up analytics parameters in one mutable map through calls that return the same instance
 * for chaining. view and event set the page type, the level 2 site and a type of "view" or "link".
 * Each then passes its track type to handlePulseTrackType, which adds pulse fields only for
 * ActionPulseTrackType instances, so NoActionPulseTrackType adds nothing. Every call writes into
 * the same map, so calling both on one instance merges their keys, with the later write winning.
 */
package com.oblera.hungary.analytics

import com.oblera.hungary.analytics.pulse.PulseAdviewTrackModel
import com.oblera.hungary.analytics.pulse.PulseContactTrackModel
import com.oblera.hungary.analytics.pulse.PulseInsertedAdTrackModel

/**
 * A model defining the data to be tracked using the analytics library
 */
class AnalyticsTrackModel {
    /**
     * Shared and mutable: AnalyticsAgent and AnalyticsFilter add and remove entries on this map
     * directly.
     */
    val params: MutableMap<String, Any> = mutableMapOf()

    /**
     * Builds a view track model
     *
     * @param screenId Specific id of the current view
     * @param level2Site The level 2 site to be used
     * @param map Any additional parameters to send
     */
    fun view(screenId: String, level2Site: Any, pulseTrackType: PulseTrackType,
             map: Map<String, Any>): AnalyticsTrackModel {
        params["page_type"] = screenId
        params["level2_site"] = level2Site
        params["type"] = "view"
        // The caller's map is applied after the fixed keys, so a "type" entry in it replaces
        // "view"; pulse values written next can in turn replace the caller's entries.
        params.putAll(map)
        handlePulseTrackType(pulseTrackType)
        return this
    }

    /**
     * Builds an event track model
     *
     * @param screenId Specific id of the current view
     * @param level2Site The level 2 site to be used
     * @param event The name of the event
     */
    fun event(screenId: String, level2Site: Any, event: String,
              pulseTrackType: PulseTrackType): AnalyticsTrackModel {
        params["page_type"] = screenId
        params["level2_site"] = level2Site
        params["type"] = "link"
        params["event_id"] = event
        // The event name is stored under two keys, and no caller map is merged for events.
        params["xiti_click_chapter_name"] = event
        handlePulseTrackType(pulseTrackType)
        return this
    }

    private fun handlePulseTrackType(pulseTrackType: PulseTrackType) {
        // Only action types carry an id and account, so other track types leave the map as the
        // fixed keys set it.
        if (pulseTrackType is ActionPulseTrackType) {
            addPulseDefaultValues(pulseTrackType)
            addPulseAdditionalValues(pulseTrackType)
        }
    }

    private fun addPulseDefaultValues(pulseTrackType: ActionPulseTrackType) {
        params["acmh_obj_id"] = pulseTrackType.id
        // The object name starts as the id; the ad view, inserted ad and contact branches replace
        // it with the model's subject when that is non-null.
        params["acmh_obj_name"] = pulseTrackType.id
        // The account key is written only when non-null, so a value left by an earlier call on
        // this instance stays.
        pulseTrackType.accountId?.let { params["acmh_account_id"] = it }
    }

    private fun addPulseAdditionalValues(pulseTrackType: ActionPulseTrackType) {
        // Branches are tested top to bottom and only the first match runs, so a subtype of a type
        // listed earlier takes that earlier branch. A type matching no branch keeps only the
        // default values.
        when (pulseTrackType) {
            is PulseFrontPageTrackType -> params["acmh_event_type"] = "view_frontpage"
            is PulseAdviewTrackType -> {
                when {
                    // If the track model is of another class, this branch sets neither the event
                    // type nor the subject.
                    pulseTrackType.trackModel is PulseAdviewTrackModel -> {
                        params["acmh_event_type"] = "view_ad"
                        pulseTrackType.trackModel.subject?.let { params["acmh_obj_name"] = it }
                    }
                }
            }
            is PulseListTrackType -> params["acmh_event_type"] = "view_listing"
            is PulseInsertedAdTrackType -> {
                when {
                    pulseTrackType.trackModel is PulseInsertedAdTrackModel -> {
                        params["acmh_event_type"] = "create_ad"
                        pulseTrackType.trackModel.subject?.let { params["acmh_obj_name"] = it }
                    }
                }
            }
            is PulseContactTrackType -> {
                // Contact tracking sets no event type here, only the subject as object name.
                when {
                    pulseTrackType.trackModel is PulseContactTrackModel -> {
                        pulseTrackType.trackModel.subject?.let { params["acmh_obj_name"] = it }
                    }
                }
            }
            is PulsePageTrackType -> params["acmh_event_type"] = "view_page"
            is PulseImageSimilarityShown -> {
                params["acmh_event_type"] = "imagesimilarity_widget_shown"
                pulseTrackType.listId?.let { params["acmh_list_id"] = it }
            }
            is PulseImageSimilarityClicked -> {
                params["acmh_event_type"] = "imagesimilarity_widget_engagement"
                pulseTrackType.listId?.let { params["acmh_list_id"] = it }
            }
            is PulseImageSimilarityListItemClicked -> {
                params["acmh_event_type"] = "imagesimilarity_list_shown"
                pulseTrackType.listId?.let { params["acmh_list_id"] = it }
            }
            is PulseRetryClick -> params["acmh_event_type"] = "imagesimilarity_retry_click"
            is PulseImageSimilarityBackClick -> {
                params["acmh_event_type"] =
                    "recommendation_back_press"
            }
            is PulseInsertAdFormViewTrackType,
            is PulseEditAdFormViewTrackType -> params["acmh_event_type"] = "view_delivery_form"
            is PulseDeliveryButtonViewTrackType -> params["acmh_event_type"] = "adview_delivery_button"
            is PulseDeliveryAttemptedTrackType -> params["acmh_event_type"] = "adview_delivery_button_click"
            is PulseDeliveryRequestedTrackType -> params["acmh_event_type"] = "delivery_requested"
            is PulseDeliveryAcceptedTrackType -> params["acmh_event_type"] = "delivery_accepted"
            is PulseDeliveryRejectedTrackType -> params["acmh_event_type"] = "delivery_rejected"
            is PulseHomeServicesBadgeClicked -> {
                params["acmh_event_type"] = "home_services_badge_clicked"
                pulseTrackType.listId?.let { params["acmh_list_id"] = it }
            }
            is PulseAdGalleryTrackType -> {
                pulseTrackType.listId?.let { params["acmh_list_id"] = it }
            }
            is PulsePageWithExtrasTrackType -> {
                // Reports the same event type as the plain page type.
                params["acmh_event_type"] = "view_page"
            }
        }
        // Runs after the when, so keys from convertToMap replace any set above, including the
        // event type and object name.
        if (pulseTrackType is AdditionalParameterTrackType) {
            params.putAll(pulseTrackType.trackModel.convertToMap() as Map<String, Any>)
        }
    }

    /**
     * Prints the whole parameter map.
     */
    override fun toString(): String {
        return "AnalyticsTrackModel (params=$params)"
    }
}
