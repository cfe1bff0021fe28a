/*
 * Top-level suspend functions that each run one piece of work against a receiver: collecting
 * flows, sending an event, animating values back to zero, reading a preferences snapshot, updating
 * view-model UI state, and folding incoming sample values into buffers and a waveform. The
 * functions share no state with each other; each reads and writes only its receiver's fields.
 * Those declared to return Nothing end in a loop or a collection that never completes normally, so
 * only cancellation of the calling coroutine stops them.
 */
package app.chat.handlers

import app.chat.sync.AccountViewModel
import account.ChannelsViewModel
import actions.EntriesPredicate
import actions.PendingAction
import android.widget.Magnifier
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import androidx.compose.runtime.withFrameMillis
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.n0_2
import com.google.android.gms.internal.ads.uw0
import com.oblera.scm.evrezo.ui.complaint.view.ComplaintManagementActivity
import complaint.ComplaintSignal
import app.complaint3.ComplaintViewModel
import app.conversation.ui2.ConversationViewModel
import conversation.QueryTransform
import d0.j1_2
import d0.l0_2
import d0.l1_2
import d0.r0_2
import d3.t2_2
import app.complaint.k1_2
import host.HostController
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import app.ui.compose3.h3_2
import app.ui.compose3.r7_2
import app.order.flow.MyOrdersViewModel
import orderspaging.OrdersPagingViewModel
import prefs.PreferencesStore
import refresh.StateRefresher
import streams.FlowWrapper

internal suspend fun runComplaintActivityCollect(activity: ComplaintManagementActivity) {
    activity.viewModel.events.collect(b1.a_2(13, activity))
}

internal suspend fun runComplaintViewStateCollect(receiver: ComplaintViewModel) {
    receiver.events.send(ComplaintSignal)
}

internal suspend fun runTaggedWrapperSuspend(receiver: r3.c_2) {
    receiver.b()
}

internal suspend fun runResourceTask(receiver: r6.g_2) {
    receiver.b.f()
}

internal suspend fun runFlowCollectToday(receiver: SourceHolder) {
    FlowWrapper(receiver.source, 3).collect()
}

// Observing never completes, so this only ends by cancellation.
internal suspend fun runStateRefreshLoop(receiver: StateRefresher): Nothing {
    receiver.prepare()
    StateRefresher.observe(receiver)
}

internal suspend fun runFocusSuspend(receiver: d0.j0_2) {
    // Suspends for the duration read from the receiver and only then invokes the optional X
    // callback; when X is null the call does nothing after the delay.
    delay((c3.l_2.h(receiver, d3.j1_2.s) as t2_2).b())
    receiver.X?.invoke()
}

internal suspend fun runLoadDispatch(receiver: l0_2): Nothing {
    // The Nothing return type holds because this collect never returns normally. The three fresh
    // holders are passed to the collector together with the receiver, so it can keep values across
    // emissions.
    val first = kotlin.jvm.internal.d0_2()
    val second = kotlin.jvm.internal.d0_2()
    val third = kotlin.jvm.internal.d0_2()
    receiver.o.a.collect(d0.k0_2(first, second, third, receiver, 0))
}

internal suspend fun runCancelableFetch(receiver: r0_2) {
    vt.n_2.c(receiver, null)
}

// Waits for each draw signal, then refreshes the magnifier on the next frame.
internal suspend fun runMagnifierUpdate(receiver: j1_2): Nothing {
    while (true) {
        // Each pass suspends on the channel until the next signal arrives.
        receiver.y?.receive()
        if (receiver.t != null) {
            // Waiting for one frame comes before the update, and t is read again afterwards
            // because it can be cleared while the frame is awaited.
            withFrameMillis { }
            val magnifier = receiver.t
            if (magnifier != null) {
                (magnifier.b as Magnifier).update()
            }
        }
    }
}

internal suspend fun runSuspendCall(receiver: suspend () -> Any?) {
    receiver()
}

internal suspend fun runStateFlowCollect(receiver: k1_2): Any? {
    val channel = receiver.f as gg0.h_2
    return eg0.c0_2.m(n0_2(channel, null, 22))
}

internal suspend fun runDataStoreRead(receiver: PreferencesStore): Map<Preferences.Key<*>, Any> {
    // Only the first emitted snapshot is read. If the flow completes without emitting, an empty
    // map is returned.
    return receiver.dataStore.data.firstOrNull()?.asMap() ?: emptyMap()
}

internal suspend fun runHostCollect(receiver: HostController, count: Int) {
    receiver.handle(count)
}

internal suspend fun runStateCollect(receiver: hg0.s_2) {
    receiver.collect()
}

internal suspend fun runConversationCollect(receiver: ConversationViewModel) {
    val latest = hg0.m.v(hg0.m.j(receiver.queryFlow, 100L), QueryTransform(null, receiver))
    hg0.s_2(latest, f0.m0_2(3, 3, null)).collect(b1.a_2(5, receiver))
}

internal suspend fun runPagingOrders(receiver: OrdersPagingViewModel): Any? {
    val repository = receiver.repository
    hg0.m.o(repository.cache.entries, EntriesPredicate(2, 2, null))
    return o9.g_2.q(repository)
}

internal suspend fun runTooltipSuspend(receiver: l0.y_2) {
    receiver.b(l1_2.Default, uw0(2, 4, null))
}

