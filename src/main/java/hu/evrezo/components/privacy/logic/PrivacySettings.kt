/*
 * Gives yes/no checks for the Comfort, Targeted and Subscription consents by reading each one
 * through the repository; only Subscription can be changed here.
 */
package hu.evrezo.components.privacy.logic

import hu.evrezo.components.privacy.PrivacyConsent

import javax.inject.Inject

/**
 * Responsible use case of the Privacy feature.
 */
class PrivacySettings @Inject constructor(
    private val repository: PrivacySettingsRepository
) {

    /**
     * Every call reads storage again, so it returns the latest saved value, or true if none was
     * saved.
     */
    fun isComfortEnabled(): Boolean = repository.read(PrivacyConsent.Comfort)

    fun isTargetedEnabled(): Boolean = repository.read(PrivacyConsent.Targeted)

    fun isSubscriptionEnabled(): Boolean = repository.read(PrivacyConsent.Subscription)

    fun setSubscriptionEnabled(value: Boolean): Unit = repository.save(PrivacyConsent.Subscription, value)

}
