/*
 * Sealed result of the saved-ad list requests, produced by getSaveAds as Successful or Failed.
 */
package com.oblera.scm.evrezo.features.favourites.savedads.data

sealed class SavedAdListState
