/*
 * Shows the details of a conversation, namely the other user and the ad it concerns, in a Compose
 * screen. onCreate sets the content from the account and shared channel view models, copies the
 * ConversationInfo extra into the account view model's UI state and, if stateFlow then holds a
 * user id, loads that account in the view model's scope. It finishes the activity once the state
 * reports shouldFinish. Each onStart asks the view model to load the current user while the chat
 * client has no user.
 */
package com.oblera.scm.evrezo.ui.messaging.view

import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.viewModelScope
import channel.SharedChannelViewModel
import chat.ui.layout.UiHelpers
import chat.model.ConversationInfo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.forms.ExternalLinkIntentFactory
import app.chat.sync.AccountViewModel

@AndroidEntryPoint
class ConversationInfoActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /** Hilt's base members, which ActivityInjector (kind 14) reads: set once the activity is injected. */
    @JvmField
    var injected = false

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** As Hilt's base activity: the view models come from the activity component's Hilt factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)


    @Inject
    lateinit var externalLinkIntentFactory: ExternalLinkIntentFactory

    // Factory for the shared channel view model
    private val factory by lazy { ChannelViewModelFactory(this) }

    private val infoViewModel: AccountViewModel by viewModels()
    /**
     * Public accessor for the private view model, for callers outside this class.
     */
    fun getViewModel(): AccountViewModel = infoViewModel
    private val sharedChannelViewModel: SharedChannelViewModel by viewModels { factory }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        setContent {
            ConversationInfoScreen(infoViewModel, sharedChannelViewModel)
        }

        // Without the extra, both the state copy and the account load are skipped, and the screen
        // keeps the view model's current state.
        intent.getParcelableExtra<ConversationInfo>(INTENT_KEY_CONVERSATION_INFO)
            ?.let { infoHolder ->
                infoViewModel._uiState.update {
                    // The intent's adListId is stored in the state as adId.
                    it.copy(
                        userName = infoHolder.userName,
                        userImageUrl = infoHolder.userImageUrl,
                        adTitle = infoHolder.adTitle,
                        adId = infoHolder.adListId,
                        adImageUrl = infoHolder.adImageUrl,
                        channelId = infoHolder.channelId,
                    )
                }
                // userId is not among the fields copied above; the account loads only if stateFlow
                // already holds a user id at this point.
                infoViewModel.stateFlow.value.userId?.let { id ->
                    infoViewModel.viewModelScope.launch {
                        AccountViewModel.loadAccount(infoViewModel, id)
                    }
                }
            }

        // Collection stops when the activity is destroyed; any emitted state with shouldFinish set
        // closes the screen.
        lifecycleScope.launch {
            infoViewModel.stateFlow.collect { state ->
                if (state.shouldFinish) finish()
            }
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onStart() {
        super.onStart()
        val viewModel = infoViewModel
        // Checked on every onStart, so the load is launched again on each start while the client's
        // user is still null.
        if (UiHelpers.getClientInstance().clientState.user.value == null) {
            viewModel.viewModelScope.launch {
                viewModel.loadCurrentUser()
            }
        }
    }

    companion object {
        /**
         * Key of the ConversationInfo parcelable read in onCreate.
         */
        const val INTENT_KEY_CONVERSATION_INFO = "intent_key_conversation_info"
    }
}
