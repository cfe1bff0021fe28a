/*
 * Hosts the mail drawer screen as a Compose view driven by the chat client's state and a network
 * monitor. The lifecycle callbacks keep the chat connection in step: onStart checks for a user or
 * reconnects an offline socket, onViewCreated installs the menu and starts a refresh, and
 * onDestroyView either stops the service or releases the view model's disconnect lock.
 */
package app.messaging.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModel as ChatViewModel
import com.oblera.iberica.evrezo.R
import dagger.hilt.android.AndroidEntryPoint
import drawer.DrawerDestination
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.ConnectionState
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.navigation.ActivityMenuProvider
import network.NetworkMonitor
import app.chat.sync.MessageHighlightViewModel

/**
 * Drawer entry that shows the mail screen as Compose content.
 */
@AndroidEntryPoint
class MailDrawerFragment :
    InjectableFragment(),
    DrawerDestination {

    @Inject lateinit var networkMonitor: NetworkMonitor

    override val menuItemId: Int = R.id.drawer_mail

    private val chatClient by lazy { ChatClient.instance() }

    /**
     * Kept as a plain Lazy, so the view model is created only when its value is first read.
     */
    val chatViewModel: Lazy<ChatViewModel> = viewModels(
        factoryProducer = { defaultViewModelProviderFactory },
    )

    val viewModel: MessageHighlightViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { AdViewTestContent() }
        }

    override fun onDestroyView() {
        val viewModel = viewModel
        // When the lock is free, stopService runs synchronously and blocks until it returns,
        // before the view is torn down. When the lock is held, it is released instead and
        // stopService is not called.
        val serviceConnection = viewModel.streamDisconnectLock
        if (!serviceConnection.lock.isLocked) {
            runBlocking { viewModel.stopService() }
        } else {
            serviceConnection.lock.unlock(null)
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val viewModel = viewModel
        // Without a signed-in user, only checkForUser is launched, and the early return leaves
        // isLoading unchanged.
        if (ChatClient.instance().clientState.user.value == null) {
            viewModel.viewModelScope.launch { viewModel.checkForUser() }
            return
        }
        // Only the Offline state triggers a reconnect. Other states fall through to clearing
        // isLoading.
        if (ChatClient.instance().clientState.connectionState.value == ConnectionState.Offline) {
            viewModel.viewModelScope.launch { ChatClient.instance().reconnectSocket().enqueue() }
        }
        viewModel.mutableState.update { it.copy(isLoading = false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because both are tied to viewLifecycleOwner, the menu provider is removed and the
        // refresh is cancelled when the view is destroyed.
        requireActivity().addMenuProvider(ActivityMenuProvider(5, this), viewLifecycleOwner)
        viewLifecycleOwner.lifecycleScope.launch { viewModel.refresh() }
    }

    @Composable
    fun AdViewTestContent() {
        val initializationState = ChatClient.instance().clientState.initializationState.collectAsState()
        // Reads as offline until the monitor emits, and collection pauses while the fragment is
        // below STARTED.
        val isOnline = networkMonitor.isOnline.collectAsStateWithLifecycle(initialValue = false)
        ComposeUtils.FragmentTopLevelContent {
            BoxesAdview(
                initializationState = initializationState.value,
                isOnline = isOnline.value,
                tryAgainClicked = { viewModel.tryAgain() },
                viewModel = viewModel,
            )
        }
    }
}
