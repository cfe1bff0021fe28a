/*
 * Wraps many unrelated small actions in one zero-argument function. The constructor stores three
 * untyped values and an integer kind, and invoke casts those values to the types that kind
 * expects. It then forwards them to another function, launches a coroutine, or updates UI or
 * view-model state. Two secondary constructors fix the kind at 4 or 19. The caller must pass
 * values whose runtime types match the chosen kind, or the unchecked casts throw
 * ClassCastException. Any kind outside 0 to 28 runs the final else branch.
 */
package app.chat

import p1.*
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.actions.CombinedAction
import app.chat.events2.SuspendTask
import app.chat.sync.MessageHighlightViewModel
import app.common.ComplaintSendTask
import app.orders.HashUtils
import app.complaint2.ComplaintViewModel
import app.coroutines2.SuspendBlock
import app.state2.MediaGalleryState
import app.pricefilter.PriceRange
import com.braze.configuration.CachedConfigurationProvider
import com.braze.models.inappmessage.IInAppMessage
import com.oblera.iberica.evrezo.R
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.LinkPreview
import io.getstream.chat.android.models.Message
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import org.json.JSONObject

/**
 * Zero-argument function holding three captured values; [kind] selects the action that [invoke] runs with them.
 */
class DispatchingFunction(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : () -> Any? {

    /**
     * Fixes kind at 4, so invoke later runs branch 4 with these three values as first, second and
     * third.
     */
    constructor(density: a4.c_2, confirmStateChange: (e1.h3_2) -> Boolean, animationSpec: b0.s1_2) :
        this(density, confirmStateChange, animationSpec, 4)

    /**
     * Fixes kind at 19; the fourth parameter is accepted but never stored, so branch 19 cannot see
     * it.
     */
    constructor(composer: p1.q_2, changeList: q1.a_2, reader: p1.d2_2, unused: p1.t0_2) :
        this(composer, changeList, reader, 19)

    /**
     * Each branch yields the value of its last expression. Branches that only cause side effects
     * end with Unit, and a wrong runtime type in any cast surfaces here as ClassCastException.
     */
    override fun invoke(): Any? =
        when (kind) {
            // Forwards the three values unchanged and returns whatever the called function
            // returns.
            0 -> com.braze.communication.e_2.a(
                first as com.braze.requests.util.c_2,
                second as Map<String, String>,
                third as JSONObject,
            )
            1 -> {
                val attachment = (first as LinkPreview).attachment
                val context = second as Context
                val composerLinkPreview =
                    third as String
                try {
                    // Prefers the attachment's titleLink and falls back to ogUrl only when
                    // titleLink is null.
                    val url = attachment.titleLink ?: attachment.ogUrl
                    if (url == null) {
                        // error throws IllegalStateException, which the ActivityNotFoundException
                        // handler below does not catch, so a preview with neither URL propagates
                        // to the caller.
                        error("Missing preview URL.")
                    }
                    // The raw URL passes through fd.c_2.b before parsing, and the result of that
                    // call is what the VIEW intent opens.
                    val resolvedUrl = fd.c_2.b(url)
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(resolvedUrl)))
                } catch (e: ActivityNotFoundException) {
                    // Logs only when the logger accepts ERROR for this tag, so the message string
                    // is not built otherwise.
                    if (ob0.g_2.c.b(ob0.f_2.ERROR, "ComposerLinkPreview")) {
                        ob0.g_2.b.a(ob0.f_2.ERROR, "ComposerLinkPreview", "[onLinkPreviewClick] failed: $e", e)
                    }
                    // Shows the third captured value as the toast text when no installed activity
                    // can handle the URL.
                    Toast.makeText(context, composerLinkPreview, Toast.LENGTH_LONG).show()
                }
                Unit
            }
            2 -> CachedConfigurationProvider.c(
                first as com.braze.configuration.d_2,
                second as String,
                third,
            )
            // Because && binds tighter than ||, this returns false when the query is non-blank
            // with no channels, or when result cards exist. For example, query "a" with both lists
            // empty gives false, and a blank query with both lists empty gives true.
            3 -> {
                val nonEmptyGlobalSearchQueryStart = first as String
                val filterGlobalSearchViewChannels = second as List<*>
                val globalSearchResultCards = third as List<*>
                (nonEmptyGlobalSearchQueryStart.isNotBlank() && filterGlobalSearchViewChannels.isEmpty() || !globalSearchResultCards.isEmpty()).not()
            }
            // Passes Hidden as the initial value alongside the captured density, predicate and
            // third value.
            4 -> e1.g3(e1.h3_2.Hidden, first as a4.c_2, second as (e1.h3_2) -> Boolean, third as b0.k_2)
            5 -> {
                val complaintViewModel = first as ComplaintViewModel
                val onSent = second as () -> Any?
                val onFailed = third as () -> Any?
                val onReasonChanged = CombinedAction(26, onSent, onFailed)
                // Without an itemId no request is launched. The state is instead set to not
                // loading, not sent, with a retry message from resources.
                val id: Long? = complaintViewModel.currentState().itemId
                if (id != null) {
                    // Launching in viewModelScope ties the send task to the view model's lifetime.
                    complaintViewModel.viewModelScope.launch(
                        block = ComplaintSendTask(complaintViewModel, id, onReasonChanged, null, 3),
                    )
                } else {
                    complaintViewModel.updateState(
                        complaintViewModel.currentState().copy(
                            isLoading = false,
                            errorMessage = complaintViewModel.resourceProvider.getString(R.string.try_again_gentle),
                            isSent = false,
                        )
                    )
                }
                Unit
            }
            6 -> {
                val pager = first as f0.i_2
                val currentNestedScrollDispatcher = second as f0.e3
                val maybePager = third as f0.d_2
                // Drains requests from the end of the vector. Each pass looks at the last element
                // and invokes its a to get a j2.d_2 value. If that value is non-null and R0
                // rejects it, the loop stops and the element stays queued. Otherwise the element
                // is removed and its continuation is resumed with Unit. The loop also ends when
                // the vector is empty.
                val newPagerState = pager.t
                while (true) {
                    val requests = newPagerState.a
                    var size = requests.c
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    size--
                    val backLoadable = (requests.a[size] as f0.g_2).a.invoke() as j2.d_2?
                    if (if (backLoadable == null) false else !f0.i_2.R0(pager, backLoadable, 0L, 0L, 3)) {
                        break
                    }
                    // Removal happens only after the check, so a rejected request keeps its place
                    // for the next call.
                    val remaining = newPagerState.a
                    (remaining.l(remaining.c - 1) as f0.g_2).b.resumeWith(Result.success(Unit))
                }

                // The flag u is cleared only when s yields a non-null value that R0 accepts.
                // Otherwise it stays set for a later call.
                if (pager.u) {
                    val lastLoadable = pager.s.invoke() as j2.d_2?
                    if (lastLoadable != null && f0.i_2.R0(pager, lastLoadable, 0L, 0L, 3)) {
                        pager.u = false
                    }
                }

                // Runs after the drain, storing Q0's result into the second value's e field.
                currentNestedScrollDispatcher.e = f0.i_2.Q0(pager, maybePager, 0L)
                Unit
            }
            7 -> {
                val galleryState = first as MediaGalleryState
                val viewModel = second as MessageHighlightViewModel
                val channel = third as Channel
                // The selected channel is cleared before loading is switched off and the
                // channel-specific task is launched.
                galleryState.selectedChannel.value = null
                val channelId = channel.id
                viewModel.uiStateFlow.update { it.copy(isLoading = false) }
                viewModel.viewModelScope.launch(block = SuspendBlock(viewModel, channelId, null, 18))
                Unit
            }
            8 -> com.braze.events.d_2.a(
                first as com.braze.events.d_2,
                second as Class<*>,
                third,
            )
            9 -> {
                val errorMessage = first as p1.d0_2
                val onRefresh = second as l0.y_2
                val snackbarHostState = third as l0.e_2
                // Reads the current value of the first holder and combines it with onRefresh.e.f's
                // value. The branch returns whatever l0.j_2 produces.
                val pullToRefreshState = errorMessage.value as l0.i_2
                val feedUiState = b2.z_2(onRefresh.e.f.value as qd0.g_2, pullToRefreshState)
                l0.j_2(onRefresh, pullToRefreshState, snackbarHostState, feedUiState)
            }
            10 -> {
                val filter = first as l1.o5_2
                val onFeatureTypeToggle = second as CoroutineScope
                val alltrailsFilter = third as l1.o5_2

                // Launches only when the predicate stored in filter.d.d accepts Expanded. The
                // branch returns true either way.
                if ((filter.d.d as (l1.p5_2) -> Boolean).invoke(l1.p5_2.Expanded)) {
                    onFeatureTypeToggle.launch(block = l1.o3_2(alltrailsFilter, null, 6))
                }
                true
            }
            11 -> {
                val pickingImage = first as l1.y7_2
                val scope = second as CoroutineScope
                val showErrorCallback = third as p1.u0_2

                // When b() is false nothing is launched and the third holder keeps its value.
                if (pickingImage.b()) {
                    scope.launch(block = d1.o_2(pickingImage, null, 3))
                    showErrorCallback.value = false
                }
                Unit
            }
            12 -> {
                val onConfirm = first as (Any?) -> Any?
                val updatePasswordMetaDataState = second
                val showPasswordDialog = third as p1.u0_2

                // The callback runs with the second value before the dialog flag is set to false,
                // so a throwing callback leaves the flag unchanged.
                onConfirm.invoke(updatePasswordMetaDataState)
                showPasswordDialog.value = false
                Unit
            }
            13 -> {
                val context = first as Context
                val openSettings = second as () -> Any?
                val launchPermissionRequest = third as g.i_2

                // A result of 0, the platform's PERMISSION_GRANTED value, runs the second
                // function. Any other result passes the fine-location permission name to the third
                // value's a.
                if (o4.a_2.a(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    openSettings.invoke()
                } else {
                    launchPermissionRequest.a("android.permission.ACCESS_FINE_LOCATION")
                }
                Unit
            }
            // Reads both holders' current values at call time and returns the two-argument
            // function's result.
            14 -> (first as (Any?, Any?) -> Any?).invoke(
                (second as hg0.f1).value,
                (third as hg0.f1).value,
            )
            // The page-size function's result is converted with Number.toInt, so a Long or Double
            // is truncated; for example 2.9 becomes 2.
            15 -> {
                val firstPage = first as p1.u0_2
                val lastPage = second as p1.u0_2
                val pageSize = third as () -> Any?

                o0.o_2(firstPage.value as ld0.r_2, lastPage.value as (Any?) -> Any?, (pageSize.invoke() as Number).toInt())
            }
            16 -> CertificatePinner.a(first as CertificatePinner, second as List<*>, third as String)
            17 -> ConnectPlan.a(first as CertificatePinner, second as Handshake, third as Address)
            18 -> {
                val responder = first as p0.g_2
                // A null from Q0 makes the branch return null without touching the requester.
                val bounds = p0.g_2.Q0(responder, second as c3.h1, third as c3.g0_2)
                if (bounds != null) {
                    val requester = responder.o
                    // When requester.v equals 0L, the message is reported through i0.a_2.c, and
                    // execution then continues with the same values.
                    if (a4.l_2.a(requester.v, 0L)) {
                        i0.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flipping both sign bits negates the packed offset.
                    bounds.j(requester.T0(bounds, requester.v, 0L) xor -0x7fffffff80000000L)
                } else {
                    null
                }
            }
            19 -> {
                val composer = first as p1.q_2
                val changeList = second as q1.a_2
                val reader = third as p1.d2_2
                // Swaps in the given change list, reader and flag, and clears o and v. Each is
                // saved first and restored in its own finally, in reverse order, so the composer
                // and writer end as they started even though the inner block throws.
                val changeListWriter = composer.M
                val previousChangeList = changeListWriter.b
                try {
                    changeListWriter.b = changeList
                    val previousReader = composer.G
                    val previousGroups = composer.o
                    val previousScope = composer.v
                    // o and v are nulled only after their old values are captured, and the finally
                    // below puts those values back.
                    composer.o = null
                    composer.v = null
                    try {
                        composer.G = reader
                        val previousFlag = changeListWriter.e
                        try {
                            changeListWriter.e = false
                            // There is no block to run, so this always fails once the state has been restored.
                            throw NullPointerException()
                        } finally {
                            changeListWriter.e = previousFlag
                        }
                    } finally {
                        composer.G = previousReader
                        composer.o = previousGroups
                        composer.v = previousScope
                    }
                } finally {
                    changeListWriter.b = previousChangeList
                }
            }
            20 -> {
                (first as (Any?, Any?) -> Any?).invoke(second as Context, third as String)
                Unit
            }
            21 -> {
                val anchor = first as p1.a_2?
                val writer = second as p1.h2_2
                val maxScore = third as q1.k0_2

                // When an anchor is given, the writer receives the anchor's position from c minus
                // writer.t. Without one, this adjustment is skipped.
                if (anchor != null) {
                    writer.a(writer.c(anchor) - writer.t)
                }
                val trace = fd.c_2.c(writer, null, writer.t, null)
                // Holds b of the element that L0 returns from trace, or null when L0 yields
                // nothing.
                val lastHitScore: Int? = (xc0.o_2.L0(trace) as c2.c_2?)?.b
                var parentHits = maxScore.e0(lastHitScore)
                // When a score exists and parentHits is non-empty, parentHits is rebuilt. It
                // combines a new c2.c_2 with B0's a, a null middle and lastHitScore, together with
                // w0(1, parentHits).
                if (lastHitScore != null && !parentHits.isEmpty()) {
                    val maxHitPositionRating = xc0.o_2.B0(parentHits) as c2.c_2
                    val otherHits = xc0.o_2.w0(1, parentHits)
                    parentHits = xc0.o_2.T0(
                        he.u0_2.G(c2.c_2(maxHitPositionRating.a, null, lastHitScore)),
                        otherHits,
                    )
                }
                // The result wraps trace combined with the possibly rebuilt parentHits.
                c2.a_2(xc0.o_2.T0(trace, parentHits))
            }
            22 -> {
                val priceRange = first as PriceRange
                (((second as p1.u0_2).value as String?) == priceRange.min &&
                    ((third as p1.u0_2).value as String?) == priceRange.max).not()
            }
            23 -> {
                val attachments = first as ArrayList<*>
                val composeState = second as pf.n_2
                val mContext = third as MediaGalleryPreviewActivity
                // The index comes from the compose state, and an index outside the list throws.
                val attachment = attachments[composeState.i()] as Attachment
                // When e0 is true, a download is treated as running: the job in p is cancelled and
                // the flag is cleared with m2(false).
                if (mContext.X().e0.value as Boolean) {
                    mContext.p?.cancel(null)
                    mContext.X().m2(false)
                } else if (attachment.fileSize >= 10485760) {
                    val applicationContext = mContext.applicationContext
                    val cachedFileResult: sb0.h_2 = try {
                        val cacheDirResult = jb0.a_2.c(applicationContext)
                        // An f_2 cache-directory result passes through unchanged, a g_2 yields the
                        // directory, and any other type throws.
                        if (cacheDirResult !is sb0.f_2) {
                            if (cacheDirResult !is sb0.g_2) {
                                throw androidx.fragment.app.i0_2(0, 0)
                            }
                            val cacheDir = cacheDirResult.a as File
                            val hashcode = attachment.assetUrl?.hashCode()
                            // A null assetUrl puts "null" into the name, and the hashcode check
                            // below then rejects the file.
                            val tempFileName = "TMP$hashcode${attachment.name}"
                            val isCached = File(cacheDir, tempFileName)
                            // A cache hit needs the file to exist, a non-null hash, and a length
                            // equal to the attachment's fileSize.
                            if (isCached.exists() && hashcode != null && isCached.length() == attachment.fileSize.toLong()) {
                                sb0.g_2(jb0.a_2.d(applicationContext, isCached))
                            } else {
                                sb0.f_2(sb0.a_2("No such file in cache."))
                            }
                        } else {
                            cacheDirResult
                        }
                    } catch (e: Exception) {
                        // Any exception during the lookup becomes an f_2 failure, so the branch
                        // below still handles it.
                        sb0.f_2(sb0.d_2("Cannot determine if the file has been cached.", e))
                    }
                    if (cachedFileResult is sb0.g_2) {
                        mContext.Y(cachedFileResult.a as Uri, attachment.type)
                    } else {
                        if (cachedFileResult !is sb0.f_2) {
                            throw androidx.fragment.app.i0_2(0, 0)
                        }
                        // On a miss or failure, the attachment is published through f0 and nothing
                        // is opened.
                        mContext.X().f0.value = attachment
                    }
                } else {
                    // Smaller files start a download whose job is kept in p, so the branch above
                    // can cancel it.
                    mContext.p = mContext.lifecycleScope.launch(block = r70.x_2(mContext, attachment, null, 0))
                }
                Unit
            }
            24 -> {
                (first as CoroutineScope).launch(
                    block = SuspendTask(
                        second as l1.x5_2,
                        third as MediaGalleryPreviewActivity,
                        null,
                        15,
                    ),
                )
                Unit
            }
            25 -> {
                (first as CoroutineScope).launch(block = SuspendTask(second as p1.d0_2, third as l0.y_2, null, 20))
                Unit
            }
            26 -> com.braze.requests.d_2.a(
                first as com.braze.requests.d_2,
                second as com.braze.models.response.c_2,
                third as String,
            )
            27 -> com.braze.requests.d_2.a(
                first as com.braze.requests.d_2,
                second as IInAppMessage,
                third as String,
            )
            28 -> {
                val channelType = first as String
                val channelId = second as String
                val messageId = (third as Message).id
                // The seed is channelType's hash offset by a constant and multiplied by 31. The
                // result adds messageId's hash to the mixed value, and Int overflow wraps
                // silently.
                val hash = HashUtils.mixHash(channelId, (channelType.hashCode() + 124551329) * 31, 31)
                messageId.hashCode() + hash
            }
            else -> {
                val owner = first as x1.b_2
                val holder = second as b6.b_2
                val expected = third as Ref.IntRef
                // owner.a() runs before the counter update.
                owner.a()
                // Assigning to an AtomicInteger means x1.a_2 must be an AtomicInteger subtype, or
                // the cast throws.
                val ref: AtomicInteger = holder.d as x1.a_2
                val tag = expected.element
                // Decrement only while bits 27..30 still hold the expected tag.
                do {
                    val cur = ref.get()
                    // With a mismatched tag, next equals cur, so the CAS leaves the value
                    // unchanged. A failed CAS means another thread changed the value, and the loop
                    // retries with a fresh read. For example, tag 3 and low bits 5 become tag 3
                    // with low bits 4.
                    val next = if (cur.ushr(27) and 15 == tag) cur - 1 else cur
                } while (!ref.compareAndSet(cur, next))
                Unit
            }
        }
}
