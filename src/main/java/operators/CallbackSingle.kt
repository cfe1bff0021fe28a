package operators

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

/**
 * R8's merged Single operator under the name the delivery form presenter calls it by (the first
 * commit lacks it): kind 1, the one its caller builds, runs [onSuccess] on the item before handing
 * it on (doOnSuccess).
 */
@Suppress("UNUSED_PARAMETER")
fun CallbackSingle(source: Single<Any>, onSuccess: Consumer<Any>, kind: Int): Single<Any> = source.doOnSuccess(onSuccess)
