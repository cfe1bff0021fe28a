/*
 * Singleton provider whose key has no friendly-name branch, so null.
 */
package com.oblera.scm.evrezo.d2d

import kotlinx.parcelize.Parcelize

@Parcelize
object MPL : BoxProviderLegacy("mpl")
