/*
 * Shows a consent checkbox whose label carries two links, reports the checked state as a form
 * field and displays the validation error for that field. Construction pulls a validator, change
 * and focus observers, a presenter and an intent factory from the view's generated component. It
 * then inflates the layout and creates a ValidatedField from a string resource. On attach the
 * checkbox gets a click handler and the presenter attaches. A click publishes the new value, asks
 * the validator for the field's error, shows that error and publishes a focus-lost event.
 */
package com.oblera.scm.evrezo.ui.insertad.terms.view

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.internal.ads.dd_2
import com.google.android.material.checkbox.MaterialCheckBox
import di.ViewComponent
import fields.ValidatedField
import formobservers.FieldChangeEvent
import formobservers.FieldChangeObserver
import formobservers.FieldValueStore
import formobservers.FocusLostObserver
import forms.FormValidator
import forms.ViewVisibility
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import links.LinkMovementHelper
import links.LinkResolver
import links.LinkSpans
import links.UrlViewIntentFactory
import termscomponents.InsertAdHdtTermsCheckboxComponent
import termspresenter.InsertAdHdtTermsCheckboxPresenter
import termspresenter.LabelledView
import urls.UrlRequest
import urls.UrlRequests
import viewutils.ViewUtils

class InsertAdHdtTermsCheckboxView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs), ViewVisibility, LabelledView, GeneratedComponentManager<Any> {
    private val binding: dd_2
    private var injected = false
    private var componentManager: ViewComponentManager? = null
    lateinit var formValidator: FormValidator
    lateinit var presenter: InsertAdHdtTermsCheckboxPresenter
    lateinit var fieldChangeObserver: FieldChangeObserver
    lateinit var focusLostObserver: FocusLostObserver
    lateinit var urlViewIntentFactory: UrlViewIntentFactory

    /**
     * Its key names this checkbox in every FieldChangeEvent this view sends, in the lookup of
     * validation errors and in restoreState.
     */
    val validatedField: ValidatedField

    /**
     * In edit mode injection is skipped, so the lateinit fields stay unset, while binding and
     * validatedField are assigned in both cases.
     */
    init {
        if (!isInEditMode && !injected) {
            injected = true
            val componentInjector = generatedComponent() as InsertAdHdtTermsCheckboxComponent as ViewComponent
            val activityComponent = componentInjector.activityComponent
            formValidator = activityComponent.formValidatorProvider.get() as FormValidator
            fieldChangeObserver = activityComponent.fieldChangeObserverProvider.get() as FieldChangeObserver
            focusLostObserver = activityComponent.focusLostObserverProvider.get() as FocusLostObserver
            val fieldValueStore = activityComponent.fieldValueStoreProvider.get() as FieldValueStore
            val linkResolver = componentInjector.singletonComponent.linkResolverProvider.get() as LinkResolver
            presenter = InsertAdHdtTermsCheckboxPresenter(fieldValueStore, linkResolver)
            urlViewIntentFactory = componentInjector.activityRetainedComponent.urlViewIntentFactory()
        }
        binding =
            dd_2.a(LayoutInflater.from(context), this)
        validatedField = ValidatedField(
            resources.getString(2131952456),
        )
        orientation = VERTICAL
    }

    override fun generatedComponent(): Any {
        val manager = componentManager ?: ViewComponentManager(this, true).also { componentManager = it }
        return manager.generatedComponent()
    }

    /**
     * The click listener is set again on every attach, replacing the earlier one. It calls the
     * companion validateAndNotify with this view.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (binding.c as MaterialCheckBox).setOnClickListener { validateAndNotify(this) }
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    override fun setViewVisibility(isVisible: Boolean) {
        ViewUtils.setVisible(this, isVisible)
    }

    /**
     * If the anchor markers are missing, substringBefore and substringAfter keep the whole string.
     * The result is used as the link target only when Patterns.WEB_URL matches all of it;
     * otherwise createLinkedText gets null. For example, a label of <a href=X target=_blank>
     * yields X.
     */
    override fun setLabel(label: String?) {
        // The label is an HTML anchor; only the address between "<a href=" and " target=_blank" is kept
        val url = label
            ?.substringBefore(" target=_blank")
            ?.substringAfter("<a href=")
        (binding.c as MaterialCheckBox).text =
            createLinkedText(url?.takeIf { Patterns.WEB_URL.matcher(it).matches() })
        (binding.c as MaterialCheckBox).movementMethod = LinkMovementHelper.getInstance()
    }

    override fun restoreState() {
        // Restores the is checked state. In case of a null value we use whatever is the default in the view.
        fieldChangeObserver.fieldValue(validatedField.key)?.let { isChecked ->
            (binding.c as MaterialCheckBox).isChecked = (isChecked == "true")
            // Only "true" checks the box, and any other stored value unchecks it. The value is
            // then published again, so the change observer holds the restored state.
            notifyFieldChanged()
        }
    }

    /**
     * Builds the agreement text and lays two link spans over it. The first opens the given url,
     * which may be null, over the range LinkSpans.range gives for the first link string. The
     * second opens UrlRequests.DEFAULT over the range for the second link string.
     */
    fun createLinkedText(url: String?): SpannableString {
        val agreeText = context.getString(2131952515)
        val spanned = SpannableString(agreeText)

        val labelLinkSpan = LinkSpans.create(
            context,
            urlViewIntentFactory.create(UrlRequest(url)),
            null,
        )
        val labelLinkText = context.getString(2131951858)
        LinkSpans.applySpan(spanned, labelLinkSpan, LinkSpans.range(agreeText, labelLinkText))

        val defaultLinkSpan = LinkSpans.create(
            context,
            urlViewIntentFactory.create(UrlRequests.DEFAULT),
            null,
        )
        val defaultLinkText = context.getString(2131951859)
        LinkSpans.applySpan(spanned, defaultLinkSpan, LinkSpans.range(agreeText, defaultLinkText))
        return spanned
    }

    /**
     * A checked box is published as "true", which is the only value restoreState treats as
     * checked. An unchecked box is published as null, not as "false".
     */
    fun notifyFieldChanged() {
        fieldChangeObserver.onChanged(
            FieldChangeEvent(
                validatedField.key,
                if ((binding.c as MaterialCheckBox).isChecked) "true" else null,
            ),
        )
    }

    /**
     * When the view is visible, it shows the message and returns this view only if
     * validationErrors has an entry for the field key; otherwise it returns null. When the view is
     * not visible, any shown error is cleared and null is returned.
     */
    override fun findErrorView(validationErrors: Map<String, String>): View? {
        return if (visibility == View.VISIBLE) {
            validationErrors[validatedField.key]?.also { setErrorMessage(it) }?.let { this }
        } else {
            setErrorMessage(null)
            null
        }
    }

    /**
     * A null message hides the error text, while any non-null message, even an empty one, shows
     * it.
     */
    private fun setErrorMessage(errorMessage: String?) {
        (binding.e as TextView).text = errorMessage
        ViewUtils.setVisible(binding.e as TextView, errorMessage != null)
    }

    companion object {
        @JvmStatic
        fun validateAndNotify(view: InsertAdHdtTermsCheckboxView) {
            view.notifyFieldChanged()
            val errorMessage = view.formValidator.getFieldError(view.validatedField.key)
            view.setErrorMessage(errorMessage)
            view.focusLostObserver.subject.publish(FieldChangeEvent("approved"))
        }
    }
}
