package serialization

import com.fasterxml.jackson.databind.JsonSerializer

/**
 * Jackson's serializer of any value, under the name that the copy of Jackson's property serializer
 * map in app.chat.compose6.ChatComposeUtils gives it.
 */
typealias Serializer = JsonSerializer<Any>
