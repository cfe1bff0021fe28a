/*
 * Stand-in for the chat SDK's pending channel change (no registry serves the SDK), under the
 * decompiler's name: app.ui2.MultiCaseLambda kinds 13/14 filter changes by their kind.
 */
package app.input

interface ChannelPatch {
    val kind: Int
}
