package promotionform

import com.oblera.scm.evrezo.ui.insertad.promotion.view.InsertAdPromotionFormView

/** The injector that the view component implements for the insert form's promotion section. */
interface PromotionComponentContract {
    fun inject(view: InsertAdPromotionFormView)
}
