package app.conversation.ui2

import io.reactivex.rxjava3.functions.Action

/**
 * The end of a brand's model load in the search form (SearchCallback runs
 * it after the car (0) or motorcycle (1) models arrive or fail): the field list shows and loading
 * hides, as the form's other fields do at once.
 */
class ModelLoadingAction(private val presenter: SearchPresenter, private val kind: Int) : Action {
    override fun run() {
        presenter.view?.setParameterListVisible(true)
        presenter.view?.setLoadingVisible(false)
    }
}
