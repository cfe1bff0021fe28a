/*
 * Runs many unrelated callbacks through one Function1 implementation. Each instance carries an
 * integer kind and two captured values, and invoke casts those values and its argument to the
 * types that kind expects before running that kind's body. The kinds cover Compose drawing, layout
 * and saveable state, DAO inserts over a SQLite connection, form field reactions, typeface
 * resolution and caching, recomposer shutdown, connection analytics and the transition table of a
 * connection state machine. Some kinds work together: kind 1 creates a kind 2 instance to do its
 * drawing, and typeface results built by kind 26 are marked cacheable, a flag kind 27 reads when
 * deciding whether to keep a result. Any kind outside 0 to 28 runs the state machine setup, and a
 * captured value of the wrong type fails with a cast exception as soon as its kind is invoked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambdas

import androidx.compose.ui.layout.Placeable.PlacementScope
import analytics.AnalyticsScope
import analytics.AnalyticsTracker
import android.app.Activity
import android.graphics.Typeface
import androidx.compose.ui.text.font.AsyncFontListLoader
import androidx.compose.ui.text.font.AsyncTypefaceCache
import androidx.compose.ui.text.font.DefaultFontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.font.synthesizeTypeface
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import androidx.compose.runtime.State
import app.dispatch2.LibraryPrivates
import androidx.datastore.preferences.core.MutablePreferences
import request.GetBrandModelRequest as ModelListRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.k
import com.google.android.material.textfield.TextInputLayout
import com.networknt.schema.JsonSchema
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.view.CheckboxWithInlineErrorField
import connection.AuthExpiredEvent
import connection.ClosedEvent
import connection.ConnectEvent
import connection.ConnectedState
import connection.ConnectingState
import connection.ConnectionManager
import connection.ConnectionState
import connection.DisconnectEvent
import connection.DisconnectedState
import connection.ErrorEvent
import connection.ExpiredState
import connection.FailedState
import connection.InactiveState
import connection.InitialState
import connection.MessageEvent
import connection.NetworkAvailableEvent
import connection.NetworkUnavailableEvent
import connection.OfflineState
import connection.OpenedEvent
import connection.RejectedState
import connection.RetryEvent
import connection.StoppedState
import dao.CategoryDao
import dao.FavoriteDao
import dao.RecentSearchDao
import dao.RegionDao
import dao.*
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.draw.CacheDrawScope
import app.ui.compose4.BringIntoViewNode
import app.ui.compose4.PrefetchModifierNode
import disconnect.ClientDisconnect
import disconnect.ExpiredDisconnect
import disconnect.FailureDisconnect
import disconnect.OfflineDisconnect
import disconnect.RejectedDisconnect
import entities.FavoriteEntity
import entities.RecentSearchEntity
import events.TrackedEvent
import ad.insert.FormViewModel
import app.form2.FieldChangeEvent as FieldChange
import app.form2.LoadingChangeEvent as LoadingEvent
import app.form.fields.SelectFieldPresenter as BrandFieldController
import app.form.fields.AutocompletePresenter as ZipcodeFieldController
import form.widget.BrandModelFieldView as BrandFieldView
import form.widget.SuburbFieldView as ZipcodeFieldView
import holder.ListenerHolder
import java.io.IOException
import java.util.Date
import java.util.concurrent.CancellationException
import androidx.compose.ui.graphics.ColorProducer
import app.ui.compose3.k7_2
import loading.LoadState as LoadResult
import loading.Loaded as LoadSuccess
import menu.MenuAction
import menu.MenuHandler
import menu.MenuListener
import app.ui.compose4.SaveableStateHolder
import okhttp3.internal.cache.DiskLruCache
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.MutableState
import picker.PickerAction
import picker.PickerCloseAction
import picker.PickerRowOptions
import picker.PickerRowState
import picker.PickerSelectAction
import selection.SelectionController
import app.resources.StringResolver as AndroidStringProvider
import tracking.AdViewEvent
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.sqlite.SQLiteConnection
import io.getstream.chat.android.client.ChatClient
import androidx.compose.ui.graphics.drawOutline

// One callback class shared by many call sites; [kind] selects the behaviour.
@Suppress("UNCHECKED_CAST")
class LambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Creates a kind 0 instance: the float state becomes first and the size state becomes second,
     * which is the order kind 0 casts them in.
     */
    constructor(source: k7_2, first: State<Float>, second: MutableState<Any?>) : this(0, first, second)

    /**
     * Creates a kind 16 instance; the parameters arrive state first, but the list is stored as
     * first and the state as second, matching the casts in kind 16.
     */
    constructor(second: MutableState<Any?>, first: ArrayList<*>) : this(16, first, second)

    /**
     * Reports why a connection became inactive. first must be a ConnectionManager and second an
     * InactiveState, otherwise a cast fails before anything is tracked; obj must be the analytics
     * scope whose tracker receives the event.
     */
    private fun trackDisconnect(obj: Any?): Any? {
        first as ConnectionManager
        val state = second as ConnectionState
        val scope = obj as AnalyticsScope
        val inactive = state as InactiveState
        // DisconnectedState and StoppedState both count as a client-side disconnect; every other
        // inactive state maps to its own reason, and failed and rejected states pass their stored
        // reason along.
        val reason = if (inactive !is DisconnectedState && inactive !is StoppedState) {
            if (inactive is OfflineState) {
                OfflineDisconnect
            } else if (inactive is FailedState) {
                FailureDisconnect(inactive.reason)
            } else if (inactive is RejectedState) {
                RejectedDisconnect(inactive.reason)
            } else {
                if (inactive !is ExpiredState) {
                    // An inactive state that is none of the six handled types ends the call with
                    // an exception and no event is tracked.
                    throw NoWhenBranchMatchedException()
                }
                ExpiredDisconnect
            }
        } else {
            ClientDisconnect
        }
        val tracker = scope.tracker
        val date = Date()
        // The event is stamped with the current time when this runs, not the time the state
        // changed.
        AnalyticsTracker.track(tracker, TrackedEvent("connection.disconnected", date, null, reason))
        return Unit
    }

    /**
     * Selects the body by kind. Most kinds return Unit; kinds 1, 11, 12, 17 and 26 return a value
     * the caller uses, and kind 15 returns null.
     */
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            // Keeps a size state equal to a base size multiplied by a float scale read from state.
            // For a base of 100 by 50 and a scale of 1.5, the stored size becomes 150 by 75.
            0 -> {
                val scale = first as State<Any?>
                val size = second as MutableState<Any?>
                val base = obj as Size
                val floatValue = (scale.value as Number).toFloat()
                // A Size packs the width's float bits into the high 32 bits and the height's into
                // the low 32 bits, so each dimension is recovered by shifting or masking and then
                // reading the bits back as a float.
                val width = Float.fromBits((base.packedValue shr 32).toInt()) * floatValue
                val height = Float.fromBits((base.packedValue and 0xffffffffL).toInt()) * floatValue
                // The state is written only when either scaled dimension differs from the stored
                // one, so calling again with the same base and scale leaves the state untouched.
                if (Float.fromBits(((size.value as Size).packedValue shr 32).toInt()) != width ||
                    Float.fromBits(((size.value as Size).packedValue and 0xffffffffL).toInt()) != height
                ) {
                    // Repacks the two scaled floats in the same layout: width bits shifted high,
                    // height bits masked into the low half.
                    val packed = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                    size.value = Size(packed)
                }
                return Unit
            }
            1 -> {
                // Body of a draw cache block: the shape is turned into an outline once for the
                // current size, layout direction and density, and the outline is reused by every
                // later draw until the cache is rebuilt.
                val shape = first as Shape
                val color = second as ColorProducer
                val scope = obj as CacheDrawScope
                // The scope is passed as the density, so shapes that use dp values convert them at
                // the cache's density.
                val outline = shape.createOutline(scope.size, scope.layoutDirection, scope)
                // A kind 2 instance carries the outline and the colour producer into the
                // draw-behind step.
                val drawer = LambdaDispatcher(2, outline, color)
                return scope.onDrawBehind(a0.h_2(18, drawer))
            }
            2 -> {
                // The colour producer is invoked on every draw rather than during caching, so a
                // colour change reaches the next draw without rebuilding the outline.
                val outline = first as Outline
                val color = second as ColorProducer
                (obj as DrawScope).drawOutline(outline, color())
                return Unit
            }
            3 -> {
                // Routes a picker action: the close action calls the close callback with no
                // argument, and a select action is handed whole to the action callback.
                val onClose = first as Function0<Any?>
                val onAction = second as Function1<Any?, Any?>
                val action = obj as PickerAction
                if (action == PickerCloseAction) {
                    onClose.invoke()
                } else {
                    // Any other PickerAction subtype throws, so a new action type needs its own
                    // branch here.
                    if (action !is PickerSelectAction) {
                        throw NoWhenBranchMatchedException()
                    }
                    onAction.invoke(action)
                }
                return Unit
            }
            4 -> {
                // Converts the selected list through the owner's mapper and passes only the mapped
                // result on; the raw list never reaches the callback.
                val onResult = first as Function1<Any?, Any?>
                val owner = second as SelectionController
                val list = obj as List<*>
                onResult.invoke(owner.mapper.map(list))
                return Unit
            }
            5 -> {
                // Reacts to a checkbox change by passing the field, not the new checked value, to
                // the callback.
                val onChange = first as Function1<Any?, Any?>
                val field = second as CheckboxWithInlineErrorField
                // The argument must be a non-null Boolean or the cast throws; its value is not
                // read.
                obj as Boolean
                onChange.invoke(field)
                return Unit
            }
            6 -> {
                // Kinds 6 and 7 each pass a single entity and the open connection to their DAO's
                // insert adapter; the connection comes from the caller, so the insert runs on
                // whatever connection, and any transaction, the caller holds.
                val dao = first as FavoriteDao
                val entity = second as FavoriteEntity
                val connection = obj as SQLiteConnection
                dao.insertAdapter.t(connection, entity)
                return Unit
            }
            7 -> {
                val dao = first as RecentSearchDao
                val entity = second as RecentSearchEntity
                val connection = obj as SQLiteConnection
                dao.insertAdapter.t(connection, entity)
                return Unit
            }
            8 -> {
                // Kinds 8 and 9 pass a whole list of entities to the adapter in one call instead
                // of one entity at a time.
                val dao = first as CategoryDao
                val entities = second as List<*>
                val connection = obj as SQLiteConnection
                dao.insertAdapter.s(connection, entities)
                return Unit
            }
            9 -> {
                val dao = first as RegionDao
                val entities = second as ArrayList<*>
                val connection = obj as SQLiteConnection
                dao.insertAdapter.s(connection, entities)
                return Unit
            }
            10 -> {
                // Ends a pending bring-into-view step: any registered request is unregistered, and
                // a waiting continuation is resumed with Unit.
                val node = first as BringIntoViewNode
                val request = second as PrefetchModifierNode
                val unit = Unit
                val pending = node.pendingRequest
                if (pending != null) {
                    // Unregistering happens before the field is cleared, since once it is null the
                    // registration could no longer be reached.
                    pending.unregister()
                }
                node.pendingRequest = null
                val continuation = request.deferredState
                if (continuation != null) {
                    // The continuation is completed with the same Unit this kind returns.
                    continuation.complete(unit)
                }
                // Clearing the field after completing means a second call finds nothing to
                // complete and does no harm.
                request.deferredState = null
                return unit
            }
            11 -> {
                // Body of a disposable effect: while the effect is active the key is taken out of
                // the holder's saved values, and disposing puts it back.
                val holder = first as SaveableStateHolder
                val key = second
                // If the key was never in the collection, this removal does nothing, but dispose
                // still adds the key afterwards.
                holder.savedValues.remove(key)
                return object : androidx.compose.runtime.DisposableEffectResult {
                    override fun dispose() {
                        // Runs when the effect leaves the composition or restarts with another
                        // key, so the key is restored once per activation.
                        holder.savedValues.add(key)
                    }
                }
            }
            12 -> {
                // Builds a saveable state holder from the registry, the values restored from a
                // previous save, and the library holder in second.
                val registry = first as androidx.compose.runtime.saveable.SaveableStateRegistry
                val saver = second as androidx.compose.runtime.saveable.SaveableStateHolder
                val restored = obj as Map<*, *>
                return SaveableStateHolder(registry, restored, saver)
            }
            13 -> {
                val onResult = first as Function2<Any?, Any?, Any?>
                // Handles a location permission result: the callback receives whether permission
                // was granted and whether the activity should now show a rationale for fine
                // location.
                val activity = second as Activity
                val granted = obj as Boolean
                // The rationale flag is read at callback time, after the request has finished, so
                // it reflects the user's latest answer.
                onResult.invoke(granted, activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION"))
                return Unit
            }
            14 -> {
                // Adds the picker's rows to a lazy list. The items for state indices 0 and 1 are
                // always added; 2 and 3 depend on the options.
                val options = first as PickerRowOptions
                val state = second as PickerRowState
                val scope = obj as androidx.compose.foundation.lazy.LazyListScope
                val firstItem = picker.o_2(state, 0)
                l0.i_2.p(scope, x1.c_2(firstItem, 1591072112, true))
                val secondItem = picker.o_2(state, 1)
                l0.i_2.p(scope, x1.c_2(secondItem, 2071272103, true))
                // The clear and more rows are checked independently, so a list can hold two, three
                // or four rows, and the row order stays 0, 1, 2, 3.
                if (options.showClearItem) {
                    val clearItem = picker.o_2(state, 2)
                    l0.i_2.p(scope, x1.c_2(clearItem, -77128728, true))
                }
                if (options.showMoreItem) {
                    val moreItem = picker.o_2(state, 3)
                    l0.i_2.p(scope, x1.c_2(moreItem, 2069437737, true))
                }
                return Unit
            }
            15 -> {
                // Firebase's HeartBeatInfoStorage (package-private to its library).
                val store = first!!
                val value = second as String?
                val db = obj as MutablePreferences
                // HeartBeatInfoStorage.postHeartBeatCleanUp's block, the library's own: the date is
                // stored as the last stored date, then removed from the stored heart beats.
                // This kind returns null rather than Unit.
                LibraryPrivates.call(store.javaClass, store, "lambda\$postHeartBeatCleanUp\$1", value, db)
                return null
            }
            16 -> {
                // The list holds the measured pages, and each is placed in list order.
                val state = second as MutableState<Any?>
                val items = first as ArrayList<*>
                val scope = obj as PlacementScope
                // Foundation's pager measure: the measured pages are placed in the motion frame of
                // reference (MeasuredPage.place is internal to foundation), then the placement
                // invalidator's state is read.
                scope.withMotionFrameOfReferencePlacement { for (page in items) LibraryPrivates.call(page!!.javaClass, page, "place", this) }
                // The read takes place inside the placement block, where Compose observes state
                // reads, so a later write to this state repeats placement without a new measure.
                state.value
                return Unit
            }
            // Passes the manager, a String and an optional message to the manager's static k and
            // returns its result unchanged.
            17 -> return BrazeInAppMessageManager.k(first as BrazeInAppMessageManager, second as String?, obj as IInAppMessage?)
            18 -> {
                // okhttp's disk cache: a failed write detaches the editor from its entry, under
                // the cache's lock.
                obj as IOException?
                synchronized(first as DiskLruCache) {
                    okhttp3.internal.cache.DiskLruCacheAccess.detach(second as DiskLruCache.Editor)
                }
                return Unit
            }
            19 -> {
                // Records a write of obj on the composition and, when an observer set is present,
                // adds the same object to it.
                val composition = first as androidx.compose.runtime.ControlledComposition
                val observer = second as androidx.collection.MutableScatterSet<Any?>?
                composition.recordWriteOf(obj!!)
                if (observer != null) {
                    // A null observer set just skips the extra bookkeeping; the composition still
                    // sees the write.
                    observer.add(obj)
                }
                return Unit
            }
            20 -> {
                // Completes a recomposer shutdown. second is the cause passed when it was closed,
                // obj the cause with which its job finished, and both are merged into one close
                // cause.
                val recomposer = first as Recomposer
                var closeCause = second as Throwable?
                var jobCause = obj as Throwable?
                synchronized(recomposer.stateLock) {
                    if (closeCause != null) {
                        if (jobCause != null) {
                            // A job that ended by cancellation adds nothing: cancellation is the
                            // expected way for the job to end after close.
                            if (jobCause is CancellationException) {
                                jobCause = null
                            }
                            if (jobCause != null) {
                                // A real job failure is attached as suppressed to the close cause.
                                // A close cause of IllegalStateException and a job failure of
                                // IOException leave the IOException in the IllegalStateException's
                                // suppressed list.
                                closeCause!!.addSuppressed(jobCause!!)
                            }
                        }
                    } else {
                        closeCause = null
                    }
                    // With no close cause, the job's failure is dropped entirely and the recorded
                    // cause is null.
                    recomposer.closeCause = closeCause
                    val state = recomposer._state
                    // The cause and the ShutDown state are set together under the state lock, so
                    // any reader holding the lock sees both or neither.
                    state.value = Recomposer.State.ShutDown
                }
                return Unit
            }
            21 -> {
                // Runs when a form's JSON schema has loaded: the schema is stored on the validator
                // together with a new ObjectMapper, then the optional callback runs.
                val viewModel = first as FormViewModel
                val onLoaded = second as Function0<Any?>?
                val schema = obj as JsonSchema
                val holder = viewModel.formValidator
                holder.schema = schema
                // Each schema load replaces the mapper as well as the schema.
                holder.mapper = com.fasterxml.jackson.databind.ObjectMapper()
                if (onLoaded != null) {
                    // The callback comes last so it sees a validator that already holds the new
                    // schema and mapper.
                    onLoaded.invoke()
                }
                return Unit
            }
            22 -> {
                // Tracks an ad view once the category has loaded. Loading and error states do
                // nothing, so the event goes out only for a successful load.
                val viewModel = first as FormViewModel
                val adId = second as String
                val result = obj as LoadResult
                if (result is LoadSuccess) {
                    val tracker = viewModel.eventTracker
                    val name = (result.data as app.category4.Category).name
                    // The ad id must be numeric; a value such as "12a" throws
                    // NumberFormatException and no event is tracked.
                    val id = adId.toLong()
                    // The login state is read when the category arrives, not when the screen
                    // opened.
                    val loggedIn = viewModel.accountProvider.isLoggedIn()
                    android.support.v4.media.session.a_2.l(tracker, AdViewEvent(id, name, loggedIn))
                }
                return Unit
            }
            23 -> {
                // Calls the menu listener's edit, share or delete method depending on the chosen
                // action.
                val action = first as MenuAction
                val holder = second as ListenerHolder
                // The branches follow the enum's declaration order, so reordering MenuAction's
                // constants changes which method runs; an ordinal above 2 throws.
                when (action.ordinal) {
                    0 -> {
                        val listener = holder.listener as MenuListener?
                        if (listener != null) {
                            (listener as MenuHandler).onEdit()
                        }
                    }
                    1 -> {
                        val listener = holder.listener as MenuListener?
                        if (listener != null) {
                            (listener as MenuHandler).onShare()
                        }
                    }
                    2 -> {
                        val listener = holder.listener as MenuListener?
                        if (listener != null) {
                            (listener as MenuHandler).onDelete()
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            24 -> {
                // Reacts to a brand field change by loading that brand's models or clearing the
                // model field.
                val controller = first as BrandFieldController
                val view = second as BrandFieldView
                val change = obj as FieldChange
                val value = change.value
                val key = change.key
                val strings = controller.resources
                // Only the car and motorcycle brand keys are handled; a change to any other field
                // ends here with no effect.
                if (key == (strings as AndroidStringProvider).getString(R.string.form_brand_cars_key) ||
                    key == (strings as AndroidStringProvider).getString(R.string.form_brand_motorcycles_key)
                ) {
                    // A null, empty or all-whitespace brand counts as no brand and clears the
                    // model field instead of loading.
                    if (!value.isNullOrBlank()) {
                        val loadingEvents = controller.loadingChangeObserver
                        val loadingEvent = LoadingEvent(true)
                        // Loading is announced before the request is built, so the UI can show
                        // progress while the models load.
                        loadingEvents.subject.onNext(loadingEvent)
                        val disposables = controller.disposables
                        // The request runs on the IO scheduler and its result is delivered on the
                        // main thread, so the success and error consumers can touch views.
                        val request = controller.itemLoader.single(ModelListRequest(value, key)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        val onFinally = form.c_2(29, controller)
                        val models = request.doFinally(onFinally)
                        val onSuccess = formfields.e_2(controller, 0)
                        val successConsumer = consumers.FunctionConsumer(0, onSuccess)
                        val onError = formfields.e_2(controller, 1)
                        // The subscription is kept in the controller's disposables, so disposing
                        // them stops a request that is still in flight.
                        disposables.add(models.subscribe(successConsumer, consumers.FunctionConsumer(1, onError)))
                    } else {
                        // Clearing the brand also clears the models, disables the model input and
                        // resets its value, so no model from the previous brand remains selected.
                        controller.setModels(null)
                        (view.binding.c as TextInputLayout).isEnabled = false
                        view.setValue(null)
                    }
                }
                return Unit
            }
            25 -> {
                // Reacts to a zipcode change: suggestions load only for a zipcode of exactly four
                // characters.
                val controller = first as ZipcodeFieldController
                val view = second as ZipcodeFieldView
                val change = obj as FieldChange
                if (change.key == (controller.resources as AndroidStringProvider).getString(R.string.form_zipcode_key)) {
                    val zipcode = controller.fieldChangeObserver.zipcode
                    // The length is read from the observer's zipcode, not from the change event;
                    // "1234" loads suggestions, while "123", "12345" or null reset the selection.
                    if (zipcode != null && zipcode.length == 4) {
                        controller.loadSuggestions()
                    } else {
                        // For any other length the first index is selected and the suggestions
                        // view is hidden.
                        controller.selectIndex(0)
                        view.setViewVisibility(false)
                    }
                }
                return Unit
            }
            26 -> {
                // Resolves a typeface for a request. A font list family picks one font by weight
                // and style, reads it from the typeface cache or loads it, and applies synthesis;
                // any other family goes to the platform typeface resolver.
                val resolver = first as FontFamilyResolverImpl
                val request = second as TypefaceRequest
                val onAsyncCompletion = obj as Function1<Any?, Any?>
                val adapter = resolver.fontListFontFamilyTypefaceAdapter
                val loader = resolver.platformFontLoader
                val createDefault = resolver.createDefaultTypeface
                val family = request.fontFamily
                var result: Any?
                if (family !is FontListFontFamily) {
                    // A null result here is what sends the request to the platform path further
                    // down.
                    result = null
                } else {
                    var fonts: List<*> = family.fonts
                    val weight = request.fontWeight
                    val style = request.fontStyle.value
                    // Exact pass: fonts whose weight and style equal the requested ones.
                    var matching = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        // Style is compared through its value, so two style objects with the same
                        // value count as a match.
                        if ((font as Font).weight == weight && font.style.value == style) {
                            matching.add(font)
                        }
                    }
                    // No exact match: pick the closest available weight.
                    if (matching.isEmpty()) {
                        // Without an exact match, fonts of the requested style are preferred; if
                        // no font has that style, all fonts remain candidates whatever their
                        // style.
                        val sameStyle = ArrayList<Any?>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            font as Font
                            if (font.style.value == style) {
                                sameStyle.add(font)
                            }
                        }
                        if (!sameStyle.isEmpty()) {
                            fonts = sameStyle
                        }
                        // Fallback when no weight matches exactly. A weight below FontWeight.W400 prefers
                        // the nearest lighter weight and falls back to the nearest heavier one.
                        // With weights 300, 500 and 700 and a target of 400, 300 wins.
                        val comparedToLight = weight.compareTo(FontWeight.W400)
                        val target = weight.weight
                        // Weights below 400 take this branch, weights above 500 the heavy branch,
                        // and 400 through 500 the middle branch.
                        if (comparedToLight < 0) {
                            var below: FontWeight? = null
                            var above: FontWeight? = null
                            for (i in 0 until fonts.size) {
                                val candidate = (fonts[i] as Font).weight
                                val candidateWeight = candidate.weight
                                // Each pass tracks the heaviest weight below the target and the
                                // lightest weight above it.
                                if (candidateWeight < target) {
                                    if (below == null || candidateWeight > below.weight) {
                                        below = candidate
                                    }
                                } else {
                                    // Reaching here means the candidate is not below the target,
                                    // so this test is true only for an exact weight match, which
                                    // ends the search with both bounds set to it.
                                    if (candidateWeight <= target) {
                                        below = candidate
                                        above = below
                                        break
                                    }
                                    if (above == null || candidateWeight < above.weight) {
                                        above = candidate
                                    }
                                }
                            }
                            // The lighter bound wins when there is one. For a target of 300 with
                            // weights 200 and 500, 200 is chosen; with only 500 and 700, 500 is
                            // chosen.
                            if (below == null) {
                                below = above
                            }
                            matching = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                // Every font of the chosen weight is kept, but only the first one
                                // in the family's order is used later.
                                if ((font as Font).weight == below) {
                                    matching.add(font)
                                }
                            }
                        } else {
                            val heavy = FontWeight.W500
                            // A weight above FontWeight.W500 prefers the nearest heavier weight and falls
                            // back to the nearest lighter one. With weights 300 and 700 and a
                            // target of 500, 700 wins.
                            if (weight.compareTo(heavy) > 0) {
                                // For a target of 600 with weights 400 and 800, 800 is chosen;
                                // with only 400 available, 400 is chosen.
                                var below: FontWeight? = null
                                var above: FontWeight? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as Font).weight
                                    val candidateWeight = candidate.weight
                                    if (candidateWeight < target) {
                                        if (below == null || candidateWeight > below.weight) {
                                            below = candidate
                                        }
                                    } else {
                                        if (candidateWeight <= target) {
                                            below = candidate
                                            above = below
                                            break
                                        }
                                        if (above == null || candidateWeight < above.weight) {
                                            above = candidate
                                        }
                                    }
                                }
                                if (above != null) {
                                    below = above
                                }
                                matching = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as Font).weight == below) {
                                        matching.add(font)
                                    }
                                }
                            } else {
                                // For a weight between the two bounds, only candidates at or below
                                // FontWeight.W500 are considered first. Among them the nearest heavier
                                // weight wins, then the nearest lighter.
                                var below: FontWeight? = null
                                var above: FontWeight? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as Font).weight
                                    // Candidates heavier than 500 are skipped here; for a target
                                    // of 400 with weights 300, 500 and 700, the heavier bound is
                                    // 500 and it wins.
                                    if (candidate.weight <= heavy.weight) {
                                        val candidateWeight = candidate.weight
                                        if (candidateWeight < target) {
                                            if (below == null || candidateWeight > below.weight) {
                                                below = candidate
                                            }
                                        } else {
                                            if (candidateWeight <= target) {
                                                below = candidate
                                                above = below
                                                break
                                            }
                                            if (above == null || candidateWeight < above.weight) {
                                                above = candidate
                                            }
                                        }
                                    }
                                }
                                // Heavier wins when there is a heavier candidate; with only 300
                                // and 700 and a target of 450, 700 is skipped and 300 is chosen.
                                if (above != null) {
                                    below = above
                                }
                                matching = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as Font).weight == below) {
                                        matching.add(font)
                                    }
                                }
                                // If nothing at or below FontWeight.W500 was usable, the search repeats
                                // over candidates at or above FontWeight.W500, again preferring heavier
                                // weights.
                                if (matching.isEmpty()) {
                                    // This pass runs only when no candidate weighs 500 or less;
                                    // with only 700 and 900 and a target of 450, 700 is chosen.
                                    val lowerBound = FontWeight.W500
                                    var lower: FontWeight? = null
                                    var upper: FontWeight? = null
                                    for (i in 0 until fonts.size) {
                                        val candidate = (fonts[i] as Font).weight
                                        if (lowerBound == null || candidate.weight >= lowerBound.weight) {
                                            val candidateWeight = candidate.weight
                                            if (candidateWeight < target) {
                                                if (lower == null || candidateWeight > lower.weight) {
                                                    lower = candidate
                                                }
                                            } else {
                                                if (candidateWeight <= target) {
                                                    lower = candidate
                                                    upper = lower
                                                    break
                                                }
                                                if (upper == null || candidateWeight < upper.weight) {
                                                    upper = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (upper != null) {
                                        lower = upper
                                    }
                                    matching = ArrayList(fonts.size)
                                    for (i in 0 until fonts.size) {
                                        val font = fonts[i]
                                        if ((font as Font).weight == lower) {
                                            matching.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val typefaceCache = adapter.asyncTypefaceCache
                    val loaded: Pair<List<*>?, Any?>
                    // An empty match list can happen only for a family without fonts, which falls
                    // back to the default typeface.
                    if (matching.size > 0) {
                        val font = matching[0] as Font
                        val cacheLock = typefaceCache.cacheLock
                        var typeface: Any? = null
                        var found = false
                        synchronized(cacheLock) {
                            val key = AsyncTypefaceCache.Key(font, loader.cacheKey)
                            // The result cache is checked before the permanent cache; a hit in
                            // either skips loading, even when the stored result is null.
                            var entry = typefaceCache.resultCache.get(key)
                            if (entry == null) {
                                entry = typefaceCache.permanentCache.get(key)
                            }
                            // A stored null result still counts as found, so a font that earlier
                            // loaded as null is not loaded again and the request falls back to the
                            // default.
                            if (entry != null) {
                                typeface = entry.result
                                found = true
                            }
                        }
                        // The lock is not held while loading, so two callers can both load the
                        // same font. A loader exception falls back to the default typeface for
                        // this request only and is not cached, so a later request loads again.
                        if (!found) {
                            var loadFailed = false
                            typeface = try {
                                loader.loadBlocking(font)
                            } catch (e: Exception) {
                                loadFailed = true
                                createDefault.invoke(request)
                            }
                            val key = AsyncTypefaceCache.Key(font, loader.cacheKey)
                            if (!loadFailed) synchronized(typefaceCache.cacheLock) {
                                // A null load goes to the permanent cache, so later requests stop
                                // retrying it; a real typeface goes to the result cache.
                                if (typeface == null) {
                                    typefaceCache.permanentCache.set(key, AsyncTypefaceCache.AsyncTypefaceResult(null))
                                } else {
                                    typefaceCache.resultCache.put(key, AsyncTypefaceCache.AsyncTypefaceResult(typeface))
                                }
                            }
                        }
                        // A null typeface from the cache or the loader is replaced by the default
                        // typeface for this request.
                        val value = if (typeface == null) createDefault.invoke(request) else typeface
                        // Synthesis lets the requested weight and style be applied to the chosen
                        // font when its own differ, as far as the request's synthesis setting
                        // allows.
                        val resolved = request.fontSynthesis.synthesizeTypeface(value, font, request.fontWeight, request.fontStyle)
                        loaded = Pair(null, resolved)
                    } else {
                        val value = createDefault.invoke(request)
                        loaded = Pair(null, value)
                    }
                    val pendingFonts = loaded.first
                    val initial = loaded.second
                    if (pendingFonts == null) {
                        // The result is marked cacheable, which kind 27 reads when deciding
                        // whether to keep it.
                        result = TypefaceResult.Immutable(initial!!, true)
                    } else {
                        val asyncLoader = AsyncFontListLoader(pendingFonts as List<Font>, initial!!, request, adapter.asyncTypefaceCache, onAsyncCompletion as (TypefaceResult.Immutable) -> Unit, loader)
                        val scope = adapter.asyncLoadScope
                        scope.launch(start = CoroutineStart.UNDISPATCHED) { asyncLoader.load() }
                        result = TypefaceResult.Async(asyncLoader)
                    }
                }
                // Not a font list family: use a platform typeface.
                if (result == null) {
                    val platformTypefaces = resolver.platformFamilyTypefaceAdapter.platformTypefaceResolver
                    val requestFamily = request.fontFamily
                    val requestStyle = request.fontStyle
                    val requestWeight = request.fontWeight
                    val platformResult: TypefaceResult.Immutable?
                    if (requestFamily != null && requestFamily !is DefaultFontFamily) {
                        if (requestFamily !is GenericFontFamily) {
                            platformResult = null
                        } else {
                            val typeface: Typeface = platformTypefaces.createNamed(requestFamily, requestWeight, requestStyle)
                            platformResult = TypefaceResult.Immutable(typeface, true)
                        }
                    } else {
                        val typeface: Typeface = platformTypefaces.createDefault(requestWeight, requestStyle)
                        platformResult = TypefaceResult.Immutable(typeface, true)
                    }
                    if (platformResult == null) {
                        // A family that is neither a font list, the default nor a generic family
                        // cannot be resolved and throws.
                        throw IllegalStateException("Could not load font")
                    }
                    result = platformResult
                }
                return result
            }
            27 -> {
                // Stores a finished typeface result in the request cache.
                val cache = first as androidx.compose.ui.text.font.TypefaceRequestCache
                val request = second as androidx.compose.ui.text.font.TypefaceRequest
                val loadResult = obj as androidx.compose.ui.text.font.TypefaceResult
                // The request cache's lock guards resultCache, so the put or remove cannot
                // interleave with other code that holds the same lock.
                synchronized(cache.lock) {
                    // Only cacheable results are cached. Any other result removes the entry, so
                    // the next request for it misses.
                    if (loadResult.cacheable) {
                        cache.resultCache.put(request, loadResult)
                    } else {
                        cache.resultCache.remove(request)
                    }
                }
                return Unit
            }
            // Kind 28 reports a disconnect through the helper above; an active connection state
            // fails its cast to InactiveState.
            28 -> return trackDisconnect(obj)
            else -> {
                // Any kind not handled above configures a connection state machine builder: its
                // initial state, a value built from the chat client, and a transition table keyed
                // by state class.
                val initialState = first as ConnectionState
                val dispatcher = second as ChatClient
                val builder = obj as g90.a_2
                // The initial state is taken from first, so the machine can start in any state,
                // not only InitialState.
                builder.a = initialState
                builder.c = connection.h_2(dispatcher, 0)
                // The builder's table maps each state class to a map from event class to handler;
                // the maps are LinkedHashMaps, so entries keep the order they are added in.
                val transitions = builder.b

                val initialKey = InitialState::class
                // InitialState accepts all eight event types except MessageEvent and RetryEvent.
                val initialTransitions = LinkedHashMap<Any?, Any?>()
                ArrayList<Any?>()
                initialTransitions.put(ConnectEvent::class, n3.g0_2(21))
                initialTransitions.put(DisconnectEvent::class, connection.g_2(2))
                initialTransitions.put(OpenedEvent::class, connection.g_2(13))
                initialTransitions.put(ClosedEvent::class, connection.g_2(24))
                initialTransitions.put(ErrorEvent::class, connection.g_2(29))
                initialTransitions.put(NetworkAvailableEvent::class, connection.i_2(0))
                initialTransitions.put(NetworkUnavailableEvent::class, connection.i_2(1))
                initialTransitions.put(AuthExpiredEvent::class, connection.i_2(2))
                transitions.put(initialKey, initialTransitions)

                val connectingKey = ConnectingState::class
                val connectingTransitions = LinkedHashMap<Any?, Any?>()
                ArrayList<Any?>()
                // ConnectingState accepts the same eight event types as InitialState.
                connectingTransitions.put(ConnectEvent::class, connection.i_2(3))
                connectingTransitions.put(DisconnectEvent::class, connection.g_2(17))
                connectingTransitions.put(OpenedEvent::class, connection.g_2(28))
                connectingTransitions.put(ClosedEvent::class, connection.i_2(4))
                connectingTransitions.put(ErrorEvent::class, connection.i_2(5))
                connectingTransitions.put(NetworkAvailableEvent::class, connection.i_2(6))
                connectingTransitions.put(NetworkUnavailableEvent::class, connection.i_2(7))
                connectingTransitions.put(AuthExpiredEvent::class, connection.i_2(8))
                transitions.put(connectingKey, connectingTransitions)

                val connectedKey = ConnectedState::class
                // ConnectedState has no ConnectEvent entry; it accepts the other seven of the
                // eight event types.
                val connectedTransitions = LinkedHashMap<Any?, Any?>()
                ArrayList<Any?>()
                connectedTransitions.put(DisconnectEvent::class, n3.g0_2(18))
                connectedTransitions.put(OpenedEvent::class, n3.g0_2(19))
                connectedTransitions.put(ClosedEvent::class, n3.g0_2(20))
                connectedTransitions.put(ErrorEvent::class, n3.g0_2(22))
                connectedTransitions.put(NetworkAvailableEvent::class, n3.g0_2(23))
                connectedTransitions.put(NetworkUnavailableEvent::class, n3.g0_2(24))
                connectedTransitions.put(AuthExpiredEvent::class, n3.g0_2(25))
                transitions.put(connectedKey, connectedTransitions)

                val stoppedKey = StoppedState::class
                // StoppedState accepts only three events, and it is the only state with a
                // RetryEvent entry.
                val stoppedTransitions = LinkedHashMap<Any?, Any?>()
                ArrayList<Any?>()
                stoppedTransitions.put(NetworkUnavailableEvent::class, n3.g0_2(26))
                stoppedTransitions.put(ConnectEvent::class, n3.g0_2(27))
                stoppedTransitions.put(RetryEvent::class, n3.g0_2(28))
                transitions.put(stoppedKey, stoppedTransitions)

                val offlineKey = OfflineState::class
                val offlineTransitions = LinkedHashMap<Any?, Any?>()
                ArrayList<Any?>()
                offlineTransitions.put(ConnectEvent::class, n3.g0_2(29))
                offlineTransitions.put(DisconnectEvent::class, connection.g_2(0))
                offlineTransitions.put(ErrorEvent::class, connection.g_2(1))
                offlineTransitions.put(NetworkAvailableEvent::class, connection.g_2(3))
                offlineTransitions.put(NetworkUnavailableEvent::class, connection.g_2(4))
                offlineTransitions.put(AuthExpiredEvent::class, connection.g_2(5))
                // OfflineState is the only state with a MessageEvent entry; it has no OpenedEvent
                // or ClosedEvent entries.
                offlineTransitions.put(MessageEvent::class, connection.g_2(6))
                transitions.put(offlineKey, offlineTransitions)

                val expiredKey = ExpiredState::class
                val expiredTransitions = LinkedHashMap<Any?, Any?>()
                ArrayList<Any?>()
                expiredTransitions.put(ConnectEvent::class, connection.g_2(7))
                expiredTransitions.put(DisconnectEvent::class, connection.g_2(8))
                expiredTransitions.put(ClosedEvent::class, connection.g_2(9))
                expiredTransitions.put(ErrorEvent::class, connection.g_2(10))
                expiredTransitions.put(NetworkAvailableEvent::class, connection.g_2(11))
                expiredTransitions.put(NetworkUnavailableEvent::class, connection.g_2(12))
                expiredTransitions.put(AuthExpiredEvent::class, connection.g_2(14))
                transitions.put(expiredKey, expiredTransitions)

                val disconnectedKey = DisconnectedState::class
                // DisconnectedState accepts only network loss and connect requests.
                val disconnectedTransitions = LinkedHashMap<Any?, Any?>()
                ArrayList<Any?>()
                // This handler is built with the chat client, as is the builder's value set above;
                // the other handlers receive only an integer.
                disconnectedTransitions.put(NetworkUnavailableEvent::class, connection.h_2(dispatcher, 1))
                disconnectedTransitions.put(ConnectEvent::class, connection.g_2(15))
                transitions.put(disconnectedKey, disconnectedTransitions)

                val rejectedKey = RejectedState::class
                val rejectedTransitions = LinkedHashMap<Any?, Any?>()
                ArrayList<Any?>()
                rejectedTransitions.put(ConnectEvent::class, connection.g_2(16))
                rejectedTransitions.put(DisconnectEvent::class, connection.g_2(18))
                rejectedTransitions.put(ClosedEvent::class, connection.g_2(19))
                rejectedTransitions.put(OpenedEvent::class, connection.g_2(20))
                rejectedTransitions.put(ErrorEvent::class, connection.g_2(21))
                rejectedTransitions.put(NetworkAvailableEvent::class, connection.g_2(22))
                rejectedTransitions.put(NetworkUnavailableEvent::class, connection.g_2(23))
                rejectedTransitions.put(AuthExpiredEvent::class, connection.g_2(25))
                transitions.put(rejectedKey, rejectedTransitions)

                val failedKey = FailedState::class
                val failedTransitions = LinkedHashMap<Any?, Any?>()
                ArrayList<Any?>()
                // FailedState accepts only connect requests and network loss, the same two events
                // as DisconnectedState.
                failedTransitions.put(ConnectEvent::class, connection.g_2(26))
                failedTransitions.put(NetworkUnavailableEvent::class, connection.g_2(27))
                transitions.put(failedKey, failedTransitions)
                return Unit
            }
        }
    }
}
