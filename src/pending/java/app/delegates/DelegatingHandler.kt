@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.delegates

import a4.q_2
import android.os.Bundle
import android.util.Base64
import android.util.JsonWriter
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.gms.internal.ads.hx_2
import com.google.android.gms.internal.ads.pa_2
import com.google.android.gms.internal.ads.qa_2
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.material.chip.Chip
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.NavigationView
import d3.w_2
import java.io.IOException
import java.lang.reflect.Type
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import p1.r2_2
import androidx.appcompat.view.menu.SubMenuBuilder as d0_2
import androidx.appcompat.view.menu.MenuBuilder.Callback as i_2
import androidx.appcompat.view.menu.MenuPresenter.Callback as v_2
import androidx.appcompat.widget.ActionMenuPresenter as j_2
import r.m
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor as l_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.ReadKotlinClassHeaderAnnotationVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import ti.h_2
import retrofit2.CallAdapter as g_2
import retrofit2.Response as o0_2
import retrofit2.Call as x_2
import vk.k_2
import w2.t_2
import w2.u
import xc0.o_2
import y.r_2
import app.analytics2.MainMenuClickEvent
import app.insertad.InsertAdFragment
import app.actions.PendingAction
import ui.binding.ImageUploadBinding
import listeners.NavigationItemListener as NavigationItemHandler
import listing.model.Property
import app.category5.CategoryPathCollector
import requests.AdRequest as CategoryRequest
import app.analytics4.CategoryTreeMapper as SearchParamsMapper
import consumers.FunctionConsumer as FunctionAdapter
import io.reactivex.rxjava3.core.Single
import image.ImageUrlBuilder
import app.view.ImageAttachmentAdapter
import holders.MultiTypeHolder
import imaging.NetworkAwareImageUrlProvider
import image.ImageDimension

/**
 * Multi-purpose callback implementation: [kind] selects the behaviour and
 * [target] is the object the calls are forwarded to.
 */
