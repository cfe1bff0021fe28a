/*
 * Supplies four component factories, one per executor qualifier. Each resolves the Executor
 * registered under its qualifier and wraps it with CoroutineHelpers.fromExecutor.
 */
package app.compose2

import componentcontainer.ComponentContainer
import components.ComponentFactory
import components.Qualified
import coroutines.CoroutineHelpers
import executors.BackgroundExecutor
import executors.BlockingExecutor
import executors.LightweightExecutor
import executors.LiteExecutor
import java.util.concurrent.Executor

class ExecutorProvider(@JvmField val id: Int) : ComponentFactory {
    /**
     * The shared instances are created once and cover ids 0 to 3.
     */
    companion object {
        @JvmField
        val BACKGROUND = ExecutorProvider(0)

        @JvmField
        val LITE = ExecutorProvider(1)

        @JvmField
        val BLOCKING = ExecutorProvider(2)

        @JvmField
        val LIGHTWEIGHT = ExecutorProvider(3)
    }

    /**
     * Ids 0 to 2 match BACKGROUND, LITE and BLOCKING. Id 3 and any other id fall through to the
     * lightweight executor.
     */
    override fun create(container: ComponentContainer): Any =
        when (id) {
            0 -> CoroutineHelpers.fromExecutor(
                container.get(Qualified(BackgroundExecutor::class.java, Executor::class.java)) as Executor
            )
            1 -> CoroutineHelpers.fromExecutor(container.get(Qualified(LiteExecutor::class.java, Executor::class.java)) as Executor)
            2 -> CoroutineHelpers.fromExecutor(container.get(Qualified(BlockingExecutor::class.java, Executor::class.java)) as Executor)
            else -> CoroutineHelpers.fromExecutor(container.get(Qualified(LightweightExecutor::class.java, Executor::class.java)) as Executor)
        }
}
