package com.google.android.gms.internal.ads

/**
 * [PresenterBase] under the obfuscated name most presenters extend: its view [a] is untyped and
 * cast by each caller.
 */
open class kx_2(kind: Int, retained: Boolean) : PresenterBase<Any>(kind, retained)
