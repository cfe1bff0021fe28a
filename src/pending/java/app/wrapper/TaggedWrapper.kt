@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.wrapper

import consumers.FunctionConsumer
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.Magnifier
import androidx.compose.animation.core.DecayAnimationSpec as DecaySpec
import androidx.compose.animation.core.Animations as FloatAnimations
import androidx.compose.animation.core.FloatAnimationSpec as FloatSpec
import androidx.compose.animation.core.FloatSpringSpec as FloatSpring
import androidx.compose.animation.core.AnimationVector1D
import appupdate.ContextModule
import channelstate.MessagesStateLogic
import chatconfig.ThreadsConfig
import chatdates.Dates
import chatthreads.ThreadsStateLogic
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamAssetPathFetcher
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.internal.measurement.i4_2
import com.google.firebase.perf.metrics.Trace
import com.oblera.scm.evrezo.ui.ad.adview.contact.view.AdDetailContactView
import com.oblera.scm.evrezo.ui.contact.email.view.SendEmailActivity
import contactaction.CallClicked
import contactaction.ChatClicked
import contactaction.ContactAction
import contactaction.EmailAddressClicked
import contactaction.EmailFormClicked
import contactaction.LocationClicked
import contactaction.SmsClicked
import contactaction.UrlClicked
import contactadapter.ContactActionsAdapter
import contactdomain.AdIdParams
import consumers.CallbackConsumer
import contactpresenter.ContactView
import contactpresenter.PresenterCallback
import emailextras.SendEmailExtras
import com.facebook.appevents.InternalAppEventsLogger as EventsLogger
import framemetrics.FrameMetricsState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import gmsbinder.BinderProxy
import gmsclient.RemoteServiceProxy
import gmsclient.ServiceHolder
import installs.InstallListenerRegistry
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.SyncStatus
import keyboard.KeyboardControllerApi30
import lazylist.ItemInfo
import lazylist.LayoutInfo
import com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory
import loaders.LoaderCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory as MultiLoaderFactory
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ResourceLoader
import mediation.MediationListener
import messagerules.MessageChecks
import org.json.JSONArray
import org.json.JSONException
import perfmetrics.Counter
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.perf.session.PerfSession
import provider.Provider
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import com.facebook.FacebookSdk as SdkSettings
import androidx.compose.foundation.gestures.snapping.ApproachAnimation
import androidx.compose.foundation.gestures.snapping.AnimationResult as ApproachResult
import androidx.compose.foundation.gestures.snapping.DecayApproachAnimation
import com.google.android.gms.common.api.Releasable
import tracking.ContactTracked
import app.analytics2.ContactType
import tracking.EmailContactStarted
import viewhelpers.KeyboardControllerLegacy
import visibility.ContentPadding
import visibility.EdgePadding
import visibility.ItemBounds
import visibility.VisibleRange
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.MissingFormatArgumentException

