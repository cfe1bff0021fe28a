// kotlin-reflect's types under the obfuscated names the decompiled Kotlin files use (v_2 the Kotlin type).
package of0

typealias v_2 = kotlin.reflect.jvm.internal.impl.types.KotlinType
