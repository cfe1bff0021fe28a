package com.oblera.scm.evrezo.d2d.tracking.list.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.oblera.hungary.analytics.ActionPulseTrackType
import com.oblera.hungary.analytics.PulsePageTrackType
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler
import com.oblera.scm.evrezo.analytics.PulseHelper
import com.oblera.scm.evrezo.config.ConfigValues
import com.oblera.scm.evrezo.d2d.BoxProvider
import com.oblera.scm.evrezo.d2d.BoxProviderLegacy
import com.oblera.scm.evrezo.d2d.flow.view.D2DActivity
import com.oblera.scm.evrezo.d2d.tracking.list.data.D2DTrackingItem
import com.oblera.scm.evrezo.d2d.tracking.list.di.DaggerD2DTrackingComponent
import com.oblera.scm.evrezo.d2d.tracking.list.view.buyer.D2DBuyerListFragment
import com.oblera.scm.evrezo.d2d.tracking.list.view.seller.D2DSellerListFragment
import com.oblera.scm.evrezo.model.DeepLinkQueryParametersModel
import com.oblera.scm.evrezo.ui.view.CustomToast
import com.oblera.scm.evrezo.utils.DeepLinkIntentUtils
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.fragment_d2d_tracking_list.view.*

import javax.inject.Inject

abstract class D2DTrackingFragment : Fragment(), D2DTrackingView {
    abstract fun getTrackType(): D2DTrackType

    private var adapter: D2DTrackingAdapter? = null

