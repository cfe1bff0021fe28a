/*
 * Plain text part that uses String.empty() as its placeholder; its sub parts hold the pieces it is
 * split into.
 */
package com.oblera.scm.evrezo.details.data

import com.oblera.scm.evrezo.empty

class PlainDescriptionPart(
    text: String,
    subParts: MutableList<DescriptionType> = mutableListOf()
) : DescriptionType(text, String.empty(), false, subParts)
