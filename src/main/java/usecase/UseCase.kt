package usecase

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.runBlocking

/** A step of the app's logic that takes an input and gives an output, run from a coroutine. */
abstract class UseCase<I, O> {
    abstract suspend fun execute(input: I): O

    /**
     * The step as an RxJava Single, for the presenters that subscribe to it (as
     * `SafeSuspendCall.single`): it runs on the scheduler the Single is subscribed on; a step that
     * returns nothing succeeds with Unit.
     */
    fun single(input: I): Single<Any> = Single.fromCallable { runBlocking { execute(input) } ?: Unit }
}
