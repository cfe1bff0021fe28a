package app.events4

import account.GetLegalInfo
import app.category5.FetchCategoryUseCase
import app.form2.FieldChangeObserver
import app.form2.LoadingChangeObserver
import app.form2.LoadingEvent
import app.forms.ErrorLogger
import app.forms.IoSchedulerProvider
import app.main.privacy.MultiCallbackAdapter
import com.google.android.gms.internal.ads.kx_2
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
        // The loading flag is emitted before the request is built, so observers see loading even
        // if subscribing throws below.
        loadingChangeObserver.subject.onNext(LoadingEvent(it))

        // Category id 0 counts as the first page, and only then is a LogEvent logged.
        val firstPage = (0 == categoryId)

        if (firstPage) {
            eventLogger.log(LogEvent())
        }
        val disposables = b as ac0.a_2
        // The category and legal-info results are combined into one value. FormChangeHandler kind
        // 1 reads it as Pair<CategoryState, AdFormState>, and errors go to kind 2.
        val source = yb0.c_2.g(
                requestBuilder(CategoryByIdRequest(categoryId)).h(),
                dataSource(Unit)
                        .h(),
                sb0.b_2())
                .f(schedulers.ioScheduler())
                .c(zb0.b_2.a())
        val observer = gc0.g_2(
                ConsumerAdapter(0, FormChangeHandler(this, 1)),
                ConsumerAdapter(1, FormChangeHandler(this, 2)))
        // Subscribes directly; failures other than NPE are reported and rethrown wrapped in an NPE
        try {
            source.a(jc0.e_2(observer, MultiCallbackAdapter(29, this)))
        } catch (e: NullPointerException) {
            // A NullPointerException is rethrown as is, so it is never reported or wrapped a
            // second time.
            throw e
        } catch (e: Throwable) {
            ce.b_2.T(e)
            p70.a0_2.M(e)
            val error = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            error.initCause(e)
            throw error
        }
        // The observer is added only after subscribing returns normally. If subscribing throws, it
        // is never added.
        disposables.c(observer)
    }

}
