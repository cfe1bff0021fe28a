package com.oblera.scm.evrezo.features.insertad.data

import com.oblera.scm.evrezo.model.InsertAdResponseModel

/**
 * Successful insert outcome holding the parsed response body for callers.
 */
class SuccessfulInsertAdStateLegacy(val model: InsertAdResponseModel) : InsertAdStateLegacy()
