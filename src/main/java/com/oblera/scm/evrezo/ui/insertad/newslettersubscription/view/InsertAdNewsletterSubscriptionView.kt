/*
 * Shows a newsletter opt-in checkbox in the ad form, with a description whose terms part is
 * clickable. The constructor injects, once and never in edit mode, the form state, the account
 * provider, a presenter built from both and a link intent factory, then inflates the layout and
 * builds the checkbox config from string resources. Attaching sets the checkbox and the linked
 * description and registers the presenter as an account observer; bind restores the draft choice
 * as "2" (checked) or "0".
 */
package com.oblera.scm.evrezo.ui.insertad.newslettersubscription.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.checkbox.MaterialCheckBox
import com.oblera.iberica.evrezo.R
import app.account4.AccountProvider
import bindings.HomeBinding
import app.complaint.SwitchLambda as PresenterCallback
import app.clicks.OnClickDispatcher
import dagger.hilt.internal.GeneratedComponentManager
import app.di.ListingTracker as ViewComponentImpl
import app.form.config.CheckboxFieldConfig
import app.form2.FieldChangeEvent
import app.form2.AdFormState as FieldChangeObserver
import app.forms.ExternalLinkIntentFactory
import app.forms.HighlightLinkMovementMethod
import view.visibility.NewsletterSubscriptionPresenter
import view.visibility.ViewVisibilityTarget
import newsletterview.NewsletterSubscriptionViewInjector
import newsletterview.TermsLinkSpan
import form.validation.ItemRenderer
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.ui.util.setVisibleOrGone

class InsertAdNewsletterSubscriptionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    ViewVisibilityTarget, ItemRenderer, GeneratedComponentManager<Any> {

    private var componentManager: ViewComponentManager? = null

    /**
     * Keeps the injection to a single run; in edit mode the lateinit fields stay unset.
     */
    private var injected = false

    lateinit var fieldChangeObserver: FieldChangeObserver
    lateinit var accountProvider: AccountProvider
    lateinit var presenter: NewsletterSubscriptionPresenter
    lateinit var urlViewIntentFactory: ExternalLinkIntentFactory

    val binding: HomeBinding

    /**
     * The key names this field in the draft and in field updates; the label becomes the checkbox
     * text.
     */
    val newsletterField: CheckboxFieldConfig

    init {

        if (!isInEditMode && !injected) {
            injected = true

            val component = (generatedComponent() as NewsletterSubscriptionViewInjector) as ViewComponentImpl

            // repositories
            val binder = component.repository
            fieldChangeObserver = binder.adFormStateProvider.get() as FieldChangeObserver

            // host
            val host = component.singletonComponent
            accountProvider = host.accountProviderProvider.get() as AccountProvider

            // repositories
            val fieldStore = binder.adFormStateProvider.get() as FieldChangeObserver

            // host
            val presenterAccountProvider = host.accountProviderProvider.get() as AccountProvider

            presenter = NewsletterSubscriptionPresenter(fieldStore, presenterAccountProvider)

            urlViewIntentFactory = component.activityComponent.urlViewIntentFactory()
        }

        // The constructor inflates into this view, so the checkbox and description exist once the
        // view is attached.
        binding = HomeBinding.inflate(LayoutInflater.from(context), this)
        val newsletterKey = resources.getString(R.string.form_newsletter_want_key)
        val newsletterLabel = resources.getString(R.string.privacy_subscription_title)
        newsletterField = CheckboxFieldConfig(key = newsletterKey, label = newsletterLabel)
        // The layout's children stack vertically.
        orientation = VERTICAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        binding.apply {
            (checkBox as MaterialCheckBox).setOnClickListener(OnClickDispatcher(23, this@InsertAdNewsletterSubscriptionView))

            (checkBox as MaterialCheckBox).text = newsletterField.label

            // The description must contain clickableText: if it does not, indexOf gives -1 and
            // setSpan throws. For "Read the terms now" with "terms", the span covers 9 up to 14.
            val clickableText = resources.getString(R.string.gdpr_terms_clickable)
            val description = resources.getString(R.string.newsletter_description)

            val newsletterDescription = SpannableString(description)
            val termsAndConditionsSpan = TermsLinkSpan(this@InsertAdNewsletterSubscriptionView, context, 0)

            // Makes the terms part of the description clickable
            val start = description.indexOf(clickableText)
            newsletterDescription.setSpan(
                termsAndConditionsSpan,
                start,
                clickableText.length + start,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val descriptionView = descriptionText as TextView
            descriptionView.text = newsletterDescription
            // Without a link movement method the TextView does not pass taps on the description to
            // the span.
            descriptionView.movementMethod = HighlightLinkMovementMethod.getInstance()
            descriptionView.setVisibleOrGone(true)
        }

        presenter.view = this
        // The presenter watches account changes through a callback that gets both the presenter
        // and this view.
        presenter.accountProvider.addObserver(PresenterCallback(6, presenter, this))
    }

    /**
     * Runs only while this view is visible, and only if the draft holds a value for the key. For
     * example, the draft value "1" leaves the box unchecked and writes "0"; "2" checks it and
     * writes "2" back.
     */
    override fun bind() {
        if (this.isVisible) {
            val field = newsletterField
            fieldChangeObserver.removeDraftValue(field.key)?.let {
                val checkbox = binding.checkBox as MaterialCheckBox
                checkbox.isChecked = it == "2"
                val checked = checkbox.isChecked
                fieldChangeObserver.updateField(FieldChangeEvent(field.key, if (!checked) "0" else "2"))
            }
        }
    }

    /**
     * This field never returns a view for validation errors.
     */
    override fun createView(validationErrors: Map<String, String?>): View? {
        return null
    }

    /**
     * GONE rather than invisible, so the hidden field takes no space in the form.
     */
    override fun setViewVisibility(isVisible: Boolean) {
        setVisibleOrGone(isVisible)
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    private fun componentManager(): ViewComponentManager {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, true)
        }
        return componentManager!!
    }

}
