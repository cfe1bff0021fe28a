package ad.insert

import app.form2.LoadingChangeEvent
import io.reactivex.rxjava3.functions.Action

/**
 * The insert form's end-of-request step (R8 merged these steps into one
 * class by [kind], as it did the edit form's StartTask): whatever the request gave, the form stops
 * showing that it is loading.
 */
class AdViewData(private val viewModel: FormViewModel, private val kind: Int) : Action {
    override fun run() {
        viewModel.loadingChangeObserver.subject.onNext(LoadingChangeEvent(false))
    }
}
