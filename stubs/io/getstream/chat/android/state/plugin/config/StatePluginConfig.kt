/* Stand-in for the chat SDK's offline-state plugin settings (io.getstream.chat.android.state): no settings are read. */
package io.getstream.chat.android.state.plugin.config

class StatePluginConfig
