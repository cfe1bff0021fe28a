/*
 * Creates the four constraint trackers, all on the application context and sharing one executor;
 * three are DeviceStateTracker instances told apart by their trailing number, and network state
 * uses NetworkStateTrackerSDK24.
 */
package app.constraints

import android.content.Context
import app.chat.dispatch.MainDispatchers

internal class Trackers(
    context: Context,
    taskExecutor: MainDispatchers
) {
    val batteryChargingTracker: ConstraintTracker =
        DeviceStateTracker(context.applicationContext, taskExecutor, 0)

    val batteryNotLowTracker: DeviceStateTracker =
        DeviceStateTracker(context.applicationContext, taskExecutor, 1)

    val networkStateTracker: ConstraintTracker =
        NetworkStateTrackerSDK24(context.applicationContext, taskExecutor)

    val storageNotLowTracker: ConstraintTracker =
        DeviceStateTracker(context.applicationContext, taskExecutor, 2)
}
