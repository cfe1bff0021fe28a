/*
 * Stand-in for the chat SDK's socket by its obfuscated name (no registry serves the SDK): the socket
 * stand-in socket.ChatSocket, whose listeners the SDK's copied blocks name k.
 */
package r60

typealias f_2 = socket.ChatSocket

val socket.ChatSocket.k get() = listeners
