/*
 * Singleton state LockersAgent returns for unsuccessful, null-body or empty GLS package-point
 * responses.
 */
package com.oblera.scm.evrezo.d2d.lockers.data

object FailedGlsPackagePointsState : GlsPackagePointsState()
