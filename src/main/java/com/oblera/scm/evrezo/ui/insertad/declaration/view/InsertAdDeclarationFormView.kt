/*
 * Hosts a declaration widget as one item of the insert-ad form. On attach it links the widget to
 * the activity's fragment manager and a next-click action, then attaches the presenter. bind asks
 * the presenter to load a page for the category held in form state. createView reports the
 * declaration as an error item whenever the widget is visible. showError falls back to a generic
 * message when it is given no text.
 */
package com.oblera.scm.evrezo.ui.insertad.declaration.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.ViewInsertAdDeclarationFormBinding
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.qualifiers.ActivityContext
import app.events4.FormPresenter as DeclarationFormPresenter
import app.events4.VisibilityView as DeclarationFormView
import app.ui.util.setVisible
import app.ui.util.showMessage
import app.ui.util.showMessageRes
import app.form2.AdFormState as FieldChangeObserver
import form.validation.ItemRenderer
import javax.inject.Inject
import app.ui.callbacks.ActionLambda as NextClickListener

@AndroidEntryPoint
class InsertAdDeclarationFormView :
    FrameLayout,
    ItemRenderer,
    DeclarationFormView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewInsertAdDeclarationFormBinding.inflate(LayoutInflater.from(context), this)
    }

    @Inject
    lateinit var presenter: DeclarationFormPresenter

    @Inject
    lateinit var fieldChangeObserver: FieldChangeObserver

    @Inject
    @ActivityContext
    lateinit var activityContext: Context

    private lateinit var binding: ViewInsertAdDeclarationFormBinding

    private val declarationView
        get() = binding.declarationView

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The info dialog is set only when the injected activity context is a FragmentActivity; in
        // any other case that step is skipped.
        val activity = activityContext as? FragmentActivity
        activity?.supportFragmentManager?.let {
            declarationView.setInfoDialog(it)
        }
        // The click action is set again on every attach, before the presenter is attached.
        declarationView.setNextClickListener(
            NextClickListener(26, this),
            null
        )
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        presenter.detach()
        super.onDetachedFromWindow()
    }

    override fun bind() {
        // A null category loads no page.
        presenter.fieldChangeObserver.category?.let {
            presenter.loadPage(it.toInt())
        }
    }

    /**
     * Ignores the error map. When the widget is visible it shows the required-declaration message
     * and returns this view; when hidden it returns null.
     */
    override fun createView(formValidatorErrors: Map<String, String?>): View? =
        takeIf {
            if (declarationView.visibility == View.VISIBLE) {
                declarationView.showMessageRes(R.string.declaration_required_for_ai)

                true
            } else {
                false
            }
        }

    override fun setVisibility(isVisible: Boolean) {
        declarationView.setVisible(isVisible)
        // The widget's own visibility is set as well, so createView, which checks only the widget,
        // follows this call.
        binding.root.setVisible(isVisible)
    }

    fun showError(text: String?) {
        // A null text falls back to the generic retry string, and a message is shown only when a
        // string results.
        val errorText = text ?: run {
            context?.getString(R.string.try_again_gentle)
        }
        errorText?.let {
            declarationView.showMessage(it)
        }
    }
}
