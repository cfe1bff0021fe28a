/*
 * Sealed GLS fetch outcome: SuccessfulGlsPackagePointsState with points, or the failed singleton.
 */
package com.oblera.scm.evrezo.d2d.lockers.data

sealed class GlsPackagePointsState
