/*
 * Stand-in for the chat SDK's client state by its obfuscated name (no registry serves the SDK), with the
 * one member app.compose.SuspendBlock kind 7 asks: a = whether the client is online.
 */
package q60

interface a_2 {
    fun a(): Boolean
}
