package dynamicinjection

import com.oblera.scm.evrezo.ui.insertad.addetails.view.InsertAdDynamicView

/** The injector that the view component implements for the insert form's dynamic fields section. */
interface FormWidgetComponent {
    fun inject(view: InsertAdDynamicView)
}
