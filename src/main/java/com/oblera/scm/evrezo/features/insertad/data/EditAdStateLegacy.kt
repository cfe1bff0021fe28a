/*
 * Sealed root of edit outcomes; InsertAdAgent.editAd returns its success or failure subclass.
 */
package com.oblera.scm.evrezo.features.insertad.data

sealed class EditAdStateLegacy()
