package consumers

/**
 * R8's merged Rx callback (also named `CallbackConsumer`, `PresenterConsumer`, `ErrorConsumer`,
 * `RxCallbackAdapter`): whichever kind, it hands the item or error it gets to [block], as a
 * consumer or as a mapper (the block's result). It is both an RxJava 2 and an RxJava 3 consumer, as
 * its callers subscribe with either.
 */
class FunctionConsumer(
    val kind: Int,
    val block: Function1<Nothing, Any?>,
) : io.reactivex.functions.Consumer<Any>, io.reactivex.rxjava3.functions.Consumer<Any>,
    io.reactivex.rxjava3.functions.Function<Any, Any> {
    /** A consumer wrapping another (the declaration form's error path): the item goes on to [consumer]. */
    constructor(kind: Int, consumer: FunctionConsumer) : this(kind, { t: Any -> consumer.accept(t) })

    /**
     * The vendor box's seller request as it succeeds (the loaded ad page shows the box loading, its content hidden,
     * before it subscribes; nothing else turns them back): the loading state gives way to the content.
     */
    // Inferred from its callers: the vendor box's kind 13 is its success.
    constructor(kind: Int, vendorBox: app.profile.ProfileLoader) :
        this(kind, { _: Any ->
            (vendorBox.view as app.profile.ProfileView?)?.setLoadingVisibility(false)
            (vendorBox.view as app.profile.ProfileView?)?.setContentVisibility(true)
        })

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = (block as (Any) -> Any)(t)

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        (block as (Any) -> Any?)(t)
    }
}

typealias CallbackConsumer = FunctionConsumer
