package com.oblera.scm.evrezo.features.insertad.data

/**
 * Sealed root of insert outcomes produced by InsertAdAgent.insertAd.
 */
sealed class InsertAdStateLegacy()
