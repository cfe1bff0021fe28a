/*
 * Stand-in for the chat SDK's event type by its obfuscated name (no registry serves the SDK): the chat
 * event of the client stand-in's events.
 */
package r50

typealias m = io.getstream.chat.android.client.events.ChatEvent
