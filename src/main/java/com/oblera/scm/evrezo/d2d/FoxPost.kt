/*
 * Singleton provider whose key "foxpost" selects foxpost_short_company_name.
 */
package com.oblera.scm.evrezo.d2d

import kotlinx.parcelize.Parcelize

@Parcelize object FoxPost : BoxProviderLegacy("foxpost")
