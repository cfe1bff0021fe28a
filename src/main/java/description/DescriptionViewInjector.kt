package description

import com.oblera.scm.evrezo.ui.ad.adview.description.view.AdDetailDescriptionView

/** The ad page's description view's injector, which the view component `app.di.WorkerComponent` implements. */
interface DescriptionViewInjector {
    fun injectAdDetailDescriptionView(view: AdDetailDescriptionView)
}
