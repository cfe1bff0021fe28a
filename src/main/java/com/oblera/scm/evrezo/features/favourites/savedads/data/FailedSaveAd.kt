/*
 * Singleton SaveAdState that saveAd returns for any response code other than 200.
 */
package com.oblera.scm.evrezo.features.favourites.savedads.data

object FailedSaveAd : SaveAdState()
