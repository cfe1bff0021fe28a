package app.chat.handlers

import app.chat.sync.ChannelLoadViewModel
import kotlin.coroutines.Continuation

/**
 * The gallery view model's block for one image, as a coroutine body
 * (scope, continuation) that app.handlers.LambdaDispatcher kind 15 launches in the view model's scope
 * with the image's index. The gallery screen that would build that kind stands nowhere and no caller
 * shows what the block does with the index, so it ends at once; kind is R8's merge index.
 */
class v_2(
    @JvmField val viewModel: ChannelLoadViewModel,
    @JvmField val index: Int,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}
