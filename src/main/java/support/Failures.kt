package support

/**
 * The error that the merged lambdas of app.ui.overlay.ActionFunction
 * (kinds 5-9) throw for an argument they do not take.
 */
object Failures {
    @JvmStatic
    fun forArgument(argument: Any?): Throwable =
        IllegalArgumentException("Unexpected argument: $argument")
}
