package result

import serialization.Serializer

/**
 * What the copy of Jackson's property serializer map (app.chat.compose6.ChatComposeUtils) returns
 * when it finds a serializer: the serializer and the map that now holds it (Jackson's
 * SerializerAndMapResult; R8 merged it into a holder of several kinds, this one is kind 6).
 */
class SerializerResult(val kind: Int, @JvmField val serializer: Serializer, @JvmField val map: Any)
