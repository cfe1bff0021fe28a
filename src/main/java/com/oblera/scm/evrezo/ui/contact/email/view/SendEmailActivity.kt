/*
 * Runs a screen for sending an email about an ad. onCreate inflates the layout, checks that each
 * required child view exists and packs them into a binding object, then wires the text watchers,
 * the checkbox listener and the click listeners back to this activity. The presenter receives the
 * intent extras and this activity. Its data and the account details then fill the thumbnail, the
 * subject text, the seller name, the name field and the phone dropdown. updateSendButton works out
 * again whether sending is allowed, and the injection code creates the component manager lazily
 * and holds the saved-state holder from create until destroy.
 */
package com.oblera.scm.evrezo.ui.contact.email.view

import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.oblera.scm.evrezo.ui.activity.BaseActivity
import com.google.android.gms.internal.ads.f80_2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.datepicker.d_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider
import app.ui.fields.EmailDropdownAdapter
import dagger.hilt.internal.GeneratedComponentManagerHolder as ActivityHolder
import email.DropdownDismissListener
import email.SendEmailCallback
import email.SendEmailClickListener
import app.login.AccountLoginViewModel as SendEmailPresenter
import app.forms.FormFieldTextWatcher
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import image.ImageDimension as ImageLoadDefaults
import app.imageloader.TaggedHolder as LoadImageRequest
import app.contact.chat.ActivityInjector
import bindings.BindingPair as IncludedLayoutBinding
import checkboxes.CheckedChangeListener
import app.sendemail.SendEmailIntentExtras
import views.ViewFinder
import app.ui.util.ViewUtils2 as ViewUtils

/**
 * onCreate reads the lateinit fields below, so they must be assigned before it runs; reading one
 * earlier throws UninitializedPropertyAccessException.
 */
class SendEmailActivity : BaseActivity(), ActivityHolder, GeneratedComponentManager<Any> {

    /**
     * Assigned in hiltOnCreate and cleared in hiltOnDestroy; it stays null until the first create.
     */
    @JvmField
    var componentHolder: SavedStateHandleHolder? = null

    /**
     * Volatile so that the unlocked first check in componentManager sees a manager created by
     * another thread.
     */
    @Volatile
    @JvmField
    var activityComponentManager: ActivityComponentManager? = null

    lateinit var presenter: SendEmailPresenter

    // Used to load ad thumbnail
    lateinit var adImageLoader: LoadImageRequest

    lateinit var termsAndConsentProvider: TermsAndConsentProvider

    lateinit var binding: f80_2

    /**
     * Used only by componentManager, to guard the one-time creation of the manager.
     */
    @JvmField
    val componentManagerLock = Any()

    @JvmField
    var injected = false

    /**
     * ComponentActivity dispatches context-available listeners inside super.onCreate. Because
     * hiltOnCreate makes that call first, the injector runs before onCreate touches any injected
     * field.
     */
    init {
        addOnContextAvailableListener(ActivityInjector(this, 2))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Must be the first call in onCreate. The saved-state holder is fetched only after
     * super.onCreate, and a holder that reports itself invalid is given the activity's default
     * view model creation extras.
     */
    fun hiltOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val holder = componentManager().getSavedStateHandleHolder()
        componentHolder = holder
        if (holder.isInvalid()) {
            holder.setExtras(defaultViewModelCreationExtras)
        }
    }

    /**
     * onDestroy calls this after the presenter call. The holder is cleared only if create got far
     * enough to set it.
     */
    fun hiltOnDestroy() {
        super.onDestroy()
        val holder = componentHolder
        if (holder != null) {
            holder.clear()
        }
    }

    /**
     * Reads the current text of the three fields and the checkbox state on every call. For
     * example, a filled name and message with an empty phone give false, so the button stays
     * disabled. Nothing changes while the presenter field set in onCreate is null.
     */
    fun updateSendButton() {
        val emailPresenter = presenter
        val message = (binding.i as TextInputEditText).text.toString()
        val name = (binding.j as TextInputEditText).text.toString()
        val phone = (binding.l as AppCompatAutoCompleteTextView).text.toString()
        val privacyAccepted = (binding.d as MaterialCheckBox).isChecked
        val view = emailPresenter.a
        if (view != null) {
            // Sending needs every field filled in and the privacy policy accepted
            val enabled = message.length > 0 && name.length > 0 && phone.length > 0 && privacyAccepted
            ((view as SendEmailActivity).binding.o as Button).isEnabled = enabled
        }
    }

