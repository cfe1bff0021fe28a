/*
 * Stand-in for the Google Mobile Ads SDK's merged future resolver (R8 name r.c2_2) that
 * mirevel.AdRequestBase kind 9 builds as c2_2(2, this): the SDK's body is not in the tree and no
 * served class has it. Attached to its completer, it completes the future with its owner.
 */
package r

import androidx.concurrent.futures.CallbackToFutureAdapter

class c2_2(@JvmField val kind: Int, @JvmField val owner: Any?) : CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        completer.set(owner)
        return "c2_2 kind $kind"
    }
}
