/*
 * Stand-in for the chat SDK's channel state implementation (no registry serves the SDK's state
 * module), under the decompiler's name: what app.ui2.MultiCaseLambda kind 10 narrows a channel state to.
 */
package app.dispatch

import app.context.ChannelScopeBase

interface ChannelScopeImpl : ChannelScopeBase
