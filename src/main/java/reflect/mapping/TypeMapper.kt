// kotlin-reflect's JVM signature mapping under the made-up names the decompiled helpers call (R8
// merged kotlin-reflect's methodSignatureMapping.kt into the app): a type's erased JVM type. Only the
// members the files call.
package reflect.mapping

import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingMode
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType

object TypeMapper {
    /** The erased JVM type of [type] (its descriptor when written out), in kotlin-reflect's default mode and configuration. */
    fun mapType(type: KotlinType, mode: TypeMappingMode, configuration: Any?): JvmType = MethodSignatureMappingKt.mapToJvmType(type)
}
