/*
 * Turns raw Retrofit responses from LockersDataSource into sealed success or failure states for
 * the FoxPost and GLS locker lists. Each getter yields a Successful state only for a successful
 * status with a non-empty body; an error status, a null body or an empty list gives the Failed
 * singleton. Before wrapping, text fields of every locker are rewritten in place so character code
 * 26 becomes a hyphen.
 */
package com.oblera.scm.evrezo.d2d.lockers.data

import io.reactivex.Single

import com.oblera.scm.evrezo.d2d.lockers.data.models.Locker

class LockersAgent(
    private val lockersDataSource: LockersDataSource
) {
    fun getFoxPostLockers(): Single<FoxPostLockersState> {
        return lockersDataSource.getFoxPostLockers()
            .map { response ->
                val lockers = response.body()
                // The == true is needed because lockers?.isNotEmpty() is a Boolean?; a null body
                // makes it null, which goes to the failure branch.
                if (response.isSuccessful && lockers?.isNotEmpty() == true) {
                    replaceUnprintableHypenCharactersInLockerList(lockers)
                    SuccessfulFoxPostLockersState(lockers)
                } else {
                    FailedFoxPostLockersState
                }
            }
    }

    fun getGlsPackagePoints(): Single<GlsPackagePointsState> {
        return lockersDataSource.getGlsPackagePoints()
            .map { response ->
                val lockers = response.body()
                if (response.isSuccessful && lockers?.isNotEmpty() == true) {
                    replaceUnprintableHypenCharactersInLockerList(lockers)
                    SuccessfulGlsPackagePointsState(lockers)
                } else {
                    FailedGlsPackagePointsState
                }
            }
    }

    /**
     * Mutates the Locker objects in place, so the list handed to the Successful state already
     * holds the cleaned strings.
     */
    private fun replaceUnprintableHypenCharactersInLockerList(lockers: List<Locker>) {
        // Replace the unprintable 0x1A character with '-'
        lockers.forEach {
            it.information = replaceUnprintableHypenCharactersInString(it.information)
            it.street = replaceUnprintableHypenCharactersInString(it.street)
            // When opening is null the per-day open strings are skipped.
            it.opening?.let { opening ->
                opening.forEach { day ->
                    day.open = replaceUnprintableHypenCharactersInString(day.open)
                }
            }
        }
    }

    private fun replaceUnprintableHypenCharactersInString(wrongString: String?): String? {
        return if (wrongString != null) {
            wrongString.replace(26.toChar(), '-')
        } else {
            null
        }
    }
}
