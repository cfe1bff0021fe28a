package errors

/** Builds the throwable a failed result carries: the error itself when it is one, else an exception naming it. */
object ExceptionFactory {
    fun create(error: Any?): Throwable = error as? Throwable ?: IllegalStateException(error.toString())
}
