// The bring-into-view modifier node and its shared state (app.ui.compose4) under the obfuscated
// names app.lambdas.LambdaDispatcher's kind 10 uses (importers add `import n0.*`): c_2.o = the
// node's rect registration with the owner's RectManager (b() unregisters it), d_2.c = the state's deferred (N completes it).
package n0

import app.ui.compose4.BringIntoViewNode
import app.ui.compose4.PrefetchModifierNode
import kotlinx.coroutines.CompletableDeferred
import androidx.compose.ui.node.DelegatableNode.RegistrationHandle

typealias c_2 = BringIntoViewNode

typealias d_2 = PrefetchModifierNode

var BringIntoViewNode.o: RegistrationHandle?
    get() = pendingRequest
    set(value) { pendingRequest = value }

fun RegistrationHandle.b() = unregister()

var PrefetchModifierNode.c: CompletableDeferred<Unit>?
    get() = deferredState
    set(value) { deferredState = value }

fun CompletableDeferred<Unit>.N(value: Unit) = complete(value)
