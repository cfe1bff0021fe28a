package config

import com.google.android.play.core.appupdate.AppUpdateManager
import android.content.Context
import app.config2.RemoteConfigHelper

class ConfigHolder(val configValues: RemoteConfigHelper) {

  /**
   * Starts null and is never assigned within this class.
   */
  var appUpdateManager: AppUpdateManager? = null
  private val repository = configValues

  /** The application context the helper was built with: the graph hands it out under this name. */
  val config: Context
    get() = repository.context

  /** The same context as a field: app.messaging.ui.InjectableFragment reads it as the graph's `module.provider`. */
  @JvmField
  val provider: Context = configValues.context
}
