package com.google.android.gms.internal.ads

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The base of the app's presenters, under the name the code gives it.
 * A screen attaches itself as the view ([a], also read as [view]); the presenter keeps its
 * subscriptions in [b] (read as [disposables], cast by the callers); [g] detaches: the
 * subscriptions are dropped and the view let go. Subclasses pass (6, false) as R8's merged base
 * received them; nothing reads the two.
 */
open class PresenterBase<V>(kind: Int, retained: Boolean) {

    constructor() : this(6, false)

    @JvmField
    var a: V? = null

    @JvmField
    val b: Any = CompositeDisposable()

    var view: V?
        get() = a
        set(value) {
            a = value
        }

    val disposables: CompositeDisposable
        get() = b as CompositeDisposable

    open fun g() {
        disposables.clear()
        a = null
    }

    /** The screen attaches itself as the view; the screens call this attachView or attach. */
    fun attachView(view: V) {
        a = view
    }

    fun attach(view: V) = attachView(view)

    /** [g] under the names the screens call it when they close. */
    fun detachView() = g()

    fun detach() = g()

    fun dispose() = g()

    fun destroy() = g()

    fun unbind() = g()

    fun onCleared() = g()

    fun clear() = g()

    fun cancel() = g()

    fun release() = g()
}
