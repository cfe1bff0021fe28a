package f8

/** What material3's basic alert dialog hands its box under the obfuscated name the decompiled composables read: c the modifier, e the content. */
class n_2(@JvmField val c: Any?, @JvmField val e: Any?)
