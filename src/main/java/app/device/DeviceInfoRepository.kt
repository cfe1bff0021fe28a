package app.device

import app.config2.DeviceInfoProvider

/** A binding of the singleton component (`app.di.SwitchingProvider` index 83) over its provider; no caller reads a member of it yet. */
class DeviceInfoRepository(val provider: DeviceInfoProvider)
