package com.oblera.scm.evrezo.d2d

import kotlinx.parcelize.Parcelize

/**
 * The home-delivery provider: BoxProvider.convert("hdt") gives this object.
 */
@Parcelize object Hdt : BoxProviderLegacy("hdt")
