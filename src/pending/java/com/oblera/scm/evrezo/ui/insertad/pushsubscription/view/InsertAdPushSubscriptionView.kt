/*
 * A view offers a push-notification opt-in checkbox beneath a description whose GDPR terms phrase
 * is a tappable link. Each checkbox change is written into the injected AdFormState. The view's
 * own visibility follows booleans observed from the presenter's repository, and it is hidden on an
 * error. Injection runs once from init unless in edit mode. Listeners, spans and the subscription
 * are set up on each attach.
 */
package com.oblera.scm.evrezo.ui.insertad.pushsubscription.view

import app.account4.AccountProvider
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import bindings.HomeBinding
import com.oblera.iberica.evrezo.R
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.form2.AdFormState
import javax.inject.Inject
import app.forms.ExternalLinkIntentFactory
import app.forms.HighlightLinkMovementMethod
import pushcomponent.PushComponentContract
import app.insertad.push.PushSubscriptionReceiver
import app.insertad.push.PushSubscriptionView
import spans.ClickableLinkSpan
import tc0.f_2
import viewutils.setVisibleOrGone
import zb0.b_2

class InsertAdPushSubscriptionView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(
    context, attrs
),
    PushSubscriptionView,
    GeneratedComponentManager<Any> {

    /**
     * The binding is inflated with this view as parent, so its views become this layout's
     * children.
     */
    private val binding: HomeBinding

    @Inject
    lateinit var fieldChangeObserver: AdFormState

    @Inject
    lateinit var presenter: PushSubscriptionReceiver

    @Inject
    lateinit var accountProvider: AccountProvider

    @Inject
    lateinit var urlViewIntentFactory: ExternalLinkIntentFactory

    private var componentManager: ViewComponentManager? = null

    /**
     * This flag ensures inject runs at most once. It is declared before init so injection happens
     * after it is initialized.
     */
    private var initialized = false

    init {
        inject(isInEditMode)

        binding = HomeBinding.inflate(LayoutInflater.from(context), this)

        orientation = VERTICAL
    }

    // Injection is skipped in the layout editor preview
    private fun inject(inEditMode: Boolean) {
        if (!inEditMode) {
            if (!initialized) {
                initialized = true
                (generatedComponent() as PushComponentContract).inject(this)
            }
        }
    }

    override fun setSubscribeToPushVisibility(isVisible: Boolean) {
        // Hiding or showing this whole view, not just the checkbox, is how the opt-in is offered
        // or withdrawn.
        setVisibleOrGone(this, isVisible)
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, true)
        }
        return componentManager!!.generatedComponent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        binding.checkBox.setOnCheckedChangeListener { view, isChecked ->
            fieldChangeObserver.pushCheckBox = isChecked
        }

        val clickableStr = this.context.getString(R.string.gdpr_terms_clickable)
        val wholeStr = this.context.getString(R.string.push_description)

        val textSpannable = SpannableString(wholeStr)
        val clickableText = ClickableLinkSpan(this, context)

        // Precondition: gdpr_terms_clickable must occur inside push_description. Otherwise indexOf
        // yields -1 and setSpan rejects the negative start. If the phrase starts at index 10 with
        // length 5, the span covers characters 10 through 14.
        val clickableI = wholeStr.indexOf(clickableStr)
        textSpannable.setSpan(
            clickableText, clickableI, clickableI + clickableStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.descriptionText.apply {
            text = textSpannable
            // A movement method is required for the span in the text view to receive taps.
            movementMethod = HighlightLinkMovementMethod.getInstance()
            setVisibleOrGone(this, true)
        }

        binding.checkBox.text = context.getString(R.string.notification_settings_title)

        presenter.attachView(this)
        // The subscription is added to the presenter's disposables. Each emitted value sets this
        // view's visibility, and an error hides it.
        presenter.disposables.c(
            presenter.repository.observe(Unit).g(f_2.b).c(b_2.a()).d(
                { setSubscribeToPushVisibility(it) },
                { setSubscribeToPushVisibility(false) })
        )
    }

    override fun onDetachedFromWindow() {
        // The presenter is detached before super completes the detach.
        presenter.detachView()
        super.onDetachedFromWindow()
    }
}
