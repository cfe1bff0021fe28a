/*
 * Stand-in for the chat SDK's CDN image resizing settings (io.getstream.chat.android.ui.common; not
 * served): the type the app's attachment click handler receives and passes by.
 */
package io.getstream.chat.android.ui.common.images.resizing

class StreamCdnImageResizing
