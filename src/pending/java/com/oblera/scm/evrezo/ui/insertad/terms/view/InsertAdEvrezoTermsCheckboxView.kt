/*
 * Terms-acceptance checkbox for the ad insertion form, whose label holds two tappable policy
 * links. On attach it registers itself as the presenter's view, builds the linked label, and sends
 * each check change to the presenter's form validation. On detach it calls the presenter's g
 * before the framework detach. createView is the validation hook: while unchecked it shows an
 * error and returns itself as the failing view, and once checked it hides the error and returns
 * null.
 */
package com.oblera.scm.evrezo.ui.insertad.terms.view

import app.links.JfgPrivacyLink
import app.links.JfgUserPolicyLink
import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.oblera.iberica.evrezo.R
import dagger.hilt.android.AndroidEntryPoint
import app.forms.ExternalLinkIntentFactory
import app.forms.HighlightLinkMovementMethod
import app.forms.OpenLinkClickListener
import app.ui.util.ViewUtils2
import javax.inject.Inject
import form.validation.ItemRenderer
import og.HomeBinding
import pz.TermsPresenter
import pz.TermsView
import app.ui.callbacks.applySpan
import app.ui.callbacks.findRange

@AndroidEntryPoint
class InsertAdEvrezoTermsCheckboxView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), ItemRenderer, TermsView {

    @Inject
    lateinit var urlViewIntentFactory: ExternalLinkIntentFactory

    @Inject
    lateinit var presenter: TermsPresenter

    private val binding: HomeBinding =
        HomeBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Stacks the inflated children vertically.
        orientation = VERTICAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Must be set before the two blocks below, which read this view back from the presenter
        // and are skipped when it is null.
        presenter.a = this
        bindTermsText()
        val termsPresenter = presenter
        // The view attached to the presenter wires the checkbox and refreshes the link text
        (termsPresenter.a as TermsView?)?.let { view ->
            (view as InsertAdEvrezoTermsCheckboxView).binding.checkBox.setOnCheckedChangeListener { _, _ ->
                presenter.validateForm()
            }
        }
        (termsPresenter.a as TermsView?)?.let { view ->
            (view as InsertAdEvrezoTermsCheckboxView).bindTermsText()
        }
    }

    override fun onDetachedFromWindow() {
        presenter.g()
        super.onDetachedFromWindow()
    }

    /**
     * Loads the full consent text and the two link phrases. It finds each phrase's range inside
     * the full text and attaches a click listener that opens the matching link intent. The
     * span-carrying text then becomes the checkbox label.
     */
    fun bindTermsText() {
        val jfgFullText = context.getString(R.string.user_consent_jfg_default)

        val jfgUserPolicy = context.getString(R.string.partial_jfg_condition_of_use_default)
        val evrezoPrivacyPolicy = context.getString(R.string.partial_privacy_info_default)

        val jfgUserPolicyIntent = urlViewIntentFactory.createLinkIntent(JfgUserPolicyLink)
        val jfgPrivacyIntent = urlViewIntentFactory.createLinkIntent(JfgPrivacyLink)

        val spanableText = SpannableString(jfgFullText)

        spanableText.applySpan(
            OpenLinkClickListener(context, jfgUserPolicyIntent, null),
            findRange(source = jfgFullText, string = jfgUserPolicy),
        )

        spanableText.applySpan(
            OpenLinkClickListener(context, jfgPrivacyIntent, null),
            findRange(source = jfgFullText, string = evrezoPrivacyPolicy),
        )

        binding.checkBox.text = spanableText
        // Lets the link spans in the label receive touches.
        binding.checkBox.movementMethod = HighlightLinkMovementMethod.getInstance()
    }

    /**
     * No work here; all setup runs on attach.
     */
    override fun bind() = Unit

    override fun createView(validationErrors: Map<String, String>): View? {
        // The validationErrors map is ignored, and the result depends only on the checkbox state.
        return if (!binding.checkBox.isChecked) {
            binding.errorText.text = resources.getString(R.string.error_accept_terms)
            ViewUtils2.setVisibleOrGone(binding.errorText, true)
            this
        } else {
            ViewUtils2.setVisibleOrGone(binding.errorText, false)
            null
        }
    }
}
