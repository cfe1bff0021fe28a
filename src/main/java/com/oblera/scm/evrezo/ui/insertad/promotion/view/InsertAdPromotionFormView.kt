/*
 * A checkbox form lets the user opt into a promotion, which requires a separate terms checkbox.
 * The terms checkbox is enabled only while promotionText is checked. An error line appears while
 * the promotion is checked but the terms are not. An injected PromotionFormPresenter loads
 * promotions for the form's category on bind. Click listeners and the link listener are installed
 * on attach, and the presenter and link listener are released on detach.
 */
package com.oblera.scm.evrezo.ui.insertad.promotion.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.ViewInsertAdPromotionFormBinding
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import form.validation.ItemRenderer
import javax.inject.Inject
import app.forms.ExternalLinkIntentFactory
import app.forms.HighlightLinkMovementMethod
import promotionform.PromotionComponentContract
import promotion.form.PromotionFormPresenter
import promotionform.PromotionView
import app.ui.util.setVisibleOrGone

class InsertAdPromotionFormView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0), PromotionView,
      ItemRenderer,
      GeneratedComponentManager<Any> {

    /**
     * This flag ensures inject runs at most once. It sits above init so its initializer does not
     * run after injection.
     */
    private var initialized = false
    val binding: ViewInsertAdPromotionFormBinding
    private var componentManager: ViewComponentManager? = null
    /**
     * An override for the error text. While it is null, updateErrorState falls back to
     * R.string.promotions_validation_error.
     */
    var errorMessage: String? = null

    /**
     * One movement method object serves the terms text. Its listener is set on attach and cleared
     * on detach.
     */
    val linkMovementMethod = HighlightLinkMovementMethod.getInstance()

    @Inject
    lateinit var presenter: PromotionFormPresenter

    @Inject
    lateinit var urlViewIntentFactory: ExternalLinkIntentFactory

    init {
        inject(isInEditMode)

        LayoutInflater.from(context).inflate(R.layout.view_insert_ad_promotion_form, this)
        // Inflating with this as root attaches the layout's children directly to this view.
        // bind(this) then finds them, so binding.root is this view itself.
        binding = ViewInsertAdPromotionFormBinding.bind(this)

        orientation = VERTICAL
    }

    // Injection is skipped in the layout editor preview
    private fun inject(inEditMode: Boolean) {
        if (!inEditMode) {
            if (!initialized) {
                initialized = true
                (generatedComponent() as PromotionComponentContract).inject(this)
            }
        }
    }

    override fun hideError() {
        // Because binding.root is this view, this call hides the whole promotion form, not just
        // the error text.
        setVisibleOrGone(binding.root, false)
    }

    override fun bind() {
        (presenter.view as PromotionView?)?.hideError()
        // If no category is set yet, nothing is loaded. Otherwise the category is converted with
        // toInt() and passed to the presenter.
        presenter.fieldChangeObserver.category?.let { presenter.loadPromotions(it.toInt()) }
    }

    /**
     * The error line is shown only when promotion is checked and terms are unchecked. For example,
     * checked/unchecked shows it, while checked/checked or unchecked/unchecked hides it.
     */
    fun updateErrorState() {
        binding.promotionTermsError.text =
            errorMessage ?: context.getString(R.string.promotions_validation_error)
        setVisibleOrGone(
            binding.promotionTermsError,
            binding.promotionText.isChecked && !binding.promotionTermsText.isChecked
        )
    }

    /**
     * The validationErrors map is ignored. This returns root as the invalid view in the same
     * checked/unchecked case that updateErrorState shows, and null otherwise.
     */
    override fun createView(validationErrors: Map<String, String>): View? {
        updateErrorState()
        with(binding) {
            when {
                promotionText.isChecked && !promotionTermsText.isChecked -> {
                    // here we only want to display the error if the user has checked the promotion text checkbox, but not the terms
                    return root
                }
            }
        }
        return null
    }

    /**
     * Every call unchecks the terms and hides the error, so toggling the promotion always requires
     * the terms to be accepted again.
     */
    override fun setTermsEnabled(enabled: Boolean) {
        with(binding.promotionTermsText) {
            setTextColor(
                resources.getColor(
                    if (enabled) R.color.text_primary else R.color.text_disabled,
                    null
                )
            )
            setLinkTextColor(
                resources.getColor(
                    if (enabled) R.color.accent_secondary else R.color.info_light,
                    null
                )
            )

            // A null movement method makes the links in a disabled terms text ignore taps.
            movementMethod = if (enabled) linkMovementMethod else null
            setEnabled(enabled)
            isChecked = false
        }
        setVisibleOrGone(binding.promotionTermsError, false)
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, true)
        }
        return componentManager!!.generatedComponent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The movement method opens a tapped link through this view's urlViewIntentFactory.
        linkMovementMethod.listener = app.messaging.ui.DispatchingCallback(0, this)

        binding.promotionText.setOnClickListener {
            // Reading isChecked inside the click listener gives the state after the toggle.
            setTermsEnabled(binding.promotionText.isChecked)
        }
        binding.promotionTermsText.setOnClickListener {
            // The error line is re-evaluated on each terms tap, so it disappears as soon as the
            // terms are accepted.
            updateErrorState()
        }

        // The view is attached before hideError and setupCallbacks, because both reach the view
        // through the presenter.
        presenter.attachView(this)
        (presenter.view as PromotionView?)?.hideError()
        presenter.setupCallbacks()
    }

    override fun onDetachedFromWindow() {
        presenter.detachView()
        // Clearing the listener drops the reference to this view that onAttachedToWindow
        // installed.
        linkMovementMethod.listener = null
        super.onDetachedFromWindow()
    }
}
