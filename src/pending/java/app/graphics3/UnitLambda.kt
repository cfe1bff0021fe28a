package app.graphics3

import app.drawing.Fragment

/**
 * Shared no-op callback: invoke ignores its fragment argument and returns nothing.
 */
object UnitLambda : Function1<Fragment?, Unit?> {
    // Callback that ignores its argument.
    override fun invoke(fragment: Fragment?) {
    }
}
