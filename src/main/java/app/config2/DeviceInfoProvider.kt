package app.config2

import android.content.Context
import app.forms.Clock

/**
 * A binding of the singleton component (`app.di.SwitchingProvider` index 57, handed to
 * [app.device.DeviceInfoRepository]): the application context and clock it is built with; no
 * caller reads a member of it yet.
 */
class DeviceInfoProvider(val context: Context, val clock: Clock)
