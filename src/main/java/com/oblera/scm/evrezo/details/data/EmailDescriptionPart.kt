/*
 * Email part made by the factory; it starts unrevealed and has no sub parts.
 */
package com.oblera.scm.evrezo.details.data

class EmailDescriptionPart(
    text: String,
    placeholder: String
) : DescriptionType(text, placeholder, false, mutableListOf())
