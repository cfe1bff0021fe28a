/*
 * Rewrites the comma-separated "image" string, adding or removing ".jpg" on each entry.
 */
package com.oblera.scm.evrezo.features.draftad.converter

object DraftAdImageFieldConverter : DraftAdFieldConverter {
    override fun convertToAd(context: DraftAdFieldConverterContext) {
        // "a,b.jpg" becomes "a.jpg,b.jpg"; any entry already containing ".jpg" anywhere is left as
        // it is.
        convert(context.fields) { if (!it.contains(".jpg")) it + ".jpg" else it }
    }

    override fun convertToDraftAd(context: DraftAdFieldConverterContext) {
        convert(context.fields) { it.replace(".jpg", "") }
    }

    private fun convert(
        map: MutableMap<String, Any>,
        function: (String) -> String,
    ) {
        val image = map["image"]
        // A missing or non-String image value is left untouched.
        if (image is String) {
            map["image"] = image.split(",").map(function).joinToString(",")
        }
    }
}
