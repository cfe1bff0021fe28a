/*
 * Stand-in for the chat SDK's channel data (no registry serves the SDK), under the decompiler's name:
 * app.ui2.MultiCaseLambda kind 16 hands it on as it is.
 */
package app.meta

interface ChannelMeta
