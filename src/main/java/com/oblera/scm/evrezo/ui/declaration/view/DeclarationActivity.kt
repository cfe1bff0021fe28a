/*
 * Builds the declaration screen and connects it to its presenter. onCreate runs the component
 * setup in injectDependencies first. It then inflates activity_declaration, looks up every
 * required child view (throwing if one is absent) and wraps them in nested binding holders. Next
 * it applies insets, installs the toolbar, attaches itself to the presenter and asks it to load
 * the account. The two declaration views get this activity as their screen, and the next and retry
 * buttons share one listener type told apart by 0 and 1. onDestroy detaches the presenter before
 * the superclass teardown runs through releaseDependencies.
 */
package com.oblera.scm.evrezo.ui.declaration.view

import app.dispatch3.FttvInfoBinding
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AppCompatActivity as CompatActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.view.EmptyView
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.imageedit.ImageEditBinding
import app.declaration.listeners.DeclarationActionClickListener
import app.declaration.listeners.FttvDeclarationScreen
import app.contact.chat.ActivityInjector as ContextInjectionListener
import javax.inject.Inject
import app.ui.animation.LoadingDialog
import app.taxform.AccountDeclarationPresenter
import app.taxform.DeclarationScreen
import app.imageloader.TaggedHolder
import app.ui.util.ViewUtils2.applyBottomInset
import app.ui.util.ViewUtils2.applyBottomPadding
import app.ui.util.ViewUtils2.applyRootMarginsNoBottom
import app.ui.util.setVisibleOrGone
import app.events.Utils
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

