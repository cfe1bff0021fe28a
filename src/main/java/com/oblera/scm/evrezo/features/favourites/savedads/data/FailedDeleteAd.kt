/*
 * Singleton DeleteAdState that deleteAd returns for any response code other than 200.
 */
package com.oblera.scm.evrezo.features.favourites.savedads.data

object FailedDeleteAd : DeleteAdState()
