/*
 * Mutable holder for focus properties: eight directional and ordering handlers, enter and exit
 * callbacks, a provider and an enabled flag, all public fields starting as null or false. The
 * interface setters write straight into the fields with no checks, so each call replaces the
 * previous value, null included.
 */
package app.focus

import kotlin.jvm.internal.Lambda
import focus.FocusRequestLambda
import ui.layout.FocusProvider

class FocusStateHolder : FocusState {

  @JvmField var upState: FieldHandler? = null
  @JvmField var downState: FieldHandler? = null
  @JvmField var leftState: FieldHandler? = null
  @JvmField var rightState: FieldHandler? = null
  @JvmField var nextState: FieldHandler? = null
  @JvmField var previousState: FieldHandler? = null
  @JvmField var firstState: FieldHandler? = null
  @JvmField var lastState: FieldHandler? = null
  @JvmField var enterCallback: Lambda<*>? = null
  @JvmField var exitCallback: Lambda<*>? = null
  @JvmField var provider: FocusProvider? = null
  @JvmField var enabled: Boolean = false

  override fun isEnabled() = enabled
  override fun setEnterCallback(callback: FocusRequestLambda?) { enterCallback = callback }

  override fun setExitCallback(callback: FocusRequestLambda?) { exitCallback = callback }

  override fun setEnabled(enabled: Boolean) { this.enabled = enabled }

  override fun setProvider(updatedCoordinates: FocusProvider?) {
    provider = updatedCoordinates
  }
}
