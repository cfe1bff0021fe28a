/*
 * Stand-in for the chat SDK's media kinds a capture tab takes (no registry serves the SDK).
 */
package media

enum class MediaType { PHOTO }
