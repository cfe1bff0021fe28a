/*
 * Lets a bound function reference append points: invoking it adds the given point to the vector
 * held as its receiver.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")

package app.editor

import androidx.compose.runtime.collection.MutableVector as ItemVector
import androidx.compose.ui.scrollcapture.ScrollCaptureCandidate as Point
import kotlin.jvm.internal.FunctionReferenceImpl

class ReferenceHandler : FunctionReferenceImpl, Function1<Point, Any?> {
    /**
     * Arguments are forwarded in the superclass order: arity, receiver, owner, name, signature,
     * flags.
     */
    constructor(
        arity: Int,
        flags: Int,
        owner: Class<*>?,
        receiver: Any?,
        name: String?,
        signature: String?
    ) : super(arity, receiver, owner, name, signature, flags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Point): Any? = (this.receiver as ItemVector<Point>).add(item)
}
