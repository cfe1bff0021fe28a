package extraservices

import app.extraservices.RetryErrorHandler

/**
 * The extra-services screen as ExtraServicesPresenter drives it: the
 * activity implements the view (as ExtraServicesView), the presenter and its handlers cast their
 * view to it.
 */
interface ExtraServicesContract {

    interface View : RetryErrorHandler {
        fun setLoadingVisible(isVisible: Boolean)

        fun setDeclarationVisible(isVisible: Boolean)

        fun setContentVisible(isVisible: Boolean)

        fun updateMultiBumpSwitch(switchState: Boolean)

        fun updateUrgentSwitch(switchState: Boolean)

        fun updateUrgentTypeText(urgentTypeLabelId: Int, selectedItemIndex: Int)
    }
}

typealias ExtraServicesView = ExtraServicesContract.View
