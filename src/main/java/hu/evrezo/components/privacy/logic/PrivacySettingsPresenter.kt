/*
 * Connects a view to the stored consents: attaching a view pushes the current value of each
 * consent to it, and user changes go straight to the repository.
 */
package hu.evrezo.components.privacy.logic

import hu.evrezo.components.privacy.PrivacyConsent

import javax.inject.Inject

class PrivacySettingsPresenter @Inject constructor(
    private var repository: PrivacySettingsRepository
) {

    private var view: View? = null

    fun setView(view: View?) {
        this.view = view
        // Passing null detaches the view without reading; a non-null view is filled at once.
        this.view?.let { start() }
    }

    fun onChange(type: PrivacyConsent, value: Boolean) {
        // Saving does not call back into the view.
        repository.save(type, value)
    }

    private fun start() {
        // Walks every PrivacyConsent in declaration order, with one read per consent.
        PrivacyConsent.values().forEach { type ->
            view?.showValueFor(type, repository.read(type))
        }
    }

    interface View {
        fun showValueFor(type: PrivacyConsent, value: Boolean)
    }
}
