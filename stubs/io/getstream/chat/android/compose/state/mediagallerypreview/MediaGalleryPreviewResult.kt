/*
 * Stand-in for the chat SDK's media gallery preview result (io.getstream.chat.android.compose; the
 * SDK's Compose UI is not served): the type the app's attachment click handler names.
 */
package io.getstream.chat.android.compose.state.mediagallerypreview

class MediaGalleryPreviewResult
