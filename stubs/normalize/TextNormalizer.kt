/*
 * Stand-in for the chat SDK's query text normalizer (no registry serves the SDK): the form a
 * target text is compared in (app.state3.ActionLambda kind 13).
 */
package normalize

fun interface TextNormalizer {
    fun normalize(text: String): String
}
