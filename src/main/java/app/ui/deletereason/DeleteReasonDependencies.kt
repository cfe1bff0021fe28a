package app.ui.deletereason

import com.google.android.gms.internal.ads.kx_2

/**
 * R8's merge of the presenters that take one dependency (the delete-reason screen's ad fetcher, the
 * favourites' use case, the phone checks, ...): the dependency is [c] (also read as [dependency]),
 * the attached screen is the base's view [a] (also read as [fragment]).
 */
open class DeleteReasonDependencies(@JvmField val c: Any?) : kx_2(6, false) {

    val dependency: Any?
        get() = c

    var fragment: Any?
        get() = a
        set(value) {
            a = value
        }
}
