/*
 * Renders a terms block for ad delivery: a label, an icon and a nested
 * InsertAdHdtTermsCheckboxView, inflated into this vertical LinearLayout and held in one binding.
 * Outside layout preview, construction pulls a presenter and an intent factory from the view's
 * generated component. The presenter is attached when the view enters a window and detached when
 * it leaves. createTermsText builds clickable terms copy from a string resource, and validation
 * requests go to the nested checkbox view.
 */
package com.oblera.scm.evrezo.ui.insertad.terms.view

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.firebase.messaging.x_2
import di.ViewComponent
import formobservers.FieldChangeObserver
import forms.ViewVisibility
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import links.LinkResolver
import links.UrlViewIntentFactory
import preferences.AppPreferences
import spans.TermsClickableSpan
import termscomponents.InsertAdDeliveryTermsComponent
import termscomponents.IntentClickableSpan
import termspresenter.InsertAdDeliveryTermsPresenter
import termspresenter.ValidatedView
import viewutils.ViewUtils

class InsertAdDeliveryTermsView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0), ValidatedView, ViewVisibility, GeneratedComponentManager<Any> {

    private val binding: x_2
    private var injected = false
    private var componentManager: ViewComponentManager? = null
    lateinit var presenter: InsertAdDeliveryTermsPresenter
    lateinit var urlViewIntentFactory: UrlViewIntentFactory

    /**
     * Injection is skipped in edit mode (layout preview), where no component is available, so
     * presenter and urlViewIntentFactory stay uninitialised there.
     */
    init {
        if (!isInEditMode && !injected) {
            injected = true
            val viewComponent = generatedComponent() as InsertAdDeliveryTermsComponent as ViewComponent
            val singletonComponent = viewComponent.singletonComponent
            presenter = InsertAdDeliveryTermsPresenter(
                viewComponent.activityComponent.fieldChangeObserverProvider.get() as FieldChangeObserver,
                singletonComponent.linkResolverProvider.get() as LinkResolver,
                singletonComponent.appPreferencesProvider.get() as AppPreferences,
            )
            urlViewIntentFactory = viewComponent.activityRetainedComponent.urlViewIntentFactory()
        }

        // The layout is inflated with this view as parent, so its children are added directly to
        // it. Each required child is then looked up, and a missing one throws a
        // NullPointerException naming its resource.
        LayoutInflater.from(context).inflate(2131558886, this)
        val termsLabel = ViewUtils.findChildViewById<TextView>(this, 2131362460)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362460))
        val termsIcon = ViewUtils.findChildViewById<ImageView>(this, 2131362465)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362465))
        val termsCheckbox = ViewUtils.findChildViewById<InsertAdHdtTermsCheckboxView>(this, 2131362704)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362704))
        binding = x_2(this, termsLabel, termsIcon, termsCheckbox, 14)
        orientation = VERTICAL
    }

    /**
     * Formats the copy with five arguments, with linkTerms filling two of the slots. It then makes
     * two stretches clickable: the googleAdsLink text gets a TermsClickableSpan and the linkAds
     * text gets an IntentClickableSpan that fires linkAdsIntent.
     */
    fun createTermsText(
        linkText: String,
        linkTerms: String,
        linkAds: String,
        linkAdsIntent: Intent,
    ): SpannableString {
        val googleAdsLink = context.getString(2131952607)
        val termsText = context.getString(
            2131953004,
            linkText, linkTerms, linkAds, googleAdsLink,
            linkTerms,
        )

        val objSpannable = SpannableString(termsText)

        val spanClickableTermsAndConds = TermsClickableSpan(this, context, 2)
        val spanClickableAds = IntentClickableSpan(linkAdsIntent, this, context)

        // indexOf finds only the first match, so only that occurrence becomes clickable. If the
        // text is absent, indexOf returns -1 and setSpan receives a negative start, which makes it
        // throw. For example, with linkAds "Ads" inside "See Ads here", the span covers 4 until 7.
        val googleAdsIndex = termsText.indexOf(googleAdsLink)
        objSpannable.setSpan(
            spanClickableTermsAndConds,
            googleAdsIndex,
            googleAdsIndex + googleAdsLink.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        val infosbuyadsIndex = termsText.indexOf(linkAds)
        objSpannable.setSpan(
            spanClickableAds,
            infosbuyadsIndex,
            infosbuyadsIndex + linkAds.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return objSpannable
    }

    /**
     * Delegates to the nested checkbox view, which owns the error display; this container keeps no
     * error state of its own.
     */
    override fun findErrorView(
        validationErrors: Map<String, String>,
    ): View? {
        return (binding.e as InsertAdHdtTermsCheckboxView).findErrorView(validationErrors)
    }

    override fun restoreState() {}

    /**
     * Creates the ViewComponentManager on the first call and reuses it afterwards, so every lookup
     * goes through the same manager.
     */
    override fun generatedComponent(): Any {
        val manager = componentManager ?: ViewComponentManager(this, true).also { componentManager = it }
        return manager.generatedComponent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)
    }

    /**
     * Detaches the presenter before the superclass call, mirroring onAttachedToWindow, which
     * attaches it after.
     */
    override fun onDetachedFromWindow() {
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    override fun setViewVisibility(isVisible: Boolean) {
        ViewUtils.setVisible(binding.b_4 as InsertAdDeliveryTermsView, isVisible)
    }
}
