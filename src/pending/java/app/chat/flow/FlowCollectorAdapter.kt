// AbortFlowException is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.flow

import app.animation.BoundedAnimationState
import app.animation.ChatColors
import app.animation.FloatAnimatable
import app.animation.ProgressCollector
import app.animation.TweenSpec2
import app.billing.SelectDeliveryMethod
import app.chat.composer.ListHolder
import app.chat.events.ChannelEvent
import app.chat.events.ChannelEventError
import app.chat.events.ChannelEventLoading
import app.chat.events.ChannelEventSuccess
import app.chat.handlers.RetryEffect
import app.chat.ui3.MultiCaseCoroutine
import app.checkout.pickup.CheckoutViewModel
import app.checkout.pickup.PayForReturnViewModel
import app.checkout.pickup.PickupCheckoutViewModel
import app.coroutines2.SuspendBlock
import app.dispatch3.FilterFactory
import app.dispatch3.LoadingState
import app.events.AppEvent
import app.flow.events.ListEvent
import app.flow.events.ListEventAdd
import app.flow.events.ListEventAddTail
import app.flow.events.ListEventClear
import app.flow.events.ListEventFlagOff
import app.flow.events.ListEventFlagOn
import app.flow.events.ListEventInsert
import app.flow.events.ListEventRemove
import app.flow.events.ListEventRemoveAt
import app.flow.events.ListEventRemoveTail
import app.flow.events.ListEventReset
import app.flow.events.ListEventTrigger
import app.geometry.OffsetEvent
import app.gesture.SwipeController
import app.gesture.SwipeMetrics
import app.gesture.SwipeSpec
import app.nodes.StateRefresher
import app.orders2.OrderPayload
import app.orders2.UserType
import app.paging.SortContinuation
import app.requests.RequestPipeline
import app.session.FilterSession
import app.ui.compose.EventBuffer
import app.ui.compose3.StateFlowHolder
import app.ui2.AwaitAllContinuation
import app.ui.compose3.ReadState
import form.data.FormFieldData
import form.data.OrderUiState
import form.data.SubmissionState
import io.getstream.chat.android.models.ChannelData
import io.getstream.chat.android.models.ChannelUserRead
import io.getstream.chat.android.models.Filters
import io.getstream.chat.android.models.User
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import order.OrderAcceptInitialData
import order.OrderInitialData
import order.PayForReturnInitialData

