package androidx.fragment.app

/**
 * R8's merged exception class under the name the decompiled files
 * throw after a `when` that covers every case; `i0_2(0, 0)`, the only form they build, is Kotlin's
 * NoWhenBranchMatchedException.
 */
class i0_2(val kind: Int, val unused: Int) : NoWhenBranchMatchedException()
