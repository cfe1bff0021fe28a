package app.forms

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Holds no state and returns RxJava's IO scheduler on every call.
 */
class IoSchedulerProvider {
    fun ioScheduler(): Scheduler = Schedulers.io()
}