// Shared FlowCollector for several collector lambdas, selected by [kind]
class FlowCollectorAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val delegate: Any?
) : FlowCollector<Any?> {

    /**
     * Builds the kind-7 collector: every value first goes to handler, which runs to completion,
     * and is then forwarded unchanged to flowCollector. Any exception from handler stops the value
     * from being forwarded.
     */
    constructor(flowCollector: FlowCollector<Any?>, handler: suspend (Any?) -> Unit) : this(7, flowCollector, handler)

    /**
     * Turns one channel event into a new PickupCheckoutViewModel state. target must be that view
     * model and delegate the OrderPayload, and any other pairing fails with a ClassCastException.
     * The error, success and loading branches each replace uiState.value with a copy built from
     * the current value, so an event type outside these three leaves the state untouched.
     */
    private fun handleOrderEvent(value: Any?) {
        val viewModelEvent = value as ChannelEvent
        val orderPayload = delegate as OrderPayload
        val checkoutViewModel = target as PickupCheckoutViewModel
        val orderState = checkoutViewModel.uiState
        when (viewModelEvent) {
            is ChannelEventError -> {
                // On error the state is copied from the current value with the second argument set
                // to true, and none of the order data is carried over from the event.
                orderState.value = OrderUiState.copy(orderState.value as OrderUiState, null, true, null, null, null, null, false, null, null, null, null, null, null, null, null, 0L, null, null, null, null, null, null, null, null, null, null, null, null, false, false, null, 0, false, null, null, null, null, -11, 255)
            }
            is ChannelEventSuccess -> {
                // The payload is cast to OrderInitialData without a check, so a success event
                // carrying any other type throws here before any state changes.
                val initialData = viewModelEvent.data as OrderInitialData
                val order = initialData.order
                val personalData = initialData.personalData
                val pickup = initialData.pickup
                // The order is stored on the view model before the UI state is written, so the
                // view model already holds the order once the new state is visible.
                checkoutViewModel.order = order
                val uiState = orderState.value as OrderUiState
                // This is true only when pickup data exists but has no addresses. A null pickup
                // counts as false.
                val noPickupLocations = pickup != null && pickup.addresses.isEmpty()
                val invoice = initialData.invoice
                val pickupFields = LinkedHashMap<String, String>()
                val invoiceFields = LinkedHashMap<String, String>()
                val personalFields = LinkedHashMap<String, String>()
                val bankFields = LinkedHashMap<String, String>()
                // Only the first address of each section is used, and all later addresses are
                // ignored.
                val pickupAddress = pickup?.addresses?.firstOrNull()
                val invoiceAddress = invoice?.addresses?.firstOrNull()
                // Each section's map is filled only when that section is present, so a missing
                // section yields an empty map rather than one with blank keys. Missing address
                // parts and postal codes become empty strings.
                if (pickup != null) {
                    pickupFields["pickup_name"] = pickup.name
                    pickupFields["pickup_address"] = pickupAddress?.address ?: ""
                    pickupFields["pickup_city"] = pickupAddress?.city ?: ""
                    pickupFields["pickup_postal_code"] = pickupAddress?.postalCode?.toString() ?: ""
                    pickupFields["pickup_template_name"] = ""
                }
                if (invoice != null) {
                    invoiceFields["invoice_name"] = invoice.name
                    invoiceFields["invoice_address"] = invoiceAddress?.address ?: ""
                    invoiceFields["invoice_city"] = invoiceAddress?.city ?: ""
                    invoiceFields["invoice_postal_code"] = invoiceAddress?.postalCode?.toString() ?: ""
                    // The tax payer type always starts as "private" and the tax number starts
                    // empty, whatever the invoice data contains.
                    invoiceFields["invoice_tax_payer_type"] = "private"
                    invoiceFields["invoice_tax_number"] = ""
                }
                if (personalData != null) {
                    personalFields["personal_name"] = personalData.name
                    personalFields["personal_email"] = personalData.email
                    personalFields["personal_phone_number"] = personalData.phoneNumbers.firstOrNull() ?: ""
                    // A null bank account number is treated the same as an empty one.
                    var bankAccount = personalData.bankAccountNumber ?: ""
                    if (!bankAccount.isBlank()) {
                        // Values already in the form of three dash-separated groups of eight
                        // digits are kept unchanged. The pattern is compiled again on each success
                        // event.
                        val pattern = Pattern.compile("^\\d{8}-\\d{8}-\\d{8}$")
                        if (!pattern.matcher(bankAccount).matches()) {
                            // Keep digits only and regroup them into blocks of eight
                            bankAccount = bankAccount.filter { Character.isDigit(it) }
                            // Eight digits or fewer are kept as bare digits. For 9 to 16 digits
                            // the first eight are split off with one dash, so "12345678 87654321"
                            // gives "12345678-87654321". Beyond 16 digits, three blocks of eight
                            // are joined, so a 30-digit input keeps only its first 24 digits.
                            if (bankAccount.length > 8) {
                                bankAccount = if (bankAccount.length <= 16) {
                                    "${bankAccount.take(8)}-${bankAccount.drop(8)}"
                                } else {
                                    bankAccount.chunked(8).take(3).joinToString("-")
                                }
                            }
                        }
                    } else {
                        // A blank but non-empty input such as "   " is stored as an empty string,
                        // not as its whitespace.
                        bankAccount = ""
                    }
                    // The bank entry is written only when personal data exists, so a null
                    // personalData leaves bankFields empty.
                    bankFields["bank_account_number"] = bankAccount
                }
                val formFields = FormFieldData(pickupFields, invoiceFields, personalFields, bankFields)
                // Without personal data the phone list is empty and the user type falls back to
                // UserType.PRIVATE.
                val phoneNumbers = personalData?.phoneNumbers ?: emptyList()
                val userType = if (personalData != null) personalData.userType else UserType.PRIVATE
                // The non-null assertion throws a NullPointerException for an order without an id.
                // This happens before uiState is written, although the order has already been
                // stored on the view model.
                val orderId = order.id!!
                // The success copy takes the items, prices, delivery data, field maps and order
                // identity from initialData, and the price from orderPayload rather than from the
                // order.
                orderState.value = OrderUiState.copy(uiState, orderPayload.orderType, false, initialData.items, null, initialData.priceSummary, initialData.deliveryOptions, noPickupLocations, phoneNumbers, userType, formFields, null, null, null, null, initialData.deliveryPrices, orderId, order.title, order.partner.name, initialData.subtitle, initialData.deliveryMethod, null, null, null, null, null, orderPayload.price, null, null, initialData.usesPickup, false, initialData.pickupPoint, initialData.quantity, false, "Eladó", initialData.infoTitle, initialData.infoText, initialData.infoLink, -1141883896, 10)
                // Saved account addresses are applied only for pickup orders that already have a
                // delivery method. Only the first saved address is used, and it is pushed through
                // updateField after the new state has been written.
                if (initialData.usesPickup && initialData.deliveryMethod != null) {
                    val savedAddresses = checkoutViewModel.accountRepository.currentAccount().addresses
                    if (savedAddresses.isNotEmpty()) {
                        val savedAddress = savedAddresses.first()
                        checkoutViewModel.updateField("pickup_address", savedAddress.address ?: "")
                        checkoutViewModel.updateField("pickup_city", savedAddress.city ?: "")
                        checkoutViewModel.updateField("pickup_postal_code", savedAddress.postalCode?.toString() ?: "")
                    }
                }
            }
            is ChannelEventLoading -> {
                // The loading branch clears the second flag and writes SubmissionState.Error
                // together with the message that errorMapper produces from the event's error.
                orderState.value = OrderUiState.copy(orderState.value as OrderUiState, null, false, null, null, null, null, false, null, null, null, null, null, null, null, null, 0L, null, null, null, null, null, null, SubmissionState.Error, null, checkoutViewModel.errorMapper.toMessage(viewModelEvent.error), null, null, null, false, false, null, 0, false, null, null, null, null, -20971523, 255)
            }
        }
    }

    /**
     * Emits SharingCommand.START to the delegate collector the first time a positive subscriber
     * count arrives. The BooleanRef in target latches after that, so later positive counts, and
     * any count of zero or below, emit nothing.
     */
    suspend fun onSubscriptionCount(count: Int) {
        if (count > 0) {
            val isTrue = target as Ref.BooleanRef
            if (!isTrue.element) {
                isTrue.element = true
                val collector = delegate as FlowCollector<Any?>
                collector.emit(SharingCommand.START)
            }
        }
    }

    /**
     * Increments pendingCount before suspending on the Job, so the request is already counted
     * while it waits. Only after join() returns does it run beforeSend and then hand the event to
     * the sender, which keeps the requests behind that Job.
     */
    suspend fun handleRequest(event: AppEvent) {
        (target as RequestPipeline).pendingCount.incrementAndGet()
        (delegate as Job).join()
        (target as RequestPipeline).beforeSend.invoke()
        (target as RequestPipeline).sender.send(event)
    }

    /**
     * Chooses the behaviour from kind, and each kind reads target and delegate as its own pair of
     * types. Constructing an adapter with a kind whose types don't match those objects makes the
     * first emit throw a ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 0 forwards each ChatState, together with the LoadingState held in delegate, to
            // the ChannelEventFlow in target and emits nothing itself.
            0 -> (target as ChannelEventFlow).handleState(delegate as LoadingState, value as ChatState)
            1 -> {
                // Kind 1 turns each User into a filter built from the base Filters in delegate and
                // emits that filter to the target collector.
                val mapped = FilterFactory.createFilter(delegate as Filters, value as User)
                (target as FlowCollector<Any?>).emit(mapped)
            }
            2 -> {
                // Kind 2 compares the incoming packed offset with the animation's current one.
                val packedValue = (value as OffsetEvent).packedValue
                val anim = target as BoundedAnimationState
                // The animated path is taken only when neither masked packed value equals the
                // fixed constant and the floats read from the low 32 bits of the two values
                // differ. In every other case the animation jumps straight to the new offset.
                val anyAnimating = (anim.value as OffsetEvent).packedValue and 0x7fffffff7fffffffL != 9205357640488583168L &&
                        (packedValue and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                        Float.fromBits((anim.value as OffsetEvent).packedValue.toInt() and 0xffffffff.toInt()) !=
                        Float.fromBits(packedValue.toInt() and 0xffffffff.toInt())
                // The animated path launches a RetryEffect in the delegate scope and returns
                // without waiting for it. The snap path suspends in snapTo inside emit.
                if (anyAnimating) {
                    (delegate as CoroutineScope).launch(block = RetryEffect(anim, packedValue, null, 1))
                } else {
                    anim.snapTo(OffsetEvent(packedValue))
                }
            }
            3 -> {
                // Kind 3 records whatever the downstream collector throws into the ObjectRef and
                // then rethrows it. The owner of that reference can therefore see the failure even
                // after the exception has propagated.
                try {
                    (target as FlowCollector<Any?>).emit(value)
                } catch (t: Throwable) {
                    (delegate as Ref.ObjectRef<Throwable?>).element = t
                    throw t
                }
            }
            4 -> {
                val currentIndex = target as Ref.IntRef
                // Kind 4 drops the first value and forwards all later ones. Tracing it: at index 0
                // the first value is dropped and the index becomes 1, then every later value is
                // forwarded because 1 >= 1. Once forwarding starts the index is no longer
                // incremented.
                val skipCount = 1
                if (currentIndex.element >= skipCount) {
                    (delegate as FlowCollector<Any?>).emit(value)
                } else {
                    currentIndex.element = currentIndex.element + 1
                }
            }
            5 -> {
                // Kind 5 forwards values while the predicate in target returns true. The first
                // false result throws AbortFlowException tagged with this adapter, which ends
                // collection without emitting that value.
                if ((target as MultiCaseCoroutine).invoke(value) as Boolean) {
                    (delegate as FlowCollector<Any?>).emit(value)
                } else {
                    throw AbortFlowException(this)
                }
            }
            6 -> {
                // Kind 6 looks for the first value that matches. Values that fail the predicate
                // are ignored. The first matching value is stored in the ObjectRef and collection
                // is aborted, so no later value is examined.
                if ((target as suspend (Any?) -> Boolean).invoke(value)) {
                    (delegate as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }
            // Kind 7 is the pairing built by the secondary constructor: the handler runs first and
            // the value is then forwarded unchanged.
            7 -> {
                (delegate as suspend (Any?) -> Unit).invoke(value)
                (target as FlowCollector<Any?>).emit(value)
            }
            // Kind 8 accepts any Number and truncates it to Int before checking the subscriber
            // count.
            8 -> onSubscriptionCount((value as Number).toInt())
            9 -> {
                val event = value as ListEvent
                // Kind 9 drives swipe-progress animation from list events. Trigger events bypass
                // the session entirely, and any other event may first create that session.
                val adapter = target as SwipeController
                when (event) {
                    is ListEventTrigger -> {
                        // A trigger that arrives before the controller is attached is queued
                        // rather than handled, so triggers are not lost before attachment.
                        if (adapter.isAttached) {
                            adapter.handleTrigger(event)
                        } else {
                            adapter.queuedEvents.add(event)
                        }
                    }
                    else -> {
                        val scope = delegate as CoroutineScope
                        var holder = adapter.session
                        // The session is created on the first non-trigger event, seeded with the
                        // controller's bounded state, its metrics provider, an animatable at 0 and
                        // an empty pending list. The controller is marked dirty so its observers
                        // notice the new session.
                        if (holder == null) {
                            val controller = adapter.bounded
                            val refresher = adapter.metricsProvider
                            holder = FilterSession()
                            holder.bounded = controller
                            holder.metricsProvider = refresher
                            holder.animatable = FloatAnimatable.create(0f)
                            holder.events = ArrayList<Any>()
                            StateRefresher.markDirty(adapter)
                            adapter.session = holder
                        }
                        val pendingEvents = holder.events as ArrayList<ListEvent>
                        // Each start event is appended and each end event removes the start event
                        // it points to through origin. Event types not listed return at once and
                        // leave the current animation unchanged.
                        when (event) {
                            is ListEventAdd -> pendingEvents.add(event)
                            is ListEventRemove -> pendingEvents.remove(event.origin)
                            is ListEventAddTail -> pendingEvents.add(event)
                            is ListEventRemoveTail -> pendingEvents.remove(event.origin)
                            is ListEventInsert -> pendingEvents.add(event)
                            is ListEventRemoveAt -> pendingEvents.remove(event.origin)
                            is ListEventClear -> pendingEvents.remove(event.origin)
                            else -> return
                        }
                        // The newest pending event decides the animation. For example, after Add A
                        // and AddTail B the pending list is [A, B] and B wins. When B's end event
                        // arrives the list becomes [A], so A becomes current again and its add
                        // progress is used.
                        val finalEvent = pendingEvents.lastOrNull()
                        // A new animation is launched only when the chosen event changes, so
                        // duplicate or unrelated updates don't restart it.
                        if (holder.currentEvent != finalEvent) {
                            if (finalEvent != null) {
                                val currentMetrics = (holder.metricsProvider as () -> SwipeMetrics).invoke()
                                // The animation starts from the progress that the current metrics
                                // report for that event type. Add events use the default spec,
                                // while AddTail and Insert use a 45-unit tween.
                                val startProgress = when (finalEvent) {
                                    is ListEventAdd -> currentMetrics.addProgress
                                    is ListEventAddTail -> currentMetrics.tailProgress
                                    is ListEventInsert -> currentMetrics.insertProgress
                                    else -> 0f
                                }
                                val animSpec = if (finalEvent is ListEventAdd) SwipeSpec.defaultSpec else when (finalEvent) {
                                    is ListEventAddTail -> TweenSpec2(45, ChatColors.tweenEasing, 2)
                                    is ListEventInsert -> TweenSpec2(45, ChatColors.tweenEasing, 2)
                                    else -> SwipeSpec.defaultSpec
                                }
                                // ProgressCollector is launched in the delegate scope and is not
                                // awaited, so emit returns before the animation ends.
                                scope.launch(block = ProgressCollector(holder, startProgress, animSpec, null))
                            } else {
                                // With nothing pending, the spec for the settling animation is
                                // chosen from the previously current event, and only Insert gets a
                                // different tween.
                                val lastEvent = holder.currentEvent as ListEvent?
                                val animSpec = when (lastEvent) {
                                    is ListEventAdd -> SwipeSpec.defaultSpec
                                    is ListEventAddTail -> SwipeSpec.defaultSpec
                                    is ListEventInsert -> TweenSpec2(150, ChatColors.tweenEasing, 2)
                                    else -> SwipeSpec.defaultSpec
                                }
                                scope.launch(block = SuspendBlock(holder, animSpec, null, 10))
                            }
                            // currentEvent is updated right after the launch, so the next event is
                            // compared against the event that was just chosen.
                            holder.currentEvent = finalEvent
                        }
                    }
                }
            }
            10 -> {
                val list = value as List<Any?>?
                val emitValue = if (list != null) {
                    // Kind 10 sorts each list with the comparator from querySort and emits the
                    // sorted copy. A null list is passed on as null instead of failing.
                    list.sortedWith((delegate as SortContinuation).querySort.comparator as Comparator<Any?>)
                } else null
                (target as FlowCollector<Any?>).emit(emitValue)
            }
            11 -> {
                val event = value as ListEvent
                // Kind 11 keeps the currently open tail events in the ArrayList from target.
                // AddTail adds an entry, RemoveTail removes its origin, and every other event type
                // changes nothing.
                val accumulator = target as ArrayList<ListEvent>
                when (event) {
                    is ListEventAddTail -> accumulator.add(event)
                    is ListEventRemoveTail -> accumulator.remove(event.origin)
                }
                val nonEmpty = accumulator.isEmpty().not()
                val completion = delegate as AwaitAllContinuation
                // onActiveChanged fires only when the list switches between empty and non-empty.
                // For example, two AddTail events trigger one call, and the first RemoveTail,
                // which leaves one entry, triggers none.
                if (nonEmpty != completion.isActive) {
                    completion.isActive = nonEmpty
                    completion.onActiveChanged()
                }
            }
            12 -> {
                val event = value as ListEvent
                val counter = target as Ref.IntRef
                // Kind 12 keeps a running count of flags: FlagOn adds one, while FlagOff and Reset
                // each subtract one. Other events leave the count unchanged but still reach the
                // comparison below.
                when (event) {
                    is ListEventFlagOn -> counter.element = counter.element + 1
                    is ListEventFlagOff -> counter.element = counter.element - 1
                    is ListEventReset -> counter.element = counter.element - 1
                }
                // Any count above zero counts as flagged. A count that drops to zero or below
                // counts as unflagged.
                val flagged = counter.element > 0
                val glowState = delegate as ReadState
                // The read state is written and marked changed only on a transition, so repeated
                // events at the same flag level cause no extra change notifications.
                if (glowState.isFlagged != flagged) {
                    glowState.isFlagged = flagged
                    StateRefresher.markChanged(glowState)
                }
            }
            13 -> {
                // Kind 13 maps each value through the function in delegate and emits the result,
                // null included.
                val mapped = (delegate as (Any?) -> Any?).invoke(value)
                (target as FlowCollector<Any?>).emit(mapped)
            }
            14 -> {
                handleRequest(value as AppEvent)
            }
            // Kind 15 updates whether links are allowed before emitting, so the composer state is
            // already set when downstream sees the capabilities.
            15 -> {
                val channelState = value as ChannelData
                (delegate as ListHolder).composerState.linksAllowed = channelState.ownCapabilities.contains("send-links")
                val ownCaps = channelState.ownCapabilities
                (target as FlowCollector<Any?>).emit(ownCaps)
            }
            16 -> {
                val event = value as ListEvent
                val stateFlowHolder = delegate as StateFlowHolder
                val countingContinuation = target as EventBuffer
                // Kind 16 keeps the open Add, AddTail and FlagOn events in the EventBuffer. Each
                // end event removes its origin, and any other event leaves the buffer as it is but
                // still causes the flags to be recomputed.
                when (event) {
                    is ListEventAdd, is ListEventAddTail, is ListEventFlagOn -> countingContinuation.add(event)
                    is ListEventRemove -> countingContinuation.remove(event.origin)
                    is ListEventRemoveTail -> countingContinuation.remove(event.origin)
                    is ListEventFlagOff -> countingContinuation.remove(event.origin)
                    is ListEventReset -> countingContinuation.remove(event.origin)
                    else -> {}
                }
                // Only the first size entries of content are read, so the count, not the length of
                // the backing array, bounds the loop.
                val snapshot = countingContinuation.content
                val count = countingContinuation.size
                var hint = 0
                // Each open event type sets its own bit: AddTail sets 1, Add sets 2 and FlagOn
                // sets 4. One open Add plus one open FlagOn gives 6, and an empty buffer gives 0.
                for (i in 0 until count) {
                    val evt = snapshot[i] as ListEvent
                    when (evt) {
                        is ListEventAdd -> hint = hint or 2
                        is ListEventAddTail -> hint = hint or 1
                        is ListEventFlagOn -> hint = hint or 4
                    }
                }
                stateFlowHolder.flags.update(hint)
            }
            17 -> {
                val read = value as ChannelUserRead
                val innerCollector = target as FlowCollector<Any?>
                // Kind 17 ignores read states that have no last-read message id.
                if (read.lastReadMessageId != null) {
                    // previousId is fixed when the adapter is created, so every read state is
                    // compared with that same id. A null previousId lets every non-null id
                    // through.
                    val previousId = delegate as String?
                    if (previousId == null || previousId != read.lastReadMessageId) {
                        innerCollector.emit(value)
                    }
                }
            }
            18 -> {
                // Kind 18 handles the accept flow for CheckoutViewModel with the same three
                // branches as handleOrderEvent, but it takes the prepared form fields, phone
                // numbers and user type directly from OrderAcceptInitialData.
                val viewModelEvent = value as ChannelEvent
                val checkoutViewModel = target as CheckoutViewModel
                val orderState = checkoutViewModel.uiState
                when (viewModelEvent) {
                    is ChannelEventError -> {
                        orderState.value = OrderUiState.copy(orderState.value as OrderUiState, null, true, null, null, null, null, false, null, null, null, null, null, null, null, null, 0L, null, null, null, null, null, null, null, null, null, null, null, null, false, false, null, 0, false, null, null, null, null, -11, 255)
                    }
                    is ChannelEventSuccess -> {
                        val initialData = viewModelEvent.data as OrderAcceptInitialData
                        checkoutViewModel.order = initialData.order
                        val uiState = orderState.value as OrderUiState
                        orderState.value = OrderUiState.copy(uiState, (delegate as OrderPayload).orderType, false, initialData.items, null, initialData.priceSummary, initialData.deliveryOptions, initialData.noPickupLocations, initialData.phoneNumbers, initialData.userType, initialData.formFields, null, null, null, null, initialData.deliveryPrices, initialData.orderId, initialData.title, initialData.partnerName, initialData.subtitle, initialData.deliveryMethod, null, null, null, null, null, initialData.price, null, null, false, false, null, initialData.quantity, false, initialData.roleLabel, initialData.infoTitle, initialData.infoText, initialData.infoLink, -68142072, 11)
                        // A delivery selection callback is installed only when the accept data has
                        // a shipping provider, and this happens after the new state has been
                        // written.
                        val payment = initialData.shippingProvider
                        if (payment != null) {
                            checkoutViewModel.setCallbacks(SelectDeliveryMethod(payment))
                        }
                    }
                    is ChannelEventLoading -> {
                        // The loading branch writes the error state with the message produced by
                        // the view model's repository instead of an errorMapper.
                        orderState.value = OrderUiState.copy(orderState.value as OrderUiState, null, false, null, null, null, null, false, null, null, null, null, null, null, null, null, 0L, null, null, null, null, null, null, SubmissionState.Error, null, checkoutViewModel.repository.toMessage(viewModelEvent.error), null, null, null, false, false, null, 0, false, null, null, null, null, -20971523, 255)
                    }
                }
            }
            // Kind 19 hands off to handleOrderEvent, which has the pickup checkout logic including
            // the normalisation of the bank account number.
            19 -> handleOrderEvent(value)
            else -> {
                // Every kind not matched above, including negative values and values above 19, is
                // treated as a PayForReturnViewModel event, so a mistyped kind fails here with a
                // cast error.
                val viewModelEvent = value as ChannelEvent
                val checkoutViewModel = target as PayForReturnViewModel
                when (viewModelEvent) {
                    is ChannelEventError -> {
                        checkoutViewModel.uiState.value = OrderUiState.copy(checkoutViewModel.uiState.value as OrderUiState, null, true, null, null, null, null, false, null, null, null, null, null, null, null, null, 0L, null, null, null, null, null, null, null, null, null, null, null, null, false, false, null, 0, false, null, null, null, null, -11, 255)
                    }
                    is ChannelEventSuccess -> {
                        // The pay-for-return success copy passes no delivery method and uses
                        // quantity 0, unlike the two order flows above.
                        val initialData = viewModelEvent.data as PayForReturnInitialData
                        checkoutViewModel.order = initialData.order
                        val uiState = checkoutViewModel.uiState.value as OrderUiState
                        checkoutViewModel.uiState.value = OrderUiState.copy(uiState, (delegate as OrderPayload).orderType, false, initialData.items, null, initialData.priceSummary, initialData.deliveryOptions, initialData.noPickupLocations, initialData.phoneNumbers, initialData.userType, initialData.formFields, null, null, null, null, initialData.deliveryPrices, initialData.orderId, initialData.title, initialData.partnerName, initialData.subtitle, null, null, null, null, null, null, initialData.price, null, null, false, false, null, 0, false, "Vevő", initialData.infoTitle, initialData.infoText, initialData.infoLink, -67617784, 15)
                    }
                    is ChannelEventLoading -> {
                        // The loading branch matches the other flows: the second flag is cleared
                        // and the submission error carries the message from errorMapper.
                        checkoutViewModel.uiState.value = OrderUiState.copy(checkoutViewModel.uiState.value as OrderUiState, null, false, null, null, null, null, false, null, null, null, null, null, null, null, null, 0L, null, null, null, null, null, null, SubmissionState.Error, null, checkoutViewModel.errorMapper.toMessage(viewModelEvent.error), null, null, null, false, false, null, 0, false, null, null, null, null, -20971523, 255)
                    }
                }
            }
        }
    }
}
