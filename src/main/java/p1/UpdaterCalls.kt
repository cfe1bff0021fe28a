package p1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** Compose's inline [Updater] steps for Java callers such as [h_2] (Java cannot name the value class's members). */
internal object UpdaterCalls {
    @JvmStatic
    fun <N, V> set(composer: Composer, value: V, block: Function2<N, V, Unit>) =
        Updater<N>(composer).set(value) { block.invoke(this, it) }

    @JvmStatic
    fun <N> setCompositeKeyHash(composer: Composer, hash: Int, block: Function2<N, Int, Unit>) {
        if (composer.inserting || composer.rememberedValue() != hash) {
            composer.updateRememberedValue(hash)
            composer.apply<Int, N>(hash) { block.invoke(this, it) }
        }
    }
}
