package app.chat5

import app.chat.compose6.ChatComposeUtils

// kind 0 builds a typing start value, kind 1 a hash of the reaction fields, any other kind a typing stop value.
private class TypingEventSupplier(
    private val subjectId: String,
    private val reactionType: String,
    private val extra: String?,
    private val kind: Int,
) : () -> Any {
    /**
     * The result type depends on kind; kind 1 yields a boxed Int.
     */
    override fun invoke(): Any = when (kind) {
        0 -> ChatComposeUtils.computeKeyHash("typing.start", subjectId, reactionType, extra)
        // Int arithmetic wraps silently on overflow; a null extra contributes 0.
        1 -> ((subjectId.hashCode() - 1337791124) * 31 + reactionType.hashCode()) * 31 + (extra?.hashCode() ?: 0)
        else -> ChatComposeUtils.computeKeyHash("typing.stop", subjectId, reactionType, extra)
    }
}
