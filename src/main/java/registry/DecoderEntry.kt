package registry

/**
 * One decoder of a decoder registry bucket (R8 merged Glide's ResourceDecoderRegistry into
 * app.imageloader.TaggedHolder, kind 13): the data class it takes and the resource class it gives.
 */
class DecoderEntry(val inputClass: Class<*>, val outputClass: Class<*>)
