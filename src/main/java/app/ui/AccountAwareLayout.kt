/*
 * A ConstraintLayout that fills its account provider, activity context, event tracker and remote
 * config from Hilt's view component during construction. The component manager is created lazily
 * on the first generatedComponent call. As a ToggleableItem, it only records the active flag and
 * ignores clear. setupCta attaches an OnClickDispatcher to a button inside the layout it is given.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.account4.AccountProvider
import app.analytics3.EventTracker
import app.config2.RemoteConfigHelper
import app.home.ToggleableItem
import android.view.View
import app.clicks.OnClickDispatcher
import app.di.WorkerComponent
import com.oblera.iberica.evrezo.R
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager

class AccountAwareLayout(context: Context, attrs: AttributeSet?, defStyle: Int): ConstraintLayout(context, attrs, defStyle),
    ToggleableItem, GeneratedComponentManager<Any> {

    /**
     * This is created on the first generatedComponent call and reused after that.
     */
    var componentManager: ViewComponentManager? = null
    /**
     * This guard stops the fields from being injected a second time.
     */
    var injected = false
    var tracked = false
    /**
     * Only the flag is recorded; no view state changes.
     */
    override fun setActive(value: Boolean) { tracked = value }

    override fun clear() = Unit

    /**
     * Every call after the first returns the component from the same manager.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * In edit mode these lateinit fields stay unset, so reading them throws.
     */
    lateinit var accountProvider: AccountProvider
    lateinit var activityContext: Context
    lateinit var trackingEventUseCase: EventTracker
    lateinit var configValues: RemoteConfigHelper

    /** The home page builds its insert-ad card in code (HomeAdapter), with no attributes. */
    constructor(context: Context) : this(context, null, 0)

    init {
        // Hilt's view injection through the view component, once per view.
        if (!isInEditMode && !injected) {
            injected = true
            val component = generatedComponent() as WorkerComponent
            // The account and remote config are taken from app-level providers, while the activity
            // and event tracker come from the activity component.
            accountProvider = component.appComponent.accountProviderProvider.get() as AccountProvider
            activityContext = component.activityComponent.activity
            trackingEventUseCase = component.activityComponent.eventTracker()
            configValues = component.appComponent.remoteConfigHelperProvider.get() as RemoteConfigHelper
        }
    }

    /** The card's call to action: its button opens the AI insert screen (OnClickDispatcher kind 10). */
    fun setupCta(layout: ConstraintLayout) {
        // The button is looked up in the given layout, not in this view. If that layout has no
        // aiCtaButton, the call on the null result throws.
        layout.findViewById<View>(R.id.aiCtaButton).setOnClickListener(OnClickDispatcher(10, this))
    }
}
