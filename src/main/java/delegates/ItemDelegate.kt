package delegates

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** The signed-in session's changes (an account saved, a sign-in lost), told to whoever observes. */
class ItemDelegate {
    private val subject = PublishSubject.create<Any>()

    fun onNext(change: Any) = subject.onNext(change)

    fun observe(): Observable<Any> = subject
}
