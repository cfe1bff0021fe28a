/*
 * Fallback for unmatched input; its key gets a null friendly-name resource.
 */
package com.oblera.scm.evrezo.d2d

import kotlinx.parcelize.Parcelize

@Parcelize
object NoProvider : BoxProviderLegacy("")
