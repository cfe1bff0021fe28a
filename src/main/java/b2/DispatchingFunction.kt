/*
 * Bundles nine unrelated callbacks into one Function1 whose invoke switches on kind and treats
 * target as the context object, argument as an integer parameter and input as the call's value.
 * Kind 0 inserts a collection into a list; kind 1 reacts to an offer result on an ad detail
 * screen; kind 2 centres placeables vertically; kind 3 forwards short strings; kinds 4 and 7
 * schedule nested prefetches for a lazy list or grid; kind 5 emits grid items; kind 6 reacts to
 * legal info on a promotion form; any other kind loads one category with its relations. Each cast
 * throws ClassCastException when target or input does not match the kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package b2

import androidx.compose.ui.layout.Placeable
import androidx.compose.runtime.internal.ComposableLambda
import account3.AccountType
import account3.AccountType2
import account3.LegalInfo
import account3.Account as UserAccount
import ad.detail.view.AdDetailView
import adview.AdDetailPresenter
import app.ads3.Ad
import app.messaging.ui.DispatchingCallback
import app.listing.steps.AreaDaoImpl
import app.category2.LocalCategory
import app.category2.LocalCategoryWithChildren
import com.google.android.gms.internal.measurement.b4_2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import com.oblera.scm.evrezo.ui.insertad.promotion.view.InsertAdPromotionFormView
import app.links.DeliveryOptionsFailure
import app.links.DeliveryOptionsSuccess
import app.links.Linkable
import app.links.Price
import app.orders2.DeliveryType3
import app.config.LazyItemsRenderer
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope
import order.CreateOfferResponse
import offers.DeliveryDetails
import offers.OfferDetails as RecommendedProducts
import promotion.form.PromotionFormPresenter
import promotionform.PromotionView as PromotionFormView
import promotion.form.PromotionFormObserver as PromotionResultHandler
import promotions.GetPromotionsRequest
import app.resources.StringResolver as AndroidStringResolver
import app.resources.StringResolver
import androidx.room.util.getColumnIndexOrThrow
import androidx.collection.LongSparseArray
import app.category2.LocalAdType
import app.category2.SubCategoryWithChildren
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * A mismatched target, input or kind only fails at invoke time, when a cast or a branch's own
 * check throws.
 */
