/*
 * Root of the sealed contact-type hierarchy, holding an optional icon and label.
 */
package com.oblera.scm.evrezo.features.adreply.data

sealed class AdReplyContactTypeViewModel(val iconId: Int? = null, val label:String? = null)
