package app.form2

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * One stream of the ad form's events, shared by the form's views and presenters: they post to
 * [subject] and listen through [subscribe]; [disposables] holds the listeners until the form
 * clears it.
 */
open class FormEventObserver<T : Any> {
    @JvmField
    val subject: PublishSubject<T> = PublishSubject.create()

    @JvmField
    val disposables = CompositeDisposable()

    fun onNext(event: T) = subject.onNext(event)

    fun subscribe(listener: (T) -> Any?) {
        disposables.add(subject.subscribe { listener(it) })
    }
}

/** Whether the form is busy loading, shown as a progress dialog. */
data class LoadingChangeEvent(val isLoading: Boolean)

/** The form's loading changes. */
class LoadingChangeObserver : FormEventObserver<LoadingChangeEvent>()

/** Fields the user leaves or acts on, for tracking, as [FieldChangeEvent]s. */
class FocusLostObserver : FormEventObserver<FieldChangeEvent>()

/** New field configs for the form's dynamic part. */
class ConfigChangeObserver : FormEventObserver<ConfigChangeEvent>()

/** Changes of the form's multi-checkbox fields. */
class MultiCheckBoxChangeObserver : FormEventObserver<FieldChangeEvent>()

/** Asks the form to reload the signed-in account (its contact data and limits). */
object AccountRefreshEvent

/** The form's requests to reload the signed-in account. */
class RefreshAccountObserver : FormEventObserver<AccountRefreshEvent>()

/** Whether the form's delivery section is valid, for the edit screen's box dialog. */
class DeliveryChangeObserver : FormEventObserver<form.validation.FormValidationState>()
