// kotlin-reflect's annotation holders under the obfuscated names the decompiled Kotlin files use (mirevel.AdRequestBase
// implements a_2 and hands out i_2).
package ae0

typealias a_2 = kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated

typealias i_2 = kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
