/*
 * Runs the password step of account deletion through an AccountDeletionPresenter, which the
 * ActivityInjector registered in init supplies together with the input validators. onCreate builds
 * the Binding, copies the intent's unsubscribe choice into presenter.confirmed, attaches the view
 * and only then wires the authenticate button. The presenter must be set before onCreate, or the
 * lateinit read throws. While a request runs, setLoading shows the progress bar and disables the
 * button; showError marks the password field. componentManager and the view model factory serve
 * Hilt, and onDestroy calls presenter.g() before the superclass.
 */
package com.oblera.scm.evrezo.ui.accountdeletion.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.clicks.AccountDeletionPresenter
import app.clicks.ActivityInjector
import app.clicks.OnClickDispatcher
import app.forms.InputFieldValidators
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import androidx.appcompat.app.AppCompatActivity

/**
 * Missing from the first commit (AccountDeletionActivity starts it with the "unsubscribe" extra):
 * the user's password confirms the deletion (OnClickDispatcher kind 1 -> presenter.authenticate);
 * the presenter's callbacks (app.clicks.AuthResultCallback) ask once more and open the result
 * screen, and call [setLoading] and [showError] here.
 */
class AccountDeletionAuthenticationActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * This is volatile so that the unlocked first check in componentManager sees a manager made on
     * another thread.
     */
    @Volatile
    private var componentManagerInstance: ActivityComponentManager? = null
    private val componentManagerLock = Any()

    @JvmField
    var injected = false

    /** Set by the injector (app.clicks.ActivityInjector case 1). */
    lateinit var presenter: AccountDeletionPresenter

    /** Set by the injector; the click handlers read it as [inputValidator]. */
    @JvmField
    var inputFieldValidators: InputFieldValidators = InputFieldValidators

    /**
     * This is the name the click handlers use; it returns whatever the injector stored, and the
     * InputFieldValidators object until then.
     */
    val inputValidator: InputFieldValidators
        get() = inputFieldValidators

    /**
     * This is assigned in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding

    init {
        // Kind 1 selects this screen's injection. As a context-available listener it runs inside
        // super.onCreate, before presenter is first read.
        addOnContextAvailableListener(ActivityInjector(this, 1))
    }

    /**
     * The outer check avoids the lock once a manager exists, and the inner check inside the lock
     * stops two threads from each making a manager.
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
     * The default factory is wrapped so Hilt view models can use this activity's component, with
     * the superclass factory as fallback.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the toolbar, the button and the presenter's view can use
        // its views.
        binding = Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.account_deletion_authentication)
        // Only true unsubscribes from the newsletter before the deletion (AuthDialogClickListener).
        presenter.confirmed = intent.getBooleanExtra("unsubscribe", false)
        // The view is attached after confirmed is set, so the presenter has the unsubscribe choice
        // from the start.
        presenter.attachView(this)
        // Kind 1 routes taps to the authentication handler; the listener is set last so no tap
        // reaches the presenter before it is attached.
        binding.authenticateButton.setOnClickListener(OnClickDispatcher(1, this))
    }

    fun setLoading(loading: Boolean) {
        // INVISIBLE rather than GONE keeps the indicator's space, so the form does not shift when
        // loading starts or stops.
        binding.progressIndicator.visibility = if (loading) View.VISIBLE else View.INVISIBLE
        // The button stays disabled until setLoading(false), so a second tap cannot start another
        // request meanwhile.
        binding.authenticateButton.isEnabled = !loading
    }

    /** The password was not accepted. */
    fun showError() {
        // The error stays on the field until something sets passwordLayout.error again; this
        // method never clears it.
        binding.passwordLayout.error = getString(R.string.account_deletion_wrong_password)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow just closes this screen.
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

    /**
     * activity_account_deletion_authentication.xml; the click handlers name the password field
     * inputField/passwordLayout and its text editTextField/passwordInput.
     */
    class Binding(
        val root: LinearLayout,
        val toolbar: MaterialToolbar,
        val progressIndicator: LinearProgressIndicator,
        val passwordLayout: TextInputLayout,
        val passwordInput: TextInputEditText,
        val authenticateButton: MaterialButton,
    ) {
        /**
         * This is the same view as passwordLayout, under the name the click handlers read.
         */
        val inputField: TextInputLayout
            get() = passwordLayout

        /**
         * This is the same view as passwordInput, under the name the click handlers read.
         */
        val editTextField: TextInputEditText
            get() = passwordInput

        companion object {
            fun inflate(inflater: LayoutInflater): Binding {
                // Inflating with no parent and attachToRoot false returns a detached root for
                // setContentView. A non-LinearLayout root fails the cast, and a missing id passes
                // null to a non-null parameter, which throws.
                val root = inflater.inflate(R.layout.activity_account_deletion_authentication, null, false) as LinearLayout
                return Binding(
                    root,
                    root.findViewById(R.id.toolbar),
                    root.findViewById(R.id.progress_indicator),
                    root.findViewById(R.id.passwordLayout),
                    root.findViewById(R.id.passwordInput),
                    root.findViewById(R.id.authenticateButton),
                )
            }
        }
    }
}
