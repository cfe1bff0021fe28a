/*
 * Stand-in for the chat SDK's channel state (no registry serves the SDK's state module), under the
 * decompiler's name: app.ui2.MultiCaseLambda kind 10 narrows it to the state's implementation.
 */
package app.context

interface ChannelScopeBase
