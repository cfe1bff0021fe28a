package app.conversation.ui2

import io.reactivex.rxjava3.functions.Action

/**
 * Ends the search screen's wait for a brand's models (car models kind 0, motorcycle models kind 1;
 * app.conversation.ui2.SearchCallback runs it when the load ends either way; the first commit lacks
 * it): the parameter list shows again and the loading indicator goes.
 */
class ModelLoadingAction(private val presenter: SearchPresenter, @Suppress("unused") private val kind: Int) : Action {
    override fun run() {
        presenter.view?.setParameterListVisible(true)
        presenter.view?.setLoadingVisible(false)
    }
}
