/*
 * A toolbar that inflates its own layout of title, search dropdown and two icons, and gets its
 * presenter injected while it is being constructed. Callers then set it up through configure,
 * which sets the title and hint, passes each text change of the dropdown to a query callback and
 * binds both icons, with the right icon handled by the presenter. The presenter is only given this
 * view in onAttachedToWindow, so anything the presenter sends back to the toolbar needs the view
 * to be attached first.
 */
package com.oblera.scm.evrezo.ui.common.filterabletoolbar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.appbar.MaterialToolbar
import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.ViewFilterableToolbarBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.filter.FilterItemClickListener
import filter.FilterToolbarView
import app.forms.FormFieldTextWatcher
import javax.inject.Inject
import toolbarpresenter.FilterableToolbarPresenter

@AndroidEntryPoint
class FilterableToolbar(context: Context, attrs: AttributeSet?) : MaterialToolbar(
    context, attrs, 0
), FilterToolbarView {

    val binding: ViewFilterableToolbarBinding

    @Inject
    lateinit var presenter: FilterableToolbarPresenter

    companion object {
        const val DEFAULT_FLAGS = 0

        fun configure(
            filterableToolbar: FilterableToolbar,
            title: String?,
            queryListener: (String) -> Unit,
            leftButtonListener: () -> Unit,
        ) {
            // The right icon reads filterableToolbar.presenter when it is clicked, not now, so it
            // only needs the injection in init to have run before the first tap.
            with(filterableToolbar.binding) {
                // A null title falls back to the app's default title string.
                this.title.text = title ?: filterableToolbar.context.getString(R.string.evrezo_title)
                dropdown.apply {
                    hint = filterableToolbar.context.getString(R.string.search)
                    addTextChangedListener(
                        FormFieldTextWatcher(0, { text: String ->
                            queryListener(text)
                        }),
                    )
                    setOnItemClickListener(FilterItemClickListener())
                }
                leftIcon.setOnClickListener { leftButtonListener() }
                rightIcon.setOnClickListener { filterableToolbar.presenter.navigateToChat() }
            }
        }
    }

    /** Hilt's base members (the first commit lacks the base): the view component, the presenter set once. */
    var componentManager: dagger.hilt.android.internal.managers.ViewComponentManager? = null
    var injected = false

    init {
        binding = ViewFilterableToolbarBinding.inflate(LayoutInflater.from(context), this, true)
        // The presenter is set by this injection (as Hilt's generated base does).
        if (!isInEditMode && !injected) {
            injected = true
            if (componentManager == null) componentManager = dagger.hilt.android.internal.managers.ViewComponentManager(this, false)
            (componentManager!!.generatedComponent() as FilterableToolbar_GeneratedInjector).injectFilterableToolbar(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        presenter.view = this
    }

    /**
     * Sets the inflated title text view, not the toolbar's built-in title; String arguments pick
     * this overload over the inherited CharSequence setter.
     */
    fun setTitle(title: String) {
        binding.title.text = title
    }
}
