package reference

import app.category6.VerticalFragment
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The listing screen's bound reference to
 * VerticalFragment.navigateToSaveSearch (the search parameters and the result count).
 */
class NavigateToSaveSearchReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?, Any?) -> Any? {
    override fun invoke(searchParameters: Any?, adsCount: Any?): Any? {
        (boundReceiver as VerticalFragment).navigateToSaveSearch(searchParameters as HashMap<*, *>, adsCount as Int)
        return Unit
    }
}
