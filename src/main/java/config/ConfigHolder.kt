package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import app.config2.RemoteConfigHelper

internal class ConfigHolder(configValues: RemoteConfigHelper) {

  /**
   * Starts null and is never assigned within this class.
   */
  var remoteConfig: RemoteConfig? = null
  private val repository = configValues
}
