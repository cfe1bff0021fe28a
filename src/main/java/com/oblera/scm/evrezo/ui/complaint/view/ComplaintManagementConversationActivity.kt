package com.oblera.scm.evrezo.ui.complaint.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel as ChannelSettingsViewModel
import channel.viewmodel.ChannelViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel as ConversationViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessagesViewModelFactory as ConversationViewModelFactory
import app.conversation.state.LoadingState
import io.getstream.chat.android.client.ChatClient
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
// Inferred from its callers: the subscribed event type is NewMessageEvent.
import io.getstream.chat.android.client.events.NewMessageEvent as ChannelEventType
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.chat.sync.ChannelInfoViewModel

@AndroidEntryPoint
class ComplaintManagementConversationActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /** Hilt's base members, which ActivityInjector (kind 23) reads; this screen injects no field. */
    @JvmField
    var injected = false

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** Hilt's view-model factory, as the Hilt base gives it: the channel info view model is built by the graph. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Lazy because channelId reads the intent, which is only available once the activity exists.
     * One factory serves all three channel view models.
     */
    private val viewModelFactory by lazy { ConversationViewModelFactory(this, channelId) }

    private val channelViewModel: ConversationViewModel by viewModels { viewModelFactory }

    private val channelViewModelDelegate: ChannelViewModel by viewModels { viewModelFactory }

    private val channelSettingsViewModel: ChannelSettingsViewModel by viewModels { viewModelFactory }

    private val viewModel: ChannelInfoViewModel by viewModels()

    private val channelId: String
        get() = intent?.getStringExtra(INTENT_KEY_CHANNEL_ID) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        val adName = intent?.getStringExtra(INTENT_KEY_AD_NAME)
        val adImageUrl = intent?.getStringExtra(INTENT_KEY_AD_IMAGE_URL)
        // Seeds the header from the intent extras and clears loading before the content is set.
        viewModel.mutableState.update {
            it.copy(loadingState = LoadingState.Idle, channelName = adName, channelImageUrl = adImageUrl)
        }

        setContent {
            ComplaintManagementConversationScreen(
                onBackClick = { finish() },
            )
        }

        // Each state of the loaded channel updates the other member's last activity in the info view model.
        lifecycleScope.launch {
            channelViewModel.channel.collect {
                // Inferred from its callers: the older updateViewState call is updateLastActive.
                viewModel.updateLastActive(it, channelViewModel.user.value)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the channel id is set again whenever the activity returns to the
        // foreground.
        // Inferred from its callers: the older setChannelId call is channelIdForChannelInfo.
        viewModel.mutableState.update { it.copy(channelIdForChannelInfo = channelId) }
        ChatClient.instance().subscribeFor(
            this,
            arrayOf(ChannelEventType::class.java)
        ) { }
    }

    companion object {
        private const val INTENT_KEY_CHANNEL_ID = "intent_key_channel_id"

        private const val INTENT_KEY_AD_NAME = "intent_key_ad_name"

        private const val INTENT_KEY_AD_IMAGE_URL = "intent_key_ad_image_url"
    }

}
