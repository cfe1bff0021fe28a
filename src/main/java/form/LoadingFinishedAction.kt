package form

import app.form.fields.SelectFieldPresenter
import app.form2.LoadingChangeEvent
import io.reactivex.rxjava3.functions.Action

/**
 * R8's merged Rx action by its obfuscated name (missing from the first commit), as the brand field's
 * model request (app.lambdas.LambdaDispatcher kind 24) hands it to doFinally with the field's
 * presenter: kind 29 announces on the form's loading stream that the request has ended, after
 * the same field announced its start. Only that kind is written.
 */
class c_2(val kind: Int, val target: Any?) : Action {
    override fun run() {
        if (kind == 29) {
            (target as SelectFieldPresenter).loadingChangeObserver.subject.onNext(LoadingChangeEvent(false))
        }
    }
}
