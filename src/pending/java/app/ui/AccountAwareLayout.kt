package app.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.account4.AccountProvider
import app.analytics3.EventTracker
import app.config2.RemoteConfigHelper
import app.home.ToggleableItem
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager

class AccountAwareLayout(context: Context, attrs: AttributeSet, defStyle: Int): ConstraintLayout(context, attrs, defStyle),
    ToggleableItem, GeneratedComponentManager<Any> {

    var componentManager: ViewComponentManager? = null
    var injected = false
    var tracked = false
    override fun setActive(value: Boolean) { tracked = value }

    override fun clear() = Unit

    /**
     * The manager is created on the first call and reused afterwards.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * These must be assigned before first use, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountProvider: AccountProvider
    lateinit var activityContext: Context
    lateinit var trackingEventUseCase: EventTracker
    lateinit var configValues: RemoteConfigHelper
}
