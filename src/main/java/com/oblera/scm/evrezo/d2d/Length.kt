package com.oblera.scm.evrezo.d2d

/** A package's length (the first commit lacks it, beside Height and Weight). */
data object Length : PackageParameter
