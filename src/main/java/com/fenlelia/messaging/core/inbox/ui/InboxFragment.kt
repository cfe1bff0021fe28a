/*
 * Shows the inbox list and switches it between normal browsing and selection modes driven by
 * InboxViewModel. onCreateView can re-theme the inflater from the arguments. onViewCreated then
 * binds the list, routes adapter callbacks to view-model methods and sets up a normal and a bulk
 * toolbar. Three view-model flows feed the list, the selection state and launch events, and each
 * is collected only while the lifecycle is at least STARTED. A back callback unwinds an active
 * selection first, then the detail pane's back stack, and only then hands back to the activity.
 */
package com.fenlelia.messaging.core.inbox.ui

import adapters.DiffCallback
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.m3_2
import com.oblera.iberica.evrezo.R
import databinding.ContainerBinding
import databinding.InboxListBinding
import decoration.ListDecoration
import inbox.InboxViewModel
import inbox.InboxViewModelFactory
import inbox.ToolbarListener
import keys.FragmentKey
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import messaging.MessagingUi
import java.text.DateFormat
import java.text.NumberFormat

class InboxFragment : Fragment(R.layout.mc_inbox_fragment) {

    private var tabletMode = false

    /**
     * The factory receives the fragment, so the view model is scoped to this fragment.
     */
    private val viewModel: InboxViewModel by viewModels { InboxViewModelFactory(this) }

    private val toolbarPresenter = MessagingUi.messagingUiConfiguration.inboxToolbarPresenter

    private val config = MessagingUi.messagingUiConfiguration.featureConfig

