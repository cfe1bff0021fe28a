package com.oblera.scm.evrezo.d2d.lockers.view

import ac0.a_2
import cc0.c_2
import com.oblera.scm.evrezo.d2d.BoxProviderLegacy
import com.oblera.scm.evrezo.d2d.FoxPost
import com.oblera.scm.evrezo.d2d.Gls
import com.oblera.scm.evrezo.d2d.MPL
import com.oblera.scm.evrezo.d2d.NoProvider
import com.oblera.scm.evrezo.d2d.lockers.data.models.Locker
import delivery2.PackagePoint
import app.links.DeliveryOptionsFailure
import app.links.DeliveryOptionsSuccess
import app.links.Linkable
import tc0.f_2
import app.network.usecase.GetPackagePointsUseCase
import yb0.i_2
import zb0.b_2

class LockersPresenter(
    private val getPackagePoints: GetPackagePointsUseCase
) : LockersContract.LockersPresenter {

    /**
     * Set only after a successful load; reading it earlier throws.
     */
    lateinit var packagePoints: List<PackagePoint>
    /**
     * providerListId and boxProviderLegacy must be set before getLockers(), or it throws.
     */
    lateinit var providerListId: String
    lateinit var boxProviderLegacy: BoxProviderLegacy
    /**
     * Nullable so results arriving after clear() are dropped through the safe calls.
     */
    var view: LockersContract.LockersView? = null
    private val compositeDisposable = a_2()

    /**
     * Every subscription is handed to compositeDisposable, which clear() acts on.
     */
    private fun <T> subscribeForObservable(
        observable: i_2<T>,
        resultConsumer: c_2<T>,
        errorConsumer: c_2<Throwable>
    ) {
        observable.g(f_2.b)
            .c(b_2.a())
            .d(resultConsumer, errorConsumer)
            .also { compositeDisposable.c(it) }
    }

    override fun clear() {
        compositeDisposable.e()
        view = null
    }

    override fun getLockers() {
        // Each provider loads through the same use case with providerListId; only the result and
        // error handlers differ.
        when (boxProviderLegacy) {
            is Gls -> {
                subscribeForObservable(
                    getPackagePoints(providerListId),
                    c_2 { onGlsLockersResult(it) },
                    c_2 { onGlsLockersError(it) }
                )
            }
            is FoxPost -> {
                subscribeForObservable(
                    getPackagePoints(providerListId),
                    c_2 { onFoxPostLockersResult(it) },
                    c_2 { onFoxPostLockersError(it) }
                )
            }
            MPL -> {
                subscribeForObservable(
                    getPackagePoints(providerListId),
                    c_2 { onMplLockersResult(it) },
                    c_2 { onMplLockersError(it) }
                )
            }
            // Nothing is requested, so the view gets neither a list nor an error.
            NoProvider -> {
                // Without a provider there are no lockers to load.
            }
        }
    }

    private fun onMplLockersResult(result: Linkable<List<PackagePoint>>) {
        when (result) {
            is DeliveryOptionsSuccess -> {
                // The raw points are kept before mapping; each Locker gets null for its last two
                // fields.
                packagePoints = result.data
                view?.showLockerList(
                    result.data.map {
                        Locker(it.id, it.name, it.zipCode, it.city, it.address, null, null)
                    }
                )
            }
            is DeliveryOptionsFailure -> view?.showLockerServiceError()
        }
    }

    private fun onMplLockersError(e: Throwable) {
        view?.showLockerServiceError()
    }

    private fun onGlsLockersResult(result: Linkable<List<PackagePoint>>) {
        when (result) {
            is DeliveryOptionsSuccess -> {
                packagePoints = result.data
                view?.showLockerList(
                    result.data.map {
                        Locker(it.id, it.name, it.zipCode, it.city, it.address, null, null)
                    }
                )
            }
            is DeliveryOptionsFailure -> view?.showLockerServiceError()
        }
    }

    private fun onGlsLockersError(e: Throwable) {
        view?.showLockerServiceError()
    }

    private fun onFoxPostLockersResult(result: Linkable<List<PackagePoint>>) {
        when (result) {
            is DeliveryOptionsSuccess -> {
                packagePoints = result.data
                view?.showLockerList(
                    result.data.map {
                        Locker(it.id, it.name, it.zipCode, it.city, it.address, null, null)
                    }
                )
            }
            is DeliveryOptionsFailure -> view?.showLockerServiceError()
        }
    }

    private fun onFoxPostLockersError(e: Throwable) {
        view?.showLockerServiceError()
    }
}