class DispatchingFunction(
    val argument: Int,
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Fixes kind to 5, so the list becomes the grid branch's item source and argument becomes the
     * item count.
     */
    constructor(
        argument: Int,
        list: List<*>,
    ) : this(
        argument,
        list,
        5,
    )

    /**
     * Takes the same three values with target first and forwards them unchanged.
     */
    constructor(
        target: Any?,
        argument: Int,
        kind: Int,
    ) : this(
        argument,
        target,
        kind,
    )

    public override fun invoke(
        input: Any?,
    ): Any? {
        return when (kind) {
            0 -> {
                // Returns the Boolean from addAll, with argument as the insertion index; an index
                // outside 0..size makes the list throw.
                val collection: Collection<Any?> = target as Collection<Any?>
                (input as MutableList<Any?>).addAll(argument, collection)
            }
            1 -> {
                val presenter: AdDetailPresenter = target as AdDetailPresenter
                val resources: StringResolver = presenter.resources
                val result: Linkable<*> = input as Linkable<*>
                if (result is DeliveryOptionsSuccess<*>) {
                    // The result payload must be a CreateOfferResponse, or this cast throws; its
                    // offerId is stored on the presenter before the view is refreshed.
                    presenter.offerId = (result.data as CreateOfferResponse).offerId
                    val adDetailView: AdDetailView? = presenter.a as AdDetailView?
                    if (adDetailView != null) {
                        val isLoggedIn: Boolean = presenter.accountProvider.isLoggedIn()
                        // Throws NullPointerException if the presenter has no adInfo yet.
                        val ad: Ad = presenter.adInfo!!
                        val isFavourite: Boolean = presenter.favourite
                        val recommendedProducts: RecommendedProducts? = presenter.orderAdInfo.offerDetail
                        val originalPrice: Price? = recommendedProducts?.userOfferAmount
                        // The price shown is built from argument, which is passed both to b4_2.l
                        // together with the " Ft" text and directly as Price's second value.
                        val price: Price = Price(b4_2.l(argument, " Ft"), argument)
                        val deliveryDetails: DeliveryDetails? = presenter.orderAdInfo.deliveryDetail
                        val deliveryType: DeliveryType3? = deliveryDetails?.status
                        // The content is redrawn with the new price while the earlier offer amount
                        // and delivery details are passed alongside it.
                        adDetailView.setAdContent(
                            isLoggedIn,
                            ad,
                            isFavourite,
                            deliveryDetails?.minimalDeliveryFee,
                            originalPrice,
                            price,
                            deliveryType,
                        )
                    }
                    // The view is read again for the snackbar; the cast to AdDetailActivity throws
                    // if the view is another AdDetailView implementation.
                    val adDetailView2: AdDetailView? = presenter.a as AdDetailView?
                    if (adDetailView2 != null) {
                        val message: String = (resources as AndroidStringResolver).getString(R.string.offer_success)
                        (adDetailView2 as AdDetailActivity).showSnackbar(message)
                    }
                } else if (result is DeliveryOptionsFailure) {
                    // A failure shows only the retry message and leaves offerId and the ad content
                    // untouched.
                    val adDetailView3: AdDetailView? = presenter.a as AdDetailView?
                    if (adDetailView3 != null) {
                        val message: String = (resources as AndroidStringResolver).getString(R.string.try_again_gentle)
                        (adDetailView3 as AdDetailActivity).showSnackbar(message)
                    }
                } else {
                    // Any Linkable that is neither success nor failure throws here.
                    throw NoWhenBranchMatchedException()
                }
                Unit
            }
            2 -> {
                val list: ArrayList<Placeable> = target as ArrayList<Placeable>
                val scope: Placeable.PlacementScope = input as Placeable.PlacementScope
                var i: Int = 0
                val size: Int = list.size
                while (i < size) {
                    val placeable: Placeable = list[i]
                    // Centers each placeable vertically within the given height
                    with(scope) { placeable.place(0, (argument - placeable.height) / 2) }
                    i += 1
                }
                Unit
            }
            3 -> {
                val callback: Function1<String, Unit> = target as Function1<String, Unit>
                val s: String = input as String
                // argument is an inclusive maximum length: with 10, "hello" (5) and a 10-character
                // string are forwarded, an 11-character string is dropped silently.
                if (s.length <= argument) {
                    callback.invoke(s)
                }
                Unit
            }
            4 -> {
                val state: LazyListState = target as LazyListState
                val scope: NestedPrefetchScope = input as NestedPrefetchScope
                val prefetchStrategy: androidx.compose.foundation.lazy.LazyListPrefetchStrategy = state.prefetchStrategy
                // Switches to a snapshot that does not record reads
                val snapshot: Snapshot? = Snapshot.currentThreadSnapshot
                val readObserver = snapshot?.readObserver
                // The switch is restored at once, so nothing runs under the non-observable
                // snapshot.
                Snapshot.restoreNonObservable(snapshot, Snapshot.makeCurrentNonObservable(snapshot), readObserver)
                var limit: Int = 2
                val count: Int = scope.nestedPrefetchItemCount
                // A count of -1 leaves the default of two items; any other count, including 0,
                // replaces it.
                if (count != -1) {
                    limit = count
                }
                var index: Int = 0
                // Schedules consecutive indices from argument: argument 7 with the default limit
                // prefetches 7 and 8, and a count of 0 schedules nothing.
                while (index < limit) {
                    scope.schedulePrefetch(argument + index)
                    index += 1
                }
                Unit
            }
            5 -> {
                val list: List<*> = target as List<*>
                val grid: LazyGridScope = input as LazyGridScope
                val renderer: LazyItemsRenderer = LazyItemsRenderer(list, 0)
                // The renderer over the list becomes the composable content for each grid item.
                val content: ComposableLambda = x1.c_2(renderer, -835511491, true) as ComposableLambda
                // The grid's items(count) with no key or span and the default (null) content type.
                grid.items(argument, null, null, { null }, content as @androidx.compose.runtime.Composable LazyGridItemScope.(Int) -> Unit)
                Unit
            }
            6 -> {
                val presenter: PromotionFormPresenter = target as PromotionFormPresenter
                val info: LegalInfo? = input as LegalInfo?
                if (info != null && info.legalType != AccountType2.NOT_DECLARED) {
                    val account: UserAccount? = presenter.accountProvider.fetchAccount()
                    // A null account also passes this test, so only a confirmed business account
                    // skips the promotion fetch.
                    if (account?.accountType != AccountType.BUSINESS) {
                        val disposables: io.reactivex.rxjava3.disposables.CompositeDisposable = presenter.disposables
                        val single: Single<Any> = presenter.promotionRepository.single(
                            GetPromotionsRequest(argument)
                        ).subscribeOn(presenter.schedulers.ioScheduler()).observeOn(AndroidSchedulers.mainThread())
                        val onSuccess: PromotionResultHandler = PromotionResultHandler(presenter, 1)
                        val successCallback: DispatchingCallback = DispatchingCallback(23, onSuccess)
                        val onError: PromotionResultHandler = PromotionResultHandler(presenter, 2)
                        // Success and error go to two PromotionResultHandler instances, selected
                        // by 1 and 2 and wrapped in DispatchingCallback 23 and 24; adding the
                        // subscription to the presenter's composite lets it be disposed with the
                        // presenter.
                        disposables.add(single.subscribe(successCallback, DispatchingCallback(24, onError)))
                    } else {
                        val promotionFormView: PromotionFormView? = presenter.a as PromotionFormView?
                        if (promotionFormView != null) {
                            (promotionFormView as InsertAdPromotionFormView).hideError()
                        }
                        // Business accounts are not offered the fetch; the form's error is hidden
                        // if the view is present, and the promotion is still tracked as shown.
                        presenter.trackPromotionShown()
                    }
                } else {
                    val promotionFormView2: PromotionFormView? = presenter.a as PromotionFormView?
                    if (promotionFormView2 != null) {
                        (promotionFormView2 as InsertAdPromotionFormView).hideError()
                    }
                    // Same outcome as the business-account case: hide the error if the view is
                    // present and track the promotion as shown.
                    presenter.trackPromotionShown()
                }
                Unit
            }
            7 -> {
                val state: androidx.compose.foundation.lazy.grid.LazyGridState = target as androidx.compose.foundation.lazy.grid.LazyGridState
                val scope: NestedPrefetchScope = input as NestedPrefetchScope
                val prefetchStrategy: androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy = state.prefetchStrategy
                // Switches to a snapshot that does not record reads
                val snapshot: Snapshot? = Snapshot.currentThreadSnapshot
                val readObserver = snapshot?.readObserver
                Snapshot.restoreNonObservable(snapshot, Snapshot.makeCurrentNonObservable(snapshot), readObserver)
                var limit: Int = 2
                val count: Int = scope.nestedPrefetchItemCount
                if (count != -1) {
                    limit = count
                }
                var index: Int = 0
                while (index < limit) {
                    scope.schedulePrefetch(argument + index)
                    index += 1
                }
                Unit
            }
            else -> {
                val dao: AreaDaoImpl = target as AreaDaoImpl
                val connection: androidx.sqlite.SQLiteConnection = input as androidx.sqlite.SQLiteConnection
                // Looks up the category whose id equals argument.
                val statement: androidx.sqlite.SQLiteStatement = connection.prepare(
                    "SELECT * FROM categories WHERE id = ? ORDER BY `order`"
                )
                try {
                    statement.bindLong(1, argument.toLong())
                    // Resolving every column up front makes a schema without one of them throw
                    // before any row is read.
                    val _columnIndex_id: Int = getColumnIndexOrThrow(statement, "id")
                    val _columnIndex_name: Int = getColumnIndexOrThrow(statement, "name")
                    val _columnIndex_level: Int = getColumnIndexOrThrow(statement, "level")
                    val _columnIndex_order: Int = getColumnIndexOrThrow(statement, "order")
                    val _columnIndex_parentId: Int = getColumnIndexOrThrow(statement, "parentId")
                    val _columnIndex_isFttvDeclarationNeeded: Int = getColumnIndexOrThrow(
                        statement, "isFttvDeclarationNeeded"
                    )
                    val _collectionCategories: LongSparseArray<MutableList<SubCategoryWithChildren>> = LongSparseArray()
                    val _collectionCustomMerchandise: LongSparseArray<MutableList<LocalAdType>> = LongSparseArray()
                    // First pass: registers an empty list under each row's id in both maps,
                    // ignoring duplicates, so the relation loaders know which keys to fill.
                    while (statement.step()) {
                        val _tmpKey: Long = statement.getLong(
                            _columnIndex_id
                        )
                        if (!_collectionCategories.containsKey(_tmpKey)) {
                            _collectionCategories.put(_tmpKey, ArrayList())
                        }
                        val _tmpKey_1: Long = statement.getLong(
                            _columnIndex_id
                        )
                        if (!_collectionCustomMerchandise.containsKey(_tmpKey_1)) {
                            _collectionCustomMerchandise.put(_tmpKey_1, ArrayList())
                        }
                    }
                    // Rewinds the statement so the same rows can be read again after the relations
                    // are loaded.
                    statement.reset()
                    // The two loaders fill the child-category and ad-type lists for the collected
                    // ids over the same connection.
                    dao.loadCategoriesWithChildren(connection, _collectionCategories)
                    dao.loadAdTypes(connection, _collectionCustomMerchandise)
                    // Only the first row is turned into a result; if the query returned no row the
                    // branch yields null.
                    if (statement.step()) {
                        val category: LocalCategory = LocalCategory(
                            statement.getLong(_columnIndex_id).toInt(),
                            statement.getText(_columnIndex_name),
                            statement.getLong(_columnIndex_level).toInt(),
                            statement.getLong(_columnIndex_order).toInt(),
                            if (statement.isNull(_columnIndex_parentId)) null else statement.getLong(_columnIndex_parentId).toInt(),
                            statement.getLong(_columnIndex_isFttvDeclarationNeeded).toInt() != 0,
                        )
                        val children: List<SubCategoryWithChildren> = _collectionCategories.get(statement.getLong(_columnIndex_id))
                            ?: throw IllegalStateException("Required value was null.")
                        val merchandise: List<LocalAdType> = _collectionCustomMerchandise.get(statement.getLong(_columnIndex_id))
                            ?: throw IllegalStateException("Required value was null.")
                        LocalCategoryWithChildren(category, children, merchandise)
                    } else {
                        null
                    }
                } finally {
                    // Closing in finally releases the statement on both return paths and when any
                    // step above throws.
                    statement.close()
                }
            }
        }
    }
}
