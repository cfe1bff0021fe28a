/*
 * Success variant whose list, as built by LockersAgent, is non-empty and already cleaned.
 */
package com.oblera.scm.evrezo.d2d.lockers.data

import com.oblera.scm.evrezo.d2d.lockers.data.models.Locker

class SuccessfulFoxPostLockersState(val lockers: List<Locker>) : FoxPostLockersState()
