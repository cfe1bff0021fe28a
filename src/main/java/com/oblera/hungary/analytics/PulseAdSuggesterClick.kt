/*
 * Reports a tap on a suggester list item as "ad_suggester_list_item_click", passing listId and the
 * click model to AdditionalParameterTrackType.
 */
package com.oblera.hungary.analytics

import com.oblera.hungary.analytics.pulse.adSuggester.PulseAdSuggestionClickTrackModel

class PulseAdSuggesterClick(
    listId: String? = null,
    trackModel: PulseAdSuggestionClickTrackModel,
) : AdditionalParameterTrackType("ad_suggester_list_item_click", listId, trackModel)
