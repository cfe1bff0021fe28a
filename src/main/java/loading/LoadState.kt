package loading

/**
 * A load's progress as the view models' load callbacks (R8's
 * androidx.lifecycle.r_2 kinds 10 and 17) receive it: [Loading], then [Loaded] with its data or
 * [Failed] with its error.
 */
sealed class LoadState

object Loading : LoadState()

data class Loaded(val data: Any?) : LoadState()

data class Failed(val error: Throwable) : LoadState()
