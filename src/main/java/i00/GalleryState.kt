package i00

/**
 * The messaging gallery's screen state under R8's name, with only its notice [d] (the snackbar that
 * androidx.lifecycle.o0_2 kind 10 shows once, then resets to [a0_2.a]).
 */
class d0_2(val d: Any) {
    companion object {
        /** The state's copy with the notice [d]; mask 7 keeps the other three fields, which no file reads. */
        @JvmStatic
        fun a(state: d0_2, a: Any?, b: Any?, c: Boolean, d: Any, mask: Int): d0_2 = d0_2(d)
    }
}

/** No notice. */
class a0_2 private constructor() {
    companion object {
        @JvmField
        val a = a0_2()
    }
}

/** Some of the images were filtered out of the gallery: [a] of them. */
class b0_2(val a: Int)
