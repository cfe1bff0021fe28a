/*
 * Base for contact types that hold a list of values and the index of the selected one.
 */
package com.oblera.scm.evrezo.features.adreply.data

sealed class AdReplyContactSpinnerTypeViewModel
protected constructor(val value: List<String>, var selectedValue: Int, iconId: Int?, label:String?) : AdReplyContactTypeViewModel(iconId, label)
