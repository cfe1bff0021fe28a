/*
 * Packs four captured values and a switchId into one function object whose invoke runs the branch
 * that switchId picks: ids 0 to 14 each have their own branch, and any other id runs the
 * offer-price check. Each branch casts first to fourth, and the argument p, to the types it needs,
 * so a value of the wrong type fails with a ClassCastException only when invoke runs. Several
 * branches pass their values unchanged through LibraryPrivates.call to a private lambda of a
 * library class. Others work on a lazy list scope, record a drag start, save search parameters or
 * validate a price. The secondary constructors fix the switchId, and some reorder their arguments
 * into the fields that their branch reads.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.handlers

import a.a_2
import app.ads3.AdItem2
import consumers.FunctionConsumer as ConsumerAdapter
import android.text.TextUtils
import app.category4.Category
import com.braze.storage.ICardStorageProvider
import com.google.android.gms.internal.measurement.b4_2
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters
import app.compose2.MultiComponent
import app.dispatch2.LibraryPrivates
import app.chat.handlers.ScrollEffect as Card2
import app.chat.handlers.ScrollCoroutine as InteractionEmitLambda
import app.chat.poll2.n0_2
import app.chat.poll2.PollAttachmentLambda
import errors.ErrorHandler as ErrorHandlerLambda
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult
import androidx.compose.foundation.lazy.LazyListScope
import l0.q
import m0.p
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.NestedScrollScope
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.models.Message
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.runtime.MutableFloatState
import app.links.Price
import listing.model.Property
import search.request.SaveSearchParametersRequest
import androidx.compose.foundation.text.LegacyTextFieldState
import app.purchase.AdBrazeSync as Holder6
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import tile.Tile
import vertical.Vertical
import androidx.compose.foundation.interaction.DragInteraction
import kotlinx.coroutines.CoroutineScope
import app.chat.attachments.AttachmentActions
import app.gallery.GalleryPageState

class ComposeBlockLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val switchId: Int
) : (Any?) -> Any? {

    /**
     * The third and fourth arguments are stored crosswise: the third lands in `fourth` and the
     * fourth in `third`. A caller can therefore pass a scope third and a state fourth, while
     * branch 1 still reads its CoroutineScope from `fourth`.
     */
    constructor(first: Any?, second: MutableState<*>, fourth: Any?, third: MutableState<*>, switchId: Int) :
        this(first, second, third, fourth, switchId)

    /**
     * Fixes switchId 7 for the lazy grid prefetch branch; the Int is dropped and the grid measure
     * result goes to fourth.
     */
    internal constructor(first: ArrayList<*>?, second: Ref.IntRef, third: List<*>, ignored: Int, fourth: LazyGridMeasureResult) :
        this(first, second, third, fourth, 7)

    /**
     * Fixes switchId 3 and assigns the InfiniteTransition to first and the MutableState to second,
     * which is how branch 3 reads them.
     */
    constructor(second: MutableState<*>, first: androidx.compose.animation.core.InfiniteTransition, third: Ref.FloatRef, fourth: CoroutineScope) :
        this(first, second, third, fourth, 3)

    /**
     * Fixes switchId 12: the no-argument callback goes to first, the state to second, the
     * OrderUiState to third and the one-argument callback to fourth.
     */
    constructor(third: form.data.OrderUiState, fourth: (Any?) -> Any?, second: MutableState<*>, first: () -> Any?) :
        this(first, second, third, fourth, 12)

    override fun invoke(p: Any?): Any? {
        when (switchId) {
            0 -> {
                val onActionLambda = first as () -> Any?
                val onApplyStateBuilderRef = second as MutableState<*>
                val onEntryStateBuilderRef = third as MutableState<*>
                val coroutineScope = fourth as CoroutineScope
                // p is not read, so every call yields a new ScrollEffect over the same callback,
                // the same two states and the same scope; ComposedStateModifier hands this branch
                // to p1.h_2.d under its key.
                return Card2(onActionLambda, onApplyStateBuilderRef, onEntryStateBuilderRef, coroutineScope)
            }
            1 -> {
                val onScrollSettled = first as (Any?) -> Any?
                val active = second as MutableState<Any?>
                val scope2 = fourth as CoroutineScope
                val handle = third as MutableState<Any?>
                val endOffset = p as Offset
                // Both states are written before the callback runs. active turns true, a fresh
                // DragInteraction.Start goes to eg0.c0_2.B inside an InteractionEmitLambda
                // together with the scope, and the same token is stored in handle; only then is
                // the first callback given the Offset.
                active.value = true
                val newToken = DragInteraction.Start()
                eg0.c0_2.B(scope2, null, InteractionEmitLambda(newToken, null, 1), 3)
                handle.value = newToken
                onScrollSettled.invoke(endOffset)
                return Unit
            }
            2 -> {
                // Animatable's frame block while it runs an animation (private to animation-core's
                // Animatable.runAnimation): the state follows the frame, a value past the bounds is
                // clamped into both states and ends the animation, and the callback runs.
                val token = first as androidx.compose.animation.core.Animatable<*, *>
                val coroutineScope = second as androidx.compose.animation.core.AnimationState<*, *>
                val onValueChanged = third as ((Any?) -> Any?)?
                val handled = fourth as Ref.BooleanRef
                val value = p as androidx.compose.animation.core.AnimationScope<*, *>
                // The class, null and the method name are followed by the values in the order the
                // private method takes them. The class and method are found by name at run time,
                // so a change to either in the library shows up only when this branch runs.
                return LibraryPrivates.call(
                    Class.forName("androidx.compose.animation.core.Animatable\$runAnimation\$2"), null,
                    "invokeSuspend\$lambda\$0", token, coroutineScope, onValueChanged, handled, value
                )
            }

            3 -> {
                // InfiniteTransition's frame callback (private to animation-core's
                // InfiniteTransition.run): each running animation follows the play time, scaled by
                // the duration scale, and all restart when that scale changes.
                val remember = second as MutableState<*>
                val bounded = first as androidx.compose.animation.core.InfiniteTransition
                val callback = third as Ref.FloatRef
                val coroutineScope = fourth as CoroutineScope
                val playFrequencyNanos = p as Long
                return LibraryPrivates.call(
                    Class.forName("androidx.compose.animation.core.InfiniteTransition\$run\$1\$1"), null,
                    "invokeSuspend\$lambda\$2", remember, bounded, callback, coroutineScope, playFrequencyNanos
                )
            }

            4 -> {
                // A mouse wheel scroll's animation frame (private to foundation's
                // MouseWheelScrollingLogic): only the change since the previous frame is scrolled,
                // the animation stops when a part isn't consumed or the stop check asks.
                val actionLambda = first as Ref.FloatRef
                val state = second as MouseWheelScrollingLogic
                val entry = third as NestedScrollScope
                val effect = fourth as (Any?) -> Any?
                val animationScope = p as androidx.compose.animation.core.AnimationScope<*, *>
                // Unlike branches 2 and 3, the class comes from a class literal, so only the
                // method name is resolved at run time.
                return LibraryPrivates.call(
                    MouseWheelScrollingLogic::class.java, null, "animateMouseWheelScroll\$lambda\$7",
                    actionLambda, state, entry, effect, animationScope
                )
            }

            // A new bo.app.zk is built on every invoke, from third, a provider, first, second and
            // fourth in that order; p goes straight to its invoke and that result is returned.
            5 -> {
                // Braze's parse of one card of a card list (the served SDK's own lambda, which also
                // takes the card provider: the app's cards are content cards).
                return bo.app.zk(
                    this.third as bo.app.wy,
                    // Inferred from its callers: the content-card provider.
                    com.braze.enums.CardKey.Provider(true),
                    this.first as bo.app.ry,
                    this.second as ICardStorageProvider<*>,
                    this.fourth as JSONArray
                ).invoke(p)
            }
            6 -> {
                val holder = first as Holder6
                val category = second as Category?
                val adItem = third as AdItem2?
                val ad = fourth as Tile

                val cats = p as List<*>
                // p must be a non-empty list whose first element is a Category, because an empty
                // list makes first() throw NoSuchElementException. Only that first category's id
                // picks the vertical.
                val topCategory = (cats.first() as Category).id

                // Only 1000, 2000 and 6000 have their own vertical; any other id, for example
                // 1500, gives GENERALIST.
                val vertical = when (topCategory) {
                    1000 -> Vertical.REALESTATE
                    2000 -> Vertical.CAR
                    6000 -> Vertical.JOB
                    else -> Vertical.GENERALIST
                }

                val keywords = ad.searchQuery

                // A key is added only when its source exists. With a category, no ad item and the
                // query "café", the map holds "cg" and "q", and the "q" property pairs "cafe" from
                // stripAccents with the untouched "café".
                val categoryIds = HashMap<String, List<Property>>()
                category?.also { categoryIds["cg"] = listOf(Property(it.id.toString(), it.name)) }
                adItem?.also { categoryIds["st"] = listOf(Property(adItem.title, adItem.getSubtitle())) }
                if (keywords.isNotEmpty()) {
                    categoryIds["q"] =
                        listOf(Property(org.apache.commons.lang3.StringUtils.stripAccents(keywords), keywords))
                }

                // The cast fails if disposables is not a CompositeDisposable; once added there,
                // the subscription ends whenever that container is cleared or disposed.
                val disposables = holder.disposables as CompositeDisposable
                val repository = holder.profileSource
                val parameters = SearchParameters(categoryIds)
                // The save is subscribed on the io scheduler and delivered on the Android main
                // thread, so both handlers below run there. The branch returns Unit before the
                // save completes.
                val request = repository.single(SaveSearchParametersRequest(vertical, parameters))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // The success handler captures the same map instance and vertical that were sent
                // in the request.
                val onSaved = a2.j_2(holder, categoryIds, vertical, 16)
                disposables.add(
                    request.subscribe(
                        ConsumerAdapter(17, onSaved),
                        MultiComponent(22, ErrorHandlerLambda(3) as kotlin.jvm.functions.Function1<*, *>)
                    )
                )
                return Unit
            }

            7 -> {
                // A prefetched item of a lazy grid line (private to foundation's LazyGridState
                // prefetch scope): its main-axis size, the sum of its placeables' heights (vertical)
                // or widths, joins the line's sizes and the line's prefetched count grows.
                val steps = first as MutableList<Int>?
                val stepIndex = second as Ref.IntRef
                val group = third as List<*>
                val slots = fourth as LazyGridMeasureResult
                // The values follow the private method's parameter order: fixed null and 0 sit in
                // its fourth and fifth slots, and p comes last.
                return LibraryPrivates.call(
                    Class.forName("androidx.compose.foundation.lazy.grid.LazyGridState\$prefetchScope\$1"), null,
                    "scheduleLinePrefetch\$lambda\$4\$lambda\$3\$lambda\$2\$lambda\$1", steps, stepIndex, group, null, 0, slots, p
                )
            }

            8 -> {
                // Firebase's heartbeat store records today's heartbeat for a user agent (private to
                // its package's HeartBeatInfoStorage): a date already stored moves to the new agent,
                // a new date is added, and past its 30 entries the oldest is dropped first.
                val registry = first!!
                val campaignId = second as String
                val campaigns = third as String
                val accessKey = fourth as androidx.datastore.preferences.core.Preferences.Key<*>
                val prefs = p as androidx.datastore.preferences.core.MutablePreferences
                LibraryPrivates.call(
                    Class.forName("com.google.firebase.heartbeatinfo.HeartBeatInfoStorage"), registry,
                    "lambda\$storeHeartBeat\$2", campaignId, campaigns, accessKey, prefs
                )
                // The private call's result is dropped, and this branch returns null where most
                // branches return Unit.
                return null
            }

            9 -> {
                val listItems = first as List<*>
                val channel = second as AttachmentActions
                val onArgsSelected = third as (Any?) -> Any?
                val scrollToMessage = fourth as State<*>

                val result = p as LazyListScope
                val listItemsSize = listItems.size

                // Keys come from n0_2 over listItems, and the content is a PollAttachmentLambda in
                // mode 1. Both go to result.q together with the list's size and a null, so the
                // count, the keys and the content are all built from the same list.
                val itemKeys = n0_2(7, listItems, false)
                val screen = PollAttachmentLambda(listItems, channel, onArgsSelected, scrollToMessage, 1)

                result.q(listItemsSize, null, itemKeys, x1.c_2(screen, -632812321, true))
                return Unit
            }

            10 -> {
                val attachments = first as ArrayList<*>
                val channel = second as MediaGalleryPreviewActivity
                val message = third as Message
                val mediaGalleryState = fourth as GalleryPageState

                val result = p as m0.h_2
                val attachmentsSize = attachments.size

                // Branch 9's pattern on an m0.h_2 scope: keys come from a0.z_2, and the content is
                // PollAttachmentLambda mode 2 over the attachments, activity, message and gallery
                // state. result.p receives these without the null argument.
                val itemKeys = a0.z_2(4, attachments)

                val screen = PollAttachmentLambda(
                    attachments,
                    channel,
                    message,
                    mediaGalleryState,
                    2
                )

                result.p(
                    attachmentsSize,
                    itemKeys,
                    x1.c_2(screen, 1229287273, true)
                )
                return Unit
            }

            11 -> {
                // The text field's input session effect (private to foundation's CoreTextField):
                // while the field has focus, the input restarts on the service with the value and
                // IME options, and the state keeps the new session.
                val textState = first as LegacyTextFieldState
                val state = second as androidx.compose.ui.text.input.TextInputService
                val decorator = third as androidx.compose.ui.text.input.TextFieldValue
                val keyboardOptions = fourth as androidx.compose.ui.text.input.ImeOptions
                return LibraryPrivates.call(
                    Class.forName("androidx.compose.foundation.text.CoreTextFieldKt"), null,
                    "CoreTextField\$lambda\$36\$lambda\$35", textState, state, decorator, keyboardOptions, p
                )
            }

            12 -> {
                val holder = third as form.data.OrderUiState

                val listState = second as MutableState<*>
                val onActionLambda = fourth as (Any?) -> Any?
                val onEntryStateBuilderRef = first as () -> Any?

                val scopeExt = p as androidx.compose.foundation.lazy.LazyListScope

                // Two entries go to scopeExt through l0.i_2.p. First comes the one that u00.c_2
                // builds from the order state; second comes the one that b00.v_2 builds from the
                // state, the list state and both callbacks.
                val item1 = u00.c_2(holder, 0)
                l0.i_2.p(scopeExt, x1.c_2(item1, 1182789160, true))

                val item2 = b00.v_2(
                    holder,
                    onActionLambda,
                    listState,
                    onEntryStateBuilderRef,
                    6
                )
                l0.i_2.p(scopeExt, x1.c_2(item2, 1578157151, true))

                return Unit
            }

            13 -> {
                val actions = first as List<*>
                val channelId = second as String

                val onStartVideoRequested = third as (Any?) -> Any?
                val onStopVideoRequested = fourth as (Any?) -> Any?

                val lazyApply = p as LazyListScope

                val actionsSize = actions.size

                // Branch 9's pattern again: keys come from l40.h_2 over actions, and q70.j_2 in
                // mode 2 builds the content from the channel id and both video callbacks.
                val key = l40.h_2(actions, 5)

                val content = q70.j_2(
                    actions,
                    channelId,
                    onStartVideoRequested,
                    onStopVideoRequested,
                    2
                )
                lazyApply.q(
                    actionsSize,
                    null,
                    key,
                    x1.c_2(content, 802480018, true)
                )

                return Unit
            }

            14 -> {
                val adjustElapsed = first as (Any?) -> Any?
                val onOverscroll = second as MutableState<Any?>
                val animatable = fourth as MutableFloatState
                val alreadyNotified: State<*> = third as MutableState<*>

                val boost = p as Offset?

                onOverscroll.value = false
                // onOverscroll is cleared whatever p is. With an Offset, the value comes from
                // dd.o_2.u on the float state and the offset's packed bits. With a null p, it is
                // the third state's current value, which must be a Number or the cast fails.
                val elapsed = if (boost != null) dd.o_2.u(animatable.floatValue, boost.packedValue)
                else (alreadyNotified.value as Number).toFloat()

                adjustElapsed(elapsed)
                return Unit
            }

            else -> {
                // Runs for switchId 15 and for any other id that has no branch above.
                val cs = first as Price
                val cu = second as MutableState<Any?>
                val pot = fourth as Price?
                val advertContent = third as MutableState<Any?>

                val formattedValue = p as String

                // A string with a non-digit, such as "12a", changes neither state.
                if (TextUtils.isDigitsOnly(formattedValue)) {
                    cu.value = formattedValue
                    val minimum = cs.amount

                    // Without an original price only cu is updated, and advertContent keeps its
                    // earlier message.
                    if (pot != null) {
                        val original = pot.amount
                        // The first matching check wins. With minimum 1000 and original 5000:
                        // "800" or an empty value sets the minimum message, "5000" or "7000" sets
                        // the original-price message, and "4500" clears it to null. A digit string
                        // too long for a Long becomes Long.MAX_VALUE, which passes the minimum
                        // check and so sets the original-price message.
                        advertContent.value =
                            if ((cu.value as String).isEmpty() || ((cu.value as String).toLongOrNull() ?: Long.MAX_VALUE) < minimum) "Túl alacsony ár. Minimum ajánlható ár: " + b4_2.l(minimum, " Ft")
                            else if (original <= ((cu.value as String).toLongOrNull() ?: Long.MAX_VALUE)) "Az ajánlott ár alacsonyabb kell legyen, mint az eredeti ár: " + b4_2.l(original, " Ft")
                            else null
                    }
                }

                return Unit
            }
        }
    }
}