internal suspend fun runAccountLoad(receiver: AccountViewModel) {
    val result = receiver.loadAccount.execute(Unit)
    // Only a failure changes state, by setting loadFailed; a successful result leaves uiState as
    // it was.
    if (result.exceptionOrNull() != null) {
        receiver.uiState.update { it.copy(loadFailed = true) }
    }
}

internal suspend fun runChannelLoad(receiver: ChannelsViewModel, count: Int) {
    // getOrNull makes an out-of-range index clear the selection instead of throwing. For example,
    // count 5 with three channels selects null.
    receiver.uiState.update { it.copy(selectedChannel = it.channels.getOrNull(count)) }
}

internal suspend fun runSliderAnimate(receiver: h3_2) {
    // Suspends until the animation reaches 0 with the default animation spec, or until it is
    // interrupted.
    receiver.c.animateTo(0.0F)
}

internal suspend fun runAnimateValue(receiver: Animatable<Float, AnimationVector1D>) {
    receiver.animateTo(0.0F)
}

internal suspend fun runRemoteCollect(receiver: r7_2): Nothing {
    val ref = kotlin.jvm.internal.d0_2()
    receiver.o.a.collect(b8.j_2(12, ref, receiver))
}

internal suspend fun runInvokeSelf(receiver: PendingAction) {
    receiver.invoke()
}

internal suspend fun runNetworkCall(receiver: l6.a_2): Any? {
    return receiver.a.w()
}

internal suspend fun runFilterApply(receiver: m0.u, page: Int) {
    val position = receiver.d
    // The nearest-range data is reset only when the target differs from the current page or
    // offset. If the position is already page 3 at offset 0 and page is 3, the reset is skipped.
    if (position.b.j() != page || position.c.j() != 0) {
        val nearestRange = receiver.m
        nearestRange.e()
        nearestRange.b = null
        nearestRange.c = -1
    }
    position.a(page, 0)
    position.e = null
    receiver.j?.k()
}

internal suspend fun runSheetAnimate(receiver: f8.s_2) {
    (receiver.c as AnimationState<Float, AnimationVector1D>).animateTo(
        0.0F,
        spring(stiffness = 400.0F, visibilityThreshold = 0.5F),
        true,
    )
}

internal suspend fun runImageLoad(receiver: o8.i_2) {
    val snapshots = p1.h_2.H(m20.h_2(7, receiver))
    val latest = hg0.m.v(snapshots, hg0.c0_2(ma0.j_2(receiver, null, 4), null))
    latest.collect(o8.g_2(0, receiver))
}

internal suspend fun runMyOrdersRefresh(receiver: MyOrdersViewModel) {
    // The selection is read after the 500 ms wait, so the order reloaded is the one selected at
    // that moment, and nothing is loaded if the selection is empty.
    delay(500L)
    val orderId = receiver.uiState.value.selectedOrderId
    if (orderId != null) {
        MyOrdersViewModel.loadOrder(receiver, orderId, 4)
    }
}

/**
 * Each value feeds two pipelines. First, buffer collects values until it holds l of them, and its
 * maximum is appended to samples. Second, peaks is filled in a ring, and each full ring adds one
 * normalized peak to the waveform.
 */
internal suspend fun runSamplesBuffer(receiver: qa0.b_2, value: Int) {
    val logger = receiver.e
    val samplesFactor = receiver.i
    val maxSamples = receiver.j
    val samples = receiver.h
    val buffer = receiver.k
    buffer.add(value)
    if (buffer.size >= receiver.l) {
        // Only the loudest value of each filled buffer is kept.
        val loudest = buffer.max()
        buffer.clear()
        samples.add(loudest)
        if (samples.size > maxSamples) {
            val reduced = qa0.b_2.b(samplesFactor, samples)
            samples.clear()
            samples.addAll(reduced)
            val limit = receiver.l
            // Once samples overflow and are reduced, each stored sample must cover more input
            // values, so the buffer limit grows. With maxSamples 100, factor 2 and l 1, l becomes
            // 100 / 2 * 1 = 50, using integer division.
            receiver.l = maxSamples / samplesFactor * limit
            val config = logger.c
            val tag = logger.a
            val severity = ob0.f_2.VERBOSE
            if (config.b(severity, tag)) {
                logger.b.a(
                    severity,
                    tag,
                    "[saveSamples] reached samples limit; samplesBufferLimit: ${receiver.l}",
                    null,
                )
            }
        }
    }
    val waveform = receiver.m_2
    val peaks = receiver.n
    val index = receiver.o
    val next = index + 1
    receiver.o = next
    peaks[index] = value
    // When the ring is full, its maximum is normalized and appended to the waveform, and the index
    // wraps back to 0.
    if (next >= peaks.size) {
        val peak = peaks.max()
        val normalized = receiver.c(peak)
        receiver.o = 0
        waveform.add(normalized)
        val state = receiver.f.value as gb0.j_2
        if (state is gb0.i_2) {
            val config = logger.c
            val tag = logger.a
            val severity = ob0.f_2.VERBOSE
            if (config.b(severity, tag)) {
                logger.b.a(severity, tag, "[processWave] waveform.size(" + normalized + "): " + waveform.size, null)
            }
            // The waveform is copied into a new ArrayList so that later additions do not change
            // the list held by the emitted state. New state is emitted only while the current
            // state is gb0.i_2.
            receiver.e(gd.i_2.o(state, 0, ArrayList(waveform), 1))
        }
    }
}
