package priceform

import com.oblera.scm.evrezo.ui.insertad.price.view.InsertAdPriceContainerView

/** The injector that the view component implements for the insert form's price section. */
interface ListingComponentContract {
    fun inject(view: InsertAdPriceContainerView)
}
