/*
 * Runs the buyer-side order flow. newInstance packs the delivery options, price, list id, version
 * and category into an Intent, and onCreate reads them back into the injected presenter. On a
 * first start only, onCreate then shows the provider selection fragment. Back navigation pops the
 * fragment back stack first and finishes the activity only when that stack is empty.
 */
package com.oblera.scm.evrezo.d2d.buyerside.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.databinding.BuyersideOrderBinding
import com.oblera.scm.evrezo.d2d.data.models.DeliveryOptionModel as DeliveryOption
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BuyersideOrderActivity : Hilt_BuyersideOrderActivity() {

    companion object {
        private const val DELIVERY_OPTIONS_KEY = "delivery_options"
        private const val AD_LIST_ID_KEY = "ad_list_id"
        private const val AD_PRICE_KEY = "ad_price"
        private const val IS_PROMOTION_ACTIVE_KEY = "is_promotion_active"
        private const val AD_VERSION_KEY = "ad_version"
        private const val AD_CATEGORY = "ad_category"

        /**
         * Returns null when the context is null; otherwise the options are copied into a new
         * ArrayList before being stored as an extra.
         */
        fun newInstance(
            context: Context?,
            deliveryInfo: List<DeliveryOption>,
            price: Long,
            listId: Long,
            adVersion: String,
            adCategory: Int?
        ) =
            context?.let { ctx ->
                Intent(ctx, BuyersideOrderActivity::class.java).apply {
                    putExtra(DELIVERY_OPTIONS_KEY, ArrayList(deliveryInfo))
                    putExtra(AD_LIST_ID_KEY, listId)
                    putExtra(AD_PRICE_KEY, price)
                    // The promotion flag is always written as false here, so the presenter's
                    // promotion id is only set when an Intent built elsewhere carries true.
                    putExtra(IS_PROMOTION_ACTIVE_KEY, false)
                    putExtra(AD_VERSION_KEY, adVersion)
                    putExtra(AD_CATEGORY, adCategory)
                }
            }
    }

    @Inject
    lateinit var presenter: BuyersideOrderPresenter

    lateinit var binding: BuyersideOrderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BuyersideOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.buyerside_order_activity_title)
        }

        // Throws if the options extra is absent, since the selection fragment needs the list.
        val deliveryOptions =
            intent.getParcelableArrayListExtra<DeliveryOption>(DELIVERY_OPTIONS_KEY)!!
        // Price and list id fall back to 0 when missing.
        presenter.price = intent.getLongExtra(AD_PRICE_KEY, 0L)
        presenter.adListId = intent.getLongExtra(AD_LIST_ID_KEY, 0L)
        presenter.adVersion =
            intent.getStringExtra(AD_VERSION_KEY)!!
        // Read as an untyped extra with a safe cast, so a null or missing category gives null
        // instead of the 0 that getIntExtra would return.
        presenter.adCategory =
            intent.extras?.get(AD_CATEGORY) as? Int

        if (intent.getBooleanExtra(IS_PROMOTION_ACTIVE_KEY, false)) {
            presenter.promotionId = "covid19"
        }

        presenter.deliveryOptions = deliveryOptions

        // After recreation the fragment manager restores the existing fragment, so replacing again
        // here would rebuild the selection screen over it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.buyerside_order_fragment_container,
                DeliveryProviderSelectionFragment.newInstance(deliveryOptions)
            ).commit()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val supportFragmentManager = supportFragmentManager
        // After an option is chosen, the form sits on one back-stack entry, so back returns to the
        // selection; with zero entries the activity closes.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * The Up arrow goes through the same back logic; true is returned for every item, so all menu
     * items are reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }
}
