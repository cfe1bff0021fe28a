/*
 * Bundles many unrelated callback and adapter roles into one class: a view filter, a menu
 * callback, an annotation argument visitor, a keyed state restorer, a breadcrumb source, an image
 * loader, a network callback and a view-binding root. A single untyped delegate, chosen by
 * whichever constructor ran and tagged by kind, supplies the object each role works on. Most
 * methods cast delegate to the type they need, so calling a method meant for a different
 * construction throws ClassCastException. Only getRoot, toString and the (Byte, Int) constructor
 * read kind; setOffline and registerBreadcrumbHandler replace delegate at run time.
 */
package holders

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2



import app.accessibility.ViewFilter

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource as ResultListener

import app.state4.KeyedStateRestorer

import retrofit2.Call as ApiCall
import java.util.concurrent.CompletableFuture as ApiResponse
import retrofit2.Callback as Card2
import retrofit2.Response as ServerResponse

import androidx.viewbinding.ViewBinding as RootProvider

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor as ArgumentVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor as ArrayVisitor

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil as BoundaryCasts

import builders.BlockFlow

import com.google.android.gms.tasks.OnSuccessListener

import collectors.ValueCollector

import com.android.installreferrer.api.ReferrerDetails
import com.braze.enums.BrazeViewBounds
import com.braze.images.IBrazeImageLoader
import com.braze.models.cards.Card
import com.braze.models.inappmessage.IInAppMessage
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.internal.ads.h0_2
import com.google.android.gms.internal.ads.n21
import com.google.android.gms.internal.ads.vk_2
import com.google.android.gms.internal.ads.zk_2
import com.google.android.material.button.MaterialButton
import com.google.firebase.messaging.y_2

import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue as ClassLiteral

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler as BreadcrumbReceiver
import com.google.firebase.crashlytics.internal.common.CrashlyticsControllers




import flow.CoroutineUtils
import flow.MutableValueFlow
import flow.ValueFlows

import handlers.FlowCatchBlock

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.HeaderVisitors
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.ReadKotlinClassHeaderAnnotationVisitor as HeaderReader

import com.bumptech.glide.request.RequestOptions as ImageRequestOptions

import invalidation.TableVersionBlock

import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.internal.k_2

import androidx.appcompat.view.menu.MenuBuilder.Callback as HomeFragment
import androidx.appcompat.view.menu.MenuBuilder as MenuModel

import kotlin.reflect.jvm.internal.impl.name.ClassId as QualifiedClassName
import kotlin.reflect.jvm.internal.impl.name.Name as SimpleName

import com.google.android.material.navigation.NavigationView as NavigationOwner

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment as LazyPackageFragment
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryPackageSourceElement


import com.android.installreferrer.api.InstallReferrerClient as ReferrerClient

import app.user.UserRoleParser

import safety.CrashGuard

import com.facebook.FacebookSdk as SdkContext

import com.google.firebase.crashlytics.internal.settings.SettingsProvider as SettingsSource

import com.google.android.gms.tasks.Task as AccountPresenter
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.TaskExecutors as DefaultExecutors
import com.google.android.gms.tasks.OnTokenCanceledListener as TaskListener

import androidx.emoji2.viewsintegration.EmojiTextViewHelper as TextViewHelper

import config.ConfigHolder

import values.FixedValue
import values.OffsetSource
import values.OffsetValue
import values.Value


/**
 * All interfaces are implemented directly on this class under their import aliases; Card2 is the
 * Retrofit callback, typed Any? so responses of any body type can complete the delegate future.
 */
