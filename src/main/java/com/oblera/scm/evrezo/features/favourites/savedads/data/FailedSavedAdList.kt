/*
 * Failed list state holding an optional error message, which is null by default.
 */
package com.oblera.scm.evrezo.features.favourites.savedads.data

class FailedSavedAdList(private val errorMessage: String? = null) : SavedAdListState()
