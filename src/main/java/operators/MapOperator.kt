package operators

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap

/**
 * R8's merged RxJava 2 Single operator as the shipping data layer (`D2DAgent`) builds it: kind 1, the
 * one built, is map, the source's item handed on through [mapper] as `Single.map` does.
 */
class MapOperator<T, R>(source: SingleSource<T>, mapper: Function<in T, out R>, val kind: Int) : Single<R>() {
    private val mapped = SingleMap(source, mapper)

    override fun subscribeActual(observer: SingleObserver<in R>) {
        mapped.subscribe(observer)
    }
}
