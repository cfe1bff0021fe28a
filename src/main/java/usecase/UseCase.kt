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
    fun single(input: I): Single<Any> = Single.create { emitter ->
        // Disposed while it runs, the step is interrupted: its error reaches no one (handed to RxJava's
        // plugins, it would end the app).
        runCatching { runBlocking { execute(input) } ?: Unit }.fold(emitter::onSuccess) { emitter.tryOnError(it) }
    }
}
