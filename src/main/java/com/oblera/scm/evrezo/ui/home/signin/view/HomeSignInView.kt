/*
 * Shows the sign-in prompt on the home screen as a ConstraintLayout that injects its own
 * dependencies through Hilt's ViewComponentManager and passes its clicks to a ConsentSetup
 * presenter. Construction builds the presenter from the singleton component's providers, inflates
 * view_sign_in and wraps the root and its two buttons in a NetworkHolder. Attaching to a window
 * wires the button listeners and registers the view with the presenter. Detaching calls
 * presenter.detach, so the registration follows the view's attach and detach cycle.
 */
package com.oblera.scm.evrezo.ui.home.signin.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import app.network2.NetworkHolder
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.di.WorkerComponent as ViewComponentImpl
import app.auth.signin.ConsentSetup
import app.account4.AccountProvider
import app.consent.PrivacySettings
import app.dispatch5.PreferencesManager
import app.auth.signin.VisibilityListener
import app.forms.Clock as SignInHelper
import signinview.SignInClickListener
import signinview.SignInComponent
import app.ui.util.setVisibleOrGone

class HomeSignInView : ConstraintLayout, VisibilityListener, GeneratedComponentManager<Any> {

    /**
     * Guards the injection block so that it runs at most once for this instance.
     */
    private var injected = false

    lateinit var presenter: ConsentSetup

    private val binding: NetworkHolder

    lateinit var activityContext: Context

    private var componentManager: ViewComponentManager? = null

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs, defaultValue
    ) {
        // In layout preview (edit mode) injection is skipped, so presenter and activityContext are
        // never assigned there.
        if (!isInEditMode && !injected) {
            injected = true
            // The component comes from generatedComponent, which creates the ViewComponentManager
            // on first use.
            val entryPoint = generatedComponent() as SignInComponent as ViewComponentImpl
            val appComponent = entryPoint.singletonComponent
            presenter = ConsentSetup(
                appComponent.featureFlags.get() as PreferencesManager,
                appComponent.fieldConfigProvider.get() as AccountProvider,
                SignInHelper(),
                appComponent.imageLoader.get() as PrivacySettings
            )
            activityContext = entryPoint.activityComponent.activity
        }
        // The layout is inflated with attachToRoot false and then added explicitly, so view is the
        // layout's own root and not this ConstraintLayout.
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_sign_in, this, false)
        addView(view)
        val closeButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.close_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.close_button)
            )
        val signInButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.sign_in_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.sign_in_button)
            )
        // The result is discarded; the lookup only makes construction fail fast, with the resource
        // name in the message, if sign_in_text is missing.
        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.sign_in_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.sign_in_text)
            )
        binding = NetworkHolder(
            view as ConstraintLayout,
            closeButton,
            signInButton,
            17
        )
    }

    /**
     * The manager is created on the first call and reused after that, so every call goes through
     * the same ViewComponentManager.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager!!.generatedComponent()
    }

    override fun onAttachedToWindow() {
        // Listeners are set again on every attach: index 0 goes on binding.second and index 1 on
        // binding.third, and both use the same listener class.
        super.onAttachedToWindow()
        (binding.second as View).setOnClickListener(
            SignInClickListener(this, 0)
        )
        (binding.third as View).setOnClickListener(
            SignInClickListener(this, 1)
        )
        presenter.view = this
    }

    override fun onDetachedFromWindow() {
        // The presenter is detached before the superclass runs its own teardown.
        presenter.detach()
        super.onDetachedFromWindow()
    }

    override fun setVisibility(isVisible: Boolean) {
        setVisibleOrGone(this, isVisible)
    }

    companion object {

        /**
         * Passed as defStyleAttr; 0 means no default style attribute is applied.
         */
        private const val defaultValue = 0
    }
}
