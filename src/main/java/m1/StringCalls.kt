// material3's internal getString(Strings) for the Java static m1.h_2, which calls it with the caller's composer.
@file:JvmName("StringCalls")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package m1

import androidx.compose.material3.internal.Strings
import androidx.compose.material3.internal.getString
import androidx.compose.runtime.Composable

@Composable
fun materialString(id: Int): String = getString(Strings(id))