    fun setLoading(loading: Boolean) {
        ViewUtils.setVisibleOrGone((binding.h as LoadImageRequest).first as RelativeLayout, loading)
    }

    /**
     * Double-checked locking. The unlocked check skips the lock once the manager exists, and the
     * second check inside the lock stops two threads from each creating one.
     */
    override fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        // Not null here, because the block above assigns it when it is missing and nothing in this
        // class resets it.
        return activityComponentManager!!
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Wraps the default factory with the injection library's activity factory, so view models
     * requested from this activity go through it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        hiltOnCreate(savedInstanceState)
        // Inflated with no parent; this root is later cast to ConstraintLayout and set as the
        // content view.
        val view: View = layoutInflater.inflate(R.layout.activity_send_email, null, false)

        // Fails early with the resource name of the missing ID. Its Nothing return type lets each
        // elvis branch below type-check as the view's own type.
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val adName = ViewFinder.findChildViewById(view, R.id.adName) as MaterialTextView?
            ?: missingView(R.id.adName)
        val agreeCheckbox = ViewFinder.findChildViewById(view, R.id.agree_privacy_policy_checkbox) as MaterialCheckBox?
            ?: missingView(R.id.agree_privacy_policy_checkbox)
        val askForCopyCheckbox = ViewFinder.findChildViewById(view, R.id.ask_for_copy_checkbox) as MaterialCheckBox?
            ?: missingView(R.id.ask_for_copy_checkbox)
        val divider = ViewFinder.findChildViewById<View>(view, R.id.divider)
            ?: missingView(R.id.divider)
        val image = ViewFinder.findChildViewById(view, R.id.image) as ImageView?
            ?: missingView(R.id.image)
        val loadingView = ViewFinder.findChildViewById<View>(view, R.id.include_loading_view)
            ?: missingView(R.id.include_loading_view)
        val loadingBinding = LoadImageRequest.bind(loadingView)
        val messageInput = ViewFinder.findChildViewById(view, R.id.message_input) as TextInputEditText?
            ?: missingView(R.id.message_input)
        // Only checked for presence; the layout result is not kept.
        ViewFinder.findChildViewById(view, R.id.message_input_layout) as TextInputLayout?
            ?: missingView(R.id.message_input_layout)
        val nameInput = ViewFinder.findChildViewById(view, R.id.name_input) as TextInputEditText?
            ?: missingView(R.id.name_input)
        ViewFinder.findChildViewById(view, R.id.name_input_layout) as TextInputLayout?
            ?: missingView(R.id.name_input_layout)
        val phoneLayout = ViewFinder.findChildViewById(view, R.id.phone_number_input_layout) as TextInputLayout?
            ?: missingView(R.id.phone_number_input_layout)
        val phoneSpinner = ViewFinder.findChildViewById(view, R.id.phone_number_spinner) as AppCompatAutoCompleteTextView?
            ?: missingView(R.id.phone_number_spinner)
        val scrollView = ViewFinder.findChildViewById(view, R.id.scrollView) as ScrollView?
            ?: missingView(R.id.scrollView)
        val sellerName = ViewFinder.findChildViewById(view, R.id.sellerName) as MaterialTextView?
            ?: missingView(R.id.sellerName)
        val sendButton = ViewFinder.findChildViewById(view, R.id.send_email_button) as Button?
            ?: missingView(R.id.send_email_button)
        val toolbarView = ViewFinder.findChildViewById<View>(view, R.id.toolbar)
            ?: missingView(R.id.toolbar)
        val toolbar = toolbarView as MaterialToolbar
        val toolbarBinding = IncludedLayoutBinding(22, toolbar, toolbar)

        // All later code gets views back by casting this object's fields, so a field that holds a
        // different view type fails at run time with ClassCastException.
        binding = f80_2(
            view as ConstraintLayout, adName, agreeCheckbox, askForCopyCheckbox, divider, image,
            loadingBinding, messageInput, nameInput, phoneLayout, phoneSpinner, scrollView,
            sellerName, sendButton, toolbarBinding, 3
        )
        ViewUtils.applyRootMarginsNoBottom(this, binding)
        ViewUtils.applyBottomPadding(binding.m as ScrollView)
        setContentView(binding.b as ConstraintLayout)
        setSupportActionBar((binding.p as IncludedLayoutBinding).second as MaterialToolbar)
        // Shows the up arrow. Its click arrives in onOptionsItemSelected as android.R.id.home.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getString(R.string.b2b_email_screen_title))
        termsAndConsentProvider.setEmailPrivacyPolicy(this, binding.d as MaterialCheckBox)

