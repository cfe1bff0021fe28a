/*
 * Success variant whose packagePoints, as built by LockersAgent, are non-empty and cleaned.
 */
package com.oblera.scm.evrezo.d2d.lockers.data

import com.oblera.scm.evrezo.d2d.lockers.data.models.Locker

class SuccessfulGlsPackagePointsState(
    val packagePoints: List<Locker>
) : GlsPackagePointsState()
