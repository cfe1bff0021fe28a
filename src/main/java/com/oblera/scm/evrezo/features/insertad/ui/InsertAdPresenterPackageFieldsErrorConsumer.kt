/*
 * Takes any error it is given and does nothing with it, so the subscriber reacts to no failures.
 */
package com.oblera.scm.evrezo.features.insertad.ui

import io.reactivex.functions.Consumer

object InsertAdPresenterPackageFieldsErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) { }
}
