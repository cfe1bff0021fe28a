/*
 * A screen for starting a chat about an ad. It shows the ad's image, subject and seller name from
 * the intent extra, then loads ad data on an IO thread and hands the result or error to the
 * injected presenter. The presenter receives this activity and drives it through setLoading,
 * showDisclaimer and the permission callbacks. The send button is enabled only when no load is
 * showing and the message is non-blank. Hilt setup is done by hand: onCreate must start with
 * injectDependencies, which runs super.onCreate, and onDestroy ends with clearComponentState,
 * which runs super.onDestroy.
 */
package com.oblera.scm.evrezo.ui.contact.chat.view

import app.permissions.AdDataView
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.MenuItem
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import app.contact.chat.ActivityInjector
import app.contact.chat.Finishable
import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.ActivityStartConversationBinding
import com.oblera.scm.evrezo.utils.Utils as DisclaimerFormatter
import app.forms.MultipleContentPickerContract
import app.forms.StoragePermissionHelper
import app.imageloader.TaggedHolder as ImageLoaderTaggedHolder
import javax.inject.Inject
import androidx.appcompat.app.AppCompatActivity
import conversation.ConversationAttachments
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import requests.AdRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui.util.ViewUtils2

class StartConversationActivity :
    AppCompatActivity(),
    Finishable,
    AdDataView,
    GeneratedComponentManager<Any> {
    @Inject
    lateinit var presenter: ConversationAttachments

    @Inject
    lateinit var adImageLoader: ImageLoaderTaggedHolder

    private var permissionHelper: StoragePermissionHelper? = null

    lateinit var binding: ActivityStartConversationBinding

    /**
     * This calls the superclass onCreate, so it must run exactly once and first. Only after that
     * is the saved-state holder taken from the component manager; if the holder is invalid, it
     * receives the default view-model creation extras.
     */
    fun injectDependencies(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedStateHolder = componentManager().savedStateHandleHolder
        if (savedStateHolder?.isInvalid() == true) {
            savedStateHolder?.setExtras(this.defaultViewModelCreationExtras)
        }
    }

    /**
     * The presenter is used below, so injection must already have happened. The injector
     * registered in init runs as a context-available listener during super.onCreate, which is
     * reached through injectDependencies.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies(savedInstanceState)

        binding = ActivityStartConversationBinding.inflate(layoutInflater)
        ViewUtils2.applyRootMarginsNoBottom(this, binding)
        ViewUtils2.applyBottomPadding(binding.scrollView)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getString(R.string.sending_message))
        // Input field
        binding.message.doAfterTextChanged { updateSendButton() }
        // Send button
        binding.buttonSend.setOnClickListener {
            presenter.onSendClicked(binding.message.text.toString())
        }
        // Attachment buttons
        binding.buttonAttachments.setOnClickListener { presenter.onButtonAttachmentsClicked() }
        binding.chipSelectedAttachments.setOnClickListener { presenter.onSelectedAttachmentsClicked() }

        // Storage permission helper
        permissionHelper = StoragePermissionHelper(this)
        permissionHelper?.listener = this

        // The extra is required, because the !! throws when it is absent.
        presenter.data = intent.getParcelableExtra("START_CONVERSATION_EXTRAS")!!
        // The activity is handed to the presenter as a; onPermissionGranted later reads it back to
        // reach resultLauncher.
        presenter.a = this

        presenter.data.image.let {
            ImageLoaderTaggedHolder.loadImage(adImageLoader, binding.image, it)
        }
        presenter.data.subject.let {
            binding.adName.text = it
        }
        presenter.data.sellerName.let {
            binding.sellerName.text = it
        }

        // Controls stay disabled until the presenter reacts to the load. The subscription is
        // stored in presenter.disposables rather than in the activity.
        setLoading(true)
        presenter.disposables.add(
            presenter.chatService.single(AdRequest(presenter.data.categoryId.toInt()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ presenter.onAdLoaded(it) }, { presenter.onAdLoadError(it) }),
        )
    }

    fun showDisclaimer() {
        // The same string is passed twice: as plain text and as the builder that receives spans
        // for each word in the bold array.
        val disclaimer = SpannableStringBuilder(getString(R.string.disclaimer_other_content))
        DisclaimerFormatter.setHighlightedWordsInText(
            getString(R.string.disclaimer_other_content),
            disclaimer,
            listOf(*resources.getStringArray(R.array.first_contact_chat_disclaimer_other_bold)),
        )
        binding.disclaimerContent.text = disclaimer
    }

    fun setLoading(
        on: Boolean,
    ) {
        // INVISIBLE is used instead of GONE because updateSendButton tests isInvisible. With GONE
        // that test would be false, and sending would stay disabled.
        binding.progressIndicator.visibility =
            when (on) {
                true -> View.VISIBLE
                false -> View.INVISIBLE
            }
        binding.buttonAttachments.isEnabled = !on
        binding.chipSelectedAttachments.isEnabled = !on
        updateSendButton()
    }

    /**
     * For example, with the indicator invisible and text "  ", isBlank is true and the button is
     * disabled. With null text, null == false is false, so it is also disabled.
     */
    fun updateSendButton() {
        binding.buttonSend.isEnabled =
            when {
                binding.progressIndicator.isInvisible && binding.message.text?.isBlank() == false -> true
                else -> false
            }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // The toolbar up arrow just closes the screen.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are forwarded to the helper, whose listener is this activity.
        permissionHelper?.onRequestPermissionsResult(grantResults, requestCode)
    }

    override fun onDestroy() {
        // The presenter and helper are released before clearComponentState, which runs
        // super.onDestroy last and clears the saved-state holder.
        presenter.destroy()
        permissionHelper = null
        clearComponentState()
    }

    override fun onPermissionDenied(requestCode: Int) {
        // Codes the helper does not recognise as storage requests are ignored.
        if (permissionHelper != null && StoragePermissionHelper.isPermissionRequestCode(requestCode)) {
            presenter.let {
                permissionHelper?.showMissingPermissionDialog(requestCode)
            }
        }
    }

    override fun onPermissionGranted(requestCode: Int) {
        if (permissionHelper != null && StoragePermissionHelper.isPermissionRequestCode(requestCode)) {
            val presenter = this.presenter
            // The picker is launched only when the helper reports that storage permission is in
            // place. The launch input is an empty string.
            if (permissionHelper?.requestStoragePermissions() == true) {
                (presenter.a as Finishable?)?.let { (it as StartConversationActivity).resultLauncher.launch("") }
            }
        }
    }

    /** The reference of the built activity component. */
    @Volatile
    private var activityComponentManager: ActivityComponentManager? = null

    /** Returns the Activity component manager, constructing it if necessary. */
    fun componentManager(): ActivityComponentManager {
        // Double-checked locking on a volatile field builds the manager at most once, even with
        // concurrent callers.
        if (activityComponentManager == null) {
            synchronized(lock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager as ActivityComponentManager
    }

    override fun generatedComponent(): Any? {
        return componentManager().generatedComponent()
    }

    private val lock = Any()

    fun clearComponentState() {
        super.onDestroy()
        savedStateHolder?.let {
            it.clear()
        }
    }

    private var savedStateHolder: SavedStateHandleHolder? = null

    init {
        // The injector runs when a context first becomes available, which happens inside
        // super.onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 0))
    }

    /**
     * This is registered as a property initializer, before the activity starts, as
     * registerForActivityResult requires. Picked results go straight to the presenter.
     */
    private val resultLauncher =
        registerForActivityResult(
            MultipleContentPickerContract(2),
        ) { presenter.onAttachmentsPickerResults(it) }

    /**
     * The default factory is wrapped with Hilt's activity factory, so view models obtained here
     * can be injected.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory,
        )
    }

    @JvmField
    var injected = false
}
