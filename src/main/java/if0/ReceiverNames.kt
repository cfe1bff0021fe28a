// kotlin-reflect's receiver value (getType()) under the obfuscated name the decompiled Kotlin files use.
package if0

typealias d_2 = kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