class DelegatingHandler(
    @JvmField val kind: Int,
    @JvmField var target: Any?,
) : i_2, v_2, m, pa_2, l_2, sg.f_2, ti.e_2, ti.f_2<Void>, tk.a_2, g_2<Any?, Any?>,
    retrofit2.Callback<Any?>, h_2<dl.a_2, Void>, androidx.viewbinding.ViewBinding {

    constructor(listener: vk.i_2, name: String) : this(23, listener)

    override fun R(settings: dl.a_2?): ti.i_2<Void> {

        val taskListener = target as vk.i_2
        val executor = taskListener.e

        // If settings are missing, log and return a task with null result
        if (settings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null
            )
            // A completed task with a null result lets the caller go on without reports instead of
            // failing.
            return nd0.a_2.v(null)
        }
        val reference = k_2.a(executor)
        val androidIdTask = executor.m_2.r(
            null, executor.e.a,
        )
        val combinedTaskList = Arrays.asList(
            reference,
            androidIdTask,
        )
        // Combine the two tasks into one that completes when both have completed
        return nd0.a_2.J(combinedTaskList)
    }


    constructor(kind: Int) : this(kind, null) {
        // Each kind needs the target type its methods cast to; a mismatched kind throws
        // ClassCastException on first use.
        target = when (kind) {
            16 -> i4_2.u(
                this,
                "Chat:Transliterator",
            )

            // Kind 27 holds the pointer cache that v() reads and updates.
            27 -> r_2<t_2>(null)
            28 -> ConcurrentHashMap<Any?, Any?>()
            29 -> i90.a_2(
                4
            )

            else -> no.b_2(
                29,
            )
        }
    }

    constructor(kind: Int, flag: Boolean) : this(kind, null)

    constructor(source: MultiTypeHolder, listener: ti.f_2<*>) : this(11, listener)

    constructor(picasso: com.squareup.picasso.Picasso, imageUrlBuilder: ImageUrlBuilder) : this(
        14,
        ImageAttachmentAdapter(picasso, imageUrlBuilder as NetworkAwareImageUrlProvider),
    ) {
        ImageDimension.SMALL
        attachment.Card2.BIG
    }

    override fun a(
        value: qa_2,
    ) {
        val target = target as hx_2
        target.b(value)
    }

    override fun visitEnd() {

    }

    fun c(
        maximumVelocity: Long,
    ): Long {
        val context = target as i90.a_2
        // Written as !(x > 0) so a NaN component also counts as invalid.
        if (!(q_2.b(maximumVelocity) > 0.0f) || !(q_2.c(maximumVelocity) > 0.0f)) {
            z2.a_2.b(
                "maximumVelocity should be a positive value. You specified=" + q_2.g(
                    maximumVelocity
                )
            )
        }

        return b4_2.e(
            (context.b as x2.c_2).b(q_2.b(maximumVelocity)),
            (context.c as x2.c_2).b(q_2.c(maximumVelocity)),
        )
    }

    override fun onCloseMenu(
        action: androidx.appcompat.view.menu.MenuBuilder,
        closeAll: Boolean,
    ) {

        if (action is d0_2) {
            action.rootMenu.close(false)
        }
        (target as j_2).callback?.onCloseMenu(action, closeAll)
    }

    @Throws(IOException::class)
    override fun e(writer: JsonWriter) {
        sg.g_2.b
        writer.name("params").beginObject()
        val body = target as ByteArray
        val length = body.size
        // Flag 0 is Base64.DEFAULT, which wraps lines, so the inline body and the digest input
        // both contain those line breaks.
        val encoded = Base64.encodeToString(body, 0)
        // Large bodies are written as a digest instead of the full content
        if (length < 10000) {
            writer.name("body").value(encoded)
        } else {
            val digest = sg.e_2.d(encoded, "MD5")
            // If no digest comes back, neither "body" nor "bodydigest" is written, but
            // "bodylength" still is.
            if (digest != null) {
                writer.name("bodydigest").value(digest)
            }
        }
        // This is always the raw byte count, never the Base64 length, so 3 bytes report 3, not 4.
        writer.name("bodylength").value(length.toLong())
        writer.endObject()
    }

    override fun f() {
        (target as ti.j_2).a.q()
    }

    override fun onMenuItemSelected(
        menu: androidx.appcompat.view.menu.MenuBuilder,
        item: MenuItem,
    ): Boolean {
        val listener = (target as NavigationView).listener
        if (listener != null) {
            val navigationView = (listener as NavigationItemHandler).navigationView
            val activity = navigationView.mainActivity
            val title = item.title
            if (title != null) {
                android.support.v4.media.session.a_2.l(
                    navigationView.trackingEventUseCase,
                    MainMenuClickEvent(title.toString()),
                )
            }
            val itemId = item.itemId
            val fragment = activity.currentFragment
            // Only the insert-ad form can block navigation, and choosing the add-ad item from
            // inside it is never blocked.
            if (fragment is InsertAdFragment && itemId != R.id.drawer_add_ad) {
                val pendingAction = PendingAction(navigationView, itemId, 7)
                val binding = fragment.binding
                // Visibility 0 is View.VISIBLE; while the overlay shows, the drawer closes and the
                // selection is refused.
                if (((binding!! as ImageUploadBinding).overlayLayout.root as ConstraintLayout).visibility == 0) {
                    (activity.binding.drawerLayout as DrawerLayout).closeDrawer(activity.binding.navigationView as NavigationView, true)
                    return false
                }
                val observer = fragment.fieldChangeObserver
                if (observer.hasChanges()) {
                    val currentBinding = fragment.binding
                    // Unsaved changes must be confirmed before leaving the form
                    if (((currentBinding!! as ImageUploadBinding).statusLayout.root as ConstraintLayout).visibility != 0) {
                        fragment.confirmLeave(pendingAction)
                        (activity.binding.drawerLayout as DrawerLayout).closeDrawer(activity.binding.navigationView as NavigationView, true)
                        return false
                    }
                }
            }
            navigationView.selectItem(itemId)
            return true
        }
        // Without a listener no item is selected and the click is not tracked.
        return false
    }

    override fun getRoot(): View {
        // Kinds 24 and 25 have their own root types; every other kind is expected to hold a
        // FrameLayout.
        return when (kind) {
            24 -> target as LinearLayout
            25 -> target as Chip

            else -> target as FrameLayout
        }
    }

    override fun onFailure(
        call: x_2<Any?>,
        throwable: Throwable,
    ) {
        when (kind) {
            // Kind 19 holds a future, every other kind a continuation; a target of another type
            // throws ClassCastException.
            19 -> (target as CompletableFuture<*>).completeExceptionally(
                throwable
            )

            else -> {
                val continuation = target as kotlinx.coroutines.CancellableContinuation<Any?>
                continuation.resumeWith(Result.failure(throwable))
            }
        }
    }

    override fun onMenuModeChange(
        action: androidx.appcompat.view.menu.MenuBuilder,
    ) {
    }

    override fun responseType(): Type = target as Type

    override fun visit(name: Name?, value: Any?) {

        val instance = target as ReadKotlinClassHeaderAnnotationVisitor

        when (name?.asString()) {
            "k" -> {
                // Values of an unexpected type are ignored for every key.
                if (value is (Int)) {
                    val kind = value as Int
                    // An unknown number falls back to UNKNOWN instead of leaving the field null.
                    instance.headerKind = KotlinClassHeader.Kind.getById(kind)
                        ?: KotlinClassHeader.Kind.UNKNOWN
                }
            }

            "mv" -> {
                if (value is IntArray) {

                    val mv = value as IntArray
                    instance.metadataVersionArray = mv
                }
            }

            "xs" -> {
                if (value is String) {

                    val xs = value as String

                    // An empty string leaves the previous value in place.
                    if (xs.isNotEmpty()) {
                        instance.extraString = xs
                    }

                }
            }

            "xi" -> {
                if (value is Int) {
                    val xi = value
                    instance.extraInt = xi
                }
            }

            "pn" -> {
            }
        }
    }

    override fun adapt(
        call: x_2<Any?>,
    ): Any? {

        // The task is returned at once and is completed later by the handler registered on the
        // call.
        val task = retrofit2.CompletableFutureCallAdapterFactory.CallCancelCompletableFuture<Any?>(
            call
        )
        // Kind 24 of the merged holder is the response callback that completes the task.
        val handler = MultiTypeHolder(24, task)
        call.enqueue(
            handler
        )
        return task
    }

    override fun onResponse(
        call: x_2<Any?>,
        response: o0_2<Any?>,
    ) {
        when (kind) {
            19 -> {
                val task: CompletableFuture<Any?> = target as CompletableFuture<Any?>
                // For kind 19 the body is delivered only for a successful HTTP status; an error
                // status completes the future exceptionally.
                if (response.isSuccessful) {
                    task.complete(response.body())
                } else {
                    task.completeExceptionally(
                        retrofit2.HttpException(response)
                    )
                }

            }

            else ->
                (target as kotlinx.coroutines.CancellableContinuation<Any?>).resumeWith(
                    Result.success(response)
                )
        }
    }

    override fun visitArray(
        name: Name?,
    ): kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor? = when (name?.asString()) {
        "d1" -> se0.c_2(this, 0)
        "d2" -> se0.c_2(this, 1)
        else -> null
    }

    override fun visitClassLiteral(
        name: Name?,
        value: kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue,
    ) {
    }

    override fun onSuccess(
        result: Void?,
    ) {
          (target as ti.f_2<*>).f()
    }

    override fun onOpenSubMenu(
        action: androidx.appcompat.view.menu.MenuBuilder,
    ): Boolean {
        val context = target as j_2

        // Ignore the presenter's own menu
        if (action === context.mMenu) return false

        // Remember the item of the opened sub menu
        val sheet = action as d0_2
        context.mOpenSubMenuId = sheet.item.itemId

        // Then delegate further, if a callback is set
        return context.callback?.onOpenSubMenu(
            action
        ) ?: false
    }


    override fun q(
        bundle: Bundle,
    ) {
        (target as mk.c_2).a(
            "clx",
            bundle,
            "_ae"
        )
    }

    fun r(params: HashMap<String, List<*>>?): Single<*> {
        val transformedParams = LinkedHashMap<String, Any?>()
        // A null map still yields an empty result instead of failing.
        if (params == null) return Single.just(transformedParams)

        // Extract plain values
        params["q"]?.let { it ->
            val queryProperty = o_2.B0(it) as Property
            transformedParams["keyword"] = queryProperty.value
        }
        params["w"]?.let { it ->
            val locProperty = o_2.B0(it) as Property
            transformedParams["location"] = locProperty.value
        }
        params["min_price"]?.let { it ->
            val minPriceProperty = o_2.B0(it) as Property
            transformedParams["min_price"] = minPriceProperty.value
        }
        params["max_price"]?.let { it ->
            val maxPriceProperty = o_2.B0(it) as Property
            transformedParams["max_price"] = maxPriceProperty.value
        }

        // Handle cg (category)
        val cgParam = params["cg"]
        if (cgParam != null) {
            val categoryProperty = o_2.B0(cgParam) as Property?
            categoryProperty?.value?.let { it ->

                val categoryId = it.toInt()

                // With a category, the result comes from the category path; the plain values are
                // already in the map and keep their insertion order.
                val categorySource = (target as CategoryPathCollector).single(CategoryRequest(categoryId))
                val mapper = SearchParamsMapper(transformedParams, 0)
                val adapter = FunctionAdapter(13, mapper)
                val mapped = categorySource.map(adapter)
                return mapped.onErrorReturnItem(transformedParams)
            }
        }

        return Single.just(transformedParams)
    }

    override fun visitAnnotation(
        name: Name?,
        classId: ClassId,
    ): l_2? = null

    override fun visitEnum(
        name: Name?,
        classId: ClassId,
        entryName: Name,
    ) {

    }

    fun u(): r2_2 {
        val driver = s5.h_2.a()

        // Already loaded: return a fixed state
        if (driver.c() == 1) {
            return v3.j_2(true)
        }

        val value = p1.h_2.z(false)
        val queryResult = v3.f_2(value, this)
        driver.h(queryResult)
        return value
    }

    fun v(
        events: oy.b_2,
        density: w_2,
    ): mc.l_2 {
        val cache = target as r_2<t_2>

        val list = events.b as List<*>
        val arrayMapBlank = r_2<w2.s_2>(list.size)

        val size = list.size
        for (i in 0 until size) {
            val item = list[i] as u
            val id = item.a

            val entry = cache
                .c(id) as t_2?

            val previousTime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // A pointer not in the cache is new, so its previous time and position equal its
            // current ones and it was not down before.
            if (entry == null) {
                previousTime = item.b
                previousPosition = item.d
                previousDown = false
            } else {
                previousTime = entry.a
                previousDown = entry.c
                // The cached position is read back through density.F, so the previous position is
                // not the raw stored value.
                previousPosition = density.F(entry.b)
            }

            // The output map is keyed by pointer id, so a repeated id in one batch keeps only its
            // last entry.
            arrayMapBlank.g(
                item.a,
                w2.s_2(
                    item.a,
                    item.b,
                    item.d,
                    item.e,
                    item.f,
                    previousTime,
                    previousPosition,
                    previousDown,
                    item.g,
                    item.i,
                    item.j,
                    item.k,
                )
            )

            val down = item.e
            // Only pointers still down stay cached; a released pointer is removed so a later event
            // with the same id counts as new.
            if (down) {
                cache
                    .g(
                        id,
                        t_2(
                            item.b,
                            item.c,
                            down,
                        )
                    )
            } else {
                cache
                    .h(
                        id
                    )
            }
        }

        return mc.l_2(arrayMapBlank, events)
    }

}