// Holds one of several unrelated helpers; [kind] tells which one [target] is.
open class TaggedWrapper : FloatAnimations, Provider, ModelLoaderFactory<Any, Any>, AssetFetcherFactory<InputStream>, Releasable,
    ApproachAnimation<Float, AnimationVector1D> {
    @JvmField
    val kind: Int

    @JvmField
    var target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(adapter: AbstractAdViewAdapter, listener: MediationListener) {
        kind = 13
        target = listener
    }

    constructor(context: Context, applicationId: String) {
        kind = 21
        target = EventsLogger(context, applicationId)
    }

    constructor(context: Context) {
        kind = 21
        target = EventsLogger(context, null)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kinds not listed below get an empty HashSet. Kind 12 starts with a null target.
        when (kind) {
            3 -> {
                target = FrameMetricsState(1)
            }
            7 -> {
                target = ArrayDeque<Any>()
            }
            12 -> {
                target = null
            }
            19 -> {
                target = LoaderCache(500L, 5)
            }
            else -> {
                target = HashSet<Any>()
            }
        }
    }

    constructor(view: View) {
        kind = 6
        // From API 30 on, KeyboardControllerApi30 is used and the view is also set on it.
        target = if (Build.VERSION.SDK_INT >= 30) {
            KeyboardControllerApi30(6, view).apply { this.view = view }
        } else {
            KeyboardControllerLegacy(6, view)
        }
    }

    constructor(logic: ThreadsStateLogic, config: ThreadsConfig) {
        kind = 17
        this.target = logic
        i4_2.u(this, "Chat:QueryThreadsLogic")
        ArrayList<Any>()
    }

    constructor(bundle: Bundle?) {
        kind = 14
        // A null bundle throws NullPointerException("data"). The mapping is copied, so later
        // changes to the caller's bundle are not seen.
        target = Bundle(bundle ?: throw NullPointerException("data"))
    }

    constructor(dampingRatio: Float, stiffness: Float) {
        kind = 4
        target = FloatSpring(dampingRatio, stiffness, 0.01f)
    }

    override fun provide(): Any? {
        when (kind) {
            9 -> {
                // For kind 9 the target is another TaggedWrapper whose target is the
                // ContextModule. For other kinds the target is the ContextModule itself.
                val context = ((target as TaggedWrapper).target as ContextModule).context
                "UID: [${android.os.Process.myUid()}]  PID: [${android.os.Process.myPid()}] "
                    .plus("AppUpdateListenerRegistry")
                IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS")
                val registry = InstallListenerRegistry()
                HashSet<Any>()
                context.applicationContext
                return registry
            }
            else -> return (target as ContextModule).context
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun toProto(): TraceMetric {
        val proto = TraceMetric.newBuilder()
        proto.setName((target as Trace).d)
        proto.setClientStartTimeUs((target as Trace).k.a)
        val trace = target as Trace
        proto.setDurationUs(trace.k.c(trace.l))

        for (counter in (target as Trace).e.values as Collection<Counter>) {
            val name = counter.name
            proto.putCounter(counter.count.get(), name)
        }

        val subtraces = (target as Trace).h as ArrayList<Trace>
        if (subtraces.isNotEmpty()) {
            for (child in subtraces) {
                // Each subtrace is converted recursively by wrapping it with kind 11.
                proto.addSubtrace(TaggedWrapper(11, child).toProto())
            }
        }

        val attributes = (target as Trace).attributes
        // copyOnWrite must come before the built instance is mutated directly, so that a message
        // built earlier from this builder is not changed.
        proto.copyOnWrite()
        TraceMetric.mutableCustomAttributes(proto.instance as TraceMetric).putAll(attributes)

        val sessionOwner = target as Trace
        // Sessions are copied while holding the lock on g, so a concurrent add cannot change the
        // list during the copy. Null entries are dropped.
        val sessions = synchronized(sessionOwner.g) {
            val nonNullSessions = ArrayList<PerfSession>()
            for (session in sessionOwner.g as List<PerfSession?>) {
                if (session != null) {
                    nonNullSessions.add(session)
                }
            }
            Collections.unmodifiableList(nonNullSessions)
        }
        val sessionProtos = PerfSession.buildAndSort(sessions)
        // When buildAndSort returns null, the proto gets no sessions at all.
        if (sessionProtos != null) {
            val sessionList = Arrays.asList(*sessionProtos)
            proto.copyOnWrite()
            TraceMetric.addAllPerfSessions(proto.instance as TraceMetric, sessionList)
        }

        return proto.build() as TraceMetric
    }

    // Logs only when automatic app event logging is enabled.
    fun logEvent(parameters: Bundle?, eventName: String?) {
        if (SdkSettings.getAutoLogAppEventsEnabled()) {
            (target as EventsLogger).logEventImplicitly(eventName, parameters)
        }
    }

    fun notifyVisibilityChanged(view: View, virtualId: Int, isVisible: Boolean) {
        (target as AutofillManager).notifyViewVisibilityChanged(view, virtualId, isVisible)
    }

    // Keeps only the analytics keys and the sender.
    fun analyticsParams(): Bundle {
        val original = target as Bundle
        val bundle = Bundle(original)
        // The keys come from the original while removals go to the copy, so the key set being
        // iterated is never changed during iteration.
        for (key in original.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    fun stopFrameMetrics(activity: Activity) {
        val state = target as FrameMetricsState
        val activities = state.activities as ArrayList<*>
        val iterator = activities.iterator()
        while (iterator.hasNext()) {
            val reference = iterator.next() as WeakReference<*>
            if (reference.get() === activity) {
                // Breaking right after the removal keeps the iterator from advancing over a
                // modified list. Only the first reference that points to this activity is removed.
                // The window listener is removed whether or not a reference was found.
                activities.remove(reference)
                break
            }
        }
        activity.window.removeOnFrameMetricsAvailableListener(state.frameMetricsListener as androidx.core.app.f_2)
    }

    fun upsertThreadMessage(message: Message) {
        val logic = target as ThreadsStateLogic
        val state = logic.mutableState
        // If the message id is a thread key, the message is treated as that thread's parent.
        // Otherwise it is merged into its parent's thread. A reply whose parent thread is not in
        // the map is dropped.
        val thread = state.threadMap[message.id]
        if (thread == null) {
            val parentState = logic.mutableState
            val parentId = message.parentId
            if (parentId != null) {
                val parentThread = parentState.threadMap[parentId]
                if (parentThread != null) {
                    parentState.upsertThreads(listOf(android.support.v4.media.session.a_2.y(parentThread, message)))
                }
            }
            return
        }
        state.upsertThreads(listOf(android.support.v4.media.session.a_2.x(thread, message)))
    }

    fun upsertMessages(messages: List<Message>) {
        val logic = target as MessagesStateLogic
        val current = logic.messagesById.value
        // Accepts only messages at least as recent as the stored copy.
        val accepted = messages.filter { message ->
            val existing = current[message.id]
            if (message.syncStatus == SyncStatus.COMPLETED) {
                (if (existing != null) lastUpdateTime(existing) else Dates.NEVER.time) <= lastUpdateTime(message)
            } else {
                (if (existing != null) lastLocalUpdateTime(existing) else Dates.NEVER.time) <=
                    lastLocalUpdateTime(message)
            }
        }
        val flow = logic.messagesFlow
        if (flow != null) {
            val value = flow.value
            val acceptedById = accepted.associateBy { it.id }
            // Ids whose current message passes MessageChecks.shouldPreserve are subtracted from
            // the accepted map, so those entries keep their current value. Map plus overwrites
            // every other key. For example, current {a, b} with b preserved and accepted {b', c}
            // gives {a, b, c}.
            val preservedIds = logic.messagesFlow?.value?.values
                ?.mapNotNull { message -> message.takeIf { MessageChecks.shouldPreserve(it) }?.id }
                ?.toSet()
                ?: emptySet()
            flow.value = value + (acceptedById - preservedIds)
        }
    }

    override fun build(factory: MultiLoaderFactory): ModelLoader<Any, Any> {
        return when (kind) {
            // Kind 18 reads from an AssetManager and passes this wrapper as the fetcher factory.
            // Other kinds wrap Resources around the Uri-to-InputStream loader built by the
            // factory.
            18 -> {
                AssetUriLoader(target as AssetManager, this) as ModelLoader<Any, Any>
            }
            else -> {
                ResourceLoader(target as Resources, factory.build(Uri::class.java, InputStream::class.java)) as ModelLoader<Any, Any>
            }
        }
    }

    override suspend fun approachAnimation(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onAnimationStep: (Float) -> Unit
    ): ApproachResult<Float, AnimationVector1D> {
        // The decay starts at value 0 with the given velocity and uses the stored DecaySpec.
        return DecayApproachAnimation(target as DecaySpec<Float>).approachAnimation(scope, offset, velocity, onAnimationStep)
    }

    fun onContactAction(action: ContactAction) {
        val listener = (target as ContactActionsAdapter).listener
        // Each handled action returns after starting its work. Any other action type shows a
        // contact error. A null listener, or a missing ad id for call and SMS, does nothing.
        if (action is CallClicked) {
            if (listener != null) {
                val presenter = (listener as AdDetailContactView).presenter
                val id = presenter.ad.id
                if (id != null) {
                    val adId = id.toLong()
                    // The phone contact is tracked before the number is requested.
                    val tracker = presenter.tracker
                    val type = ContactType.PHONE
                    val trackedId = presenter.ad.id!!
                    android.support.v4.media.session.a_2.l(tracker, ContactTracked(type, trackedId))
                    val disposables = presenter.disposables as DisposableBag
                    // The request runs on the background scheduler and delivers on the main
                    // thread. The subscription is added to the presenter's disposables.
                    val request = presenter.phoneUseCase.execute(AdIdParams(adId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    val onSuccess = PresenterCallback(presenter, 5)
                    val successConsumer = CallbackConsumer(4, onSuccess)
                    val onError = PresenterCallback(presenter, 1)
                    disposables.add(request.subscribe(successConsumer, FunctionConsumer(28, onError)))
                    return
                }
            }
        } else if (action is SmsClicked) {
            if (listener != null) {
                val presenter = (listener as AdDetailContactView).presenter
                val id = presenter.ad.id
                if (id != null) {
                    val adId = id.toLong()
                    val disposables = presenter.disposables as DisposableBag
                    val request = presenter.phoneUseCase.execute(AdIdParams(adId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    val onSuccess = PresenterCallback(presenter, 3)
                    val successConsumer = CallbackConsumer(2, onSuccess)
                    val onError = PresenterCallback(presenter, 4)
                    disposables.add(request.subscribe(successConsumer, CallbackConsumer(3, onError)))
                    return
                }
            }
        } else if (action is ChatClicked) {
            if (listener != null) {
                val presenter = (listener as AdDetailContactView).presenter
                val disposables = presenter.disposables as DisposableBag
                val request = presenter.profileUseCase.execute(Unit)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                val onSuccess = PresenterCallback(presenter, 0)
                val successConsumer = CallbackConsumer(0, onSuccess)
                val onError = PresenterCallback(presenter, 2)
                disposables.add(request.subscribe(successConsumer, CallbackConsumer(1, onError)))
                return
            }
        } else if (action is EmailFormClicked) {
            if (listener != null) {
                val presenter = (listener as AdDetailContactView).presenter
                val tracker = presenter.tracker
                android.support.v4.media.session.a_2.l(tracker, EmailContactStarted)
                val type = ContactType.EMAIL
                // Throws if the ad has no id.
                val adId = presenter.ad.id!!
                android.support.v4.media.session.a_2.l(tracker, ContactTracked(type, adId))
                val contactView = presenter.view as ContactView?
                if (contactView != null) {
                    val ad = presenter.ad
                    val view = contactView as AdDetailContactView
                    val activityContext = view.activityContext
                    val context = view.activityContext
                    val extras = SendEmailExtras(
                        ad.id!!,
                        ad.owner.id,
                        ad.subject,
                        ad.sellerName,
                        ad.priceText,
                        ad.city,
                        ad.images.firstOrNull()
                    )
                    val intent = Intent(context, SendEmailActivity::class.java)
                    intent.putExtra("SEND_EMAIL_EXTRAS", extras)
                    activityContext.startActivity(intent)
                    return
                }
            }
        } else if (action is EmailAddressClicked) {
            if (listener != null) {
                val emailAddress = action.emailAddress
                val view = listener as AdDetailContactView
                val presenter = view.presenter
                val tracker = presenter.tracker
                android.support.v4.media.session.a_2.l(tracker, EmailContactStarted)
                val type = ContactType.EMAIL
                val adId = presenter.ad.id!!
                android.support.v4.media.session.a_2.l(tracker, ContactTracked(type, adId))
                val contactView = presenter.view as ContactView?
                if (contactView != null) {
                    val contactDetailView = contactView as AdDetailContactView
                    // Opens a generic send chooser with the address as the only recipient.
                    val intent = Intent("android.intent.action.SEND")
                    intent.setType("text/plain").putExtra("android.intent.extra.EMAIL", arrayOf(emailAddress))
                    contactDetailView.activityContext.startActivity(intent)
                    return
                }
            }
        } else if (action is UrlClicked) {
            if (listener != null) {
                val url = action.url
                val view = listener as AdDetailContactView
                val presenter = view.presenter
                val contactView = presenter.view as ContactView?
                if (contactView != null) {
                    val subject = presenter.ad.subject
                    val contactDetailView = contactView as AdDetailContactView
                    val intent = contactDetailView.urlViewIntentFactory.createUrlIntent(url, subject)
                    // If no intent can be created for this url, nothing is launched.
                    if (intent != null) {
                        contactDetailView.activityContext.startActivity(intent)
                        return
                    }
                }
            }
        } else if (action is LocationClicked) {
            if (listener != null) {
                val locationUriString = action.locationUriString
                val view = listener as AdDetailContactView
                val presenter = view.presenter
                val contactView = presenter.view as ContactView?
                if (contactView != null) {
                    val contactDetailView = contactView as AdDetailContactView
                    try {
                        // The location text is URL-encoded as UTF-8 into the query of a geo URI.
                        // "Fő utca" becomes "geo:0,0?q=F%C5%91+utca".
                        val uri = Uri.parse(
                            String.format(
                                "geo:0,0?q=%s",
                                URLEncoder.encode(locationUriString, StandardCharsets.UTF_8.name())
                            )
                        )
                        val intent = Intent("android.intent.action.VIEW", uri)
                        contactDetailView.activityContext.startActivity(intent)
                        return
                    } catch (e: Exception) {
                        contactDetailView.showTryAgain()
                        return
                    }
                }
            }
        } else if (listener != null) {
            (listener as AdDetailContactView).showTryAgain()
        }
    }

    fun deleteMessage(message: Message) {
        val flow = (target as MessagesStateLogic).messagesFlow
        if (flow != null) {
            val value = flow.value
            // Removing an absent id leaves an equal map, which is still assigned.
            flow.value = value - message.id
        }
    }

    override fun release() {
        val holder = target as ServiceHolder
        // Flag 1 makes the transaction one-way, so no reply parcel is passed. The parcel is
        // recycled even if transact throws. A RemoteException is swallowed.
        try {
            val proxy: BinderProxy = holder as RemoteServiceProxy
            val data = proxy.obtainData()
            try {
                // One-way transaction with code 2.
                proxy.remote.transact(2, data, null, 1)
            } finally {
                data.recycle()
            }
            return
        } catch (e: RemoteException) {
            return
        }
    }

    override fun buildFetcher(assets: AssetManager, path: String): DataFetcher<InputStream> =
        StreamAssetPathFetcher(assets, path)

    // The loader factories hold nothing to release.
    override fun teardown() = Unit

    /**
     * The index is ignored. Every call returns the same spring.
     */
    override fun get(index: Int): FloatSpec {
        return target as FloatSpring
    }

    fun deleteThreadMessage(message: Message) {
        val state = (target as ThreadsStateLogic).mutableState
        val threads = state.threadMap
        // A top-level message that has its own thread drops the whole thread. A reply is removed
        // only from its parent's latestReplies. When threadsFlow is null, the map still changes
        // but nothing is published.
        if (message.parentId == null && threads.containsKey(message.id)) {
            val id = message.id
            threads.remove(id)
            val flow = state.threadsFlow
            if (flow != null) {
                flow.value = threads.values.toList()
                return
            }
        } else if (message.parentId != null) {
            val parentId = message.parentId
            val id = message.id
            if (parentId != null) {
                val thread = threads[parentId]
                if (thread != null) {
                    // Only the first reply with this id is removed. An id that is not among the
                    // latest replies leaves the thread untouched.
                    val index = thread.latestReplies.indexOfFirst { it.id == id }
                    if (index > -1) {
                        val replies = thread.latestReplies.toMutableList()
                        replies.removeAt(index)
                        threads[parentId] = thread.copy(latestReplies = replies)
                        val flow = state.threadsFlow
                        if (flow != null) {
                            flow.value = threads.values.toList()
                            return
                        }
                    }
                    return
                }
            }
        }
    }

    fun getBoolean(key: String): Boolean {
        val value = getString(key)
        // Accepts "1" or a case-insensitive "true". An absent key gives false.
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    fun getInteger(key: String): Int? {
        val value = getString(key)
        // An empty or absent value gives null without logging. Only unparsable text is logged.
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams", "Couldn't parse value of " + userFriendlyKey(key) + "(" + value + ") into an int")
                return null
            }
        }
        return null
    }

    fun fullyVisibleItems(padding: ContentPadding): ArrayList<ItemBounds> {
        val orientation = orientation()
        val reverseLayout = (target as LayoutInfo).reverseLayout
        var edges = when (orientation) {
            Orientation.Vertical -> EdgePadding(padding.top, padding.bottom)
            Orientation.Horizontal -> EdgePadding(padding.start, padding.end)
        }
        // A reversed layout swaps leading and trailing padding.
        edges = when (reverseLayout) {
            true -> EdgePadding(edges.after, edges.before)
            false -> edges
        }
        val range = visibleRange(edges)
        val start = range.start
        val end = range.end
        val result = ArrayList<ItemBounds>()
        when (orientation()) {
            Orientation.Vertical -> {
                for (bounds in itemBounds()) {
                    // Vertical layouts read the low 32 bits of the packed offset and size,
                    // horizontal ones the high 32 bits. An item counts only if it lies wholly
                    // inside the range. With start 16 and end 784, an item at 700 with size 100
                    // ends at 800 and is left out.
                    if ((bounds.offset and 0xffffffffL).toInt() >= start &&
                        (bounds.offset and 0xffffffffL).toInt() + (bounds.size and 0xffffffffL).toInt() <= end
                    ) {
                        result.add(bounds)
                    }
                }
            }
            Orientation.Horizontal -> {
                for (bounds in itemBounds()) {
                    if ((bounds.offset shr 32).toInt() >= start &&
                        (bounds.offset shr 32).toInt() + (bounds.size shr 32).toInt() <= end
                    ) {
                        result.add(bounds)
                    }
                }
            }
        }
        return result
    }

    fun getJSONArray(key: String): JSONArray? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value)
            } catch (e: JSONException) {
                Log.w("NotificationParams", "Malformed JSON for key " + userFriendlyKey(key) + ": " + value + ", falling back to default")
                return null
            }
        }
        return null
    }

    fun getLightSettings(): IntArray? {
        val array = getJSONArray("gcm.n.light_settings") ?: return null
        val settings = IntArray(3)
        try {
            // The array needs exactly three entries: a colour string and two ints. optInt turns
            // non-numeric entries into 0. Color.parseColor throws IllegalArgumentException for an
            // unknown colour, and the catch at the end handles it.
            if (array.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            val color = Color.parseColor(array.optString(0))
            // This one colour value is rejected.
            if (color == -16777216) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            settings[0] = color
            settings[1] = array.optInt(1)
            settings[2] = array.optInt(2)
            return settings
        } catch (e: JSONException) {
            Log.w("NotificationParams", "LightSettings is invalid: " + array + ". Skipping setting LightSettings")
        } catch (e: IllegalArgumentException) {
            Log.w(
                "NotificationParams",
                "LightSettings is invalid: " + array + ". " + e.message + ". Skipping setting LightSettings"
            )
        }
        return null
    }

    fun getLocalizationArgs(key: String): Array<out Any?>? {
        val array = getJSONArray(key + "_loc_args") ?: return null
        val length = array.length()
        val args = arrayOfNulls<String>(length)
        for (i in 0 until length) {
            args[i] = array.optString(i)
        }
        return args
    }

    fun getLocalizationKey(key: String): String? {
        return getString(key + "_loc_key")
    }

    fun getEventTime(): Long? {
        val value = getString("gcm.n.event_time")
        if (!TextUtils.isEmpty(value)) {
            try {
                return java.lang.Long.parseLong(value)
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + userFriendlyKey("gcm.n.event_time") + "(" + value + ") into a long"
                )
                return null
            }
        }
        return null
    }

    fun getThreadMessage(messageId: String): Message? {
        val threads = (target as ThreadsStateLogic).mutableState.threadMap
        val thread = threads[messageId]
        if (thread != null) {
            val parentMessage = thread.parentMessage
            if (parentMessage != null) {
                return parentMessage
            }
        }
        val replies = ArrayList<Message>()
        for (entry in threads.entries) {
            replies.addAll(entry.value.latestReplies)
        }
        // Only latestReplies are searched, so a reply that is no longer among the latest is not
        // found and null is returned. If the same id appears in several threads, the first one
        // wins.
        return replies.firstOrNull { it.id == messageId }
    }

    fun orientation(): Orientation {
        return (target as LayoutInfo).orientation
    }

    // A direct value wins; otherwise the string resource named by the "_loc_key" entry is used.
    fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        val resourceKey = getLocalizationKey(key)
        if (TextUtils.isEmpty(resourceKey)) {
            return null
        }
        val identifier = resources.getIdentifier(resourceKey, "string", packageName)
        // getIdentifier returns 0 when no string resource has that name.
        if (identifier == 0) {
            Log.w(
                "NotificationParams",
                userFriendlyKey(key + "_loc_key") + " resource not found: " + key + " Default value will be used."
            )
            return null
        }
        // Without "_loc_args" the resource is used unformatted. Having too few arguments for the
        // format raises MissingFormatArgumentException, and the method then returns null.
        val args = getLocalizationArgs(key) ?: return resources.getString(identifier)
        try {
            return resources.getString(identifier, *args)
        } catch (e: MissingFormatArgumentException) {
            Log.w(
                "NotificationParams",
                "Missing format argument for " + userFriendlyKey(key) + ": " + Arrays.toString(args) + " Default value will be used.",
                e
            )
            return null
        }
    }

    fun visibleRange(padding: EdgePadding): VisibleRange {
        val layout = target as LayoutInfo
        val before = padding.before
        val after = padding.after
        val viewportExtent = when (orientation()) {
            Orientation.Vertical -> layout.viewportSize and 0xffffffffL
            Orientation.Horizontal -> layout.viewportSize shr 32
        }
        // The range runs from the leading padding to the viewport extent minus the trailing
        // padding. A viewport of 800 with 16 of padding on each side gives 16..784.
        return VisibleRange(before, viewportExtent.toInt() - after)
    }

    // Packs the width into the high and the height into the low 32 bits.
    fun magnifierSize(): Long {
        val magnifier = target as Magnifier
        // The height is masked so that a negative height cannot sign-extend into the high half and
        // overwrite the width. For example, width 200 and height 100 give 0x000000C8_00000064.
        return (magnifier.width.toLong() shl 32) or (magnifier.height.toLong() and 0xffffffffL)
    }

    // Falls back to the "gcm.notification." form of a "gcm.n." key.
    fun getString(key: String): String? {
        var resolvedKey = key
        val bundle: BaseBundle = target as Bundle
        // The "gcm.notification." form is used only when the "gcm.n." key is absent and the
        // alternative key is present. Otherwise the original key is looked up, and an absent key
        // yields null.
        if (!bundle.containsKey(resolvedKey) && resolvedKey.startsWith("gcm.n.")) {
            val alternativeKey = if (!resolvedKey.startsWith("gcm.n.")) {
                resolvedKey
            } else {
                resolvedKey.replace("gcm.n.", "gcm.notification.")
            }
            if (bundle.containsKey(alternativeKey)) {
                resolvedKey = alternativeKey
            }
        }
        return bundle.getString(resolvedKey)
    }

    fun getVibrateTimings(): LongArray? {
        val array = getJSONArray("gcm.n.vibrate_timings") ?: return null
        try {
            // At least two timings are required. optLong turns non-numeric entries into 0.
            if (array.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = array.length()
            val timings = LongArray(length)
            for (i in 0 until length) {
                timings[i] = array.optLong(i)
            }
            return timings
        } catch (e: JSONException) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + array + ". Skipping setting vibrateTimings.")
            return null
        } catch (e: NumberFormatException) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + array + ". Skipping setting vibrateTimings.")
            return null
        }
    }

    fun itemBounds(): ArrayList<ItemBounds> {
        val items = (target as LayoutInfo).visibleItems as Iterable<*>
        val result = ArrayList<ItemBounds>()
        for (item in items) {
            val orientation = orientation()
            result.add(ItemBounds(item as ItemInfo, orientation))
        }
        return result
    }

    companion object {
        /**
         * Volatile, so a write on one thread is visible to readers on other threads.
         */
        @Volatile
        @JvmField
        var instance: TaggedWrapper? = null

        @JvmStatic
        fun lastUpdateTime(message: Message): Long {
            // Takes the latest of the non-null created, updated and deleted times. If all three
            // are null, the result is Dates.NEVER.time.
            return listOfNotNull(message.createdAt, message.updatedAt, message.deletedAt)
                .maxOfOrNull { it.time } ?: Dates.NEVER.time
        }

        @JvmStatic
        fun userFriendlyKey(key: String): String {
            // Strips the six-character "gcm.n." prefix for log output. For example, "gcm.n.title"
            // becomes "title".
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }

        @JvmStatic
        fun isNotification(bundle: Bundle): Boolean {
            // Either form of the key must hold exactly "1".
            return "1" == bundle.getString("gcm.n.e") ||
                "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun lastLocalUpdateTime(message: Message): Long {
            // Uses the local created and updated times, together with deletedAt.
            return listOfNotNull(message.createdLocallyAt, message.updatedLocallyAt, message.deletedAt)
                .maxOfOrNull { it.time } ?: Dates.NEVER.time
        }
    }
}
