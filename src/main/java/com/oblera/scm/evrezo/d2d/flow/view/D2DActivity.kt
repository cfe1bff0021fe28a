/*
 * Runs a multi-step door-to-door delivery flow for a buyer inside one screen. onCreate reads the
 * launch intent's core data to pick a buyer-order or buyer-edit flow type. It then builds the
 * flow, subscribes to every step's event stream and asks the presenter to load. The presenter
 * answers through the D2DView callbacks, which start the first step or show the outcome of a
 * request as dialogs or toasts and usually finish. Step events pass through the flow's bridges
 * into StepActions that swap the shown step, set the result or send a request through the
 * presenter. The stepper indicator's current step also serves as the position that back navigation
 * moves from.
 */
package com.oblera.scm.evrezo.d2d.flow.view

import io.reactivex.schedulers.Schedulers

import app.account4.AccountProvider

import analytics.D2DAnalytics

import com.oblera.hungary.analytics.pulse.PulseDeliveryShippingTrackModel as DeliveryData

import com.oblera.hungary.analytics.NoActionPulseTrackType as D2DRequestClickEvent
import com.oblera.hungary.analytics.PulseDeliveryAcceptedTrackType as DeliveryAcceptedEvent
import com.oblera.hungary.analytics.PulseDeliveryRequestedTrackType as DeliveryRequestedEvent
import com.oblera.hungary.analytics.PulsePageTrackType as PageViewEvent

import analyticsutils.AnalyticsDataFactory

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.google.android.material.appbar.MaterialToolbar
import com.oblera.scm.evrezo.R
import com.oblera.scm.evrezo.d2d.BoxProviderLegacy
import com.oblera.scm.evrezo.d2d.NoProvider
import com.oblera.scm.evrezo.d2d.flow.D2DFlow
import com.oblera.scm.evrezo.d2d.flow.FlowBuilder
import com.oblera.scm.evrezo.d2d.flow.Step
import com.oblera.scm.evrezo.d2d.flow.StepAction
import com.oblera.scm.evrezo.d2d.flow.data.D2DCoreData
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationActivity

import databinding.ActivityD2dBinding

import javax.inject.Inject

import app.events.Utils as ErrorMessages
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.res.ResourcesCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import app.ui.animation.LoadingDialog as ProgressDialogHandler

import com.oblera.scm.evrezo.utils.Utils as AndroidBasics

class D2DActivity : Hilt_D2DActivity(), D2DView {

    /**
     * Holds the step event subscriptions and the delivery-accepted analytics subscription, so
     * onDestroy can cancel all of them together.
     */
    private val compositeDisposable = CompositeDisposable()
    private val progressDialogHandler: ProgressDialogHandler = ProgressDialogHandler()

    /**
     * Overwritten by createD2DFlowType before the options menu reads it, so the default is not
     * shown when the activity starts through onCreate.
     */
    private var titleId: Int = R.string.evrezo_button_door2door

    lateinit var binding: ActivityD2dBinding

    lateinit var d2DFlowType: D2DFlowType

    lateinit var d2dFlow: D2DFlow

    @Inject
    lateinit var flowBuilder: FlowBuilder

    @Inject
    lateinit var presenter: D2DPresenter

    @Inject
    lateinit var accountProvider: AccountProvider

    /**
     * Assigned inside createD2DFlowType from the intent extras, and read later by request handling
     * and analytics.
     */
    private lateinit var coreData: D2DCoreData

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, where the Hilt base class injects the fields; this also
        // fills coreData and titleId before anything reads them.
        d2DFlowType = createD2DFlowType()

        super.onCreate(savedInstanceState)

