/*
 * Shows the information step of the D2D flow and turns its confirm button into an
 * InformationState.Done event. onStepViewCreated must run first, because it stores the activity
 * and flow type, inflates the layout and wires the buttons, and setViews reads all of those
 * lateinit fields. On navigation the texts and image are chosen by flow type and box provider, and
 * the BuyerEdit limits are read from the activity presenter's boxManager. The presenter is
 * attached while the view is in the window and calls back through InformationViewPresenter.View to
 * show loading, open the declaration screen or advance.
 */
package com.oblera.scm.evrezo.d2d.flow.information

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxrelay2.PublishRelay
import com.oblera.scm.evrezo.R
import com.oblera.scm.evrezo.d2d.FoxPost
import com.oblera.scm.evrezo.d2d.Gls
import com.oblera.scm.evrezo.d2d.Height
import com.oblera.scm.evrezo.d2d.Length
import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider
import com.oblera.scm.evrezo.d2d.Weight
import com.oblera.scm.evrezo.d2d.Width
import com.oblera.scm.evrezo.d2d.flow.StepView
import com.oblera.scm.evrezo.d2d.flow.view.BuyerEdit
import com.oblera.scm.evrezo.d2d.flow.view.BuyerOrder
import com.oblera.scm.evrezo.d2d.flow.view.D2DActivity
import com.oblera.scm.evrezo.d2d.flow.view.D2DFlowType
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentInformationBinding
import app.ui.animation.LoadingDialog as ProgressDialogHandler
import formatting.formatPrice
import io.reactivex.Observable
import javax.inject.Inject

@AndroidEntryPoint
class InformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Hilt_InformationView(context, attrs), StepView<InformationState>, InformationViewPresenter.View {
    /**
     * Only this view pushes into the relay, and events exposes it through hide() so subscribers
     * cannot emit. A PublishRelay delivers Done only to the subscribers present at that moment and
     * never errors or completes.
     */
    private val publisher = PublishRelay.create<InformationState>()
    override val events: Observable<InformationState> = publisher.hide()
    override val id = INFORMATION_VIEW_ID

    @Inject
    lateinit var presenter: InformationViewPresenter

    @Inject
    lateinit var termsAndConsentProvider: TermsAndConsentProvider

    private lateinit var binding: FragmentInformationBinding
    private lateinit var activity: D2DActivity
    private val progressDialogHandler: ProgressDialogHandler = ProgressDialogHandler()
    private lateinit var flowType: D2DFlowType

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    /**
     * Requires onStepViewCreated to have run first, otherwise reading binding or flowType throws
     * UninitializedPropertyAccessException.
     */
    override fun onNavigatedTo() {
        setViews()
    }

    private fun setViews() {
        binding.apply {
            // Copying to a local val lets the when branches smart-cast it, which the lateinit var
            // property cannot be.
            val type = flowType
            // Any BuyerOrder takes the first branch, and BuyerEdit is split by boxProviderLegacy.
            // Other flow types, and BuyerEdit with another provider, keep the texts from the
            // inflated layout.
            when {
                type is BuyerOrder -> {
                    d2dInfoText.text = context.getString(R.string.buyerview_infotext)
                    confirmBtn.text = context.getString(R.string.buyerview_confirmbtn_text)
                    printBtn.text = context.getString(R.string.payment_back_button_title)
                    d2dImage.setImageResource(R.drawable.g_buyer)
                }

                type is BuyerEdit &&
                    type.boxProviderLegacy is Gls -> {
                    setViewsForGlsBuyerEdit()
                }

                type is BuyerEdit &&
                    type.boxProviderLegacy is FoxPost -> {
                    setViewsForFoxpostBuyerEdit()
                }

                else -> {}
            }
        }
    }

