/*
 * Root type for the two possible results of creating a draft ad: success or failure.
 */
package com.oblera.scm.evrezo.features.draftad.data

sealed class CreateDraftAdState()