        binding = ActivityD2dBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbarParent.dialogTitleBar as MaterialToolbar)

        d2dFlow = flowBuilder.build()

        presenter.view = this

        // Every step is subscribed before the presenter is told the flow exists, and the
        // subscriptions last until onDestroy disposes them.
        d2dFlow.steps.forEach { subscribeOnStep(it) }

        binding.stepperIndicator.stepCount = d2dFlow.stepsCount

        D2DAnalytics.trackPage(
            this,
            "d2d_buyer_order_page",
            "other",
            PageViewEvent("d2d_buyer_order_page", accountProvider.fetchAccountDetails().accountId)
        )

        // The loading dialog stays up until the presenter calls startFlow, or until a fetch error
        // finishes the activity.
        showLoadingDialog()
        presenter.onFlowCreated()
    }

    /**
     * Tears down in this order: step resources, then event subscriptions, then presenter state.
     */
    override fun onDestroy() {
        super.onDestroy()
        d2dFlow.steps.forEach { it.destroy() }
        compositeDisposable.dispose()
        presenter.clear()
    }

    /**
     * No menu items are inflated, so the bar only gains the up arrow and the title from titleId;
     * returning true keeps the menu shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.show()
            actionBar.setTitle(getString(titleId))
        }
        return true
    }

    /**
     * The up arrow acts like back but hides the keyboard first; every item reports itself as
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                closeKeyBoard()
                stepBack()
            }
        }
        return true
    }

    /**
     * Does not call super, so back never closes the activity directly; stepBack finishes only when
     * already on the first step.
     */
    override fun onBackPressed() {
        stepBack()
    }

    override fun startFlow() {
        hideLoadingDialog()
        // Loads whatever step the flow reports as current, which places its view in the container.
        nextStep(StepAction.Load(d2dFlow.currentStepId))
    }

    /**
     * A null message falls back to the generic network error text before the activity finishes.
     */
    override fun showFetchErrorAndFinish(errorMessage: String?) {
        ErrorMessages.showLongToast(
            this,
            errorMessage ?: getString(R.string.error_flow_network)
        )
        finish()
    }

    /**
     * Shows a dialog the user cannot dismiss without tapping its button, and that button finishes
     * the activity; the acceptance analytics are sent after the dialog is shown.
     */
    override fun successfulRequestAccept() {
        hideLoadingDialog()
        val dialogBuilder = MaterialAlertDialogBuilder(
            this,
            0
        ).setTitle(R.string.dialog_title_successful_request_accept)
            .setMessage(R.string.dialog_message_successful_request_accept)

        // Not cancelable
        dialogBuilder.setCancelable(false)
        with(dialogBuilder) {
            setPositiveButton(R.string.dialog_positive_button_with_text) { _, _ ->
                finish()
            }
            create().show()
        }

        sendDeliveryAcceptedAnalytics()
    }

    /**
     * The positive button opens the declaration screen, and its result decides through
     * declarationActivityLauncher whether this activity stays open; the negative button finishes
     * right away.
     */
    override fun failedRequestAcceptDac7DeclarationRequired() {
        hideLoadingDialog()
        val dialogBuilder = MaterialAlertDialogBuilder(
            this,
            0
        ).setTitle(R.string.dialog_title_failed_request_accept_dac7_declaration_required)
            .setMessage(R.string.dialog_message_failed_request_accept_dac7_declaration_required)

        // Not cancelable
        dialogBuilder.setCancelable(false)
        with(dialogBuilder) {
            setPositiveButton(R.string.dialog_positive_button_dac7_declaration_required) { _, _ ->
                startDeclarationActivity()
            }
            setNegativeButton(R.string.dialog_negative_button) { _, _ ->
                finish()
            }
            create().show()
        }
    }

    /**
     * Unlike the success path, the activity stays open, so the user can try the acceptance again.
     */
    override fun failedRequestAccept(errorMessage: String?) {
        hideLoadingDialog()
        ErrorMessages.showShortToast(
            this,
            errorMessage ?: getString(R.string.generic_error_message)
        )
    }

    override fun successfulD2DRequest() {
        hideLoadingDialog()
        // RESULT_OK is set before the dialog, so the caller receives it when the dialog button
        // finishes the activity.
        setResult(Activity.RESULT_OK)
        val dialogBuilder = MaterialAlertDialogBuilder(
            this,
            0
        ).setTitle(R.string.dialog_title_successful_request_buyer)
            .setMessage(R.string.dialog_message_successful_request_buyer)
        // Not cancelable
        dialogBuilder.setCancelable(false)
        with(dialogBuilder) {
            setPositiveButton(R.string.dialog_positive_button_with_text) { _, _ -> finish() }
            create().show()
        }
        sendDeliveryRequestedAnalytics()
    }

    override fun failedD2DRequest(errorMessage: String?) {
        hideLoadingDialog()
        ErrorMessages.showShortToast(
            this,
            errorMessage ?: getString(R.string.generic_error_message)
        )
    }

    /**
     * Requires intent extras and a D2D_CORE_DATA parcelable; if either is missing, the !!
     * operators throw. A BuyerOrder needs listId, adVersion, adSample and d2dPrice to be non-null.
     * Without the BUYER_ORDER flag, getBoolean returns false and a BuyerEdit needing listId and
     * categoryId is built. A null provider becomes NoProvider in both cases.
     */
    private fun createD2DFlowType(): D2DFlowType {
        intent.extras!!.apply {
            coreData = getParcelable(D2D_CORE_DATA)!!

            titleId = R.string.door2door_order

            // The buyer's order (createBuyerOrder): its ad sample, version and delivery price.
            if (getBoolean(BUYER_ORDER)) {
                return BuyerOrder(
                    coreData.listId!!,
                    coreData.adVersion!!,
                    coreData.adSample!!,
                    coreData.d2dPrice!!,
                    coreData.boxProviderLegacy ?: NoProvider
                )
            }

            return BuyerEdit(
                coreData.listId!!,
                coreData.price,
                coreData.categoryId!!,
                coreData.boxProviderLegacy ?: NoProvider
            )
        }
    }

    private fun subscribeOnStep(step: Step<*>) {
        // Step events are received on the main thread, so handlers can touch views. The empty
        // error block ignores stream errors, and a null event throws at event!!.
        val observer = step.events.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event -> handleEvents(event!!) }) { }
        this.compositeDisposable.add(observer)
    }

    private fun handleEvents(event: Any) {
        // Only the first bridge that accepts the event is used, and first throws if no bridge
        // accepts it. Its actions are handled in the order returned, and FlowFinished does nothing
        // here.
        d2dFlow.bridges.first { it.isValid(event) }.build(event).forEach { stepAction ->
            when (stepAction) {
                is StepAction.FlowFinished -> {}
                is StepAction.Load -> nextStep(stepAction)
                is StepAction.SetResult -> setResult()
                is StepAction.SendValmeTor -> {
                    this.closeKeyBoard()
                    this.showLoadingDialog()
                    D2DAnalytics.log(
                        this,
                        "buyer_d2d_request_modal",
                        stepAction.categoryId?.toString() ?: "other",
                        "d2dRequest::Order",
                        D2DRequestClickEvent
                    )
                    // With an active promotion, the request carries the promotion code; otherwise
                    // the presenter's default is used.
                    if (coreData.isPromotionActive)
                        this.presenter.sendBuyerD2DRequest("covid19")
                    else
                        this.presenter.sendBuyerD2DRequest()
                }

                is StepAction.SendRequestAccept -> {
                    this.closeKeyBoard()
                    this.showLoadingDialog()
                    this.presenter.sendRequestAccepted()
                }
            }
        }
    }

    /**
     * Nothing changes unless the flow returns a View for the id. When it does, the indicator takes
     * the flow's current index as read after stepBy, and the container is cleared so only this
     * step's view is shown.
     */
    private fun nextStep(action: StepAction.Load) {
        val stepView = d2dFlow.stepBy(action.id)
        if (stepView is View) {
            binding.stepperIndicator.currentStep = d2dFlow.indexOfCurrentStep()
            binding.container.removeAllViews()
            binding.container.addView(stepView as View)
            stepView.onNavigatedTo()
        }
    }

    private fun stepBack() {
        // The indicator position is the source of truth here: from step 2 this loads step(1),
        // while from step 0 previousStep is -1 and the activity finishes.
        val previousStep = binding.stepperIndicator.currentStep - 1
        if (previousStep >= 0)
            nextStep(StepAction.Load(d2dFlow.step(previousStep)))
        else
            finish()
    }

    /**
     * Always finishes after setting RESULT_OK; the intent is null unless a caller passes one.
     */
    private fun setResult(intent: Intent? = null) {
        this.setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun closeKeyBoard() {
        AndroidBasics.hideKeyboard(this)
    }

    /**
     * A null message shows nothing but still hides the keyboard. Errors get the cherry background,
     * and everything else gets jade green; the text is white in both cases.
     */
    fun showSnackBar(message: String?, isError: Boolean = false) {
        closeKeyBoard()
        message?.let {
            Snackbar.make(binding.d2dLayout, it, Snackbar.LENGTH_LONG)
                .also {
                    val colorId = if (isError) R.color.cherry else R.color.jade_green
                    it.view.setBackgroundColor(ResourcesCompat.getColor(resources, colorId, null))
                    (it.view
                        .findViewById<View>(R.id.snackbar_text) as TextView)
                        .setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                }
                .show()
        }
    }

    fun showLoadingDialog() {
        progressDialogHandler.show(supportFragmentManager)
    }

    fun hideLoadingDialog() {
        progressDialogHandler.hide()
    }

    // Stays open only when the user completed the declaration
    val declarationActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.data?.hasExtra("activity_result_user_declared_dac_7") == true) return@registerForActivityResult
            finish()
        }

    fun startDeclarationActivity() {
        declarationActivityLauncher.launch(Intent(this, DeclarationActivity::class.java))
    }

    /**
     * Reads the delivery city and zipcode from the presenter's result data; a non-String value
     * there would throw on the cast. The carrier is fixed to "gls" here, while the accepted event
     * uses the provider name.
     */
    private fun sendDeliveryRequestedAnalytics() {
        val resultData = presenter.getResultData()
        D2DAnalytics.log(
            this,
            "delivery_requested",
            "other",
            "delivery_requested",
            DeliveryRequestedEvent(
                accountProvider.fetchAccountDetails().accountId,
                DeliveryData(
                    AnalyticsDataFactory.createPrice(coreData.d2dPrice, "Buyer", "door2door", "gls", "Buyer"),
                    AnalyticsDataFactory.createAddress(
                        resultData["delivery_city"] as String?,
                        resultData["delivery_zipcode"] as String?
                    )
                )
            )
        )
    }

    private fun sendDeliveryAcceptedAnalytics() {
        // The category tree is fetched and the event is logged on an io thread. Errors are
        // dropped, and adding to compositeDisposable lets onDestroy cancel a pending fetch.
        compositeDisposable.add(
            presenter.getCategoryTreeById(coreData.categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    { categoryTree ->
                        val resultData = presenter.getResultData()
                        D2DAnalytics.log(
                            this,
                            "delivery_accepted",
                            coreData.categoryId?.toString() ?: "other",
                            "delivery_accepted",
                            DeliveryAcceptedEvent(
                                accountProvider.fetchAccountDetails().accountId,
                                DeliveryData(
                                    AnalyticsDataFactory.createPrice(
                                        coreData.d2dPrice,
                                        "Buyer",
                                        "door2door",
                                        coreData.boxProviderLegacy?.name,
                                        "Buyer"
                                    ),
                                    shippingOrigin = AnalyticsDataFactory.createAddress(
                                        resultData["pickup_city"] as String?,
                                        resultData["pickup_zipcode"] as String?
                                    ),
                                    subject = coreData.subject,
                                    listId = coreData.listId.toString(),
                                    categoryPath = categoryTree
                                )
                            )
                        )
                    }
                ) { /*Swallow error*/ }
        )
    }

    companion object {
        /**
         * Extra keys shared by the intent factories and createD2DFlowType.
         */
        private const val D2D_CORE_DATA = "d2dInformationTextKey"

        private const val BUYER_ORDER = "buyerOrder"

        /**
         * The older ad page's buyer order (AdDetailFragment, when the new buyer side is off).
         */
        fun createBuyerOrder(context: Context, coreData: D2DCoreData): Intent =
            Intent(context, D2DActivity::class.java)
                .putExtra(D2D_CORE_DATA, coreData)
                .putExtra(BUYER_ORDER, true)

        /**
         * Never sets BUYER_ORDER, so this intent always leads to a BuyerEdit flow. Its core data
         * carries only the four fields that branch reads.
         */
        fun createBuyerEdit(
            context: Context,
            listId: Long,
            price: Long,
            categoryId: Int,
            boxProviderLegacy: BoxProviderLegacy,
        ): Intent =
            Intent(context, D2DActivity::class.java).apply {
                putExtra(
                    D2D_CORE_DATA,
                    D2DCoreData(
                        listId = listId,
                        price = price,
                        categoryId = categoryId,
                        boxProviderLegacy = boxProviderLegacy
                    )
                )
            }
    }
}
