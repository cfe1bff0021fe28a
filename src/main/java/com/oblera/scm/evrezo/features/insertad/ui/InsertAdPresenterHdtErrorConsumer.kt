/*
 * Turns any error from the delivery-box request into an error on the view with no message.
 */
package com.oblera.scm.evrezo.features.insertad.ui

import com.oblera.scm.evrezo.d2d.hdt.data.HdtRequestData
import io.reactivex.functions.Consumer

class InsertAdPresenterHdtErrorConsumer(
    private val hdtRequestData: HdtRequestData,
    private val presenter: InsertAdPresenter,
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // The view is nullable, so nothing happens once it is gone.
        presenter.view?.handleHdtError(null)
    }
}
