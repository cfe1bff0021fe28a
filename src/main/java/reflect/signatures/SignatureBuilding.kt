// kotlin-reflect's signature building under the made-up name the decompiled helpers call (R8 merged
// kotlin-reflect's methodSignatureMapping.kt into the app). Only the members the files call.
package reflect.signatures

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt

object SignatureBuilding {
    /** "owner/InternalName.nameAndDescriptor", as kotlin-reflect keys a member's JVM signature. */
    fun signature(owner: ClassDescriptor, jvmDescriptor: String): String =
        SignatureBuildingComponents.INSTANCE.signature(MethodSignatureMappingKt.getInternalName(owner), jvmDescriptor)
}
