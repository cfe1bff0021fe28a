/*
 * Sealed result of SavedAdsAgent.saveAd, which yields SuccessfulSaveAd or FailedSaveAd.
 */
package com.oblera.scm.evrezo.features.favourites.savedads.data

sealed class SaveAdState
