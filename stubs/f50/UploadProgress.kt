/*
 * Stand-in for the chat SDK's per-message progress store under its R8 names (no registry serves the SDK), as
 * androidx.lifecycle.o0_2 kind 11 (which nothing in the tree builds) reads it: i_2.b the progress flows by message
 * id, read under the lock i_2.a; g_2 the collector of one message's progress (its body is not in the tree, so it
 * keeps nothing). The client stand-in uploads no attachment, so the store stays empty.
 */
package f50

import com.google.android.gms.internal.ads.yz_2
import io.getstream.chat.android.models.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

object i_2 {
    @JvmField
    val a = Any()

    @JvmField
    val b = HashMap<String, Flow<*>>()
}

class g_2(
    @JvmField val a: Ref.ObjectRef<Any?>,
    @JvmField val b: Message,
    @JvmField val c: Ref.BooleanRef,
    @JvmField val d: yz_2,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
