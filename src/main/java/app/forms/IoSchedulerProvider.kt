package app.forms

import io.reactivex.rxjava3.core.Scheduler as h_2
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Holds no state and returns RxJava's IO scheduler on every call.
 */
class IoSchedulerProvider {
    fun ioScheduler(): h_2 = Schedulers.io()
}
