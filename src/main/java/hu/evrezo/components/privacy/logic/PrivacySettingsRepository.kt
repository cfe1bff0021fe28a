/*
 * Passes consent saves and reads unchanged to the local data source, which is the only storage
 * behind it.
 */
package hu.evrezo.components.privacy.logic

import hu.evrezo.components.privacy.PrivacyConsent

import javax.inject.Inject

class PrivacySettingsRepository @Inject constructor(
    private val localDataSource: LocalDataSource
) {

    fun save(type: PrivacyConsent, value: Boolean) = localDataSource.save(type, value)

    fun read(type: PrivacyConsent): Boolean = localDataSource.read(type)

}
