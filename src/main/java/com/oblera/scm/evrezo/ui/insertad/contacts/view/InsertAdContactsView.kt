/*
 * Renders the contact section of the ad form as a vertical LinearLayout whose inflated binding
 * holds the name, regular phone, hidden phone and ad-reply warning children. An injected presenter
 * drives it: attaching gives the presenter this view and subscribes two handlers to its observers,
 * and detaching destroys the presenter. Validation errors are resolved against the children of the
 * contacts container.
 */
package com.oblera.scm.evrezo.ui.insertad.contacts.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.oblera.iberica.evrezo.databinding.ViewInsertAdContactsBinding
import contacts.ContactsView
import app.contacts.ui.PhoneContactsBase as InsertAdContactsPresenter
import dagger.hilt.android.AndroidEntryPoint
import form.validation.ItemRenderer as FormView
import javax.inject.Inject
import app.ui.util.firstErrorView
import app.ui.util.setVisible

@AndroidEntryPoint
class InsertAdContactsView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?
) : LinearLayout(context, set, 0), ContactsView,
    FormView {

    private val binding: ViewInsertAdContactsBinding =
        ViewInsertAdContactsBinding.inflate(LayoutInflater.from(context), this)

    @Inject
    lateinit var presenter: InsertAdContactsPresenter

    override fun bind() {
        binding.contactName.bind()
        // Runs the same handler kind 0 that onAttachedToWindow subscribes to account refreshes,
        // once and with no argument.
        app.contacts.ui.ContactsInvokeHandler(presenter, this, 0).invoke(null)
        binding.contactPhoneHidden.bind()
    }

    override fun bindRegularPhone() {
        binding.regularPhone.bind()
    }

    override fun createView(validationErrors: Map<String, String>): View? {
        // Looks only at the container's children, so a new error-capable child must sit inside
        // contactsContainer to be found.
        return binding.contactsContainer.children.firstErrorView(validationErrors)
    }

    override fun setAdReplyWarningVisibility(isVisible: Boolean) {
        // The warning and the hidden-phone control are exclusive: one is visible exactly when the
        // other is not.
        binding.adReplyWarning.root.setVisible(isVisible)
        binding.contactPhoneHidden.setVisible(!isVisible)
    }

    override fun setUserName(name: String) {
        binding.contactName.setValue(name)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.apply {
            view = this@InsertAdContactsView
            // An account refresh fills the user name again; a new form config checks the ad-reply warning.
            refreshAccountObserver.subscribe(app.contacts.ui.ContactsInvokeHandler(presenter, this@InsertAdContactsView, 0))
            configChangeObserver.subscribe(app.contacts.ui.ContactsInvokeHandler(presenter, this@InsertAdContactsView, 1))
        }
    }

    override fun onDetachedFromWindow() {
        // Runs before super.onDetachedFromWindow, the reverse of attach, where super runs first.
        presenter.destroy()
        super.onDetachedFromWindow()
    }

    init {
        orientation = VERTICAL
    }
}
