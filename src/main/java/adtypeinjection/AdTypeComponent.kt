package adtypeinjection

import com.oblera.scm.evrezo.ui.insertad.adtype.view.InsertAdAdTypeView

/** The injector that the view component implements for the insert form's ad type field (as `dynamicinjection.FormWidgetComponent` for the dynamic fields). */
interface AdTypeComponent {
    fun inject(view: InsertAdAdTypeView)
}