    /**
     * Fills the GLS info string with the box manager's maxima in the order weight, width, length,
     * height, each passed as toString.
     */
    private fun setViewsForGlsBuyerEdit() {
        val map = activity.presenter.boxManager
        val maximumWidth = map.getMaximumValueForPackageParameter(Width)
        val maximumLength = map.getMaximumValueForPackageParameter(Length)
        val maximumHeight = map.getMaximumValueForPackageParameter(Height)
        val maximumWeight = map.getMaximumValueForPackageParameter(Weight)

        val infoTextBuyerEdit =
            context.getString(
                R.string.buyeredit_infotext,
                maximumWeight.toString(),
                maximumWidth.toString(),
                maximumLength.toString(),
                maximumHeight.toString(),
            )

        binding.apply {
            // The formatted text is handed to termsAndConsentProvider together with d2dInfoText,
            // instead of being assigned here like the other labels.
            termsAndConsentProvider.setBuyerEditGlsInfoText(context, d2dInfoText, infoTextBuyerEdit)
            confirmBtn.text = context.getString(R.string.buyerview_confirmbtn_text)
            printBtn.text = context.getString(R.string.payment_back_button_title)
            d2dImage.setImageResource(R.drawable.g_buyer)
        }
    }

    /**
     * The FoxPost fee and every maximum are asserted with !!, so a missing value throws before any
     * view changes. The fee goes through formatPrice, and the dimensions are passed as values, not
     * strings.
     */
    private fun setViewsForFoxpostBuyerEdit() {
        val map = activity.presenter.boxManager
        val maximumAmount = map.getMaximumFeeForProvider(FoxPost)!!
        val maximumWidth = map.getMaximumValueForPackageParameter(Width)!!
        val maximumLength = map.getMaximumValueForPackageParameter(Length)!!
        val maximumHeight = map.getMaximumValueForPackageParameter(Height)!!
        val maximumWeight = map.getMaximumValueForPackageParameter(Weight)!!

        val infoTextBuyerEdit =
            context.getString(
                R.string.buyereditfoxpost_infotext,
                maximumAmount.formatPrice(),
                maximumWeight,
                maximumWidth,
                maximumLength,
                maximumHeight,
            )

        binding.apply {
            termsAndConsentProvider.setBuyerEditFoxpostInfoText(activity, d2dInfoText, infoTextBuyerEdit)
            // The confirm label uses the answer view string, unlike the GLS and BuyerOrder paths.
            confirmBtn.text = context.getString(R.string.answerview_confirmbtn_text)
            printBtn.text = context.getString(R.string.payment_back_button_title)
            d2dImage.setImageResource(2131231022)
        }
    }

    /**
     * Sets every lateinit field that setViews and the presenter callbacks later read.
     */
    override fun onStepViewCreated(
        activity: D2DActivity,
        flowType: D2DFlowType,
    ) {
        this.activity = activity
        this.flowType = flowType

        // Inflating with this as root attaches the layout as children of this view, and
        // FragmentInformationBinding.bind needs those children to exist.
        LayoutInflater.from(context).inflate(R.layout.fragment_information, this)
        binding = FragmentInformationBinding.bind(this)
        // Only confirmBtn advances the step, and it uses the flowType passed in at creation.
        binding.confirmBtn.setOnClickListener { presenter.onNextButtonClicked(flowType) }
        // The back-labelled button goes through the activity's back dispatcher, so any registered
        // back callbacks handle it.
        binding.printBtn.setOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * Emits Done, the only event InformationBridge.isValid accepts, which then builds
     * StepAction.Load.
     */
    override fun goToNextStep() {
        publisher.accept(InformationState.Done)
    }

    override fun showDac7DeclarationScreen() {
        activity.startDeclarationActivity()
    }

    /**
     * Uses the activity's fragment manager. The presenter shows the dialog while the DAC7 check
     * runs and hides it on both success and error.
     */
    override fun showLoadingDialog() {
        progressDialogHandler.show(activity.supportFragmentManager)
    }

    override fun hideLoadingDialog() {
        progressDialogHandler.hide()
    }

    companion object {
        const val INFORMATION_VIEW_ID = "InformationViewId"
    }
}
