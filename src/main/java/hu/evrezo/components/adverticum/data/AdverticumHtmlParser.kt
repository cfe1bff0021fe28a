/*
 * Turns ad source text into a complete HTML document through getWebSrc. Raw HTML goes straight to
 * the wrapping step. JsonML markup is first parsed with Gson into a JsonArray and rendered
 * recursively into a single StringBuilder. All nesting levels share one stack of closing tags.
 */
package hu.evrezo.components.adverticum.data

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.Locale

internal class AdverticumHtmlParser {

    internal companion object

    /**
     * Renders one JsonML element: position 0 is the tag name, an optional object at position 1
     * holds attributes, and later items are text or nested elements. For example, ["div",
     * {"id":"a"}, "hi", ["b","x"]] yields <div id="a">hi<b>x</b></div>.
     */
    private fun jsonMlParser(
        jsonArray: JsonArray,
        stringBuilder: StringBuilder,
        closeHtmlTags: ArrayList<String>
    ) {
        var counter = 0
        for (item in jsonArray) {
            if (item.isJsonPrimitive && counter == 0) {
                val primitive = item.asJsonPrimitive
                val s = primitive.asString
                closeHtmlTags.add("</$s>")
                stringBuilder.append("<").append(s)
            } else if (item.isJsonObject && counter == 1) {
                val jsonObject = item.asJsonObject
                addAttributes(jsonObject, stringBuilder)
                closeTag(stringBuilder)
            } else if (item.isJsonPrimitive) {
                // When the item at position 1 is text rather than attributes, the start tag must
                // be closed before the text is appended.
                if (counter == 1) {
                    closeTag(stringBuilder)
                }
                val primitive = item.asJsonPrimitive
                stringBuilder.append(primitive.asString)
            } else if (item.isJsonArray) {
                // A child element at position 1 also means there are no attributes, so the start
                // tag is closed before recursing.
                if (counter == 1) {
                    closeTag(stringBuilder)
                }
                val nextArray = item.asJsonArray
                jsonMlParser(nextArray, stringBuilder, closeHtmlTags)
            }
            counter++
        }
        // An element with only a name, such as ["br"], is never closed inside the loop, so it is
        // closed here and comes out as <br></br>.
        if (counter == 1) {
            closeTag(stringBuilder)
        }
        // The stack top is this element's own tag, because each nested call has already popped its
        // own entry.
        val lastCloseTag = closeHtmlTags.size - 1
        val t = closeHtmlTags[lastCloseTag]
        stringBuilder.append(t)
        closeHtmlTags.removeAt(lastCloseTag)
    }

    private fun addAttributes(
        jsonObject: JsonObject,
        stringBuilder: StringBuilder
    ) {
        for ((key, value) in jsonObject.entrySet()) {
            stringBuilder.append(" ").append(key).append("=\"")
                .append(value.asString).append("\"")
        }
    }

    /**
     * Appends > unless the buffer already ends with one.
     */
    private fun closeTag(stringBuilder: StringBuilder) {
        val value = stringBuilder.toString()
        val index = value.length - 1
        val substring = value.substring(index)
        if (substring != ">") {
            stringBuilder.append(">")
        }
    }

    private fun createHTMLFromJsonML(src: String): String {
        val closeHtmlTags = ArrayList<String>()
        val stringBuilder = StringBuilder()
        jsonMlParser(
            createJsonFromText(src),
            stringBuilder,
            closeHtmlTags
        )
        return createValidHTML(stringBuilder.toString())
    }

    private fun createJsonFromText(src: String): JsonArray {
        val element = Gson().fromJson(src, JsonElement::class.java)
        return element.asJsonArray
    }

    private fun createValidHTML(src: String): String =
        htmlTagCheck(src)

    private fun htmlTagCheck(src: String): String {
        val result = StringBuilder()
        // Detection uses a lowercased, trimmed copy, but the untouched src is what gets appended.
        val trimmedLowerCaseSrc = src.lowercase(Locale.getDefault()).trim()
        when {
            trimmedLowerCaseSrc.startsWith("<!doctype") ||
                    trimmedLowerCaseSrc.startsWith("<html") -> result.append(src)
            trimmedLowerCaseSrc.startsWith("<head") -> result.append("<html>")
                .append(src).append("</html>")
            // A fragment such as <b>x</b> falls to the last branch and becomes
            // <html><head></head><body><b>x</b></body></html>. A source starting with <head> gets
            // only the outer html tags.
            trimmedLowerCaseSrc.startsWith("<body") -> result.append("<html>")
                .append("<head>").append("</head>")
                .append(src).append("</html>")
            else -> result.append("<html>").append("<head>").append("</head>")
                .append("<body>").append(src).append("</body>").append("</html>")
        }

        return result.toString()
    }

    /**
     * Returns null for a null apiSrc. isMarkup chooses JsonML rendering; otherwise apiSrc is
     * treated as HTML text.
     */
    fun getWebSrc(isMarkup: Boolean, apiSrc: String?) =
        if (apiSrc != null) {
            if (isMarkup) {
                createHTMLFromJsonML(apiSrc)
            } else {
                createValidHTML(apiSrc)
            }
        } else {
            null
        }

}
