/*
 * Singleton DeleteAdState that deleteAd returns when the response code is 200.
 */
package com.oblera.scm.evrezo.features.favourites.savedads.data

object SuccessfulDeleteAd : DeleteAdState()
