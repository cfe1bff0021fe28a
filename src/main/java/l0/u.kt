package l0

import kotlinx.serialization.KSerializer
import m8.FlowSerializer

/**
 * R8's merged lambda class of this package under its obfuscated name; [kind] picks the body. Kind 1
 * is a layout's rulers block that sets no ruler; kinds 19 and 20 are the bridge's contextual
 * serializer providers for a Flow and a StateFlow of the given item serializer.
 */
class u(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        19 -> FlowSerializer((input as List<*>)[0] as KSerializer<*>, false)
        20 -> FlowSerializer((input as List<*>)[0] as KSerializer<*>, true)
        else -> Unit
    }
}
