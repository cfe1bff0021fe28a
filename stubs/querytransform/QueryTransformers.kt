/*
 * Stand-in for the chat SDK's mention query formatters (no registry serves the SDK), as
 * app.drawing.ObjectHolder kind 21 builds its query filter's: lower case, diacritics removed, the
 * transliteration (the SDK's default transliterator has no id and keeps the text), and their chain.
 */
package querytransform

import java.text.Normalizer
import normalize.TextNormalizer

typealias QueryTransformer = TextNormalizer

/** The query in lower case. */
class LowercaseTransformer : QueryTransformer {
    override fun normalize(text: String): String = text.lowercase()
}

/** Diacritics removal (no argument), transliteration (a transliterator) or a chain of formatters (an array). */
class QueryTransformers private constructor(private val kind: Int, private val parts: Array<out QueryTransformer>) :
    QueryTransformer {
    constructor() : this(0, emptyArray())

    @Suppress("UNUSED_PARAMETER")
    constructor(transliterator: Any?) : this(1, emptyArray())

    constructor(parts: Array<QueryTransformer>) : this(2, parts)

    override fun normalize(text: String): String = when (kind) {
        0 -> Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
        1 -> text
        else -> parts.fold(text) { formatted, part -> part.normalize(formatted) }
    }

    /** The query as the filter compares it. */
    fun transform(query: String): String = normalize(query)
}
