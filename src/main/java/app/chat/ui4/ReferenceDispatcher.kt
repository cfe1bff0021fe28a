package app.chat.ui4

import app.category6.ListingIntent
import app.insertad.InsertAdFragment
import app.links.LinkEntry
import app.savedsearch4.ListingViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * R8's merged bound method reference of one argument (the screens
 * remember it as a KFunction and hand it on as a callback); [kind] names the method. Kind 11, the
 * listing screen's intents: ListingViewModel.handleIntent; kind 7, the insert form overlay's link:
 * InsertAdFragment.navigateToWebView.
 */
class ReferenceDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            7 -> (boundReceiver as InsertAdFragment).navigateToWebView(argument as LinkEntry)
            11 -> (boundReceiver as ListingViewModel).handleIntent(argument as ListingIntent)
        }
        return Unit
    }
}
