/*
 * Hosts one authentication screen (login or one of two registration forms) and reports its outcome
 * to the caller. onCreate first runs injectAndCreate, which calls the platform onCreate and
 * prepares the Hilt saved-state holder. It then binds the layout, reads the AUTHENTICATION_ACTION
 * and LOGIN_ACTION extras and, on a fresh start only, adds the chosen fragment to the back stack.
 * A RESULT_OK from activityResultLauncher leads to finishWithResult, which opens the home screen
 * or returns LOGIN_ACTION. Activity results also go to the Facebook callback manager, and
 * onDestroy unregisters the login callback before onDestroyInternal runs the superclass teardown
 * and clears the holder.
 */
package com.oblera.scm.evrezo.ui.auth.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider.Factory

import base.BindingFragment
import com.facebook.CallbackManager
import com.facebook.FacebookException
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.messaging.y_2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.terms.view.TermsDialog
import app.config2.RemoteConfigHelper as ConfigValues
import app.events.h_2
import com.facebook.login.LoginManager
import androidx.activity.result.ActivityResultLauncher
import javax.inject.Inject
import androidx.appcompat.app.AppCompatActivity
import app.clicks.ActivityInjector as ContextAvailableListener
import app.login2.LoginFragment
import app.login2.RegistrationFragment
import app.login2.RegistrationFragment2
import navigation.DrawerNavigator
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import social.AdDetailAction
import social.AuthenticationAction
import app.ui.util.ViewUtils2
import com.facebook.internal.CallbackManagerImpl

class AuthenticationActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private var contextHolder: SavedStateHandleHolder? = null
    @Volatile private var componentManagerInstance: ActivityComponentManager? = null
    @Inject lateinit var configValues: ConfigValues
    @Inject lateinit var facebookCallbackManager: CallbackManager
    /**
     * Assigned in onCreate only after every required view is found, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: y_2
    private val componentManagerLock = Any()
    @JvmField
    var injected = false

    init {
        addOnContextAvailableListener(ContextAvailableListener(this, 5))
    }

    /**
     * Holds the LOGIN_ACTION extra read in onCreate; IDLE means the caller asked for none, and
     * finishWithResult then returns no extra.
     */
    private var loginAction: AdDetailAction = AdDetailAction.IDLE

    /**
     * Registered as a property initializer, before the activity is created, as
     * registerForActivityResult requires; any result other than RESULT_OK is ignored and the
     * screen stays open.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { pair ->
        if (pair.resultCode == Activity.RESULT_OK) {
            finishWithResult()
        }
    }

    /**
     * Starts the home screen when requested, otherwise returns the login action to the caller.
     */
    fun finishWithResult() {
        // With START_HOME_AFTER_SUCCESS set, the home screen is started and control falls through
        // to the plain RESULT_OK finish below, so LOGIN_ACTION is not returned even when it was
        // passed.
        if (intent.getBooleanExtra("START_HOME_AFTER_SUCCESS", false)) {
            startActivity(
                DrawerNavigator.createIntent(this, 0, null, 62)
            )
        } else if (loginAction != AdDetailAction.IDLE) {
            // Return with result
            val intent = Intent()
            // Example: a caller that passed a LOGIN_ACTION other than IDLE gets RESULT_OK back
            // with that same action in the result intent.
            intent.putExtra("LOGIN_ACTION", loginAction)
            setResult(RESULT_OK, intent)
            finish()
            return
        }
        // Reached when LOGIN_ACTION is IDLE or after the home screen was started.
        setResult(RESULT_OK)
        finish()
    }

    fun componentManager(): ActivityComponentManager {
        // Double-checked locking: the lock is taken only while the instance is null, and the
        // second check keeps two racing threads from creating two managers.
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
     * Wraps the default factory so view models are created through the Hilt activity factory.
     */
    override val defaultViewModelProviderFactory: Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this, super.defaultViewModelProviderFactory
        )

    /**
     * Keeps the superclass handling first, then gives the injected Facebook callback manager the
     * same request code, result code and data.
     */
    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        // Dispatch to the registered Facebook callback, falling back to the static ones
        facebookCallbackManager.onActivityResult(i, i2, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before any view or injected field is used, since it performs the superclass
        // onCreate and sets up the saved-state holder.
        injectAndCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.login_activity_layout, null, false)
        // Bind the layout views; a missing one is reported by its resource name
        var missingViewId = R.id.login_fragment_container
        val fragmentContainer = h_2.g(view, R.id.login_fragment_container) as FrameLayout?
        if (fragmentContainer != null) {
            missingViewId = R.id.termsDialog
            val termsDialog = h_2.g(view, R.id.termsDialog) as TermsDialog?
            if (termsDialog != null) {
                missingViewId = R.id.toolbar
                val toolbar = h_2.g(view, R.id.toolbar) as MaterialToolbar?
                if (toolbar != null) {
                    binding = y_2(view as LinearLayout, fragmentContainer, termsDialog, toolbar, 14)
                    ViewUtils2.setupBinding(this, binding)

                    val fragmentTag: String
                    val authenticationFragment: BindingFragment<*>

                    setContentView(binding.b as LinearLayout)

                    // A missing extra, or one that is not an AuthenticationAction, falls back to
                    // LOGIN.
                    val loginAuthenticationParam =
                        intent.getSerializableExtra("AUTHENTICATION_ACTION") as? AuthenticationAction
                            ?: AuthenticationAction.LOGIN

                    setSupportActionBar(binding.e as MaterialToolbar)
                    val supportActionBar = supportActionBar
                    if (supportActionBar != null) {
                        supportActionBar.setDisplayHomeAsUpEnabled(true)
                        supportActionBar.setDisplayShowHomeEnabled(true)
                    }

                    // check register starting point value
                    if (loginAuthenticationParam == AuthenticationAction.REGISTER &&
                        (configValues.isGoogleLoginEnabled() || configValues.remoteConfig.getBoolean(
                            "ANDROID_FACEBOOK_LOGIN_ENABLED"
                        ))
                    ) {
                        // REGISTER picks RegistrationFragment2 when Google login is enabled or the
                        // ANDROID_FACEBOOK_LOGIN_ENABLED remote flag is true, and
                        // RegistrationFragment when both are off; any other action shows
                        // LoginFragment.
                        fragmentTag = RegistrationFragment2::class.simpleName!!
                        authenticationFragment = RegistrationFragment2()
                    } else if (loginAuthenticationParam == AuthenticationAction.REGISTER) {
                        fragmentTag = RegistrationFragment::class.simpleName!!
                        authenticationFragment = RegistrationFragment()
                    } else {
                        fragmentTag = LoginFragment::class.simpleName!!
                        authenticationFragment = LoginFragment()
                    }

                    // Read before the saved-state return below so a recreated activity still knows
                    // what to return, since this field is not saved in the bundle.
                    loginAction = intent.getSerializableExtra("LOGIN_ACTION") as? AdDetailAction ?: AdDetailAction.IDLE
                    // A recreated screen gets its fragment and back stack back from the saved state.
                    if (savedInstanceState != null) return
                    val supportFragmentManager = supportFragmentManager
                    val transaction = supportFragmentManager.beginTransaction()
                    // The class simple name serves as both fragment tag and back-stack name, and
                    // the fragment goes into the container held as binding.c.
                    transaction.add((binding.c as FrameLayout).id, authenticationFragment, fragmentTag)
                    // Putting the first fragment on the back stack gives a fresh start exactly one
                    // entry, which onOptionsItemSelected uses to decide between finishing and
                    // popping.
                    transaction.addToBackStack(fragmentTag)
                    transaction.commit()
                    return
                }
            }
        }
        // Reached only when one of the required view lookups returned null.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        // Unregister the Facebook login callback
        LoginManager.getInstance()
        val facebookCallbackManager = facebookCallbackManager
        // Only a CallbackManagerImpl can unregister by request code; any other implementation
        // throws FacebookException here.
        if (!(facebookCallbackManager is CallbackManagerImpl)) {
            throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
        } else {
            // Removes the callback registered under the login request code, then runs the
            // superclass teardown.
            facebookCallbackManager.unregisterCallback(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode())
            onDestroyInternal()
        }
    }

    fun injectAndCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contextHolder = componentManager().savedStateHandleHolder
        // An invalid holder gets the activity's default view-model creation extras before any view
        // model is requested.
        if (this.contextHolder!!.isInvalid) {
            this.contextHolder!!.setExtras(defaultViewModelCreationExtras)
        }
    }

    fun onDestroyInternal() {
        super.onDestroy()
        // The holder is cleared only if injectAndCreate set it.
        if (this.contextHolder != null) {
            this.contextHolder!!.clear()
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            val supportFragmentManager = supportFragmentManager
            // With only the initial fragment on the stack, popping would leave an empty container,
            // so the activity finishes; deeper stacks pop one fragment instead.
            if (supportFragmentManager.backStackEntryCount == 1) {
                finish()
                return true
            }
            val fragmentManager = getSupportFragmentManager()
            fragmentManager.popBackStack()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }
}
