package app.forms

import tc0.f_2
import yb0.h_2

/**
 * Holds no state and returns f_2.b on every call.
 */
class IoSchedulerProvider {
    fun ioScheduler(): h_2 = f_2.b
}
