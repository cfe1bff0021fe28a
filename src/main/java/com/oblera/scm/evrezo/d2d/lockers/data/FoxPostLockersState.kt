/*
 * Sealed FoxPost fetch outcome: SuccessfulFoxPostLockersState with lockers, or the failed
 * singleton.
 */
package com.oblera.scm.evrezo.d2d.lockers.data

sealed class FoxPostLockersState
