/*
 * Serves as an RxJava four-way combiner for text inputs and reports whether every one of them
 * reads as a whole number.
 */
package com.oblera.scm.evrezo.features.insertad.ui

import io.reactivex.functions.Function4

class InsertAdPresenterCombineLatest : Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean> {

    override fun apply(
        t1: CharSequence,
        t2: CharSequence,
        t3: CharSequence,
        t4: CharSequence,
    ): Boolean {
        val fromInteger = t2.toString().toIntOrNull()
        val fromInteger2 = t3.toString().toIntOrNull()
        val fromInteger3 = t1.toString().toIntOrNull()
        val fromInteger4 = t4.toString().toIntOrNull()

        // Only when all four texts parse does this return true. For example, "12", "3", "", "4"
        // gives false, and so does " 5", since toIntOrNull does not trim whitespace, as does any
        // value outside the Int range.
        if (fromInteger3 == null ||
            fromInteger == null ||
            fromInteger2 == null ||
            fromInteger4 == null
        ) {
            return false
        }

        return true
    }
}
