/*
 * Reports suggester list engagement as "ad_suggester_list_engagement", using the same view model
 * type as PulseAdSuggesterShown.
 */
package com.oblera.hungary.analytics

import com.oblera.hungary.analytics.pulse.adSuggester.PulseAdSuggestionViewTrackModel

class PulseAdSuggesterEngagement(
    listId: String? = null,
    trackModel: PulseAdSuggestionViewTrackModel,
) : AdditionalParameterTrackType("ad_suggester_list_engagement", listId, trackModel)
