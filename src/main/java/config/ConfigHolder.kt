package config

import com.google.android.play.core.appupdate.AppUpdateManager
import app.config2.RemoteConfigHelper

internal class ConfigHolder(val configValues: RemoteConfigHelper) {

  /**
   * Starts null and is never assigned within this class.
   */
  var appUpdateManager: AppUpdateManager? = null
  private val repository = configValues
}
