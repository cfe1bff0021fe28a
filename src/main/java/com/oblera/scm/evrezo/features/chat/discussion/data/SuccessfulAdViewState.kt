/*
 * Success result of getView, holding the non-null response body.
 */
package com.oblera.scm.evrezo.features.chat.discussion.data

import com.oblera.scm.evrezo.model.ViewApiResponseModel

class SuccessfulAdViewState(val viewResponse: ViewApiResponseModel) : AdViewState()
