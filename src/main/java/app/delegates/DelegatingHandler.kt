/*
 * Bundles many unrelated callback roles into one class: the integer kind chosen at construction
 * decides what target holds, and each interface method casts target to the type it needs and
 * forwards the call to it. Roles span Crashlytics crash-time reporting, Retrofit call adaptation
 * and response delivery, AppCompat menu and navigation drawer callbacks, kotlin-reflect class
 * header reading, Compose velocity and pointer helpers, JSON body writing and search parameter
 * mapping. Only the one-argument constructor, getRoot, onFailure and onResponse look at kind, so
 * callers must pair each instance with the methods matching its target; a mismatch throws
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.delegates

import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Velocity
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
import androidx.compose.ui.input.pointer.InternalPointerEvent
import androidx.compose.ui.input.pointer.PointerChangesAccess
import androidx.compose.ui.input.pointer.PointerInputEvent
import androidx.compose.ui.input.pointer.PositionCalculator
import androidx.compose.ui.text.platform.EmojiCompatStatus
import java.io.IOException
import java.lang.reflect.Type
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import androidx.compose.runtime.State
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.ActionMenuPresenter
import r.m
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.ReadKotlinClassHeaderAnnotationVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.name.Name
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCancelAccess
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.settings.Settings
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.analytics.connector.AnalyticsConnector
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Call
import app.dispatch2.LibraryPrivates
import io.getstream.log.taggedLogger
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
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
) : MenuBuilder.Callback, MenuPresenter.Callback, m, pa_2, AnnotationArgumentVisitor, sg.f_2, OnTokenCanceledListener, OnSuccessListener<Void>, AnalyticsEventLogger, CallAdapter<Any?, Any?>,
    retrofit2.Callback<Any?>, SuccessContinuation<Settings, Void>, androidx.viewbinding.ViewBinding {

    /**
     * Kind 23 keeps the Callable as target for then(); the name argument is not stored.
     */
    constructor(listener: java.util.concurrent.Callable<*>, name: String) : this(23, listener)

    /**
     * With null settings it logs and completes at once with a null result; otherwise it starts the
     * controller's analytics exception logging and report sending, then returns a task that
     * completes after both. The reflective read of the controller happens before the null check,
     * so it runs even when settings are null.
     */
    override fun then(settings: Settings?): Task<Void> {

        // The target is Crashlytics' crash-time task (CrashlyticsController's anonymous Callable); its
        // controller's private members are read by reflection.
        val taskListener = target as java.util.concurrent.Callable<*>
        // this$0 is the synthetic field holding the anonymous Callable's outer instance, the
        // controller whose private members are read below.
        val executor = LibraryPrivates.get(taskListener.javaClass, taskListener, "this\$0")

        // If settings are missing, log and return a task with null result
        if (settings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null
            )
            return Tasks.forResult(null)
        }
        // The private method is invoked by name and its Task is only collected here, not awaited.
        val reference = LibraryPrivates.call(executor.javaClass, executor, "logAnalyticsAppExceptionEvents") as Task<*>
        // sendReports is given the common executor of the controller's own CrashlyticsWorkers,
        // read by field name like the coordinator.
        val androidIdTask = (LibraryPrivates.get(executor.javaClass, executor, "reportingCoordinator") as SessionReportingCoordinator).sendReports(
            (LibraryPrivates.get(executor.javaClass, executor, "crashlyticsWorkers") as CrashlyticsWorkers).common, null,
        )
        // Tasks.whenAll fails if either task fails, so a failed analytics log also fails the
        // returned task.
        val combinedTaskList = Arrays.asList(
            reference,
            androidIdTask,
        )
        // Combine the two tasks into one that completes when both have completed
        return Tasks.whenAll(combinedTaskList)
    }


    /**
     * The primary constructor first sets target to null, then this body replaces it by kind; every
     * kind other than 16, 27, 28 and 29 gets the result of no.b_2(29).
     */
    constructor(kind: Int) : this(kind, null) {
        target = when (kind) {
            // The chat SDK's transliterator logger (stream-log's taggedLogger).
            16 -> this.taggedLogger(
                "Chat:Transliterator",
            )

            // Kind 27 holds the pointer change producer (its pointer cache) that v() goes through.
            27 -> PointerChangesAccess.newProducer()
            // ConcurrentHashMap rejects null keys and values despite the Any? type arguments, so
            // users of kind 28 must not store null.
            28 -> ConcurrentHashMap<Any?, Any?>()
            29 -> VelocityTracker()

            else -> no.b_2(
                29,
            )
        }
    }

    /**
     * flag is not used; target stays null until a caller assigns it, which is possible because
     * target is a var.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Kind 11 stores the cancel listener that onSuccess forwards to; source is not kept.
     */
    constructor(source: MultiTypeHolder, listener: OnTokenCanceledListener) : this(11, listener)

    /**
     * Kind 14 stores an ImageAttachmentAdapter; imageUrlBuilder must also be a
     * NetworkAwareImageUrlProvider or this cast throws.
     */
    constructor(picasso: com.squareup.picasso.Picasso, imageUrlBuilder: ImageUrlBuilder) : this(
        14,
        ImageAttachmentAdapter(picasso, imageUrlBuilder as NetworkAwareImageUrlProvider),
    ) {
        ImageDimension.SMALL
        attachment.Card2.BIG
    }

    /**
     * Requires an hx_2 target and passes value straight to its b method.
     */
    override fun a(
        value: qa_2,
    ) {
        val target = target as hx_2
        target.b(value)
    }

    /**
     * Nothing to finish, because visit and visitArray write straight into the header reader.
     */
    override fun visitEnd() {

    }

    /**
     * maximumVelocity carries two Float bit patterns, x in the high 32 bits and y in the low 32;
     * for example 0x447A0000_447A0000 means 1000f on both axes. The result is packed the same way.
     */
    fun c(
        maximumVelocity: Long,
    ): Long {
        // Compose's VelocityTracker.calculateVelocity (it refuses a component that is not
        // positive); the velocities travel packed, x in the high 32 bits.
        val velocity = (target as VelocityTracker).calculateVelocity(
            Velocity(Float.fromBits((maximumVelocity shr 32).toInt()), Float.fromBits(maximumVelocity.toInt()))
        )
        // y is masked to 32 bits so a negative y, whose sign bit is set, does not sign-extend over
        // the x half.
        return (velocity.x.toRawBits().toLong() shl 32) or (velocity.y.toRawBits().toLong() and 0xffffffffL)
    }

    /**
     * Closing a submenu first closes its whole root menu (false keeps other menus open), then
     * tells the presenter's own callback, if one is set.
     */
    override fun onCloseMenu(
        action: androidx.appcompat.view.menu.MenuBuilder,
        closeAll: Boolean,
    ) {

        if (action is SubMenuBuilder) {
            action.rootMenu.close(false)
        }
        (target as ActionMenuPresenter).callback?.onCloseMenu(action, closeAll)
    }

    /**
     * Writes a params object holding the Base64 body (flag 0 is DEFAULT, which wraps lines) or,
     * for large bodies, the value returned by sg.e_2.d for the encoded text; bodylength is always
     * the raw byte count.
     */
    @Throws(IOException::class)
    override fun e(writer: JsonWriter) {
        sg.g_2.b
        writer.name("params").beginObject()
        val body = target as ByteArray
        val length = body.size
        val encoded = Base64.encodeToString(body, 0)
        // Large bodies are written as a digest instead of the full content
        if (length < 10000) {
            writer.name("body").value(encoded)
        } else {
            val digest = sg.e_2.d(encoded, "MD5")
            // When no digest comes back, neither body nor bodydigest is written, only bodylength.
            if (digest != null) {
                writer.name("bodydigest").value(digest)
            }
        }
        writer.name("bodylength").value(length.toLong())
        writer.endObject()
    }

    /**
     * target must be a TaskCompletionSource; its cancellation goes through TaskCancelAccess.
     */
    override fun onCanceled() {
        TaskCancelAccess.cancel(target as TaskCompletionSource<*>)
    }

    /**
     * Returns true only when the item reaches selectItem; it returns false with no listener, or
     * when leaving the ad insertion form is held back and the drawer is closed instead.
     */
    override fun onMenuItemSelected(
        menu: androidx.appcompat.view.menu.MenuBuilder,
        item: MenuItem,
    ): Boolean {
        val listener = (target as NavigationView).listener
        if (listener != null) {
            val navigationView = (listener as NavigationItemHandler).navigationView
            val activity = navigationView.mainActivity
            val title = item.title
            // Clicks are tracked by title, so an item without a title is still handled but not
            // tracked.
            if (title != null) {
                android.support.v4.media.session.a_2.l(
                    navigationView.trackingEventUseCase,
                    MainMenuClickEvent(title.toString()),
                )
            }
            val itemId = item.itemId
            val fragment = activity.currentFragment
            // Only leaving the ad insertion form for another destination is checked; picking the
            // add-ad item again goes straight to selectItem.
            if (fragment is InsertAdFragment && itemId != R.id.drawer_add_ad) {
                // Built before the checks but used only if confirmLeave is called; 7 is passed as
                // given.
                val pendingAction = PendingAction(navigationView, itemId, 7)
                val binding = fragment.binding
                // visibility 0 is View.VISIBLE: while the overlay shows, the drawer closes and the
                // selection is dropped.
                if (((binding!! as ImageUploadBinding).overlayLayout.root as ConstraintLayout).visibility == 0) {
                    (activity.binding.drawerLayout as DrawerLayout).closeDrawer(activity.binding.navigationView as NavigationView, true)
                    return false
                }
                val observer = fragment.fieldChangeObserver
                // Unsaved changes ask for confirmation only while the status layout is not
                // visible; when it is visible, navigation goes ahead despite the changes.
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
        return false
    }

    /**
     * Kind 24 has a LinearLayout root, kind 25 a Chip, and every other kind a FrameLayout; target
     * must match or the cast throws.
     */
    override fun getRoot(): View {
        return when (kind) {
            24 -> target as LinearLayout
            25 -> target as Chip

            else -> target as FrameLayout
        }
    }

    /**
     * Kind 19 fails its CompletableFuture; other kinds resume a coroutine continuation with the
     * throwable, which the suspended caller sees as a thrown exception.
     */
    override fun onFailure(
        call: Call<Any?>,
        throwable: Throwable,
    ) {
        when (kind) {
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

    /**
     * Retrofit reads this as the body type its converter must produce for the adapted call.
     */
    override fun responseType(): Type = target as Type

    /**
     * Copies recognised kotlin.Metadata arguments into the header reader; an unknown name, a null
     * name or a value of the wrong type is ignored and leaves the field as it was.
     */
    override fun visit(name: Name?, value: Any?) {

        val instance = target as ReadKotlinClassHeaderAnnotationVisitor

        when (name?.asString()) {
            "k" -> {
                if (value is (Int)) {
                    val kind = value as Int
                    // getById gives null for an id it does not know, which is mapped to UNKNOWN
                    // rather than left unset.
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

                    // An empty xs leaves any earlier extraString in place.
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
                if (value is String) {
                    instance.packageName = value
                }
            }
        }
    }

    /**
     * Wraps the call in a cancellable CompletableFuture, enqueues it with a holder that completes
     * that future, and returns the future at once; the result arrives asynchronously on Retrofit's
     * callback.
     */
    override fun adapt(
        call: Call<Any?>,
    ): Any? {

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

    /**
     * Kind 19 completes with the body on a 2xx status and otherwise fails with HttpException;
     * other kinds resume with the whole Response, so non-2xx responses arrive as success and the
     * caller must check isSuccessful.
     */
    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>,
    ) {
        when (kind) {
            19 -> {
                val task: CompletableFuture<Any?> = target as CompletableFuture<Any?>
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

    /**
     * Each d1 or d2 array opens a fresh kotlin.Metadata annotation visitor on the reader and
     * returns its array visitor; any other name gets null.
     */
    override fun visitArray(
        name: Name?,
    ): kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor? = when (name?.asString()) {
        // kotlin-reflect's own metadata visitor collects d1 (data) and d2 (strings) into the header reader.
        "d1", "d2" -> (target as ReadKotlinClassHeaderAnnotationVisitor)
            .visitAnnotation(ClassId.topLevel(JvmAnnotationNames.METADATA_FQ_NAME), SourceElement.NO_SOURCE)?.visitArray(name)
        else -> null
    }

    override fun visitClassLiteral(
        name: Name?,
        value: kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue,
    ) {
    }

    /**
     * A successful task is handled as cancellation here: the stored listener's onCanceled runs.
     */
    override fun onSuccess(
        result: Void?,
    ) {
          (target as OnTokenCanceledListener).onCanceled()
    }

    override fun onOpenSubMenu(
        action: androidx.appcompat.view.menu.MenuBuilder,
    ): Boolean {
        // Once action is not the presenter's own menu it must be a SubMenuBuilder, or the cast
        // below throws.
        val context = target as ActionMenuPresenter

        // Ignore the presenter's own menu
        if (action === context.mMenu) return false

        // Remember the item of the opened sub menu
        val sheet = action as SubMenuBuilder
        context.mOpenSubMenuId = sheet.item.itemId

        // Then delegate further, if a callback is set
        return context.callback?.onOpenSubMenu(
            action
        ) ?: false
    }


    /**
     * Crashlytics events are passed to Analytics under origin "clx", keeping the given name and
     * bundle.
     */
    override fun logEvent(
        name: String,
        bundle: Bundle?,
    ) {
        (target as AnalyticsConnector).logEvent(
            "clx",
            name,
            bundle
        )
    }

    /**
     * Each present q, w, min_price or max_price list adds its first Property's value under
     * keyword, location, min_price or max_price; an empty list throws NoSuchElementException. A cg
     * category makes the Single asynchronous, and without one the map is emitted at once.
     */
    fun r(params: HashMap<String, List<*>>?): Single<*> {
        val transformedParams = LinkedHashMap<String, Any?>()
        // null params yield an empty map, not an error.
        if (params == null) return Single.just(transformedParams)

        // Extract plain values
        params["q"]?.let { it ->
            val queryProperty = it.first() as Property
            transformedParams["keyword"] = queryProperty.value
        }
        params["w"]?.let { it ->
            val locProperty = it.first() as Property
            transformedParams["location"] = locProperty.value
        }
        params["min_price"]?.let { it ->
            val minPriceProperty = it.first() as Property
            transformedParams["min_price"] = minPriceProperty.value
        }
        params["max_price"]?.let { it ->
            val maxPriceProperty = it.first() as Property
            transformedParams["max_price"] = maxPriceProperty.value
        }

        // Handle cg (category)
        val cgParam = params["cg"]
        if (cgParam != null) {
            // A null first element or null value skips the category step. toInt below throws
            // NumberFormatException synchronously for a non-numeric id, before any Single exists,
            // so onErrorReturnItem cannot catch it.
            val categoryProperty = cgParam.first() as Property?
            categoryProperty?.value?.let { it ->

                val categoryId = it.toInt()

                // The category lookup goes through the CategoryPathCollector target, and its
                // result is mapped together with the map built so far.
                val categorySource = (target as CategoryPathCollector).single(CategoryRequest(categoryId))
                val mapper = SearchParamsMapper(transformedParams, 0)
                val adapter = FunctionAdapter(13, mapper)
                val mapped = categorySource.map(adapter)
                // A failure in the lookup or the mapping emits the map built so far instead of an
                // error.
                return mapped.onErrorReturnItem(transformedParams)
            }
        }

        return Single.just(transformedParams)
    }

    /**
     * Nested annotation arguments are not read, since null is returned for every one.
     */
    override fun visitAnnotation(
        name: Name?,
        classId: ClassId,
    ): AnnotationArgumentVisitor? = null

    override fun visitEnum(
        name: Name?,
        classId: ClassId,
        entryName: Name,
    ) {

    }

    // Compose's emoji font load state (ui-text's EmojiCompatStatus: loaded at once, or a state that
    // turns true when EmojiCompat finishes loading).
    fun u(): State<Any?> = EmojiCompatStatus.fontLoaded

    // Compose's pointer change producer (PointerInputChangeEventProducer.produce): each pointer's
    // change against its cached previous data; down pointers stay cached, released ones leave.
    @Suppress("EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
    fun v(
        events: PointerInputEvent,
        density: PositionCalculator,
    ): InternalPointerEvent = PointerChangesAccess.produce(target, events, density)

}
