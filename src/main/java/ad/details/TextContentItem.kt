/*
 * Childless item whose passed text becomes its id; its text stays empty.
 */
package ad.details

class TextContentItem(text: String): ContentItem(text, "", arrayListOf())
