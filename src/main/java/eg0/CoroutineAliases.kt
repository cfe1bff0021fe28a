package eg0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// kotlinx.coroutines' types under the obfuscated names the decompiled Kotlin files use them by.

typealias a0_2 = CoroutineScope

typealias g1 = Job
