/*
 * Stand-in for the chat SDK's attachment download helpers (io.getstream.chat.android.ui.common; not
 * served): the types the app's attachment click handler receives and passes by.
 */
package io.getstream.chat.android.ui.common.helper

interface DownloadAttachmentUriGenerator

interface DownloadRequestInterceptor
