/*
 * Stand-in for the chat SDK's event holder by the decompiler's names (no registry serves the SDK): the
 * event that app.logs.ActionDispatcher kind 15 hands to a subscription's listener.
 */
package eventsource

interface EventSource

class EventSourceImpl(@JvmField val event: Any) : EventSource
