/*
 * Shows a multi-select filter screen with a list of checkbox options and a list of chips, and
 * passes every user action to the injected presenter. onCreate reads the options and a field key
 * from intent extras, stores them on the presenter and then calls presenter.onViewCreated. The
 * presenter fills the screen back through setCheckBoxItems and setChipItems. If either extra is
 * missing, setup stops at presenter.onInvalidArguments. onDestroy detaches the presenter.
 */
package com.oblera.scm.evrezo.ui.multiselectfilter.view

import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.ui.adapters.MultiTypeAdapter
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.oblera.iberica.evrezo.databinding.ActivityMultiselectFilterBinding
import com.oblera.scm.evrezo.ui.common.filterabletoolbar.view.FilterableToolbar
import dagger.hilt.android.AndroidEntryPoint
import ixdemex.IxdeMexDecoration
import javax.inject.Inject
import app.model.MultiCheckboxItem
import presenter.MultiSelectFilterPresenter
import app.ui.util.ViewUtils2
import view.MultiSelectFilterView

@AndroidEntryPoint
class MultiSelectFilterActivity :
    AppCompatActivity(),
    MultiSelectFilterView, GeneratedComponentManager<Any> {
    /** Hilt's base members, which ActivityInjector (kind 19) reads: set once the activity is injected. */
    @JvmField
    var injected = false

    /**
     * Built on first use, so the component is created when generatedComponent is first called, not
     * when the activity is constructed.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        // Hilt's base registers its injector so (the first commit lacks the base).
        addOnContextAvailableListener(app.clicks.ActivityInjector(this, 19))
    }

    /**
     * Assigned at the start of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMultiselectFilterBinding

    private lateinit var chipAdapter: MultiTypeAdapter
    private lateinit var checkBoxAdapter: MultiTypeAdapter

    @Inject
    lateinit var presenter: MultiSelectFilterPresenter

    @Suppress("DEPRECATION")
    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        binding = ActivityMultiselectFilterBinding.inflate(layoutInflater)
        ViewUtils2.applyRootMarginsNoBottom(this, binding)
        ViewUtils2.applyBottomInset(binding.confirmButton)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Only the tapped chip's position reaches the presenter; the item argument is ignored.
        chipAdapter = MultiTypeAdapter { _, position -> presenter.onChipModelRemoved(position) }
        binding.chipList.addItemDecoration(
            IxdeMexDecoration(ViewUtils2.dpToPx(16).toInt())
        )
        binding.chipList.adapter = chipAdapter
        // Unlike the chip adapter, this one passes both the position and the tapped item to the
        // presenter.
        checkBoxAdapter =
            MultiTypeAdapter({ item, position -> presenter.onCheckBoxModelSelected(position, item) }, 0)
        binding.checkBoxList.adapter = checkBoxAdapter

        val intent = intent
        // A missing extra yields null and leads to onInvalidArguments. Items are stored before the
        // key, so both are set when onViewCreated runs.
        val items = intent.getParcelableArrayListExtra<MultiCheckboxItem>("MULTI_SELECT_ITEMS")
        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        if (items != null) {
            presenter.originalItems = items
            @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
            val selectorFieldKey = intent.getStringExtra("selector_field_key")
            @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
            if (selectorFieldKey != null) {
                presenter.selectorFieldKey = selectorFieldKey
                // Runs after both adapters exist, so list updates the presenter pushes from here
                // have an adapter to fill.
                presenter.onViewCreated(this)
                supportActionBar?.let { actionBar ->
                    actionBar.setDisplayShowTitleEnabled(false)
                    // Without the label extra, the title stays hidden, FilterableToolbar is not
                    // configured, and no query reaches the presenter.
                    intent.getStringExtra("MULTI_SELECT_AD_PARAMETER_LABEL")?.let {
                        FilterableToolbar.configure(
                            binding.toolbar,
                            it,
                            queryListener = { query ->
                                presenter.onQueryChanged(query)
                            },
                            leftButtonListener = {
                                finish()
                            }
                        )
                    }
                }
                // Confirm hands the checked options back under the field key and closes the
                // screen (OnClickDispatcher's last branch).
                binding.confirmButton.setOnClickListener(app.clicks.OnClickDispatcher(29, this))
                presenter.englishTranslations
            } else {
                // In both invalid cases the toolbar and confirm button are left unset.
                presenter.onInvalidArguments()
            }
        } else {
            presenter.onInvalidArguments()
        }
    }

    override fun onDestroy() {
        // The presenter is released before super.onDestroy, while the view is still alive.
        presenter.onViewDestroyed()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen, the same as the toolbar's left button.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Clears and refills the adapter's own items list in place, then redraws the whole list.
     */
    override fun setCheckBoxItems(list: ArrayList<MultiCheckboxItem>) {
        (checkBoxAdapter.items as ArrayList<Any?>).clear()
        (checkBoxAdapter.items as ArrayList<Any?>).addAll(list)
        checkBoxAdapter.notifyDataSetChanged()
    }

    /**
     * Same in-place refill as the checkbox list. Items are typed Any, so any chip model is
     * accepted.
     */
    override fun setChipItems(chipList: List<Any>) {
        (chipAdapter.items as ArrayList<Any?>).clear()
        (chipAdapter.items as ArrayList<Any?>).addAll(chipList)
        chipAdapter.notifyDataSetChanged()
    }
}
