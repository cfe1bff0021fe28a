/*
 * Shows a refreshable list of ads filtered by the AdStatus passed in its arguments, with a
 * configurable empty view and an add button. onViewCreated wires the views, the adapter's
 * listeners and the spacing, then hands the status to the presenter, registers itself as the
 * presenter's view and starts a local load followed by a refresh. onResume repeats only the local
 * load, and onDestroy destroys the presenter before the fragment itself goes.
 */
package app.ad.extras

import android.content.Context
import android.os.Bundle
import android.view.View
import app.ad.extras.MyAdsSpacingDecoration
import app.ads3.AdStatus
import app.valmetor.ValmeTorPresenter
import app.dispatch4.CallbackDispatcher
import app.forms.ExternalLinkIntentFactory
import app.ui.click.ManageAdActionClickListener
import app.ui.compose4.SwitchingLambda
import app.ui.util.ViewUtils2
import com.oblera.iberica.evrezo.R
import ui.binding.FragmentMyAdsBaseBinding

class MyAdsFragment : BaseBindingFragment<FragmentMyAdsBaseBinding>() {
    lateinit var presenter:ValmeTorPresenter
    lateinit var adapter: MyAdsAdapter
    private var context: Context? = null
    lateinit var urlViewIntentFactory: ExternalLinkIntentFactory

    private val spacingDecoration = MyAdsSpacingDecoration(4,this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emptyViewBinding = binding.emptyView.binding
        // All three empty-view resource ids must be in the arguments: requireArguments throws when
        // there are none, and a missing key reads as 0, which is not a valid resource id.
        emptyViewBinding.icon.setImageDrawable(requireContext().getDrawable(requireArguments().getInt(ARG_EMPTY_ICON_RES_ID)))
        emptyViewBinding.title.setText(getString(requireArguments().getInt(ARG_EMPTY_TITLE_RES_ID)))
        emptyViewBinding.message.setText(getString(requireArguments().getInt(ARG_EMPTY_MESSAGE_RES_ID)))

        ViewUtils2.configureRefresh(binding.refreshView)
        binding.refreshView.setOnRefreshListener(CallbackDispatcher(14,this))
        binding.fabInsertAd.setOnClickListener(ManageAdActionClickListener(5,this))
        adapter.apply{
            userAdListener = SwitchingLambda(14, this@MyAdsFragment)
            // ActionCallback dispatches on its key, so these two instances differ only in that
            // number: 0 opens the seller info link and 1 asks the presenter to hide the shops
            // item.
            checkoutListener = ActionCallback(this@MyAdsFragment,0)
            shopsListener = ActionCallback(this@MyAdsFragment,1)

        }
        binding.myAdsList.addItemDecoration(spacingDecoration)
        binding.myAdsList.setAdapter(adapter)

        // ARG_STATUS must hold an AdStatus; let also runs on null, so a missing value makes the
        // cast throw.
        arguments?.getSerializable(ARG_STATUS).let {
            presenter!!.setStatus(it as AdStatus)
        }
        // The view is set before either load call, so anything the presenter pushes to it during
        // those calls reaches this fragment.
        presenter.view = this
        presenter.loadLocalData()
        presenter.refreshItems()
    }

    override fun createBinding(): FragmentMyAdsBaseBinding =
        FragmentMyAdsBaseBinding.inflate(layoutInflater)

    /**
     * Applies a bottom inset to the add button and bottom padding to the list; the empty view
     * itself is not changed here.
     */
    override fun showEmptyState() {
        ViewUtils2.applyBottomInset(binding.fabInsertAd)
        ViewUtils2.applyBottomPadding(binding.myAdsList)
    }

    fun setFabVisible(isVisible: Boolean) {
        ViewUtils2.setVisibleOrGone(binding.fabInsertAd, isVisible)
    }

    fun setRefreshing(isRefreshing: Boolean) {
        binding.refreshView.setRefreshing(isRefreshing)
    }

    fun showRetryMessage() {
        ViewUtils2.showSnackbar(binding.root, getString(R.string.try_again_gentle))
    }


    /**
     * The presenter is destroyed before the superclass teardown runs.
     */
    override fun onDestroy() {
        presenter!!.destroy()
        super.onDestroy()
    }

    /**
     * Only local data is reloaded on each resume; the explicit refreshItems call is made just
     * once, in onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        presenter.loadLocalData()
    }

    companion object {
        const val ARG_STATUS = "ARG_STATUS"
        const val ARG_EMPTY_ICON_RES_ID = "ARG_EMPTY_ICON_RES_ID"
        const val ARG_EMPTY_TITLE_RES_ID = "ARG_EMPTY_TITLE_RES_ID"
        const val ARG_EMPTY_MESSAGE_RES_ID = "ARG_EMPTY_MESSAGE_RES_ID"
    }

}
