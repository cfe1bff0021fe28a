/*
 * Stand-in for the chat SDK's offline-state plugin (io.getstream.chat.android.state): the stand-in
 * ChatClient keeps its state itself (ClientState), so the plugin only carries its settings.
 */
package io.getstream.chat.android.state.plugin.factory

import android.content.Context
import io.getstream.chat.android.state.plugin.config.StatePluginConfig

class StreamStatePluginFactory(val config: StatePluginConfig, val appContext: Context)
