/*
 * Loads a provider list's package points and hands them to the view as lockers. providerListId and
 * boxProviderLegacy must be set before getLockers, and boxProviderLegacy decides whether a load
 * runs at all. The load runs on an io thread and its result returns on the main thread. Its
 * subscription is kept in compositeDisposable so clear can cancel it and detach the view.
 */
package com.oblera.scm.evrezo.d2d.lockers.view

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import com.oblera.scm.evrezo.d2d.BoxProviderLegacy
import com.oblera.scm.evrezo.d2d.FoxPost
import com.oblera.scm.evrezo.d2d.Gls
import com.oblera.scm.evrezo.d2d.Hdt
import com.oblera.scm.evrezo.d2d.MPL
import com.oblera.scm.evrezo.d2d.NoProvider
import com.oblera.scm.evrezo.d2d.lockers.data.models.Locker
import delivery2.PackagePoint
import app.links.DeliveryOptionsFailure
import app.links.DeliveryOptionsSuccess
import app.links.Linkable
import app.network.usecase.GetPackagePointsUseCase
import kotlinx.coroutines.runBlocking

class LockersPresenter(
    private val getPackagePoints: GetPackagePointsUseCase
) : LockersContract.LockersPresenter {

    /**
     * Assigned only when a load succeeds, so reading it earlier throws.
     */
    lateinit var packagePoints: List<PackagePoint>
    lateinit var providerListId: String
    lateinit var boxProviderLegacy: BoxProviderLegacy
    /**
     * Every callback reaches the view through ?., so a result with no view attached is simply
     * dropped.
     */
    var view: LockersContract.LockersView? = null
    private val compositeDisposable = CompositeDisposable()

    private fun <T> subscribeForObservable(
        observable: Single<T>,
        resultConsumer: Consumer<T>,
        errorConsumer: Consumer<Throwable>
    ) {
        // Fetch on the io scheduler and deliver on the main thread so the view can touch widgets.
        // The disposable is kept for clear.
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(resultConsumer, errorConsumer)
            .also { compositeDisposable.add(it) }
    }

    /**
     * The use case is a suspend call; the load runs it on the subscribing (io) thread.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getPackagePoints(providerListId: String): Single<Linkable<List<PackagePoint>>> =
        Single.fromCallable { runBlocking { getPackagePoints.execute(providerListId) } as Linkable<List<PackagePoint>> }

    override fun clear() {
        // Unlike dispose, clear leaves the container usable, so getLockers can run again
        // afterwards.
        compositeDisposable.clear()
        view = null
    }

    override fun getLockers() {
        // Gls and FoxPost are matched by type and MPL by equality. All three run the same load and
        // differ only in their handlers. Hdt and NoProvider start nothing, so the view gets
        // neither a list nor an error.
        when (boxProviderLegacy) {
            is Gls -> {
                subscribeForObservable(
                    getPackagePoints(providerListId),
                    Consumer { onGlsLockersResult(it) },
                    Consumer { onGlsLockersError(it) }
                )
            }
            is FoxPost -> {
                subscribeForObservable(
                    getPackagePoints(providerListId),
                    Consumer { onFoxPostLockersResult(it) },
                    Consumer { onFoxPostLockersError(it) }
                )
            }
            MPL -> {
                subscribeForObservable(
                    getPackagePoints(providerListId),
                    Consumer { onMplLockersResult(it) },
                    Consumer { onMplLockersError(it) }
                )
            }
            Hdt, NoProvider -> {
                // Without a provider there are no lockers to load.
            }
        }
    }

    private fun onMplLockersResult(result: Linkable<List<PackagePoint>>) {
        when (result) {
            is DeliveryOptionsSuccess -> {
                // The stored points and the shown lockers share one order, since map keeps it.
                packagePoints = result.data
                view?.showLockerList(
                    result.data.map {
                        // Only id, name, zip code, city and street are carried over, and the last
                        // two Locker fields stay null.
                        Locker(it.id, it.name, it.zipCode, it.city, it.street, null, null)
                    }
                )
            }
            is DeliveryOptionsFailure -> view?.showLockerServiceError()
        }
    }

    private fun onMplLockersError(e: Throwable) {
        // Any thrown error ends here and is not logged, including one from a failed cast of the
        // use case's result.
        view?.showLockerServiceError()
    }

    private fun onGlsLockersResult(result: Linkable<List<PackagePoint>>) {
        when (result) {
            is DeliveryOptionsSuccess -> {
                packagePoints = result.data
                view?.showLockerList(
                    result.data.map {
                        Locker(it.id, it.name, it.zipCode, it.city, it.street, null, null)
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
                        Locker(it.id, it.name, it.zipCode, it.city, it.street, null, null)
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
