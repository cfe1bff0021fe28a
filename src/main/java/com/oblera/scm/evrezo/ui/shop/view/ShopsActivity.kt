/*
 * Shows a list of shops and acts as the ShopsView that the injected ShopLoader presenter drives
 * through the visibility and loading callbacks. onCreate builds the layout and wires the toolbar
 * search, list clicks, scrolling and the error retry button to the presenter. It then gives the
 * presenter the shop type from the intent, attaches itself as the view, sets the image and hint
 * for that type and starts loading. onDestroy detaches the view again.
 */
package com.oblera.scm.evrezo.ui.shop.view

import android.os.Bundle

import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager

import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.ActivityShopListBinding

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

import decoration.SpacingItemDecoration

import javax.inject.Inject

import androidx.appcompat.app.AppCompatActivity

import app.shop.chat.ShopLoader
import app.clicks.ActivityInjector

import app.shops2.ShopType

import app.shoplist.ShopImageSource as ShopsAdapter
import shoplist.ShopsScrollListener
import shoplist.ShopsView

import app.ui.util.ViewUtils2

@AndroidEntryPoint
class ShopsActivity : AppCompatActivity(), ShopsView, GeneratedComponentManager<Any> {

    /** Hilt's base members, which ActivityInjector (kind 4) reads: set once the activity is injected. */
    @JvmField
    var injected = false

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Registered in init so it is in place before super.onCreate dispatches context availability;
     * the injected fields are used only after that call.
     */
    init {
        // What Hilt's generated base does: inject once the context is available.
        addOnContextAvailableListener(ActivityInjector(this, 4))
    }

    /**
     * Assigned in onCreate before takeView, so the presenter's view callbacks find it set once the
     * activity is attached.
     */
    lateinit var binding: ActivityShopListBinding

    @Inject
    lateinit var adapter: ShopsAdapter

    @Inject
    lateinit var presenter: ShopLoader

    override fun setEmptyViewVisible(visible: Boolean) {
        ViewUtils2.show(binding.emptyView, visible)
    }

    override fun setErrorViewVisible(visible: Boolean) {
        ViewUtils2.show(binding.errorView, visible)
    }

    override fun setTopInfoVisible(visible: Boolean) {
        ViewUtils2.show(binding.topInfoContainer, visible)
    }

    /**
     * The progress indicator's own show and hide are used here instead of ViewUtils2.show.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            binding.progressIndicator.show()
        } else {
            binding.progressIndicator.hide()
        }
    }

    override fun setImageVisible(visible: Boolean) {
        ViewUtils2.show(binding.imageShops, visible)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = layoutInflater
        binding = ActivityShopListBinding.inflate(inflater)

        // Apply window insets to the root, the list and the empty view
        ViewUtils2.applyRootMarginsNoBottom(this, binding)
        ViewUtils2.applyBottomPadding(binding.shopList)
        ViewUtils2.applyBottomInset(binding.emptyView)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // The toolbar wiring runs only if an action bar exists after setSupportActionBar; if it is
        // null, none of these listeners are set.
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(false)
            with(binding.toolbar) {
                // Every submit path below sends the field's text to presenter.search.
                val onSearch: (String) -> Unit = { searchText ->
                    presenter.search(searchText)
                }
                val onBack: () -> Unit = { finish() }
                val toolbarBinding = getBinding()
                // The clear button is visible only while the field holds text.
                toolbarBinding.searchFieldText.doAfterTextChanged { text ->
                    ViewUtils2.show(toolbarBinding.clearSearchField, !text.isNullOrEmpty())
                }
                // Any editor action submits, whatever its action id, and returning true consumes
                // it.
                toolbarBinding.searchFieldText.setOnEditorActionListener { _, _, _ ->
                    submitSearchText(onSearch)
                    true
                }
                toolbarBinding.clearSearchField.setOnClickListener {
                    // Clearing also submits, so the presenter searches again with an empty string.
                    toolbarBinding.searchFieldText.setText("")
                    submitSearchText(onSearch)
                }
                toolbarBinding.rightIcon.setOnClickListener {
                    submitSearchText(onSearch)
                }
                toolbarBinding.leftIcon.setOnClickListener {
                    onBack()
                }
            }
        }

        adapter.onItemClick = { shop ->
            presenter.onShopClicked(shop)
        }

        // The layout must set a LinearLayoutManager on the list, or this cast throws; the scroll
        // listener uses that manager together with this view.
        val layoutManager = binding.shopList.layoutManager as LinearLayoutManager
        // Items are spaced vertically by 4 converted through toPx and truncated to whole pixels.
        binding.shopList.addItemDecoration(SpacingItemDecoration(verticalSpacing = ViewUtils2.toPx(4).toInt()))
        binding.shopList.adapter = adapter
        binding.shopList.addOnScrollListener(
            ShopsScrollListener(
                layoutManager,
                this
            )
        )

        // Dismissing the highlights box only hides it.
        binding.highlightsInfoBox.button.setOnClickListener {
            ViewUtils2.show(binding.highlightsInfoBox.root, false)
        }
        // Retry from the error view reloads the shops.
        binding.errorView.binding.actionButton.setOnClickListener {
            presenter.loadShops()
        }

        with(presenter) {
            // The cast is non-null, so a missing SHOP_TYPE extra throws here.
            shopType = intent.extras?.getSerializable("SHOP_TYPE") as ShopType
            // The view is attached before the branches below, which reach the activity through
            // host.
            takeView(this@ShopsActivity)
            // GENERAL shows the shop image with the general hint, and JOB hides the image and uses
            // the job hint.
            when (shopType) {
                ShopType.GENERAL -> {
                    host?.setImageVisible(true)
                    (host as ShopsActivity?)?.let { activity ->
                        activity.binding.toolbar.setHint(
                            activity.getString(R.string.general_shop_hint)
                        )
                    }
                }

                ShopType.JOB -> {
                    host?.setImageVisible(false)
                    (host as ShopsActivity?)?.let { activity ->
                        activity.binding.toolbar.setHint(
                            activity.getString(R.string.job_shop_hint)
                        )
                    }
                }
            }
            // Loading starts only after the shop type and view are set.
            loadShops()
        }
    }

    override fun onDestroy() {
        // Paired with takeView in onCreate and called before super.onDestroy.
        presenter.dropView()
        super.onDestroy()
    }
}