    @Inject
    lateinit var presenter: D2DTrackingPresenter

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var configValues: ConfigValues

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_d2d_tracking_list, container, false)
        // Injection runs here, before onViewCreated, because the adapter and analytics there use
        // picasso and configValues. The host activity's application must be a MainApplication, or
        // this cast throws.
        DaggerD2DTrackingComponent.builder()
            .applicationComponent((activity?.application as MainApplication).applicationComponent)
            .trackType(getTrackType())
            .build()
            .inject(this)
        presenter.setView(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context no adapter is built, so later setData calls do nothing and no load is
        // started.
        context?.let {
            requireView().d2d_tracking_pull_to_refresh.setOnRefreshListener { getAds() }
            adapter = D2DTrackingAdapter(
                it,
                getTrackType(),
                getAdapterInterface(),
                picasso
            )
            requireView().d2d_tracking_list.adapter = adapter
            requireView().d2d_tracking_list.layoutManager = LinearLayoutManager(it)
            getAds()
        }
        var pageName = "d2d_request_list_page"
        var eventName = "Account::d2d::sell"
        // Every track type other than D2DRequestsList is tagged as the order (buy) list.
        if (getTrackType() != D2DRequestsList) {
            pageName = "d2d_order_list_page"
            eventName = "Account::d2d::buy"
        }
        val deepLinkQueryParametersModel: DeepLinkQueryParametersModel? =
            activity?.let { a -> a.intent?.let { with(DeepLinkIntentUtils) { it.extractQueryParameters() } } }
        val callingPageTrackType: ActionPulseTrackType =
            if (configValues.isPushNotificationTrackingEnabled() && deepLinkQueryParametersModel != null) {
                PulseHelper.convertPulsePageTrackType(
                    pageName,
                    M.getAccountManager()?.accountId,
                    hashMapOf("deep_link_query_parameters" to deepLinkQueryParametersModel)
                )
            } else {
                PulsePageTrackType(pageName, M.getAccountManager()?.accountId)
            }

        GeneralAnalyticsHandler.tagView(
            context,
            eventName,
            "other", callingPageTrackType, mutableMapOf()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view because every view callback goes through requireView(), which
        // throws once the view is gone.
        presenter.clear()
    }

    override fun setData(items: List<D2DTrackingItem>) {
        requireView().d2d_tracking_error.visibility = View.GONE
        requireView().d2d_tracking_list.visibility = View.VISIBLE
        adapter?.setData(items)
        requireView().d2d_tracking_pull_to_refresh.isRefreshing = false
    }

    override fun showEmptyState() {
        requireView().d2d_tracking_pull_to_refresh.isRefreshing = false
        requireView().d2d_tracking_list.visibility = View.GONE
        // Only the buyer and seller subclasses set an empty-state text; any other subclass shows
        // whatever text the error view already holds.
        if (this is D2DBuyerListFragment) {
            requireView().d2d_tracking_error.text =
                resources.getString(R.string.d2d_tracking_empty_list_buy)
        } else if (this is D2DSellerListFragment) {
            requireView().d2d_tracking_error.text =
                resources.getString(R.string.d2d_tracking_empty_list_sell)
        }
        requireView().d2d_tracking_error.visibility = View.VISIBLE
    }

    fun startBuyerEdit(item: D2DTrackingItem) {
        context?.let {
            it.startActivity(
                D2DActivity.createBuyerEdit(
                    it,
                    item.listId?.toLongOrNull()!!,
                    item.price?.toLongOrNull()!!,
                    item.categoryId!!,
                    BoxProvider.convert(item.d2dProvider) as BoxProviderLegacy
                )
            )
        }
    }

    override fun showError(message: String?) {
        requireView().d2d_tracking_pull_to_refresh.isRefreshing = false
        // A null message only stops the spinner and leaves the list and error view as they were.
        if (message != null) {
            requireView().d2d_tracking_error.text = message
            requireView().d2d_tracking_error.visibility = View.VISIBLE
        }
    }

    override fun handleRefuseAllFail(message: String?) {
        showErrorToastMessage(message)
    }

    override fun handleRefuseAllSuccess(item: D2DTrackingItem) {
        removeItem(item.listId)
        sendDeliveryRejectedAnalytics(item)
        showSuccessfulRefuseMessage()
    }

    override fun handleRefuseFail(message: String?) {
        showErrorToastMessage(message)
    }

    override fun handleRefuseSuccess(item: D2DTrackingItem) {
        removeItem(item.listId)
        sendDeliveryRejectedAnalytics(item)
        showSuccessfulRefuseMessage()
    }

    private fun removeItem(listId: String?) {
        // A null listId removes nothing and never triggers the empty state.
        listId?.let {
            adapter?.removeItem(it)
            // Refusing the last item switches to the empty state locally, without reloading from
            // the presenter.
            if (adapter?.itemCount == 0) {
                showEmptyState()
            }
        }
    }

    private fun showSuccessfulRefuseMessage() {
        CustomToast.show(context, getString(R.string.d2d_successful_refuse))
    }

    private fun showErrorToastMessage(message: String?) {
        CustomToast.show(context, message ?: getString(R.string.retry_error))
    }

    private fun getAds() {
        // The spinner is turned on before the request; setData, showEmptyState and showError turn
        // it off.
        requireView().d2d_tracking_pull_to_refresh.isRefreshing = true
        presenter.getAds()
    }

    private fun getAdapterInterface(): TrackingAdapterInterface {
        return object : TrackingAdapterInterface {
            override fun openAdView(listId: String) {
                startActivity(TrackingAdviewActivity.newIntent(context, listId))
            }

            override fun onAcceptButtonClick(item: D2DTrackingItem) {
                startBuyerEdit(item)
            }

            override fun callRefuse(item: D2DTrackingItem, all: Boolean) {
                // A missing categoryId is tagged as "other". Refusing all is always tagged as
                // "other", whatever the item's category.
                var category = item.categoryId?.toString() ?: "other"
                val name: String
                if (all) {
                    name = "d2dRequestRefuse::All"
                    presenter.refuseAllRequest(item)
                    category = "other"
                } else {
                    name = "d2dRequestRefuse::This"
                    presenter.refuseRequest(item)
                }
                GeneralAnalyticsHandler.tagEvent(
                    context, "buyer_d2d_refuse_modal", category, name
                )
            }
        }
    }

    private fun sendDeliveryRejectedAnalytics(item: D2DTrackingItem) {
        GeneralAnalyticsHandler.tagEvent(
            context, "delivery_rejected",
            item.categoryId.toString(), "delivery_rejected",
            PulseHelper.convertDeliveryRejectedTrackType(
                M.getAccountManager().accountListId,
                item,
                presenter.getCategoryTreeById(item.categoryId)
            )
        )
    }
}
