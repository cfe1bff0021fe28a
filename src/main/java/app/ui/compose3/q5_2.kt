package app.ui.compose3

/** A row's content held under the obfuscated name the decompiled composables read (f: content(RowScope, Composer, changed)). */
class q5_2(@JvmField val f: kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?>)
