/*
 * Success list state wrapping the response body, which may be null.
 */
package com.oblera.scm.evrezo.features.favourites.savedads.data

import com.oblera.scm.evrezo.base.model.AdListResponseModel

class SuccessfulSavedAdList(val model: AdListResponseModel?) : SavedAdListState()
