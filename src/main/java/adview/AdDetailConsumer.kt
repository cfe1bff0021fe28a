package adview

import ad.detail.view.AdDetailView
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/**
 * The ad page presenter's Rx callbacks that R8 merged (the first commit lacks the class): kind 0
 * runs once the cached ad is cleared and detaches through the base g(); kind 1 ends the order-info
 * load (the doFinally of AdDetailCallback kind 12), taking the loading state down.
 */
class AdDetailConsumer(@JvmField val presenter: AdDetailPresenter, @JvmField val kind: Int) : Consumer<Any>, Action {
    override fun accept(value: Any) {
        run()
    }

    override fun run() {
        when (kind) {
            0 -> presenter.registerViewBase()
            else -> (presenter.a as AdDetailView? as AdDetailActivity?)?.setProgressVisibility(false)
        }
    }
}
