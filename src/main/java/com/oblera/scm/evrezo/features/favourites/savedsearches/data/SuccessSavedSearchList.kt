/*
 * Successful list result; the list is null when the body was not a SavedSearchesResponseModel.
 */
package com.oblera.scm.evrezo.features.favourites.savedsearches.data

import com.oblera.scm.evrezo.base.model.SavedSearchModel

class SuccessSavedSearchList(val list: List<SavedSearchModel>?) : SavedSearchListState()
