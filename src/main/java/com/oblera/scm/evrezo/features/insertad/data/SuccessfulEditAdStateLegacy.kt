package com.oblera.scm.evrezo.features.insertad.data

import com.oblera.scm.evrezo.model.EditAdResponseModel

/**
 * Successful edit outcome holding the parsed response body for callers.
 */
class SuccessfulEditAdStateLegacy(val model: EditAdResponseModel) : EditAdStateLegacy()
