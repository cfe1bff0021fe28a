package scheduling

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The schedulers a presenter's requests run on: [io] for the call,
 * [main] for the results that update the view.
 */
class SchedulerProvider {
    fun io(): Scheduler = Schedulers.io()

    fun main(): Scheduler = AndroidSchedulers.mainThread()
}
