package com.oblera.scm.evrezo.d2d

/** A package's width (the first commit lacks it, beside Height and Weight). */
data object Width : PackageParameter