        val nameInputView: TextView = binding.j as TextInputEditText
        // The three watchers differ only in the index given to SendEmailCallback: 0 for name, 1
        // for phone and 2 for message.
        nameInputView.addTextChangedListener(FormFieldTextWatcher(0, SendEmailCallback(this, 0)))
        val phoneSpinnerView: TextView = binding.l as AppCompatAutoCompleteTextView
        phoneSpinnerView.addTextChangedListener(FormFieldTextWatcher(0, SendEmailCallback(this, 1)))
        val messageInputView: TextView = binding.i as TextInputEditText
        messageInputView.addTextChangedListener(FormFieldTextWatcher(0, SendEmailCallback(this, 2)))
        (binding.d as MaterialCheckBox).setOnCheckedChangeListener(CheckedChangeListener(8, this))
        (binding.o as Button).setOnClickListener(SendEmailClickListener(this, 0))

        // The extras are mandatory. A missing SEND_EMAIL_EXTRAS entry throws NullPointerException
        // at the !!, and a Parcelable of another type throws ClassCastException.
        presenter.data = intent.getParcelableExtra<Parcelable>("SEND_EMAIL_EXTRAS")!! as SendEmailIntentExtras

        // Attach this screen to the presenter and fill the form from the extras and the account
        val emailPresenter = presenter
        // Each fill step below reads this field again, checks it for null and casts it back to
        // this activity before touching the binding.
        emailPresenter.a = this
        // The account is fetched once here; its name fills the name field and its validPhones fill
        // the dropdown.
        val account = emailPresenter.accountProvider.fetchAccountDetails()

        val imageView = emailPresenter.a
        if (imageView != null) {
            val adImage = emailPresenter.requireData().image
            val activity = imageView as SendEmailActivity
            val loader = activity.adImageLoader
            val thumbnail = activity.binding.g as ImageView
            val defaultConfig = ImageLoadDefaults.THUMB_MIDDLE
            LoadImageRequest.loadImage(loader, thumbnail, adImage)
        }

        val subjectView = emailPresenter.a
        if (subjectView != null) {
            val subject = emailPresenter.requireData().subject
            val activity = subjectView as SendEmailActivity
            (activity.binding.c as MaterialTextView).text = subject
        }

        val sellerView = emailPresenter.a
        if (sellerView != null) {
            val seller = emailPresenter.requireData().sellerName
            ((sellerView as SendEmailActivity).binding.n as MaterialTextView).text = seller
        }

        val nameView = emailPresenter.a
        if (nameView != null) {
            val name = account.name
            ((nameView as SendEmailActivity).binding.j as TextInputEditText).setText(name)
        }

        val phoneView = emailPresenter.a
        if (phoneView != null) {
            val phoneNumbers = account.validPhones
            val activity = phoneView as SendEmailActivity
            val addNewPhoneLabel = activity.resources.getString(R.string.add_new_phone_number)
            // The adapter gets the account's phones, the localized add-new-phone label and a click
            // listener with index 1. Clearing keyListener stops keyboard input, so the field's
            // text changes only through the dropdown.
            val adapter = EmailDropdownAdapter(
                activity,
                phoneNumbers,
                addNewPhoneLabel,
                SendEmailClickListener(
                    activity,
                    1
                )
            )
            (activity.binding.l as AppCompatAutoCompleteTextView).setOnFocusChangeListener(d_2(5, activity))
            (activity.binding.l as AppCompatAutoCompleteTextView).setOnDismissListener(DropdownDismissListener(0, activity))
            (activity.binding.l as AppCompatAutoCompleteTextView).keyListener = null
            (activity.binding.l as AppCompatAutoCompleteTextView).setAdapter(adapter)
        }
    }

    /**
     * Calls the presenter's g before the injection teardown, and that teardown itself calls
     * super.onDestroy.
     */
    override fun onDestroy() {
        presenter.g()
        hiltOnDestroy()
    }

    /**
     * Up navigation finishes the screen and reports the item as handled; every other item goes to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
