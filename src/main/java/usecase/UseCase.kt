package usecase

/** A step of the app's logic that takes an input and gives an output, run from a coroutine. */
abstract class UseCase<I, O> {
    abstract suspend fun execute(input: I): O
}
