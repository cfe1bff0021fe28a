/*
 * Holds a link as three strings, a tag, a URL and a name, compared by value.
 */
package legal

data class Link(
    val tag: String,
    val url: String,
    val name: String,
)
