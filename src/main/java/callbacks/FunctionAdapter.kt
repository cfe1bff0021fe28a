package callbacks

/**
 * R8's merged no-argument callback: the list's remembered "last item reached" handler (kind 21)
 * calls the block it wraps.
 */
class FunctionAdapter(val kind: Int, val block: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        block()
    }
}
