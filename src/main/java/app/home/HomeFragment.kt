/*
 * Home screen fragment that builds its view binding by hand and wires a presenter to a list of
 * home items. The list gets a linear layout, dividers, a drag helper and a FAB that shrinks or
 * extends as the list scrolls. presenter and homeItemsAdapter are lateinit and must be set before
 * onViewCreated, which uses both. The presenter gets this fragment as its view there and is
 * detached in onDestroyView, where item views held by the adapter are also cleared. Resuming the
 * fragment, tapping the empty view's button and finishing the terms dialog all ask the presenter
 * to reload.
 */
package app.home

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account4.AccountProvider
import app.interop.MiscHelpers
import app.navigation.ActivityMenuProvider
import app.navigation2.Sized
import app.savedsearch4.SearchListingPresenter
import app.ui.util.gone
import app.ui.util.visible
import app.imageedit.ImageEditBinding
import callbacks.ActivityResultCallbacks
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.home.signin.view.HomeSignInView
import com.oblera.scm.evrezo.ui.terms.view.TermsDialog
import com.oblera.scm.evrezo.ui.view.EmptyView
import app.events.h_2
import ui.binding.TermsDialogBinding
import x1.c_2

class HomeFragment : BaseBindingFragment<TermsDialogBinding>(), Sized {

    /**
     * size() returns this id.
     */
    val drawerId = R.id.drawer_home

    lateinit var presenter: SearchListingPresenter
    lateinit var homeItemsAdapter: HomeAdapter
    /**
     * Registering in a field initializer happens before the fragment is started, which the
     * Activity Result API requires.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultCallbacks(28))

    /**
     * Stays null until onViewCreated; HomeClickListener attaches it to the list only while
     * customising.
     */
    var itemTouchHelper: ItemTouchHelper? = null
    val scrollListener = FabScrollListener(this)

    override fun size(): Int = drawerId

    /**
     * Children are cleared only when present, since getOnlyChild is called only on a non-empty
     * container, and the holder map is emptied before super so no holder outlives the view.
     */
    override fun onDestroyView() {
        presenter.detachView()
        val adapter = homeItemsAdapter
        adapter.viewHolders.entries.forEach { entry ->
            if (entry.value.frameContainer.childCount != 0 &&
                MiscHelpers.getOnlyChild(entry.value.frameContainer) is ToggleableItem
            ) {
                (MiscHelpers.getOnlyChild(entry.value.frameContainer) as ToggleableItem).clear()
            }
        }
        adapter.viewHolders.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        presenter.refreshConnectivity()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper is created without a RecyclerView, so reordering stays off until the FAB
        // starts customising.
        itemTouchHelper = ItemTouchHelper(ReorderCallback(homeItemsAdapter))
        // Tag 0 reloads through the presenter, and tag 1 on the FAB toggles customise mode.
        binding.emptyView.binding.actionButton.setOnClickListener(HomeClickListener(this, 0))
        (binding.progressState.secondView as ExtendedFloatingActionButton).setOnClickListener(HomeClickListener(this, 1))
        val recyclerView = binding.progressState.thirdView as RecyclerView

        val linearLayoutManager = LinearLayoutManager(requireContext())
        recyclerView.setLayoutManager(linearLayoutManager)

        recyclerView.setAdapter(homeItemsAdapter)

        // 1 is the vertical orientation constant, giving dividers between rows.
        val dividerDecoration = DividerItemDecoration(requireContext(), 1)
        val dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.horizontal_divider_16dp)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        if (dividerDrawable != null) {
            dividerDecoration.setDrawable(dividerDrawable)
        }

        recyclerView.addItemDecoration(dividerDecoration)

        (binding.progressState.thirdView as RecyclerView).setOnScrollChangeListener(scrollListener)

        // The view is assigned only after the list and buttons are wired, so presenter calls back
        // into fully set-up views.
        presenter.view = this

        // The terms dialog loads only for logged-in users. Once it is done, the home items are
        // loaded again.
        if ((presenter.accountProvider as AccountProvider).isLoggedIn()) {
            binding.termsDialog.load {
                presenter.refreshConnectivity()
            }
        }

        // Tying the menu provider to viewLifecycleOwner removes it when the view is destroyed.
        requireActivity().addMenuProvider(ActivityMenuProvider(6, this), viewLifecycleOwner)

        (binding.progressState.fifthView as ComposeView).setContent(
            c_2(
                ComposeContentLambda(
                    this,
                    0
                ),
                -348397425,
                true
            )
        )
    }

    /** The FAB offers customising again once the order is saved (the presenter and the FAB's click call it). */
    fun showCustomiseButton() {
        val fab = binding.progressState.secondView as ExtendedFloatingActionButton
        fab.text = getString(R.string.customise)
        fab.setIconResource(R.drawable.ic_edit_outlined)
    }

    /**
     * Starts with the FAB and empty view shown and the list hidden.
     */
    override fun setupViews() {
        (binding.progressState.secondView as ExtendedFloatingActionButton).visible()
        (binding.progressState.thirdView as RecyclerView).gone()
        binding.emptyView.visible()
    }

    /**
     * Looks up each required view in turn: the container in the root, then four children inside
     * the container, then two more views in the root. id and childId always hold the id being
     * searched for, so the NullPointerException names the first missing view; for example, a
     * missing recycler view leaves childId at R.id.recyclerView.
     */
    override fun createBinding(): TermsDialogBinding {
        val inflate = this.layoutInflater.inflate(R.layout.fragment_home, null, false)
        var id = R.id.homeContainerView
        val container: View? = h_2.g(inflate, R.id.homeContainerView)
        if (container != null) {
            // Ids inside the container are resolved against the container for the error message
            var childId = R.id.fab
            val fab: ExtendedFloatingActionButton? = h_2.g(container, R.id.fab)
            if (fab != null) {
                childId = R.id.recyclerView
                val recyclerView: RecyclerView? = h_2.g(container, R.id.recyclerView)
                if (recyclerView != null) {
                    childId = R.id.sign_in_container
                    val homeSignInView: HomeSignInView? = h_2.g(container, R.id.sign_in_container)
                    if (homeSignInView != null) {
                        childId = R.id.verticalSelector
                        val composeView: ComposeView? = h_2.g(container, R.id.verticalSelector)
                        if (composeView != null) {
                            val progressState = ImageEditBinding(
                                container as RelativeLayout,
                                fab,
                                recyclerView,
                                homeSignInView,
                                composeView,
                                22
                            )
                            id = R.id.noInternetView
                            val noInternetView: EmptyView? = h_2.g(inflate, R.id.noInternetView)
                            if (noInternetView != null) {
                                id = R.id.termsDialog
                                val termsDialog: TermsDialog? = h_2.g(inflate, R.id.termsDialog)
                                if (termsDialog != null) {
                                    // Only returns when all seven views were found, and the root
                                    // is cast to FrameLayout.
                                    return TermsDialogBinding(inflate as FrameLayout, progressState, noInternetView, termsDialog)
                                }
                            }
                            // Reached when noInternetView or termsDialog is missing, with id
                            // holding the one that was not found.
                            val resourceName = inflate.resources.getResourceName(id)
                            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                        }
                    }
                }
            }
            // Reached when any of the four container children is missing, with the name resolved
            // through the container's resources.
            val resourceName = container.resources.getResourceName(childId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        // Reached only when the container itself is missing, so id still holds
        // R.id.homeContainerView.
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
