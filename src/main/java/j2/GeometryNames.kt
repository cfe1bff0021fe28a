// Compose geometry's Size under the obfuscated name the decompiled Kotlin files use (R8 merged it;
// importers add `import j2.*`): `j2.f_2(packed)` builds one from its packed value, `a` reads it back.
package j2

import androidx.compose.ui.geometry.Size

typealias f_2 = Size

val Size.a: Long get() = packedValue

typealias d_2 = androidx.compose.ui.geometry.Rect

/** Offset: `j2.c_2(packed)` builds one from its packed value, `a` reads it back. */
typealias c_2 = androidx.compose.ui.geometry.Offset

val androidx.compose.ui.geometry.Offset.a: Long get() = packedValue
