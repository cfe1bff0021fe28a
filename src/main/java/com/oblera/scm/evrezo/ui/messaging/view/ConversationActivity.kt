/*
 * Hosts a chat channel's Compose screen, keeps the channel joined and passes new-message events to
 * it while the screen is visible. onCreate resets the info view model's state so the info button
 * shows with no channel target, then sets the content with four view models. It finishes the
 * activity once the state reports shouldFinish. Each onStart reads the channel id and deep-link
 * flag from the intent, joins the channel on the IO dispatcher and subscribes to the chat client,
 * and onStop disposes that subscription. ChannelInfoViewModel comes from the Hilt factory, while
 * the other three share one lazily built ChannelViewModelFactory.
 */
package com.oblera.scm.evrezo.ui.messaging.view

import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.viewModelScope
import channel.viewmodel.ChannelViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel as SendViewModel
import channel.SharedChannelViewModel
import chat.ui.layout.UiHelpers
import io.getstream.chat.android.client.events.NewMessageEvent as ConversationEvent
import io.getstream.chat.android.client.utils.observable.Disposable
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.chat.sync.ChannelInfoViewModel

@AndroidEntryPoint
class ConversationActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /** Hilt's base members, which ActivityInjector (kind 13) reads: set once the activity is injected. */
    @JvmField
    var injected = false

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** As Hilt's base activity: the view models come from the activity component's Hilt factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)


    // Shared factory for the channel view models below
    private val factory by lazy { ChannelViewModelFactory(this) }

    /**
     * With no factory argument this uses defaultViewModelProviderFactory, the Hilt factory above;
     * the three below pass the shared channel factory instead.
     */
    private val viewModel: ChannelInfoViewModel by viewModels()
    private val attachmentViewModel: ChannelViewModel by viewModels { factory }
    private val sendViewModel: SendViewModel by viewModels { factory }
    private val sharedChannelViewModel: SharedChannelViewModel by viewModels { factory }

    /** The chat events' subscription of the started screen: made in onStart, disposed in onStop. */
    private var eventSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model outlives configuration changes, so this reset runs again each time the
        // activity is recreated.
        viewModel.mutableState.update {
            it.copy(
                showInfoButton = true,
                channelIdForChannelInfo = null,
                channelTypeForChannelInfo = null
            )
        }

        enableEdgeToEdge()
        setContent {
            ConversationScreen(viewModel, sharedChannelViewModel, attachmentViewModel, sendViewModel)
        }

        // lifecycleScope cancels the collection when the activity is destroyed; any emitted state
        // with shouldFinish set closes the screen.
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                if (state.shouldFinish) finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Defaults to true, so a launch without the flag counts as coming from a deep link.
        val isFromDeepLink = intent.getBooleanExtra(INTENT_KEY_IS_FROM_DEEPLINK, true)
        // A missing extra gives an empty channel id, which is passed to joinChannel unchanged.
        val channelId = intent?.getStringExtra(INTENT_KEY_CHANNEL_ID) ?: ""
        val channelViewModel = viewModel
        // Launched in the view model's scope, so the join runs until the view model is cleared,
        // not until the activity stops; it runs again on every onStart, for example on return from
        // the background.
        channelViewModel.viewModelScope.launch(Dispatchers.IO) {
            channelViewModel.joinChannel(isFromDeepLink, channelId, true)
        }

        // Only ConversationEvent events are forwarded, while the screen is started: the
        // subscription made on each onStart is disposed in onStop.
        eventSubscription = UiHelpers.getClientInstance()
            .subscribeFor(
                this,
                arrayOf(ConversationEvent::class.java)
            ) { event ->
                viewModel.onChatEvent(event)
            }
    }

    override fun onStop() {
        // Disposed before super.onStop. The field keeps the disposed handle until the next onStart
        // replaces it.
        eventSubscription?.dispose()
        super.onStop()
    }

    companion object {
        /**
         * Both keys are read in onStart, on every start.
         */
        const val INTENT_KEY_CHANNEL_ID = "intent_key_channel_id"
        const val INTENT_KEY_IS_FROM_DEEPLINK = "intent_key_from_deeplink"
    }
}
