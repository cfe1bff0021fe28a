/*
 * Runs the screen where extra services (gallery, multi-bump, bump and urgent highlights) are
 * chosen and paid for an ad, with ExtraServicesPresenter holding the logic. onCreate sets up the
 * toolbar and click listeners, then sets the ad id and type on the presenter before attaching the
 * view and calling initView. Each switch and button forwards straight to the presenter. Results
 * from the urgent-type picker (request 100) and the multi-bump schedule picker (101) reach the
 * presenter, or reset the matching switch on cancel. The view callbacks show or hide the loading,
 * declaration and content areas.
 */
package com.oblera.scm.evrezo.ui.extraservices.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.ActivityExtraServicesBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.util.setUpViews
import app.ui.util.showWhen
import app.extraservices.ExtraServicesPresenter
import extraservices.ExtraServicesView
import javax.inject.Inject
import app.clicks.ActivityInjector
import app.imageloader.TaggedHolder
import app.handlers.LambdaDispatcher
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

@AndroidEntryPoint
class ExtraServicesActivity : AppCompatActivity(), ExtraServicesView, GeneratedComponentManager<Any> {

    /** Hilt's base members, which ActivityInjector (kind 11) reads: set once the presenter is injected. */
    @JvmField
    var injected = false

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        // Registered in the initializer so injection can run when ComponentActivity dispatches
        // context-available listeners during super.onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 11))
    }

    /** Loads the ad's thumbnail for the presenter. */
    @Inject
    lateinit var adImageLoader: TaggedHolder

    lateinit var binding: ActivityExtraServicesBinding
    /**
     * A getter, so it reads binding on every access and works only after onCreate has assigned
     * binding.
     */
    private val loadingBinding get() = binding.includeLoading

    @Inject
    lateinit var presenter: ExtraServicesPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityExtraServicesBinding.inflate(layoutInflater)
        setUpViews(binding)
        setContentView(binding.root)
        setSupportActionBar(binding.includeToolbar.toolbar)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.highlights_title)
        }

        setClickListeners()

        presenter.apply {
            // The !! throws when the intent has no extras at all, while extras without LIST_ID
            // give 0.
            adId = intent?.extras?.getLong("LIST_ID")!!
            // adType stays null when the type extra is absent.
            adType = intent?.extras?.getString("type", null)
            // The id and type are set before attachView and initView, so initView runs with both
            // values already present.
            attachView(this@ExtraServicesActivity)
            initView()
        }
    }

    /**
     * Each switch listener reads isChecked after the click has toggled it, so the presenter
     * receives the new state: turning the gallery switch on passes true.
     */
    fun setClickListeners() {
        binding.buttonPay.setOnClickListener { presenter.initiatePurchase() }

        binding.buttonContinueBuying.setOnClickListener { presenter.buyItem() }

        binding.highlightItemGallery.binding.highlightItemSwitch.setOnClickListener {
            presenter.onGallerySwitchClicked(binding.highlightItemGallery.binding.highlightItemSwitch.isChecked)
        }

        binding.highlightItemMultiBump.binding.highlightItemSwitch.setOnClickListener {
            presenter.onMultiBumpSwitchClicked(binding.highlightItemMultiBump.binding.highlightItemSwitch.isChecked)
        }

        binding.highlightItemBump.binding.highlightItemSwitch.setOnClickListener {
            presenter.onBumpSwitchClicked(binding.highlightItemBump.binding.highlightItemSwitch.isChecked)
        }

        binding.highlightItemUrgent.binding.highlightItemSwitch.setOnClickListener {
            presenter.onUrgentSwitchClicked(binding.highlightItemUrgent.binding.highlightItemSwitch.isChecked)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Urgent type selection
            100 -> {
                // Only RESULT_OK with extras reaches the presenter, and a missing key reads as 0
                // or false.
                if (resultCode == RESULT_OK) {
                    data?.extras?.let {
                        val selectedIndex: Int = it.getInt("selected_type")
                        val editUrgentType = it.getBoolean("urgent_type_change")
                        presenter.onUrgentTypeChosen(selectedIndex, editUrgentType)
                    }
                } else {
                    // On cancel the urgent switch is turned back off through the presenter's
                    // activity reference, and nothing happens when that reference is null.
                    presenter.activity?.updateUrgentSwitch(false)
                }
            }
            // Multi-bump schedule selection
            101 -> {
                if (resultCode == RESULT_OK) {
                    data?.extras?.let {
                        val type = it.getInt("occurrence")
                        val day = it.getInt("day")
                        val timeOfDay = it.getInt("time_of_day")
                        presenter.featureMultiBump(type, day, timeOfDay)
                    }
                } else {
                    // On cancel the multi-bump switch is turned off the same way, so it does not
                    // stay on without a chosen schedule.
                    presenter.activity?.updateMultiBumpSwitch(false)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressedDispatcher.onBackPressed()
        }

        // Returns true for every item, whether or not it was the up arrow.
        return true
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun setLoadingVisible(isVisible: Boolean) = loadingBinding.root.showWhen(isVisible)

    override fun setDeclarationVisible(isVisible: Boolean) = binding.fttvDeclaration.showWhen(isVisible)

    override fun setContentVisible(isVisible: Boolean) = binding.content.showWhen(isVisible)

    /** The declaration's outcome (a DeclarationEvent), as the declaration view's next button reports it. */
    fun onACNextButtonClick(event: Any?) = LambdaDispatcher(8, this).invoke(event)

    /** The declaration stays on screen while the account's legal type still has to be declared. */
    fun setDeclarationRequired(isRequired: Boolean) = setDeclarationVisible(isRequired)

    override fun updateMultiBumpSwitch(switchState: Boolean) {
        binding.highlightItemMultiBump.binding.highlightItemSwitch.isChecked =
            switchState
    }

    override fun updateUrgentSwitch(switchState: Boolean) {
        binding.highlightItemUrgent.binding.highlightItemSwitch.isChecked = switchState
    }

    override fun updateUrgentTypeText(
            urgentTypeLabelId: Int,
            selectedItemIndex: Int
    ) {
        // The label resource is a format string filled with the urgent-type array entry at
        // selectedItemIndex: index 1 inserts the array's second entry, and an index outside the
        // array throws.
        binding.highlightItemUrgent.binding.highlightItemSummary.text =
            getString(urgentTypeLabelId, resources.getStringArray(R.array.array_urgent_type)[selectedItemIndex])
        // The summary is made visible here, so it appears only once a type has been shown.
        binding.highlightItemUrgent.binding.highlightItemSummary.visibility = View.VISIBLE
    }
}
