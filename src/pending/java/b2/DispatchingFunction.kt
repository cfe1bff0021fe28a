package b2

import androidx.compose.ui.layout.Placeable.PlacementScope as g1
import androidx.compose.ui.layout.Placeable as h1
import account3.AccountType
import account3.AccountType2
import account3.LegalInfo
import account.UserAccount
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
import app.ui.actions.y_2
import m0.h_2
import m0.p_2
import app.ui.compose4.s0_2
import order.CreateOfferResponse
import offers.DeliveryDetails
import offers.OfferDetails as RecommendedProducts
import promotion.form.PromotionFormPresenter
import promotionform.PromotionFormView
import promotionform.PromotionResultHandler
import promotions.GetPromotionsRequest
import app.resources.StringResolver as AndroidStringResolver
import app.resources.StringResolver
import w6.g_2
import y.r_2
import yb0.i_2
import zb0.b_2

/**
 * One Function1 whose behaviour is picked by kind; the meaning of argument and target depends on
 * that kind, and any kind outside 0 to 7 runs the category query.
 */
class DispatchingFunction(
    val argument: Int,
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * A list alone always selects kind 5, the lazy items branch.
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
     * Takes target first and otherwise builds the same object.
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
                // The whole collection is inserted at index argument, so argument must lie between
                // 0 and the list size or addAll throws. For example, [a, b] with argument 1 and
                // target [x] gives [a, x, b]. This branch returns addAll's Boolean rather than
                // Unit.
                val collection: Collection<Any?> = target as Collection<Any?>
                (input as MutableList<Any?>).addAll(argument, collection)
            }
            1 -> {
                val presenter: AdDetailPresenter = target as AdDetailPresenter
                val resources: StringResolver = presenter.resources
                val result: Linkable<*> = input as Linkable<*>
                // Only the success and failure results are handled; any other Linkable subtype
                // throws.
                if (result is DeliveryOptionsSuccess<*>) {
                    // The offer id is stored before the view check, so it is kept even when no
                    // view is attached.
                    presenter.offerId = (result.data as CreateOfferResponse).offerId
                    val adDetailView: AdDetailView? = presenter.a as AdDetailView?
                    if (adDetailView != null) {
                        val isLoggedIn: Boolean = presenter.accountProvider.isLoggedIn()
                        // The ad info must already be set when a success arrives, or the !!
                        // throws.
                        val ad: Ad = presenter.adInfo!!
                        val isFavourite: Boolean = presenter.favourite
                        val recommendedProducts: RecommendedProducts? = presenter.orderAdInfo.offerDetail
                        val originalPrice: Price? = recommendedProducts?.userOfferAmount
                        // The amount in argument becomes the new price, while the recommended
                        // products' price goes in separately as originalPrice.
                        val price: Price = Price(b4_2.l(argument, " Ft"), argument)
                        val deliveryDetails: DeliveryDetails? = presenter.orderAdInfo.deliveryDetail
                        val deliveryType: DeliveryType3? = deliveryDetails?.status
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
                    // The view is read again for the snackbar and must be an AdDetailActivity, or
                    // the cast throws.
                    val adDetailView2: AdDetailView? = presenter.a as AdDetailView?
                    if (adDetailView2 != null) {
                        val message: String = (resources as AndroidStringResolver).getString(R.string.offer_success)
                        (adDetailView2 as AdDetailActivity).showSnackbar(message)
                    }
                } else if (result is DeliveryOptionsFailure) {
                    val adDetailView3: AdDetailView? = presenter.a as AdDetailView?
                    if (adDetailView3 != null) {
                        val message: String = (resources as AndroidStringResolver).getString(R.string.try_again_gentle)
                        (adDetailView3 as AdDetailActivity).showSnackbar(message)
                    }
                } else {
                    throw NoWhenBranchMatchedException()
                }
                Unit
            }
            2 -> {
                val list: ArrayList<h1> = target as ArrayList<h1>
                val scope: g1 = input as g1
                var i: Int = 0
                val size: Int = list.size
                // The size is read once, so the list must not change size while this loop runs.
                while (i < size) {
                    val placeable: h1 = list[i]
                    // Centers each placeable vertically within the given height
                    with(scope) { placeable.place(0, (argument - placeable.height) / 2) }
                    i += 1
                }
                Unit
            }
            3 -> {
                val callback: Function1<String, Unit> = target as Function1<String, Unit>
                val s: String = input as String
                // Input longer than argument is dropped without calling the callback. For example,
                // with argument 10 an 11-character string is ignored.
                if (s.length <= argument) {
                    callback.invoke(s)
                }
                Unit
            }
            4 -> {
                val state: y_2 = target as y_2
                val scope: s0_2 = input as s0_2
                val prefetchStrategy: l0.a_2 = state.a_7
                // Switches to a snapshot that does not record reads
                val snapshot: h_2? = v_2.e()
                val readObserver = snapshot?.e()
                v_2.k(snapshot, v_2.h(snapshot), readObserver)
                // Uses two indices when the scope value is -1 and that value otherwise. Indices
                // start at argument, so argument 5 with -1 visits 5 and 6.
                var limit: Int = 2
                val count: Int = scope.a
                if (count != -1) {
                    limit = count
                }
                var index: Int = 0
                while (index < limit) {
                    scope.a(argument + index)
                    index += 1
                }
                Unit
            }
            5 -> {
                val list: List<*> = target as List<*>
                val grid: h_2 = input as h_2
                val renderer: LazyItemsRenderer = LazyItemsRenderer(list, 0)
                val content: x1.c_2 = x1.c_2(renderer, -835511491, true)
                grid.p(argument, p_2.a, content)
                Unit
            }
            6 -> {
                val presenter: PromotionFormPresenter = target as PromotionFormPresenter
                val info: LegalInfo? = input as LegalInfo?
                if (info != null && info.legalType != AccountType2.NOT_DECLARED) {
                    val account: UserAccount? = presenter.accountProvider.getAccount()
                    // Business accounts also skip the fetch and take the same hide-and-track path.
                    if (account?.accountType != AccountType.BUSINESS) {
                        val disposables: ac0.a_2 = presenter.disposables as ac0.a_2
                        // The request runs on the io scheduler, and the subscription is kept in
                        // presenter.disposables. Success goes to PromotionResultHandler kind 1 and
                        // errors go to kind 2.
                        val single: i_2 = presenter.promotionRepository.getPromotions(
                            GetPromotionsRequest(argument)
                        ).g(presenter.schedulers.io()).c(b_2.a())
                        val onSuccess: PromotionResultHandler = PromotionResultHandler(presenter, 1)
                        val successCallback: DispatchingCallback = DispatchingCallback(23, onSuccess)
                        val onError: PromotionResultHandler = PromotionResultHandler(presenter, 2)
                        disposables.c(single.d(successCallback, DispatchingCallback(24, onError)))
                    } else {
                        val promotionFormView: PromotionFormView? = presenter.baseView as PromotionFormView?
                        if (promotionFormView != null) {
                            (promotionFormView as InsertAdPromotionFormView).hideError()
                        }
                        presenter.trackPromotionShown()
                    }
                } else {
                    val promotionFormView2: PromotionFormView? = presenter.baseView as PromotionFormView?
                    if (promotionFormView2 != null) {
                        (promotionFormView2 as InsertAdPromotionFormView).hideError()
                    }
                    presenter.trackPromotionShown()
                }
                Unit
            }
            7 -> {
                val state: m0.u = target as m0.u
                val scope: s0_2 = input as s0_2
                val prefetchStrategy: l0.a_2 = state.a_7
                // Switches to a snapshot that does not record reads
                val snapshot: h_2? = v_2.e()
                val readObserver = snapshot?.e()
                v_2.k(snapshot, v_2.h(snapshot), readObserver)
                // Same index rule as kind 4: two indices when the scope value is -1, and those
                // indices start at argument.
                var limit: Int = 2
                val count: Int = scope.a
                if (count != -1) {
                    limit = count
                }
                var index: Int = 0
                while (index < limit) {
                    scope.a(argument + index)
                    index += 1
                }
                Unit
            }
            else -> {
                val dao: AreaDaoImpl = target as AreaDaoImpl
                val connection: a7.a_2 = input as a7.a_2
                val statement: a7.c_2 = connection.A0(
                    "SELECT * FROM categories WHERE id = ? ORDER BY `order`"
                )
                try {
                    statement.a(1, argument.toLong())
                    val _columnIndex_id: Int = g_2.h(statement, "id")
                    val _columnIndex_name: Int = g_2.h(statement, "name")
                    val _columnIndex_level: Int = g_2.h(statement, "level")
                    val _columnIndex_order: Int = g_2.h(statement, "order")
                    val _columnIndex_parentId: Int = g_2.h(statement, "parentId")
                    val _columnIndex_isFttvDeclarationNeeded: Int = g_2.h(
                        statement, "isFttvDeclarationNeeded"
                    )
                    val _collectionCategories: r_2<ArrayList<Any>> = r_2(null)
                    val _collectionCustomMerchandise: r_2<ArrayList<Any>> = r_2(null)
                    // The first pass creates one empty list per row id. A duplicate id reuses the
                    // existing entry, so both relations can be loaded in bulk afterwards.
                    while (statement.u0()) {
                        val _tmpKey: Long = statement.getLong(
                            _columnIndex_id
                        )
                        if (!_collectionCategories.b(_tmpKey)) {
                            _collectionCategories.g(_tmpKey, ArrayList())
                        }
                        val _tmpKey_1: Long = statement.getLong(
                            _columnIndex_id
                        )
                        if (!_collectionCustomMerchandise.b(_tmpKey_1)) {
                            _collectionCustomMerchandise.g(_tmpKey_1, ArrayList())
                        }
                    }
                    // Rewinds the statement so the rows can be read again after the relations are
                    // loaded.
                    statement.reset()
                    dao.loadCategoriesWithChildren(connection, _collectionCategories)
                    dao.loadAdTypes(connection, _collectionCustomMerchandise)
                    // Only the first row is turned into a result; no rows gives null.
                    if (statement.u0()) {
                        val category: LocalCategory = LocalCategory(
                            statement.getLong(_columnIndex_id).toInt(),
                            statement.c0(_columnIndex_name),
                            statement.getLong(_columnIndex_level).toInt(),
                            statement.getLong(_columnIndex_order).toInt(),
                            if (statement.isNull(_columnIndex_parentId)) null else statement.getLong(_columnIndex_parentId).toInt(),
                            statement.getLong(_columnIndex_isFttvDeclarationNeeded).toInt() != 0,
                        )
                        // Every id seen in the first pass has an entry, so this throw only guards
                        // the lookup.
                        val children: List<Any> = _collectionCategories.c(statement.getLong(_columnIndex_id))
                            ?: throw IllegalStateException("Required value was null.")
                        val merchandise: List<Any> = _collectionCustomMerchandise.c(statement.getLong(_columnIndex_id))
                            ?: throw IllegalStateException("Required value was null.")
                        LocalCategoryWithChildren(category, children, merchandise)
                    } else {
                        null
                    }
                } finally {
                    // Closed in finally, so the statement is released even when a lookup throws.
                    statement.close()
                }
            }
        }
    }
}
