package com.google.firebase.messaging

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.room.RoomDatabase
import androidx.viewbinding.ViewBinding
import app.links.DeliveryOptionsFailure
import app.links.DeliveryOptionsSuccess
import app.network.error.ErrorMapper
import app.order.network.OrderApi
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOrderItemMapper
import app.requests.ActionRequest
import hu.evrezo.feature.order.data.model.network.NetworkUpdateOrderRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.geo.Area
import app.listing.steps.EntityInsertAdapter
import app.listing.steps.SingleRowQuery
import app.listing.steps.StepThreeState
import app.listing.steps.StepTwoState
import com.oblera.iberica.evrezo.R
import java.text.Normalizer
import location.LocalCity
import location.LocalRegion

/**
 * R8's merge of three classes under one obfuscated name, written from
 * its callers: the area lookup (kind 2: the city and region DAOs, [b] the one its use cases query,
 * with its parser and session), the order repository (the order API as [b], then the image holder,
 * parser, tracker and error mapper) and the form's dropdown field binding ([n]: the root, [c] the
 * TextInputLayout, [d] its MaterialAutoCompleteTextView, [e] the error text). Fields are untyped and
 * cast by each caller.
 */
class y_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val kind: Int,
) : ViewBinding {
    /**
     * The area lookup: (city DAO, region DAO, parser, session, kind); the login screen's binding
     * (kind 14: root, fragment container, terms dialog, toolbar), the listing row's company row
     * (kind 15: root, company name, divider, highlight button) and the last viewed ads (kind 18: root, error,
     * shimmer, list) place their views at [b]..[e].
     */
    constructor(cityDao: Any?, regionDao: Any?, parser: Any?, session: Any?, kind: Int) : this(
        if (kind == 14 || kind == 15 || kind == 18) null else cityDao,
        if (kind == 14 || kind == 15 || kind == 18) cityDao else regionDao,
        if (kind == 14 || kind == 15 || kind == 18) regionDao else parser,
        if (kind == 14 || kind == 15 || kind == 18) parser else session,
        if (kind == 14 || kind == 15 || kind == 18) session else null,
        kind,
    )

    /** The order repository: (order API, image holder, parser, tracker, error mapper). */
    constructor(api: Any?, holder: Any?, parser: Any?, tracker: Any?, errorMapper: Any?) :
        this(errorMapper, api, holder, parser, tracker, 0)

    /** As a view binding: the login screen's or company row's root (kinds 14, 15), or the dropdown field's parent. */
    override fun getRoot(): View = (if (kind == 14 || kind == 15 || kind == 18) b else a) as View

    /**
     * The order repository: emits the order [orderId] (`/orders/{id}`) read through the order
     * mapper in [c], or the mapped error when the call fails.
     */
    fun fetchAd(orderId: Long): Flow<Any> = flow {
        emit(
            try {
                DeliveryOptionsSuccess((c as NetworkOrderItemMapper).map((b as OrderApi).getOrderInfo(orderId)))
            } catch (e: Exception) {
                DeliveryOptionsFailure((a as ErrorMapper).toError(e))
            }
        )
    }

    /**
     * The order repository: takes [request]'s action on its order (`orders/{id}/{action}`) and
     * emits the answer, or the mapped error when the call fails.
     */
    fun s(request: ActionRequest): Flow<Any> = flow {
        emit(
            try {
                DeliveryOptionsSuccess((b as OrderApi).updateOrder(request.orderId, request.action.value, NetworkUpdateOrderRequest(request.data)))
            } catch (e: Exception) {
                DeliveryOptionsFailure((a as ErrorMapper).toError(e))
            }
        )
    }

    /** The area lookup (kind 2): the city of a zip code, or null. */
    suspend fun h(zipcode: Int): LocalCity? {
        val database = (a as StepThreeState).api
        val exists = performSuspending(database, true, false, SingleRowQuery(zipcode, 2)) as Boolean
        return if (exists) performSuspending(database, true, false, SingleRowQuery(zipcode, 1)) as LocalCity else null
    }

    /** The area lookup (kind 2): the city of a geo id (the lowest zip code), or null. */
    suspend fun g(cityId: Int): LocalCity? = findOrNull((a as StepThreeState).api, SingleRowQuery(cityId, 0)) as LocalCity?

    /** The area lookup (kind 2): the region of an id, or null. */
    suspend fun j(regionId: Int): LocalRegion? = findOrNull((b as StepTwoState).api, SingleRowQuery(regionId, 3)) as LocalRegion?

    /** The area lookup (kind 2): replaces the stored regions and their cities with [areas], in one transaction. */
    suspend fun storeAreas(areas: List<Area>) {
        performSuspending((b as StepTwoState).api, false, true) { connection: SQLiteConnection ->
            connection.execSQL("DELETE FROM `cities`")
            connection.execSQL("DELETE FROM `regions`")
            val regions = EntityInsertAdapter(3)
            val cities = EntityInsertAdapter(2)
            for (area in areas) {
                regions.insert(connection, LocalRegion(area.id, area.name))
                for (city in area.cities) {
                    val normalizedName = Normalizer.normalize(city.name.lowercase(), Normalizer.Form.NFD)
                        .replace(Regex("\\p{Mn}+"), "")
                    cities.insert(connection, LocalCity(city.id ?: 0, city.zipcode, city.name, city.regionId, city.geoId, normalizedName))
                }
            }
        }
    }

    // The single-row queries throw when no row matches; a lookup reports that as null.
    private suspend fun findOrNull(database: RoomDatabase, query: SingleRowQuery): Any? =
        try {
            performSuspending(database, true, false, query)
        } catch (e: IllegalStateException) {
            null
        }

    companion object {
        /** Inflates the dropdown field into [parent] and binds its views. */
        @JvmStatic
        fun n(inflater: LayoutInflater, parent: ViewGroup): y_2 {
            inflater.inflate(R.layout.view_field_dropdown, parent, true)
            return y_2(
                parent,
                null,
                parent.findViewById(R.id.dropdown_field_layout),
                parent.findViewById(R.id.dropdown_field_input),
                parent.findViewById(R.id.dropdown_field_error),
                1,
            )
        }
    }
}
