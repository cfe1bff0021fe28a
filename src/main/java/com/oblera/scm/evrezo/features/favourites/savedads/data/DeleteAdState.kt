/*
 * Sealed result of SavedAdsAgent.deleteAd, which yields SuccessfulDeleteAd or FailedDeleteAd.
 */
package com.oblera.scm.evrezo.features.favourites.savedads.data

sealed class DeleteAdState