class MultiTypeHolder : ViewFilter, HomeFragment, ArgumentVisitor,
    KeyedStateRestorer,
    ResultListener,
    IBrazeImageLoader, Card2<Any?>, RootProvider {
    /**
     * Tag recorded by each constructor; getRoot and toString switch on it, and the (Byte, Int)
     * constructor uses it to pick the delegate.
     */
    @JvmField
    val kind: Int
    /**
     * The object each role acts on; its runtime type must match what the called method casts to.
     * JvmField makes it a public mutable field, so Java callers can also read or swap it.
     */
    @JvmField
    var delegate: Any? = null
    /**
     * General form: stores the caller's tag and delegate unchanged, so any pairing of kind and
     * object is possible.
     */
    constructor(i: Int, value: Any?) {
        kind = i
        this.delegate = value
    }
    constructor(inAppUpdateManager: ConfigHolder) {
        kind = 18
        delegate = inAppUpdateManager
    }
    /**
     * Only the referrer client is kept as delegate; handleReferrerResponse later casts it back to
     * ReferrerClient.
     */
    constructor(referrerClient: ReferrerClient, parser: UserRoleParser) {
        kind = 22
        delegate = referrerClient
    }
    /**
     * Keeps the emoji helper built around the view as delegate, not the view itself.
     */
    constructor(view: TextView) {
        kind = 20
        delegate = TextViewHelper(view)
    }

    /**
     * The Byte parameter only selects this overload. Tag 16 gives a fresh pending Task, as
     * registerListener expects; 23 an empty ConcurrentHashMap with initial capacity 16; any other
     * tag a nested holder built with tag 16, so the recursion stops after one level.
     */
    constructor(byte: Byte, char: Int) {
        kind = char
        when (kind) {
            16 -> {
                // Only the task is kept, not the completion source that created it.
                delegate = TaskCompletionSource<Any?>().task
            }
            23 -> {
                delegate = ConcurrentHashMap<Any, Any>(16)
            }
            else -> {
                delegate = MultiTypeHolder(0.toByte(), 16)
            }
        }
    }
    /**
     * The incoming view must be a ViewPager2 and only supplies the current index; the page change
     * goes to the ViewPager2 held in the delegate's e field, smoothly and only when that pager
     * allows user input. For example, if the view shows page 2, the target is asked for page 3.
     * Returns true in every case.
     */
    override fun accepts(view: View): Boolean {
        val pager = view as ViewPager2
        val holder = delegate as y_2
        val nextItem = pager.currentItem + 1
        val target = holder.e as ViewPager2
        if (target.isUserInputEnabled) {
            target.setCurrentItem(nextItem, true)
        }
        return true
    }
    /**
     * Records only the tag; delegate stays null until something assigns it, as
     * registerBreadcrumbHandler does.
     */
    constructor(char: Char, byte: Int) {
        kind = byte
    }
    /**
     * Wraps a zero-filled IntArray of length i, one counter per index, in the form
     * incrementTableCounts reads back as an IntArray.
     */
    constructor(i: Int) {
        kind = 7
        delegate = ValueFlows.create(IntArray(i))
    }

    /**
     * Delegate must already hold Glide RequestOptions; it is replaced by the options
     * onlyRetrieveFromCache returns, and those are what loadBitmap and the render methods apply
     * afterwards.
     */
    override fun setOffline(offline: Boolean) {
        delegate = (delegate as ImageRequestOptions).onlyRetrieveFromCache(offline) as ImageRequestOptions
    }

    override fun visitEnd() {

    }

    /**
     * A FixedValue passes through; any other value is wrapped with the negated offset of the
     * delegate's OffsetSource, so an offset of 5 yields OffsetValue(-5, value).
     */
    fun wrapIfNeeded(value: Value): Value {
        return when (value) {
            is FixedValue -> value
            else -> OffsetValue(-((delegate as OffsetSource).offset()), value)
        }
    }

    /**
     * Suspends for as long as collection of the delegate flow runs, passing each emitted value to
     * the collector.
     */
    suspend fun collectFlow(collector: ValueCollector) {
        (delegate as MutableValueFlow).collect(collector)
    }

    /**
     * Adds one to the counter at each index listed in tableIds and leaves the rest unchanged; ids
     * outside the array are ignored because only indices 0 until size are checked. Example: counts
     * [0, 2, 5] with ids {1, 7} become [0, 3, 5]. An empty set returns at once without touching
     * the flow.
     */
    fun incrementTableCounts(tableIds: Set<Int>) {
        if (tableIds.isNotEmpty()) {
            val counts = delegate as MutableValueFlow
            var current: Any?
            var updated: IntArray
            // Retry until the array is swapped in without a concurrent change
            do {
                current = counts.value
                val previous = current as IntArray
                val size = previous.size
                // A new array is built on each attempt instead of editing the old one, so readers
                // holding the previous array never see a half-updated copy and compareAndSet
                // compares against the value just read.
                updated = IntArray(size)
                for (index in 0 until size) {
                    updated[index] = if (tableIds.contains(index)) previous[index] + 1 else previous[index]
                }
            } while (!counts.compareAndSet(current, updated))
        }
    }

    /**
     * Calls the listener's onCanceled once the delegate Task succeeds, on the main-thread
     * executor; the task's result value is discarded.
     */
    fun registerListener(listener: TaskListener) {
        val bridge = OnSuccessListener<Any?> { listener.onCanceled() }
        (delegate as AccountPresenter<Any?>).addOnSuccessListener(DefaultExecutors.MAIN_THREAD, bridge)
    }

    /** The Crashlytics controller's uncaught-exception handling, which reads the controller's private workers. */
    fun handleUncaughtException(settings: SettingsSource, thread: Thread, th: Throwable) {
        CrashlyticsControllers.handleUncaughtException(delegate, settings, thread, th)
    }
    /**
     * Returning false leaves the item unhandled by this callback; the delegate must still be a
     * NavigationOwner or the cast throws first.
     */
    override fun onMenuItemSelected(menu: MenuModel, menuItem: MenuItem): Boolean {
        (delegate as NavigationOwner).javaClass
        return false
    }
    /**
     * Reads feature names from the delegate's WebView provider factory; the other boundary methods
     * below need that same factory as delegate.
     */
    fun supportedFeatures(): Array<String> {
        return (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }
    /**
     * Passes the view to the factory, then converts the factory's untyped result into the boundary
     * interface with castToSuppLibClass so the caller gets a typed object.
     */
    fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        return BoundaryCasts.castToSuppLibClass(
            WebViewProviderBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        ) as WebViewProviderBoundaryInterface
    }
    fun getProfileStore(): ProfileStoreBoundaryInterface {
        return BoundaryCasts.castToSuppLibClass(
            ProfileStoreBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).profileStore
        ) as ProfileStoreBoundaryInterface
    }
    /**
     * Nested annotations get no visitor, so their arguments are not read here.
     */
    override fun visitAnnotation(name: SimpleName?, classId: QualifiedClassName): ArgumentVisitor? {
        return null
    }
    override fun visitClassLiteral(name: SimpleName?, literal: ClassLiteral) {

    }
    /**
     * Replaces whatever the constructor stored, so restoreStateForKey can later forward events to
     * this receiver; a null receiver makes restoreStateForKey do nothing. The debug message is
     * written only when the FirebaseCrashlytics tag is loggable at debug level.
     */
    override fun registerBreadcrumbHandler(receiver: BreadcrumbReceiver?) {
        delegate = receiver
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }
    /**
     * Data and filePartClassNames both go to the data visitor, strings goes to the strings
     * visitor, and any other key returns null so that array is skipped. A null name throws
     * NullPointerException from the !! operator.
     */
    override fun visitArray(name: SimpleName?): ArrayVisitor? {
        val key = name!!.asString()
        if ("data" != key && "filePartClassNames" != key) {
            if ("strings" == key) {
                return HeaderVisitors.strings(delegate as HeaderReader)
            }
            return null
        }
        return HeaderVisitors.data(delegate as HeaderReader)
    }
    /**
     * Records two scalar header values: version only when obj is an IntArray, and
     * multifileClassName as a String, or null when obj has any other type. Other keys, and a
     * version of another type, are ignored; a null name throws.
     */
    override fun visit(name: SimpleName?, obj: Any?) {
        val header = delegate as HeaderReader
        val key = name!!.asString()
        if ("version" == key) {
            if (obj is IntArray) {
                HeaderVisitors.setVersion(header, obj)
                return
            }
        } else if ("multifileClassName" == key) {
            HeaderVisitors.setMultifileClassName(header, obj as? String)
        }
    }
    /**
     * Turns a bundle into a breadcrumb with the key as event name, e.g. key purchase holding
     * value=3 gives $A$:{"name":"purchase","parameters":{"value":3}}. With no receiver registered
     * nothing happens; a non-null delegate of another type makes the cast throw.
     */
    override fun restoreStateForKey(bundle: Bundle, key: String) {
        val receiver: BreadcrumbReceiver? = delegate as BreadcrumbReceiver?
        if (receiver != null) {
            try {
                val strEvent = "\$A\$:" + toJsonEvent(bundle, key)
                // Crashlytics logs it, timed from when its core started.
                receiver.handleBreadcrumb(strEvent)
            } catch (e: JSONException) {
                // A JSONException is logged as a warning and the event is dropped instead of
                // propagating to the caller.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }
    /**
     * Wraps a TableVersionBlock, which receives this holder and i, in a BlockFlow and returns it
     * paired with a FlowCatchBlock handler inside CoroutineUtils.
     */
    fun role(i: Int): CoroutineUtils {
        val block = TableVersionBlock(this, i, null)
        val source = BlockFlow(block)
        val handler = FlowCatchBlock(3, 0, null)
        return CoroutineUtils(source, handler)
    }

    /**
     * Fails the delegate CompletableFuture with the network error, so code blocked in get receives
     * it wrapped in an ExecutionException.
     */
    override fun onFailure(call: ApiCall<Any?>, th: Throwable) {
        (delegate as ApiResponse<Any?>).completeExceptionally(th)
    }

    /**
     * Completes the future with the whole Response rather than its body, so callers still see the
     * HTTP status; Retrofit calls this for error status codes too, not onFailure.
     */
    override fun onResponse(call: ApiCall<Any?>, response: ServerResponse<Any?>) {
        (delegate as ApiResponse<Any?>).complete(response)
    }

    /**
     * Enum arguments are not recorded; only the keys handled by visit and visitArray reach the
     * header reader.
     */
    override fun visitEnum(name: SimpleName?, classId: QualifiedClassName, entryName: SimpleName) {

    }

    override fun onMenuModeChange(menu: MenuModel) {

    }
    fun getStatics(): StaticsBoundaryInterface {
        return BoundaryCasts.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }
    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryCasts.castToSuppLibClass(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }
    /**
     * Code 0 reads the referrer, stores it under install_referrer when it matches, and sets
     * is_referrer_updated; code 2 only sets is_referrer_updated; any other code writes nothing.
     * Every path that runs past the guard then ends the client connection. The whole method is
     * skipped when CrashGuard reports this holder as crashing.
     */
    fun handleReferrerResponse(responseCode: Int) {
        val client = delegate as ReferrerClient
        if (!CrashGuard.isCrashing(this)) {
            try {
                if (responseCode != 0) {
                    if (responseCode == 2) {
                        SdkContext.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                            .putBoolean("is_referrer_updated", true).apply()
                    }
                } else {
                    val details: ReferrerDetails
                    // If the referrer cannot be read, the connection is closed, any error from
                    // closing is swallowed, and nothing is written to preferences.
                    try {
                        details = client.installReferrer
                    } catch (e: RemoteException) {
                        try {
                            client.endConnection()
                        } catch (ex: Exception) {
                        }
                        return
                    }
                    val referrer = details.installReferrer
                    // Matching is case-sensitive, as ignoreCase is false: utm_source=facebook is
                    // stored, while FB in capitals or utm_source=google is not.
                    if (referrer != null && (referrer.contains("fb", false) || referrer.contains("facebook", false))) {
                        val tag = SdkContext.APP_EVENT_PREFERENCES
                        SdkContext.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                            .putString("install_referrer", referrer).apply()
                    }
                    // Written after any successful read, whether the referrer matched or not.
                    SdkContext.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putBoolean("is_referrer_updated", true).apply()
                }
                // Closing errors are swallowed; the return inside try runs only after a successful
                // close, and a failed close falls through to the end of the method.
                try {
                    client.endConnection()
                    return
                } catch (e: Exception) {
                }
            } catch (e: Throwable) {
                // Any other throwable, including one from a preference write, goes to CrashGuard
                // instead of propagating.
                CrashGuard.handle(this, e)
                return
            }
        }
    }
    /**
     * Codes 8152, 8153 and 8155 each pass a fixed name and an empty map to q; 8157 sets b and c to
     * null and a_7 to false; 8160 to 8162 pass onLMDOverlayFailedToOpen with the code under error,
     * e.g. 8161 gives {error=8161}; other codes do nothing.
     */
    fun onOverlayEvent(event: n21) {
        val overlay = delegate as h0_2
        val message = event.b
        val code = event.a
        // A non-empty message is stored in b unless the flag read through og.q_2.e.c yields true;
        // this runs before the code switch, so code 8157 clears it again at once.
        if (!TextUtils.isEmpty(message)) {
            val flag: vk_2 = zk_2.Jc
            if (!(og.q_2.e.c.a(flag) as Boolean)) {
                overlay.b = message
            }
        }
        when (code) {
            8152 -> overlay.q("onLMDOverlayOpened", HashMap<String, String>())
            8153 -> overlay.q("onLMDOverlayClicked", HashMap<String, String>())
            8155 -> overlay.q("onLMDOverlayClose", HashMap<String, String>())
            8157 -> {
                overlay.b = null
                overlay.c = null
                overlay.a_7 = false
            }
            8160, 8161, 8162 -> {
                val map = HashMap<String, String>()
                map["error"] = code.toString()
                overlay.q("onLMDOverlayFailedToOpen", map)
            }
            else -> {
            }
        }
    }
    /**
     * The message and bounds are not used; the URL is loaded through loadBitmap with the
     * delegate's options.
     */
    override fun getInAppMessageBitmapFromUrl(
        context: Context,
        inAppMessage: IInAppMessage,
        imageUrl: String,
        bounds: BrazeViewBounds?
    ): Bitmap? {
        return loadBitmap(context, imageUrl)
    }
    /**
     * Same path as for in-app messages; extras and bounds are not used.
     */
    override fun getPushBitmapFromUrl(
        context: Context,
        extras: Bundle?,
        imageUrl: String,
        bounds: BrazeViewBounds?
    ): Bitmap? {
        return loadBitmap(context, imageUrl)
    }
    /**
     * Blocks the calling thread until Glide finishes the load; Int.MIN_VALUE for width and height
     * is Glide's original-size value, so no target size is requested. Any exception, including a
     * failed load or interruption, returns null.
     */
    fun loadBitmap(context: Context, remoteImageUrl: String): Bitmap? {
        try {
            val manager = com.bumptech.glide.Glide.with(context)
            val builder = manager.asBitmap()
                .apply(delegate as ImageRequestOptions)
                .load(remoteImageUrl)
            val target = builder.submit(Int.MIN_VALUE, Int.MIN_VALUE)
            return target.get() as Bitmap
        } catch (e: Exception) {
            return null
        }
    }
    /**
     * Returns at once; Glide fills the view asynchronously using the delegate's options.
     */
    override fun renderUrlIntoInAppMessageView(
        context: Context,
        inAppMessage: IInAppMessage,
        imageUrl: String,
        imageView: ImageView,
        bounds: BrazeViewBounds?
    ) {
        val manager = com.bumptech.glide.Glide.with(context)
        manager.asDrawable().load(imageUrl)
            .apply(delegate as ImageRequestOptions).into(imageView)
    }
    /**
     * Same asynchronous loading as for in-app messages; the card and bounds are not used.
     */
    override fun renderUrlIntoCardView(
        context: Context,
        card: Card,
        imageUrl: String,
        imageView: ImageView,
        bounds: BrazeViewBounds?
    ) {
        val manager = com.bumptech.glide.Glide.with(context)
        manager.asDrawable().load(imageUrl)
            .apply(delegate as ImageRequestOptions).into(imageView)
    }
    /**
     * Tag 27 expects a TextView delegate, 28 a MaterialButton and any other tag a
     * ShimmerFrameLayout, so the delegate's type must agree with kind or the cast throws.
     */
    override fun getRoot(): View {
        return when (kind) {
            27 -> delegate as TextView
            28 -> delegate as MaterialButton
            else -> delegate as ShimmerFrameLayout
        }
    }
    /**
     * For tag 8 the text comes from a KotlinJvmBinaryPackageSourceElement wrapping the delegate
     * package fragment; every other tag uses Object's default class-and-hash form.
     */
    override fun toString(): String {
        when (kind) {
            8 -> {
                val fragment = delegate as LazyPackageFragment
                return KotlinJvmBinaryPackageSourceElement(fragment).toString()
            }
            else -> return super.toString()
        }
    }
    companion object {
        @JvmStatic
        fun requireEmpty(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw k_2.g(iterator)
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun toJsonEvent(bundle: Bundle, eventName: String): String {
            val jsonObject = JSONObject()
            val jsonParams = JSONObject()
            val keys = bundle.keySet()
            for (key in keys) {
                jsonParams.put(key, bundle.get(key))
            }
            jsonObject.put("name", eventName)
            jsonObject.put("parameters", jsonParams)
            return jsonObject.toString()
        }
    }
}
