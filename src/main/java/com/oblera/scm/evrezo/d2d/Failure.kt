package com.oblera.scm.evrezo.d2d

/** No box fits the package (the first commit lacks it, beside CircularSizeFailure). */
data object Failure : ValidationResult