    private val timeFormat: DateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)

    /**
     * Registration has to happen before the fragment is created, so it is done in a property
     * initializer. Results are forwarded to the view model unchanged.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.onActivityResult(result)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Applies the theme passed in the arguments, if any
        val themeResId = arguments?.getInt(INBOX_THEME_KEY) ?: 0
        // getInt returns 0 when the key is absent, so 0 means no theme and the original inflater
        // is kept.
        val modifiedInflater = when (themeResId != 0) {
            true -> inflater.cloneInContext(ContextThemeWrapper(requireContext(), themeResId))
            false -> inflater
        }
        // The base class inflates the layout given to the constructor, so every view in it picks
        // up the cloned inflater's theme.
        return super.onCreateView(modifiedInflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Tablet layouts host the inbox inside the single pane container
        val tabletView = view.findViewById<View>(R.id.singlePaneContainer)
        // The binding targets whichever of the two roots exists, so the rest of the setup works
        // the same on both layouts.
        val containerBinding = ContainerBinding.bind(tabletView ?: view)
        val itemBinding = InboxListBinding.bind(containerBinding.mcViewSwitcher[INBOX_LIST_VIEW_POSITION])
        // The adapter receives this flag, so it must be set before the adapter is built.
        tabletMode = tabletView != null

        val glide = Glide.with(this)

        // Set the adapter to the RecyclerView
        val adapter = DiffCallback(
            glide,
            i3_2.d(),
            MessagingUi.messagingUiConfiguration.presenter,
            MessagingUi.getUserIsLoadedImgLoaderHandler(requireContext()),
            MessagingUi.featureFlags.hideIfNoMessages,
            MessagingUi.featureFlags.migratedUsersIcon,
            MessagingUi.featureFlags.isReadReceiptsEnabled,
            tabletMode,
            viewModel::selectOrLaunchInboxItem,
            viewModel::unselectItem,
            viewModel::selectInboxItemAutoReplyStatus,
            viewModel::unselectInboxItemAutoReplyStatus,
            viewModel::deselectBulkInboxItem,
            viewModel::selectBulkInboxItem,
            viewModel::initInboxItemAutoReplyStatus,
            viewModel::launchInboxItem,
            viewModel::deselectOrLaunchInboxItem
        )
        // The RecyclerView holds back the restored scroll position until the adapter has items, so
        // the position survives until the first list arrives from the flow.
        adapter.stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
        itemBinding.mcRecyclerView.adapter = adapter
        itemBinding.mcRecyclerView.addItemDecoration(ListDecoration(requireContext()))
        viewModel.inboxItems.flowWithLifecycle(lifecycle).onEach { adapter.submitList(it) }.launchIn(lifecycleScope)

        // The cast throws if the layout manager set on the list is not a LinearLayoutManager.
        val manager = itemBinding.mcRecyclerView.layoutManager as LinearLayoutManager

        val navigator = m3_2(this)

        val inboxToolbar = toolbarPresenter.configure(
            requireActivity(),
            requireView(),
            ToolbarListener(this),
        )
        val bulkToolbar = toolbarPresenter.registerDrawerToggle(requireActivity(), requireView()).apply {
            setNavigationIcon(R.drawable.ic_close_white_24dp)
            setNavigationOnClickListener {
                // The close icon goes through the back dispatcher, so leaving bulk mode uses the
                // same callback as the system back button.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            inflateMenu(toolbarPresenter.getMenuRes())
            setOnMenuItemClickListener { menuItem ->
                viewModel.onBulkMenuItemClicked(menuItem.itemId)
                // Returning true marks the click as consumed.
                true
            }
            // The safe call skips this step when the menu resource lacks the item.
            menu.findItem(R.id.mc_inbox_execute_bulk_mark_as_read)?.isVisible =
                MessagingUi.featureFlags.isReadReceiptsEnabled
        }

        // Tied to the view lifecycle, so the callback goes away with the view. It is enabled only
        // while a selection is active.
        val callback =
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                // The value is read when back is pressed, not captured at setup, so it reflects
                // the current selection.
                val currentSelection = viewModel.selectionState.value
                currentSelection.whenActive {
                    when {
                        // While a selection is active, back clears pending auto-reply items if any
                        // await an update; otherwise it deselects the pending conversation.
                        !viewModel.hasItemsPendingAutoReplyUpdate() -> deselectPendingConversation()
                        else -> unselectInboxAutoReplyItems()
                    }
                }
                // Any state other than Inactive consumes the back press here.
                if (currentSelection !is InboxSelectionState.Inactive) return@addCallback
                childFragmentManager.findFragmentById(R.id.inboxDetailContainer)?.let {
                    // On layouts with a detail container, back first pops that pane's own back
                    // stack and stops if something was popped.
                    if (it.childFragmentManager.popBackStackImmediate())
                        return@addCallback
                }
                // The callback removes itself before re-dispatching, so the second onBackPressed
                // reaches the next handler or the activity instead of looping back here.
                remove()
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

        // The key must match the one the dialog uses when it sets its result on this child
        // fragment manager.
        childFragmentManager.setFragmentResultListener("AutoRepliesSettingsBottomSheetDialog", this) { _, result ->
            viewModel.onAutoRepliesSettingsResult(result)
        }

        viewModel.selectionState
            .flowWithLifecycle(lifecycle)
            .onEach { selectionState ->
                containerBinding.mcViewSwitcher.showChildIf { selectionState is InboxSelectionState.Inactive }

                // The two conditions are complementary, so the normal and bulk toolbars swap on
                // every state change.
                inboxToolbar.showViewIf { selectionState is InboxSelectionState.Inactive }
                bulkToolbar.showViewIf { selectionState !is InboxSelectionState.Inactive }

                when (selectionState) {
                    is InboxSelectionState.Inactive -> {
                        // With no selection, back presses skip this callback.
                        callback.isEnabled = false
                        adapter.clearPendingSelection(manager)
                        inboxToolbar.menu.findItem(R.id.mc_inbox_auto_replies_settings)?.isVisible =
                            MessagingUi.featureFlags.isAutoRepliesEnabled
                    }

                    is InboxSelectionState.SelectPendingConversation -> {
                        callback.isEnabled = true
                        // The inbox is reloaded each time this state is emitted.
                        viewModel.loadInbox()
                    }

                    is InboxSelectionState.ManageInboxAutoReplies -> {
                        // The title shows the selection count in the default locale, for example
                        // 1234 as "1,234" in a US English locale.
                        bulkToolbar.title = NumberFormat.getInstance().format(selectionState.totalSelected)
                        // Mark-as-read is disabled when the count is 0, for example after the last
                        // item is deselected.
                        bulkToolbar.menu.findItem(R.id.mc_inbox_execute_bulk_mark_as_read)?.isEnabled = selectionState.totalSelected > 0
                        callback.isEnabled = true
                    }

                    is InboxSelectionState.ManageSelectedConversations -> {
                        bulkToolbar.title = NumberFormat.getInstance().format(selectionState.totalSelected)
                        bulkToolbar.menu.findItem(R.id.mc_inbox_execute_bulk_mark_as_read)?.isEnabled = selectionState.totalSelected > 0
                        callback.isEnabled = true
                    }
                }
            }
            .launchIn(lifecycleScope)

        viewModel.lastLaunchedInboxItem
            .flowWithLifecycle(lifecycle)
            .onEach { singleEvent ->
                singleEvent.getContentIfNotHandled()?.let {
                    // Only content returned as not yet handled is launched, so re-collecting the
                    // flow does not reopen an item already launched.
                    it.launch(navigator, itemBinding)
                }
            }
            .launchIn(lifecycleScope)
    }

    companion object : FragmentKey {
        @JvmField
        val TAG: String = InboxFragment::class.java.simpleName

        override val tag: String
            get() = TAG
    }
}
