package consumers

/**
 * R8's merged Rx consumer (also named `CallbackConsumer`): each kind hands the item or error it
 * gets to [block]. It is both an RxJava 2 and an RxJava 3 consumer, as its callers subscribe with
 * either.
 */
class FunctionConsumer<T : Any>(
    val kind: Int,
    val block: (T) -> Any?,
) : io.reactivex.functions.Consumer<T>, io.reactivex.rxjava3.functions.Consumer<T> {
    override fun accept(t: T) {
        block(t)
    }
}

typealias CallbackConsumer<T> = FunctionConsumer<T>
