/*
 * Loads a category together with the user's legal info and reports loading to an observer.
 * loadPage emits a loading event and logs an event when the category id is 0. It then zips the
 * category request with the legal-info request, subscribing on the io scheduler and observing on
 * the main thread. The paired result goes to FormChangeHandler kind 1 and failures go to kind 2. A
 * doFinally callback built from this presenter runs when the request ends. The observer is kept in
 * the composite disposable after a successful subscribe.
 */
package app.events4

import account.GetLegalInfo
import app.category5.FetchCategoryUseCase
import app.form2.AdFormState as FieldChangeObserver
import app.form2.LoadingChangeObserver
import app.form2.LoadingChangeEvent as LoadingEvent
import app.forms.ErrorLogger
import app.forms.IoSchedulerProvider
import app.main.privacy.MultiCallbackAdapter
import com.google.android.gms.internal.ads.kx_2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import logging.LogEvent
import requests.CategoryByIdRequest
import app.resources.StringResolver as Resources2
class FormPresenter(
    val fieldChangeObserver: FieldChangeObserver,
    val loadingChangeObserver: LoadingChangeObserver,
    val resources: Resources2,

    val dataSource: GetLegalInfo,
    val requestBuilder: FetchCategoryUseCase,
    val schedulers: IoSchedulerProvider,
    val eventLogger: ErrorLogger
) : kx_2(6, false) {

    fun loadPage(categoryId: Int) {
        val it = true
        loadingChangeObserver.onNext(LoadingEvent(it))

        // Only category id 0 triggers the log event; for example loadPage(0) logs and loadPage(5)
        // does not.
        val firstPage = (0 == categoryId)

        if (firstPage) {
            eventLogger.log(LogEvent())
        }
        val disposables = b as CompositeDisposable
        // The category and legal-info results are combined into one value. FormChangeHandler kind
        // 1 reads it as Pair<CategoryState, LegalInfo>, and errors go to kind 2.
        val source = Single.zip(
                requestBuilder.single(CategoryByIdRequest(categoryId)),
                dataSource.single(Unit),
                BiFunction<Any, Any, Any> { category, legalInfo -> Pair(category, legalInfo) })
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(AndroidSchedulers.mainThread())
        // ConsumerSingleObserver takes the success consumer first and the error consumer second.
        val observer = ConsumerSingleObserver(
                ConsumerAdapter(0, FormChangeHandler(this, 1)),
                ConsumerAdapter(1, FormChangeHandler(this, 2)))
        // Subscribes directly; failures other than NPE are reported and rethrown wrapped in an NPE
        try {
            // doFinally is applied before subscribe, so its callback runs after success, after an
            // error or on disposal.
            source.doFinally(MultiCallbackAdapter(29, this)).subscribe(observer)
        } catch (e: NullPointerException) {
            // A NullPointerException passes through unchanged instead of being reported and
            // wrapped again.
            throw e
        } catch (e: Throwable) {
            // Fatal errors are rethrown as they are, before RxJavaPlugins sees them.
            Exceptions.throwIfFatal(e)
            RxJavaPlugins.onError(e)
            val error = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            error.initCause(e)
            throw error
        }
        // The observer is only tracked when subscribe returned normally; if subscribe threw, the
        // rethrow above skips this line.
        disposables.add(observer)
    }

}
