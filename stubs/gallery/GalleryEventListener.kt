/*
 * The chat SDK's event listener under the decompiler's name (no registry serves the SDK): the stand-in's
 * ChatEventListener of any chat event, what a subscription (registry.ListenerRegistration) hands events to.
 */
package gallery

typealias GalleryEventListener = io.getstream.chat.android.client.ChatEventListener<io.getstream.chat.android.client.events.ChatEvent>
