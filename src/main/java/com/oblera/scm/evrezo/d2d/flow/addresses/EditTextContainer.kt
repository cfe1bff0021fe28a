/*
 * Pairs an optional EditText with the list of keys it is linked to.
 */
package com.oblera.scm.evrezo.d2d.flow.addresses

import android.widget.EditText

internal data class EditTextContainer(
    val editText: EditText?,
    var keys: List<String> = listOf()
)