class DeclarationActivity :
    CompatActivity(),
    DeclarationScreen,
    FttvDeclarationScreen,
    GeneratedComponentManagerHolder {

    /**
     * Assigned only in onCreate, so showNoInternetState or any other access before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FttvInfoBinding
    /**
     * Null until injectDependencies fetches it; releaseDependencies clears it on destroy.
     */
    var componentContext: SavedStateHandleHolder? = null

    /**
     * Volatile so the double-checked lock in componentManager never hands another thread a partly
     * published instance.
     */
    @Volatile
    var cachedComponentManager: ActivityComponentManager? = null
    /**
     * Used only to guard creation of cachedComponentManager.
     */
    val componentLock = Any()

    /**
     * Filled by the context-available listener, which fires during super.onCreate, so it is usable
     * only after injectDependencies returns.
     */
    @Inject
    lateinit var presenter: AccountDeclarationPresenter
    @JvmField
    var injected: Boolean = false

    init {
        // Dependencies are injected once the context becomes available
        addOnContextAvailableListener(ContextInjectionListener(this, 8))
    }

    val fragmentHelper = LoadingDialog('\u0000', 15)

    /**
     * This is where AppCompatActivity.onCreate actually runs, so the onCreate override must call
     * this exactly once and before anything else. When the holder reports itself invalid it is
     * given the default creation extras.
     */
    fun injectDependencies(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        componentContext = componentManager().getSavedStateHandleHolder()

        // The local copy allows a smart cast, which the mutable property itself would not permit.
        val componentContext = componentContext
        if (componentContext?.isInvalid() == true) {
            componentContext.setExtras(defaultViewModelCreationExtras)
        }
    }

    /**
     * Carries the real super.onDestroy call, so onDestroy must route through here; the holder is
     * cleared after the superclass teardown.
     */
    fun releaseDependencies() {
        super.onDestroy()
        componentContext?.clear()
    }

    /**
     * Hides the whole content container and shows the empty view in its place.
     */
    override fun showNoInternetState() {
        ((binding.first as ImageEditBinding).root as ConstraintLayout).setVisibleOrGone(false)
        (binding.second as EmptyView).setVisibleOrGone(true)
    }

    override fun setupFragments() {
        fragmentHelper.show(supportFragmentManager)
    }

    /**
     * The outer null check skips locking once the manager exists, and the inner check stops two
     * racing threads from each creating one; the value is non-null after the block.
     */
    override fun componentManager(): ActivityComponentManager {
        if (cachedComponentManager == null) {
            synchronized(componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return cachedComponentManager!!
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Passes the superclass factory to DefaultViewModelFactories, which wraps it for view model
     * creation.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first: it performs super.onCreate, which triggers injection of presenter used
        // below.
        injectDependencies(savedInstanceState)
        // Inflated without a parent because the result becomes the content view itself.
        val view = layoutInflater.inflate(R.layout.activity_declaration, null, false)
        val declarationContainerView = Utils.findDescendantView(view, R.id.declarationContainerView)
            ?: missing(view, R.id.declarationContainerView)
        val dac7Declaration =
            Utils.findDescendantView(declarationContainerView, R.id.dac7_declaration) as Dac7DeclarationView?
            ?: missing(declarationContainerView, R.id.dac7_declaration)
        // Header and description are only checked for presence; their references are dropped.
        Utils.findDescendantView(declarationContainerView, R.id.description) as MaterialTextView?
            ?: missing(declarationContainerView, R.id.description)
        val fttvDeclaration =
            Utils.findDescendantView(declarationContainerView, R.id.fttv_declaration) as FttvDeclarationView?
            ?: missing(declarationContainerView, R.id.fttv_declaration)
        Utils.findDescendantView(declarationContainerView, R.id.header) as MaterialTextView?
            ?: missing(declarationContainerView, R.id.header)
        val nextButton = Utils.findDescendantView(declarationContainerView, R.id.next_button) as MaterialButton?
            ?: missing(declarationContainerView, R.id.next_button)
        val scrollView = Utils.findDescendantView(declarationContainerView, R.id.scrollView) as ScrollView?
            ?: missing(declarationContainerView, R.id.scrollView)
        // Argument order fixes the accessors used below: first is the DAC7 view, second the FTTV
        // view, third the next button, fourth the scroll view.
        val imageEditBinding = ImageEditBinding(
            declarationContainerView as ConstraintLayout,
            dac7Declaration,
            fttvDeclaration,
            nextButton,
            scrollView,
            21,
        )
        val noInternetView = Utils.findDescendantView(view, R.id.noInternetView) as EmptyView?
            ?: missing(view, R.id.noInternetView)
        val toolbar = Utils.findDescendantView(view, R.id.toolbar) as MaterialToolbar?
            ?: missing(view, R.id.toolbar)
        val taggedHolder = TaggedHolder(
            22,
            toolbar,
            toolbar,
        )
        // In this holder, first is the content container, second the no-internet view and third
        // the toolbar holder.
        binding = FttvInfoBinding(view as ConstraintLayout, imageEditBinding, noInternetView, taggedHolder, 10)
        applyRootMarginsNoBottom(this, binding)
        applyBottomInset(binding.second as EmptyView)
        applyBottomPadding((binding.first as ImageEditBinding).fourth as ScrollView)
        setContentView(binding.root as ConstraintLayout)

        // The toolbar holder stores the same toolbar twice; first is read here.
        setSupportActionBar((binding.third as TaggedHolder).first as MaterialToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(getString(R.string.declare_legal_type_activity_title))
        }

        // Inside apply the presenter is the innermost receiver, so register gets the presenter and
        // unqualified calls resolve against it first; the activity is passed through the labelled
        // this.
        presenter.apply {
            a = this@DeclarationActivity
            messageBus.register(this)
            setupFragments()
            loadAccount()
        }

        ((binding.first as ImageEditBinding).second as FttvDeclarationView).setScreen(this)
        ((binding.first as ImageEditBinding).first as Dac7DeclarationView).setScreen(this)
        ((binding.first as ImageEditBinding).third as MaterialButton).setOnClickListener(
            DeclarationActionClickListener(
                this@DeclarationActivity,
                0,
            ),
        )
        (binding.second as EmptyView).binding.actionButton.setOnClickListener(
            DeclarationActionClickListener(
                this@DeclarationActivity,
                1,
            ),
        )
    }

    /**
     * Returns Nothing, so each elvis fallback leaves a non-null type; getResourceName puts the
     * readable id name in the message.
     */
    private fun missing(root: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

    public override fun onDestroy() {
        // Detached before teardown so the presenter stops calling back into a dying activity.
        presenter.detach()
        releaseDependencies()
    }

    /**
     * Home closes the screen; every other item is also reported as handled and never reaches the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return true
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
