/*
 * Stand-in for the chat SDK's hidden-history filter of a channel's message list (the SDK is not
 * served): messages from before the cutoff are hidden (app.dispatch.BoundReferenceInvoker kind 14).
 */
package messagelist

import java.util.Date

class MessageListFilter(val cutoffDate: Date?)
