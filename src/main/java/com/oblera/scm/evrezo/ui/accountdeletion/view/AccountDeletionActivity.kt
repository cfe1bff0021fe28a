/*
 * Shows the first account deletion step and hands the user's choices to the presenter held in
 * dependencies. The ActivityInjector registered in init runs inside super.onCreate, and onCreate
 * relies on it having filled dependencies, because reading presenter while it is null throws.
 * onCreate builds the Binding, attaches the view to the presenter and routes the delete button
 * through OnClickDispatcher, and onDestroy calls presenter.g() before the superclass.
 * componentManager lazily makes the Hilt ActivityComponentManager that generatedComponent and the
 * view model factory use.
 */
package com.oblera.scm.evrezo.ui.accountdeletion.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.accountdeletion.AccountDeletionView
import app.clicks.ActivityInjector
import app.clicks.OnClickDispatcher
import app.ui.deletereason.DeleteReasonDependencies
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.oblera.iberica.evrezo.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import androidx.appcompat.app.AppCompatActivity

/**
 * Missing from the first commit (the account page's delete button starts it): says what deleting
 * the account removes, offers to unsubscribe from the newsletter as well and, once the user
 * confirms (OnClickDispatcher kind 0, then app.clicks.ClickActionListener kind 0), goes on to the
 * password check with the switch's state.
 */
class AccountDeletionActivity : AppCompatActivity(), GeneratedComponentManager<Any>, AccountDeletionView {
    /**
     * This is volatile so that the unlocked first check in componentManager sees a manager another
     * thread has fully made.
     */
    @Volatile
    private var componentManagerInstance: ActivityComponentManager? = null
    /**
     * This is a private lock, and componentManager is the only code that synchronizes on it.
     */
    private val componentManagerLock = Any()

    @JvmField
    var injected = false

    /** Set by the injector (app.clicks.ActivityInjector case 0); the screen reads it as [presenter]. */
    @JvmField
    var dependencies: DeleteReasonDependencies? = null

    /**
     * The getter throws NullPointerException if dependencies is still null, and both onCreate and
     * onDestroy read it.
     */
    val presenter: DeleteReasonDependencies
        get() = dependencies!!

    /**
     * This is assigned in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding

    init {
        // Kind 0 selects this screen's injection. Because the listener is registered in init, it
        // is in place when ComponentActivity dispatches context-available listeners at the start
        // of onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 0))
    }

    /**
     * This uses double-checked creation: the outer check skips the lock once a manager exists, and
     * the inner one stops two threads from each making a manager.
     */
    fun componentManager(): ActivityComponentManager {
        if (componentManagerInstance == null) {
            synchronized(componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = ActivityComponentManager(this)
                }
            }
        }
        return componentManagerInstance!!
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * The default factory is wrapped so Hilt can make view models with this activity's component,
     * with the superclass factory as fallback.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist and be set as content before the toolbar is installed or the view
        // attached, because both use its views.
        binding = Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.account_deletion_title)
        // The view is attached before the click listener is set, so any tap finds the presenter
        // already attached.
        presenter.attachView(this)
        binding.deleteButton.setOnClickListener(OnClickDispatcher(0, this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow just closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // This runs before super.onDestroy, while the presenter and this view are both still
        // alive.
        presenter.g()
        super.onDestroy()
    }

    /** activity_account_deletion.xml: the newsletter switch and the delete button. */
    class Binding(
        val root: LinearLayout,
        val toolbar: MaterialToolbar,
        val unsubscribeSwitch: SwitchMaterial,
        val deleteButton: MaterialButton,
    ) {
        companion object {
            fun inflate(inflater: LayoutInflater): Binding {
                // Inflating with no parent and attachToRoot false returns the root detached, ready
                // for setContentView. The cast fails if the layout root is not a LinearLayout, and
                // a missing id gives null to a non-null constructor parameter, which throws.
                val root = inflater.inflate(R.layout.activity_account_deletion, null, false) as LinearLayout
                return Binding(
                    root,
                    root.findViewById(R.id.toolbar),
                    root.findViewById(R.id.unsubscribeSwitch),
                    root.findViewById(R.id.deleteButton),
                )
            }
        }
    }
}
