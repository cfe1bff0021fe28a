/*
 * Reports that the suggester list was shown as "ad_suggester_list_shown", using the same view
 * model type as PulseAdSuggesterEngagement.
 */
package com.oblera.hungary.analytics

import com.oblera.hungary.analytics.pulse.adSuggester.PulseAdSuggestionViewTrackModel

class PulseAdSuggesterShown(
    listId: String? = null,
    trackModel: PulseAdSuggestionViewTrackModel,
) : AdditionalParameterTrackType("ad_suggester_list_shown", listId, trackModel)
