/*
 * Returns the result of one of several static helpers, picked by the fixed kind and given the
 * fixed argument list; kind 4 returns the list's third element cast to Int, and any kind above 7
 * goes to the metadata store provider.
 */
package app.braze.calls

import com.braze.managers.c0_2
import com.braze.managers.q0_2
import com.braze.storage.SdkMetadataDataStoreProvider
import okhttp3.Handshake

class SwitchInvoker(
    val args: List<Any?>,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> com.braze.triggers.managers.f_2.b(args)
        1 -> com.braze.triggers.managers.f_2.c(args)
        2 -> c0_2.a(args)
        3 -> q0_2.a(args)
        4 -> args[2] as Int
        5 -> Handshake.Companion.b(args)
        6 -> Handshake.Companion.a(args)
        7 -> com.braze.models.outgoing.e_2.a(args)
        else -> SdkMetadataDataStoreProvider.Companion.e(args)
    }
}
