/*
 * Splits a description string into an ordered list of plain, email, link and phone parts in three
 * passes. Emails are cut out first, then URLs in the remaining plain text, then phone numbers.
 * Each pass stores its pieces as sub parts of a plain part, and flattenParts swaps them in. Only
 * plain parts are scanned, so text already taken as an email or link is never split again.
 */
package com.oblera.scm.evrezo.details.data

import javax.inject.Inject

class DescriptionPartFactory @Inject constructor() {
    fun generate(
        body: String,
        emailReplacementText: String,
        linkReplacementText: String,
        phoneReplacementText: String
    ): List<DescriptionType> {
        val parts = mutableListOf<DescriptionType>()

        val parsedEmails = body.split(DescriptionPartRegexProvider.emailRegex).map { PlainDescriptionPart(it) }
        parts.addAll(parsedEmails)
        var nextIndex = 1
        for (emailPart in DescriptionPartRegexProvider.emailRegex.findAll(body)) {
            parts.add(nextIndex, EmailDescriptionPart(emailPart.value, emailReplacementText))
            nextIndex += 2
        }

        parts.filterIsInstance<PlainDescriptionPart>().forEach { parentPart ->
            val dividedParts = parentPart.text.split(DescriptionPartRegexProvider.urlRegex)
                .map { PlainDescriptionPart(it) }.toMutableList<DescriptionType>()

            var nextIdx = 1
            for (part in DescriptionPartRegexProvider.urlRegex.findAll(parentPart.text)) {
                dividedParts.add(nextIdx, LinkDescriptionPart(part.value, linkReplacementText))
                nextIdx += 2
            }
            parentPart.subParts.addAll(dividedParts)
        }

        // Each plain part is replaced by its non-empty URL pieces; an empty body leaves an empty
        // list.
        val flatList = flattenParts(parts)
        flatList.filterIsInstance<PlainDescriptionPart>().forEach { parentPart ->
            val dividedNumbers = parentPart.text.split(DescriptionPartRegexProvider.phoneRegex)
                .map { PlainDescriptionPart(it) }.toMutableList<DescriptionType>()
            var nextNumberIndex = 1
            DescriptionPartRegexProvider.phoneRegex.findAll(parentPart.text).forEach {
                dividedNumbers.add(nextNumberIndex, PhoneDescriptionPart(it.value, phoneReplacementText))
                nextNumberIndex += 2
            }
            parentPart.subParts.addAll(dividedNumbers)
        }
        return flattenParts(flatList)
    }

    // Replaces each part by its non-empty sub parts (if any) and drops empty parts
    private fun flattenParts(parts: List<DescriptionType>) = parts
        .filter { it.text.isNotEmpty() }
        .flatMap { if (it.subParts.isNotEmpty()) it.subParts.filter { it.text.isNotEmpty() } else listOf(it) }
        .toMutableList()
}
