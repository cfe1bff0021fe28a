/*
 * Builds a price input field: the constructor inflates an inner layout into this TextInputLayout
 * and requires its edit text, wraps both in a PriceBinding, copies an optional hint from XML
 * attributes, and attaches the presenter. The presenter works with this view through PriceEditor,
 * and setValue and setCursorPosition write text and selection into the inner edit text. The window
 * callbacks detach the presenter when the view leaves a window and reattach it when it returns.
 * presenterDetached makes sure attachView runs only once on the first attach, from init.
 */
package com.oblera.scm.evrezo.ui.common.price.view

import pricing.PriceEditor
import pricing.PricePresenter

import pricingview.FocusListener
import pricingview.PriceViewEntryPoint

import Ph.o_2

import Rh.b

import viewbindings.PriceBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.oblera.scm.evrezo.R

import g7.a_2

import styles.PriceStyleable

import textchange.TextChangeListener

class PriceView(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs, 0),
    PriceEditor, b {

    private var componentManager: o_2? = null
    private var injected = false
    private var presenterDetached = false

    lateinit var presenter: PricePresenter
    private val binding: PriceBinding
    private val focusListener: FocusListener
    var textChangeListener: TextChangeListener? = null

    init {
        if (!isInEditMode && !injected) {
            injected = true
            // Fails fast when the component is not this view's injector.
            generatedComponent() as PriceViewEntryPoint
            presenter = PricePresenter()
        }
        // Inflated with attachToRoot false and then added by hand, so the returned view is the
        // inflated root itself, which the cast to TextInputLayout below depends on.
        val view = LayoutInflater.from(context).inflate(R.layout.input_price, this, false)

        addView(view)
        // A null result stops construction with an exception naming the resource through
        // getResourceName, instead of a failure later on first use.
        val text = a_2.k(view, 2131363267) as TextInputEditText?
        if (text == null) {
            val resourceName = view.resources.getResourceName(2131363267)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val layout = view as TextInputLayout
        binding = PriceBinding(21, layout, text, false)
        focusListener = FocusListener(this, 0)

        val styledAttrs = context.obtainStyledAttributes(
            attrs,
            PriceStyleable.attrs,
            0,
            0
        )
        // The hint is set on the inner inflated layout, not on this view, and only when the
        // attribute is given in XML. The typed array must be recycled after reading and is not
        // touched after that.
        val hint = styledAttrs.getString(com.oblera.scm.evrezo.R.styleable.PriceInputLayout_hint)
        if (hint != null) {
            layout.setHint(hint)
        }
        styledAttrs.recycle()

        presenter.attachView(this)
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = o_2(this, false)
        }

        return componentManager!!.generatedComponent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reattached when the view returns to a window after an earlier detach.
        if (presenterDetached) {
            presenterDetached = false
            presenter.attachView(this)
        }
    }

    override fun onDetachedFromWindow() {
        // Detached before the view leaves the window, pairing with attachView in init or
        // onAttachedToWindow.
        presenter.detachView()
        presenterDetached = true
        super.onDetachedFromWindow()
    }

    override fun setValue(value: String) {
        (binding.text as TextInputEditText).setText(value)
    }

    /**
     * Call after setValue: EditText.setSelection throws if position is past the current text
     * length.
     */
    override fun setCursorPosition(position: Int) {
        (binding.text as TextInputEditText).setSelection(position)
    }
}
