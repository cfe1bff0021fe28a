/*
 * Packs many small callbacks into one two-argument function object. An integer `kind` picks which
 * branch of invoke runs, and four untyped slots hold the values that branch captured. Most
 * branches cast the first argument to the composer p1.q_2 and draw part of a screen: a chat
 * channel row, a channel header with a confirmation dialog, a complaint info sheet, a filter
 * panel, a delivery screen, or an overlay box. Kind 9 is different: it takes an index and a mode
 * and updates shared selection state. Each secondary constructor fixes a kind and puts its
 * parameters into the slot order that its branch reads back. A value in the wrong slot fails at
 * the cast with a ClassCastException.
 */
package app.chat.compose2

import p1.*
import android.content.Intent
import com.google.android.gms.internal.ads.mk_2
import com.google.android.gms.internal.measurement.c5_2
import com.google.android.gms.internal.measurement.i4_2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.order.view.OrderActivity
import delivery.DeliveryViewModel
import app.ui2.k2_2
import app.ui2.p6_2
import app.ui2.q6_2
import app.ui2.r6_2
import app.ui2.x3_2
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.compose.ui.attachments.preview.MediaPreviewActivity
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ChannelMute
import io.getstream.chat.android.models.User
import j0.c2_2
import j0.j2_2
import j0.t1_2
import j0.t2_2
import j0.v0_2
import j0.x1_2
import app.ui.compose3.d8_2
import app.ui.compose3.e5
import app.ui.compose3.o7_2
import app.ui.compose3.s0_2
import app.ui.compose3.w2_2
import app.complaints.i0_2
import ordering.InfoSection
import ordering.OrderScreenState
import orderscreen.OrderActivityAction
import orderscreen.OrderActivityCallback
import orderscreen.OrderDeliveryAction
import orderscreen.OrderStateAction
import orderscreen.OrderViewModelAction
import app.chat.ui4.a0_2
import shipping.DeliveryScreenState
import java.util.Date

/**
 * The four slots are public JvmField values that only invoke and composeDeliveryScreen read.
 * Nothing checks their types until a branch casts them. The same slot can hold a callback for one
 * kind and a Channel or a modifier for another, so each branch's casts are the only record of what
 * a slot holds for that kind.
 */
class ChannelLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds kind 16 and keeps the parameters in slot order. composeDeliveryScreen reads them back
     * as order state, view model, activity and delivery state.
     */
    constructor(
        orderState: OrderScreenState,
        viewModel: DeliveryViewModel,
        activity: OrderActivity,
        deliveryState: p1.u0_2<*>
    ) : this(orderState, viewModel, activity, deliveryState, 16)

    /**
     * Keeps the four values in the order given and takes the kind from the last argument.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        mask: Int,
        kind: Int
    ) : this(first, second, third, fourth, kind)

    /**
     * Moves the callback into the first slot ahead of the other three values. This matches
     * branches such as 2, 10, 17 and 18, which read their callback from first and their data from
     * second to fourth.
     */
    constructor(
        second: Any?,
        third: Any?,
        fourth: Any?,
        first: (Any?) -> Unit,
        mask: Int,
        kind: Int
    ) : this(first, second, third, fourth, kind)

    /**
     * Kind 11 expects first = complaint-info callback, second = user-policy callback, third =
     * sections and fourth = close callback. This constructor reorders its named parameters into
     * that layout.
     */
    constructor(
        sections: List<*>,
        onComplaintInfo: (Any?) -> Unit,
        onClose: () -> Unit,
        onUserPolicyClick: (Any?) -> Unit
    ) : this(onComplaintInfo, onUserPolicyClick, sections, onClose, 11)

    /**
     * Kind 19 reads onEvent from first, filterState from second, buttonText from third and items
     * from fourth. The delegation call reorders its parameters to match.
     */
    constructor(
        filterState: k10.a_2,
        onEvent: (Any?) -> Unit,
        buttonText: String,
        items: List<*>
    ) : this(onEvent, filterState, buttonText, items, 19)

    /**
     * Always builds kind 5, whatever is passed as mask. onEvent goes to first and screenState to
     * second, which is the order branch 5 casts.
     */
    constructor(
        screenState: l00.o_2,
        onEvent: (Any?) -> Unit,
        onFirstAction: () -> Unit,
        onSecondAction: () -> Unit,
        mask: Int
    ) : this(onEvent, screenState, onFirstAction, onSecondAction, 5)

    /**
     * Kind 0 reads the click handler from first, the long-click handler from second, the channel
     * from third and the possibly null current user from fourth.
     */
    constructor(
        onChannelClick: (Channel) -> Unit,
        channel: Channel,
        onChannelLongClick: (Channel) -> Unit,
        currentUser: User?
    ) : this(onChannelClick, onChannelLongClick, channel, currentUser, 0)

    /**
     * Picks a delivery screen from orderState.step.ordinal. Ordinals 0 and 2 call a0_2.o with
     * eleven values. Ordinals 1 and 3 call o9.g_2.c with the same values plus a retry callback.
     * Any other ordinal finishes the activity and draws nothing. Each callback is rebuilt only
     * when its own change checks return true or the value read back is `empty`. For example, a
     * step with ordinal 2 takes the first branch and gets OrderActivityAction selectors 7, 2, 3
     * and 4.
     */
    private fun composeDeliveryScreen(input: Any?, extra: Any?): Any? {
        val orderState = first as OrderScreenState
        val viewModel = second as DeliveryViewModel
        val activity = third as OrderActivity
        val deliveryState = fourth as p1.r2_2<*>
        val composer = input as p1.q_2
        val changed = extra as Int
        // The second argument is false only when the low two bits of changed are exactly 2. For
        // example, changed = 6 gives 6 and 3 = 2, so it is false; changed = 7 gives 3, so it is
        // true. When S returns false, the else path calls composer.V() and builds nothing.
        if (composer.S(changed and 1, (changed and 3) != 2)) {
            // Every composer.P() result below is compared by identity with this value. A match
            // means nothing has been stored for that slot yet, so a new callback is built and
            // handed to m0.
            val empty = p1.m.a
            // ordinal follows the declaration order of the step enum. Reordering or inserting
            // constants there changes which of the three branches each step reaches.
            when (orderState.step.ordinal) {
                0, 2 -> {
                    // Each of the three branches passes its own constant to b0 and ends with
                    // p(false). Keep the constants distinct and the b0/p pairs balanced when
                    // editing a branch.
                    composer.b0(556077557)
                    val uiState = deliveryState.value as DeliveryScreenState
                    val uiStateFlow = viewModel.uiState()
                    // The handleIntent reference captures only viewModel, so only h(viewModel) is
                    // checked. The callbacks below that capture only activity check only
                    // h(activity).
                    val viewModelChanged = composer.h(viewModel)
                    var onIntent = composer.P()
                    if (viewModelChanged || onIntent === empty) {
                        // The receiver class, method name and JVM signature are passed as
                        // literals. Renaming handleIntent or changing its DeliveryIntent parameter
                        // leaves these strings naming a method that no longer exists.
                        val reference = p70.t_2(
                            1, viewModel, DeliveryViewModel::class.java, "handleIntent",
                            "handleIntent(Lcom/oblera/scm/evrezo/ui/shipping/state/DeliveryIntent;)V", 0, 12
                        )
                        composer.m0(reference)
                        onIntent = reference
                    }
                    // The stored value comes back typed Any?, so it is cast to a one-argument
                    // function before being passed to the screen.
                    val onIntentCallback = onIntent as (Any?) -> Unit
                    val backChanged = composer.h(activity)
                    var onBack = composer.P()
                    if (backChanged || onBack === empty) {
                        // OrderActivityAction's second argument selects what the callback does.
                        // This branch uses 7, 2, 3 and 4 for back, close, help and cancel. The
                        // other branch uses 5, 6, 8, 0 and 1, so the numbers are not shared
                        // between screens.
                        onBack = OrderActivityAction(activity, 7)
                        composer.m0(onBack)
                    }
                    val closeChanged = composer.h(activity)
                    var onClose = composer.P()
                    if (closeChanged || onClose === empty) {
                        onClose = OrderActivityAction(activity, 2)
                        composer.m0(onClose)
                    }
                    val helpChanged = composer.h(activity)
                    var onHelp = composer.P()
                    if (helpChanged || onHelp === empty) {
                        onHelp = OrderActivityAction(activity, 3)
                        composer.m0(onHelp)
                    }
                    // `or` on Booleans does not short-circuit, so both h(activity) and
                    // f(deliveryState) run on every pass. A change to either one rebuilds the
                    // state action.
                    val stateActionChanged = composer.h(activity) or composer.f(deliveryState)
                    var onStateAction = composer.P()
                    if (stateActionChanged || onStateAction === empty) {
                        onStateAction = OrderStateAction(activity, deliveryState, 0)
                        composer.m0(onStateAction)
                    }
                    val resultChanged = composer.h(activity)
                    var onResult = composer.P()
                    if (resultChanged || onResult === empty) {
                        onResult = OrderActivityCallback(activity, 0)
                        composer.m0(onResult)
                    }
                    // The submit action captures all three of activity, deliveryState and
                    // viewModel. A change to any of them replaces it.
                    val submitChanged = composer.h(activity) or composer.f(deliveryState) or composer.h(viewModel)
                    var onSubmit = composer.P()
                    if (submitChanged || onSubmit === empty) {
                        onSubmit = OrderDeliveryAction(activity, deliveryState, viewModel, 0)
                        composer.m0(onSubmit)
                    }
                    // Uses OrderViewModelAction selector 1 here and 0 in the other branch.
                    val viewModelActionChanged = composer.h(activity) or composer.h(viewModel)
                    var onViewModelAction = composer.P()
                    if (viewModelActionChanged || onViewModelAction === empty) {
                        onViewModelAction = OrderViewModelAction(activity, viewModel, 1)
                        composer.m0(onViewModelAction)
                    }
                    val cancelChanged = composer.h(activity)
                    var onCancel = composer.P()
                    if (cancelChanged || onCancel === empty) {
                        onCancel = OrderActivityAction(activity, 4)
                        composer.m0(onCancel)
                    }
                    // The arguments are positional. Most callbacks share the () -> Unit type, so
                    // swapping two of them here compiles but wires the wrong handler.
                    a0_2.o(
                        uiState, uiStateFlow, onIntentCallback, onBack as () -> Unit, onClose as () -> Unit,
                        onHelp as () -> Unit, onStateAction as () -> Unit, onResult as (Any?) -> Unit,
                        onSubmit as () -> Unit, onViewModelAction as () -> Unit, onCancel as () -> Unit, composer, 0
                    )
                    // Closes the group this branch opened with b0 before the function returns.
                    composer.p(false)
                }
                // Wires the same callbacks as the first branch with different selectors and a 13
                // in the handleIntent reference. It also adds onRetry, which only this screen
                // takes.
                1, 3 -> {
                    composer.b0(559511458)
                    val uiState = deliveryState.value as DeliveryScreenState
                    val uiStateFlow = viewModel.uiState()
                    val viewModelChanged = composer.h(viewModel)
                    var onIntent = composer.P()
                    if (viewModelChanged || onIntent === empty) {
                        val reference = p70.t_2(
                            1, viewModel, DeliveryViewModel::class.java, "handleIntent",
                            "handleIntent(Lcom/oblera/scm/evrezo/ui/shipping/state/DeliveryIntent;)V", 0, 13
                        )
                        composer.m0(reference)
                        onIntent = reference
                    }
                    val onIntentCallback = onIntent as (Any?) -> Unit
                    val backChanged = composer.h(activity)
                    var onBack = composer.P()
                    if (backChanged || onBack === empty) {
                        onBack = OrderActivityAction(activity, 5)
                        composer.m0(onBack)
                    }
                    val closeChanged = composer.h(activity)
                    var onClose = composer.P()
                    if (closeChanged || onClose === empty) {
                        onClose = OrderActivityAction(activity, 6)
                        composer.m0(onClose)
                    }
                    val helpChanged = composer.h(activity)
                    var onHelp = composer.P()
                    if (helpChanged || onHelp === empty) {
                        onHelp = OrderActivityAction(activity, 8)
                        composer.m0(onHelp)
                    }
                    val stateActionChanged = composer.h(activity) or composer.f(deliveryState)
                    var onStateAction = composer.P()
                    if (stateActionChanged || onStateAction === empty) {
                        onStateAction = OrderStateAction(activity, deliveryState, 1)
                        composer.m0(onStateAction)
                    }
                    val resultChanged = composer.h(activity)
                    var onResult = composer.P()
                    if (resultChanged || onResult === empty) {
                        onResult = OrderActivityCallback(activity, 1)
                        composer.m0(onResult)
                    }
                    // Rebuilt when any of the three captured values changes, as in the first
                    // branch.
                    val submitChanged = composer.h(activity) or composer.f(deliveryState) or composer.h(viewModel)
                    var onSubmit = composer.P()
                    if (submitChanged || onSubmit === empty) {
                        onSubmit = OrderDeliveryAction(activity, deliveryState, viewModel, 1)
                        composer.m0(onSubmit)
                    }
                    val viewModelActionChanged = composer.h(activity) or composer.h(viewModel)
                    var onViewModelAction = composer.P()
                    if (viewModelActionChanged || onViewModelAction === empty) {
                        onViewModelAction = OrderViewModelAction(activity, viewModel, 0)
                        composer.m0(onViewModelAction)
                    }
                    val cancelChanged = composer.h(activity)
                    var onCancel = composer.P()
                    if (cancelChanged || onCancel === empty) {
                        onCancel = OrderActivityAction(activity, 0)
                        composer.m0(onCancel)
                    }
                    // onRetry is OrderActivityAction selector 1 and is passed to o9.g_2.c right
                    // after onCancel.
                    val retryChanged = composer.h(activity)
                    var onRetry = composer.P()
                    if (retryChanged || onRetry === empty) {
                        onRetry = OrderActivityAction(activity, 1)
                        composer.m0(onRetry)
                    }
                    o9.g_2.c(
                        uiState, uiStateFlow, onIntentCallback, onBack as () -> Unit, onClose as () -> Unit,
                        onHelp as () -> Unit, onStateAction as () -> Unit, onResult as (Any?) -> Unit,
                        onSubmit as () -> Unit, onViewModelAction as () -> Unit, onCancel as () -> Unit,
                        onRetry as () -> Unit, composer, 0
                    )
                    composer.p(false)
                }
                else -> {
                    // Any other step closes the screen and asks the caller to reload the ad.
                    composer.b0(562970965)
                    // The group is closed before the activity finishes, so b0 and p stay paired
                    // even though this branch draws nothing.
                    composer.p(false)
                    // Result code -1 is Android's Activity.RESULT_OK. It is sent with the boolean
                    // extra the caller reads.
                    activity.setResult(-1, Intent().putExtra("RELOAD_AD_VIEW", true))
                    activity.finish()
                }
            }
        } else {
            // Reached when the S check fails. No callback is rebuilt and no screen is drawn on
            // this pass.
            composer.V()
        }
        // Every path returns Unit so that invoke can return this value directly for kind 16.
        return Unit
    }

    /**
     * The meaning of both arguments depends on kind. Every branch except 9 casts input to the
     * composer. Kind 9 casts input to an Int index and extra to a mode. Only kinds 0, 6, 11, 16,
     * 19 and the default branch cast extra to Int for the S check. The other drawing branches
     * ignore extra and pass their own p1.h_2.J value onward.
     */
    override fun invoke(input: Any?, extra: Any?): Any? {
        // The starting modifier that the layout chains in kinds 0, 11 and 19 build on. Each chain
        // starts fresh from it.
        val baseModifier = d2.p_2.b
        val empty = p1.m.a
        when (kind) {
            // Draws one channel list row. A clickable outer column holds a row made of a box (ad
            // image, avatar, optional marker), a weighted text column (name, subtitle,
            // last-message preview) and a trailing column (mute icon or unread badge, read status,
            // date). The four p(true) calls at the end close those nested nodes in reverse order
            // of opening.
            0 -> {
                val onChannelClick = first as (Channel) -> Unit
                val channel = third as Channel
                val onChannelLongClick = second as (Channel) -> Unit
                val currentUser = fourth as User?
                val composer = input as p1.q_2
                val changed = extra as Int
                val alignEnd = d2.d_2.o
                val alignStart = d2.d_2.m
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // The row spans the full width (fraction 1.0) before the click handling wraps
                    // it.
                    val rowModifier = j2_2.s(j2_2.d(baseModifier, 1.0f), 3)
                    val ripple = x3_2.a(0.0f, 7, 0L, false)
                    val cachedSource = composer.P()
                    // The interaction source is reused when a value is read back and created with
                    // mk_2.n(composer) when the read value is `empty`.
                    val interactionSource = (if (cachedSource === empty) mk_2.n(composer) else cachedSource) as h0.k_2
                    // Both handlers capture the channel. A new channel object therefore produces
                    // handlers bound to it instead of the earlier channel.
                    val clickChanged = composer.f(onChannelClick) or composer.f(channel)
                    var onClick = composer.P()
                    if (clickChanged || onClick === empty) {
                        // ChannelActionLambda selector 0 wraps the click handler. Selector 1, used
                        // just below, wraps the long-click handler with the same channel.
                        onClick = ChannelActionLambda(onChannelClick, channel, 0)
                        composer.m0(onClick)
                    }
                    val longClickChanged = composer.f(onChannelLongClick) or composer.f(channel)
                    var onLongClick = composer.P()
                    if (longClickChanged || onLongClick === empty) {
                        onLongClick = ChannelActionLambda(onChannelLongClick, channel, 1)
                        composer.m0(onLongClick)
                    }
                    // The click modifier wraps the outer column's modifier, so the image, texts
                    // and trailing column all respond to click and long click.
                    val clickableModifier = d0.o_2.n(
                        rowModifier, interactionSource, ripple, onClick as () -> Unit, onLongClick as () -> Unit, 444
                    )
                    // Every layout node in this file follows the same order: measure policy, hash
                    // of composer.T, locals from composer.l(), modifier from d2.a_2.c, then f0,
                    // then either k(nodeFactory) or p0(), then the setters. Keep that order when
                    // adding a node.
                    val outerColumnPolicy = j0.y_2.a(j0.m.c, alignStart, composer, 0)
                    val outerColumnHash = composer.T.hashCode()
                    val outerColumnLocals = composer.l()
                    val outerColumnModifier = d2.a_2.c(clickableModifier, composer)
                    val nodeFactory = c3.g_2.b
                    composer.f0()
                    // composer.S read as a property chooses between k(nodeFactory) and p0(). It is
                    // used separately from the S(...) call that opens the branch.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = c3.g_2.f
                    p1.h_2.G(outerColumnPolicy, setMeasurePolicy, composer)
                    val setLocalMap = c3.g_2.e
                    p1.h_2.G(outerColumnLocals, setLocalMap, composer)
                    val setHash = c3.g_2.g
                    p1.h_2.x(composer, outerColumnHash, setHash)
                    val applyHash = c3.g_2.h
                    p1.h_2.C(composer, applyHash)
                    val setModifier = c3.g_2.d
                    p1.h_2.G(outerColumnModifier, setModifier, composer)

                    val fullRowModifier = j2_2.d(baseModifier, 1.0f)
                    val centerVertically = d2.d_2.k
                    // The row centers its children vertically and passes 48 where the outer column
                    // passed 0.
                    val rowPolicy = c2_2.a(j0.m.a, centerVertically, composer, 48)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = d2.a_2.c(fullRowModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(rowPolicy, setMeasurePolicy, composer)
                    p1.h_2.G(rowLocals, setLocalMap, composer)
                    // One mk_2.q call takes the hash and both hash setters. It stands in for the
                    // separate x and C calls used for the outer column.
                    mk_2.q(rowHash, composer, setHash, composer, applyHash)
                    p1.h_2.G(rowMaterialized, setModifier, composer)

                    val boxPolicy = j0.s_2.d(d2.d_2.a, false)
                    val boxHash = composer.T.hashCode()
                    val boxLocals = composer.l()
                    val boxMaterialized = d2.a_2.c(baseModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(boxPolicy, setMeasurePolicy, composer)
                    p1.h_2.G(boxLocals, setLocalMap, composer)
                    mk_2.q(boxHash, composer, setHash, composer, applyHash)
                    p1.h_2.G(boxMaterialized, setModifier, composer)

                    // The image is padded by 16, 8, 16 and 16 and sized 70 by 52 with corners of
                    // 4. The avatar below reuses imageWidth as its first padding value, so
                    // changing the image width also moves the avatar.
                    val largePadding = 16f
                    val smallPadding = 8f
                    val imagePadding = j0.g_2.D(baseModifier, largePadding, smallPadding, largePadding, largePadding)
                    val imageWidth = 70f
                    val imageSize = j2_2.n(imagePadding, imageWidth, 52f)
                    val corner = 4f
                    val imageModifier = h2.g_2.b(imageSize, r0.e_2.a(corner))
                    // The extraData value for "ad_image_url" is passed as is and is null when the
                    // key is missing. The same placeholder drawable is passed in both drawable
                    // positions.
                    f9.k_2.c(
                        channel.extraData["ad_image_url"],
                        dd.o_2.q(R.string.ad_image_content_description, composer), imageModifier,
                        dd.k_2.o(R.drawable.placeholder_140_104dp, 0, composer),
                        dd.k_2.o(R.drawable.placeholder_140_104dp, 0, composer), composer, 36864, 6, 31712
                    )
                    // The avatar shows the first member who is not the current user.
                    val otherMember = channel.members.firstOrNull { it.userId != currentUser?.id }
                    // If every member is the current user, or there are no members, otherMember is
                    // null and the avatar URL is the empty string.
                    val avatarUrl = otherMember?.user?.image ?: ""
                    val avatarPadding = j0.g_2.D(baseModifier, imageWidth, 44f, smallPadding, smallPadding)
                    val avatarSize = 24f
                    // The avatar is 24 by 24 after padding of 70, 44, 8 and 8.
                    ChatComposables.ChannelAvatar(48, j2_2.n(avatarPadding, avatarSize, avatarSize), avatarUrl, composer)
                    // i4_2.r(channel, currentUser) decides whether the extra box is drawn. Both
                    // paths open and close their own group so the structure stays balanced.
                    if (i4_2.r(channel, currentUser)) {
                        composer.b0(-1307162071)
                        j0.s_2.a(
                            d0.o_2.f(
                                j2_2.m(j0.g_2.D(baseModifier, 86f, 60f, 0f, smallPadding), smallPadding),
                                f20.a_2.j, r0.e_2.a
                            ), composer, 0
                        )
                        composer.p(false)
                    } else {
                        composer.b0(-1306578744)
                        composer.p(false)
                    }
                    // Closes the box holding the image, the avatar and the optional marker.
                    composer.p(true)

                    if (!(1.0f > 0.0)) {
                        k0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1.0 goes to the text column so it takes the space between the image
                    // box and the trailing column.
                    val weightModifier = j0.k1_2(1.0f, true)
                    val textColumnPolicy = j0.y_2.a(j0.m.c, alignStart, composer, 0)
                    val textColumnHash = composer.T.hashCode()
                    val textColumnLocals = composer.l()
                    val textColumnModifier = d2.a_2.c(weightModifier, composer)
                    val textNodeFactory = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(textNodeFactory)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(textColumnPolicy, c3.g_2.f, composer)
                    p1.h_2.G(textColumnLocals, c3.g_2.e, composer)
                    p1.h_2.x(composer, textColumnHash, c3.g_2.g)
                    p1.h_2.C(composer, c3.g_2.h)
                    p1.h_2.G(textColumnModifier, c3.g_2.d, composer)
                    val name = channel.name
                    val typographyLocal = r6_2.b
                    // Title, subtitle and preview each read typography through composer.j and use
                    // fields e, i and l. All three calls share the same trailing arguments and
                    // differ only in text, color and style.
                    val titleStyle = (composer.j(typographyLocal) as q6_2).e
                    p6_2.b(
                        name, null, f20.a_2.l(composer), 0L, null, 0L, null, 0L, 2, false, 1, 0, null, titleStyle,
                        composer, 0, 3120, 55290
                    )
                    // The subtitle comes from i4_2.n using the same channel and current user as
                    // the marker check.
                    val subtitle = i4_2.n(channel, currentUser)
                    val subtitleStyle = (composer.j(typographyLocal) as q6_2).i
                    p6_2.b(
                        subtitle, null, f20.a_2.l(composer), 0L, null, 0L, null, 0L, 2, false, 1, 0, null, subtitleStyle,
                        composer, 0, 3120, 55290
                    )
                    // Latest message by creation time, falling back to the local creation time.
                    val lastMessage = channel.messages.maxByOrNull { it.createdAt ?: it.createdLocallyAt ?: Date(0L) }
                    // With no messages the preview is null. A message with attachments shows the
                    // "sent" string when its author is the current user and the "received" string
                    // otherwise. Any other message shows its text. For example, a current-user
                    // message with one photo shows R.string.attachment_sent.
                    val preview: String?
                    if (lastMessage == null) {
                        composer.b0(472402713)
                        composer.p(false)
                        preview = null
                    } else {
                        composer.b0(472402714)
                        if (lastMessage.attachments.isNotEmpty()) {
                            composer.b0(-1039997736)
                            // When currentUser is null, the right side is null, so an attachment
                            // message from any user with an id reads as received.
                            if (lastMessage.user.id == currentUser?.id) {
                                composer.b0(-1039957126)
                                preview = dd.o_2.q(R.string.attachment_sent, composer)
                                composer.p(false)
                            } else {
                                composer.b0(-1039882602)
                                preview = dd.o_2.q(R.string.attachment_received, composer)
                                composer.p(false)
                            }
                            composer.p(false)
                        } else {
                            composer.b0(-1039799832)
                            composer.p(false)
                            preview = lastMessage.text
                        }
                        composer.p(false)
                    }
                    // A missing message or a null text both end up as an empty preview line.
                    val previewText = preview ?: ""
                    val previewStyle = (composer.j(r6_2.b) as q6_2).l
                    p6_2.b(
                        previewText, null, f20.a_2.m(composer), 0L, null, 0L, null, 0L, 2, false, 1, 0, null,
                        previewStyle, composer, 0, 3120, 55290
                    )
                    composer.p(true)

                    val trailingPadding = j0.g_2.D(baseModifier, smallPadding, smallPadding, largePadding, smallPadding)
                    val verticalAlignment = d2.d_2.l
                    // The trailing column aligns itself with d2.d_2.l inside the row and is padded
                    // by 8, 8, 16 and 8.
                    val trailingModifier = trailingPadding.f(t2_2(verticalAlignment))
                    val trailingPolicy = j0.y_2.a(j0.m.c, alignStart, composer, 0)
                    val trailingHash = composer.T.hashCode()
                    val trailingLocals = composer.l()
                    val trailingMaterialized = d2.a_2.c(trailingModifier, composer)
                    val trailingNodeFactory = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(trailingNodeFactory)
                    } else {
                        composer.p0()
                    }
                    val trailingSetMeasurePolicy = c3.g_2.f
                    p1.h_2.G(trailingPolicy, trailingSetMeasurePolicy, composer)
                    val trailingSetLocalMap = c3.g_2.e
                    p1.h_2.G(trailingLocals, trailingSetLocalMap, composer)
                    val trailingSetHash = c3.g_2.g
                    p1.h_2.x(composer, trailingHash, trailingSetHash)
                    val trailingApplyHash = c3.g_2.h
                    p1.h_2.C(composer, trailingApplyHash)
                    val trailingSetModifier = c3.g_2.d
                    p1.h_2.G(trailingMaterialized, trailingSetModifier, composer)
                    // The unread count uses the user returned by pd.d_2.v().n(), while the mute
                    // checks use currentUser. The two can differ if those users are not the same.
                    val clientUser = pd.d_2.v().n()
                    val unreadCount = c5_2.i(channel, clientUser?.id)
                    // c5_2.o is called only with a non-null user. A null currentUser counts as not
                    // muted for the user.
                    val mutedForUser = if (currentUser != null) c5_2.o(channel, currentUser) else false
                    val channelMuted = i4_2.q(channel, currentUser)
                    // Either mute check hides the badge and shows the mute icon instead, whatever
                    // the unread count is. For example, 3 unread and not muted shows a badge of 3;
                    // 3 unread and muted shows only the icon; 0 unread and not muted shows
                    // nothing.
                    if (!mutedForUser && !channelMuted) {
                        if (unreadCount > 0) {
                            composer.b0(-1037134652)
                            val zero = 0f
                            ChatComposables.UnreadCountBadge(
                                unreadCount, 0, j0.g_2.D(baseModifier, zero, zero, zero, corner).f(v0_2(alignEnd)),
                                composer
                            )
                            composer.p(false)
                        } else {
                            composer.b0(-1036830015)
                            composer.p(false)
                        }
                    } else {
                        composer.b0(-1037555384)
                        val muteIcon = dd.k_2.o(R.drawable.outline_volume_off_24, 0, composer)
                        val iconTint = f20.a_2.k(f20.a_2.E, f20.a_2.F, composer)
                        k2_2.a(
                            muteIcon, dd.o_2.q(R.string.mute_conversation, composer), v0_2(alignEnd), iconTint,
                            composer, 8, 0
                        )
                        composer.p(false)
                    }
                    // sentByCurrentUser is also true when vh.e_2.f returns null and currentUser is
                    // null, because null == null. The null check on the message below then keeps
                    // the read status from being drawn in that case.
                    val ownLastMessage = vh.e_2.f(channel, currentUser)
                    val lastSenderId = ownLastMessage?.user?.id
                    val sentByCurrentUser = lastSenderId == currentUser?.id
                    val statusModifier = v0_2(alignEnd)
                    // The status row aligns its children with d2.d_2.j and sits at the trailing
                    // end through v0_2(alignEnd).
                    val statusRowPolicy = c2_2.a(j0.m.a, d2.d_2.j, composer, 0)
                    val statusRowHash = composer.T.hashCode()
                    val statusRowLocals = composer.l()
                    val statusRowMaterialized = d2.a_2.c(statusModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(trailingNodeFactory)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(statusRowPolicy, trailingSetMeasurePolicy, composer)
                    p1.h_2.G(statusRowLocals, trailingSetLocalMap, composer)
                    mk_2.q(statusRowHash, composer, trailingSetHash, composer, trailingApplyHash)
                    p1.h_2.G(statusRowMaterialized, trailingSetModifier, composer)
                    if (sentByCurrentUser) {
                        composer.b0(609822967)
                        val message = vh.e_2.f(channel, currentUser)
                        if (message == null) {
                            composer.b0(1724642794)
                            composer.p(false)
                        } else {
                            composer.b0(1724642795)
                            // ReadStatusLambda receives the channel, the message and the current
                            // user. x1.d_2.d wraps it with a constant key before k00.a_2.d draws
                            // it.
                            k00.a_2.d(
                                x1.d_2.d(-1295946480, composer, ReadStatusLambda(channel, message, currentUser, 0)),
                                composer, 6
                            )
                            composer.p(false)
                        }
                        composer.p(false)
                    } else {
                        composer.b0(1725239421)
                        composer.p(false)
                    }
                    // The date text comes from channel.lastUpdated through br.a_2.a and follows
                    // the read status in the same status row.
                    ChatComposables.ChannelDateText(0, 2, null, br.a_2.a(channel.lastUpdated), composer)
                    // Closes, in order, the status row, the trailing column, the main row and the
                    // clickable outer column.
                    composer.p(true)
                    composer.p(true)
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            // Forwards the four slots unchanged to OptionItem. The composer comes from input and
            // extra is ignored.
            1 -> {
                val title = first as String
                val icon = second as o2.c_2
                val description = third as String
                val onClick = fourth as () -> Unit
                val composer = input as p1.q_2
                ChatComposables.OptionItem(title, icon, description, onClick, composer, p1.h_2.J(65))
            }
            // The callback is read from first but passed last to c00.b_2.g, matching the
            // constructor that moves a callback into first.
            2 -> {
                val layoutInsets = second as x1_2
                val pickerState = third as d90.j_2
                val pickerOptions = fourth as d90.f_2
                val onResult = first as (Any?) -> Unit
                val composer = input as p1.q_2
                c00.b_2.g(layoutInsets, pickerState, pickerOptions, onResult, composer, p1.h_2.J(4663))
            }
            // Forwards the icon, modifier, text and padding to o9.g_2.b with the composer.
            3 -> {
                val icon = first as o2.c_2
                val modifier = second as d2.s_2
                val text = third as String
                val contentPadding = fourth as t1_2
                val composer = input as p1.q_2
                o9.g_2.b(icon, modifier, text, contentPadding, composer, p1.h_2.J(1))
            }
            // Forwards the items, text, list state and modifier to pd.d_2.g.
            4 -> {
                val items = first as List<*>
                val text = second as String
                val listState = third as k70.a_2
                val modifier = fourth as d2.s_2
                val composer = input as p1.q_2
                pd.d_2.g(items, text, listState, modifier, composer, p1.h_2.J(1))
            }
            // Matches the screenState constructor: onEvent comes from first and the two actions
            // from third and fourth.
            5 -> {
                val screenState = second as l00.o_2
                val onEvent = first as (Any?) -> Unit
                val onFirstAction = third as () -> Unit
                val onSecondAction = fourth as () -> Unit
                val composer = input as p1.q_2
                f00.a_2.a(screenState, onEvent, onFirstAction, onSecondAction, composer, p1.h_2.J(1))
            }
            // Draws a channel header. Before it, a confirmation dialog is drawn when field b of
            // dialogState's current value is true. The header gets the mute state, the channel
            // name and four callbacks. Two of those callbacks come from the channel view model and
            // one from the screen view model; the close action also comes from the screen view
            // model.
            6 -> {
                val channelViewModel = first as b90.o_2
                val screenViewModel = second as l00.m
                val channel = third as Channel
                val dialogState = fourth as p1.u0_2<*>
                val composer = input as p1.q_2
                val changed = extra as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    if ((dialogState.value as i00.v_2).b) {
                        composer.b0(-525656392)
                        // The confirm action captures both view models and the channel. A change
                        // to any of the three replaces it.
                        val confirmChanged =
                            composer.h(channelViewModel) or composer.h(screenViewModel) or composer.f(channel)
                        var onConfirm = composer.P()
                        if (confirmChanged || onConfirm === empty) {
                            onConfirm = aa.b_2(channelViewModel, screenViewModel, channel, 7)
                            composer.m0(onConfirm)
                        }
                        val dismissChanged = composer.h(screenViewModel)
                        var onDismiss = composer.P()
                        if (dismissChanged || onDismiss === empty) {
                            // g00.c_2 on screenViewModel builds the dismiss action with selector 0
                            // and the back action below with selector 1.
                            onDismiss = g00.c_2(screenViewModel, 0)
                            composer.m0(onDismiss)
                        }
                        ChatComposables.ConfirmationDialog(onConfirm as () -> Unit, onDismiss as () -> Unit, composer, 0)
                        composer.p(false)
                    } else {
                        composer.b0(-525148023)
                        composer.p(false)
                    }
                    // isMuted is true when any ChannelMute in channelViewModel.q0's current value
                    // belongs to a channel with the same cid. For example, mutes for channels x
                    // and y with this channel as y gives true. Mutes whose channel is null never
                    // match, and an element that is not a ChannelMute throws at the cast.
                    val cid = channel.cid
                    val mutes = (channelViewModel.q0 as hg0.h1<*>).value as Iterable<*>
                    val isMuted = mutes.any { cid == (it as ChannelMute).channel?.cid }
                    val name = channel.name
                    val muteChanged = composer.h(channelViewModel) or composer.f(channel)
                    var onMute = composer.P()
                    if (muteChanged || onMute === empty) {
                        // Mute and unmute come from g00.d_2 with selectors 0 and 1. Both are
                        // always built and passed together with isMuted.
                        onMute = g00.d_2(channelViewModel, channel, 0)
                        composer.m0(onMute)
                    }
                    val unmuteChanged = composer.h(channelViewModel) or composer.f(channel)
                    var onUnmute = composer.P()
                    if (unmuteChanged || onUnmute === empty) {
                        onUnmute = g00.d_2(channelViewModel, channel, 1)
                        composer.m0(onUnmute)
                    }
                    val menuChanged = composer.h(channelViewModel)
                    var onMenuAction = composer.P()
                    if (menuChanged || onMenuAction === empty) {
                        // The menu action captures only channelViewModel, so only that view model
                        // is checked.
                        onMenuAction = g00.e_2(channelViewModel, 0)
                        composer.m0(onMenuAction)
                    }
                    val backChanged = composer.h(screenViewModel)
                    var onBack = composer.P()
                    if (backChanged || onBack === empty) {
                        onBack = g00.c_2(screenViewModel, 1)
                        composer.m0(onBack)
                    }
                    g00.j_2.a(
                        isMuted, name, onMute as () -> Unit, onUnmute as () -> Unit, onMenuAction as () -> Unit,
                        onBack as () -> Unit, composer, 0
                    )
                } else {
                    composer.V()
                }
            }
            // Forwards the four string and icon values to g00.j_2.c.
            7 -> {
                val title = first as String
                val subtitle = second as String
                val icon = third as o2.c_2
                val description = fourth as String
                val composer = input as p1.q_2
                g00.j_2.c(title, subtitle, icon, description, composer, p1.h_2.J(513))
            }
            // Forwards the colors, sheet state, sheet layout and content to w2_2.b.
            8 -> {
                val colors = first as l1.r0_2
                val sheetState = second as e5
                val sheetLayout = third as d8_2
                val content = fourth as x1.c_2
                val composer = input as p1.q_2
                w2_2.b(colors, sheetState, sheetLayout, content, composer, p1.h_2.J(3457))
            }
            // A selection handler rather than a drawing branch. input is the chosen index and
            // extra the chosen mode. The caller's callback runs first, then selectedIndex.q gets
            // the index, then modeState and pickerState.Z both receive the same mode. For example,
            // choosing index 2 with mode m calls onModeSelected(2, m), then q(2), then sets m in
            // both states.
            9 -> {
                val onModeSelected = first as (Int, l70.c_2) -> Unit
                val pickerState = second as d90.c_2
                val selectedIndex = third as p1.a1_2
                val modeState = fourth as p1.u0_2<Any?>
                val index = input as Int
                val mode = extra as l70.c_2
                onModeSelected.invoke(index, mode)
                selectedIndex.q(index)
                modeState.value = mode
                pickerState.Z.value = mode
            }
            // The callback is read from first and passed last, after the modifier, title and text.
            10 -> {
                val modifier = second as d2.s_2
                val title = third as String
                val text = fourth as String
                val onEvent = first as (Any?) -> Unit
                val composer = input as p1.q_2
                q10.a_2.a(modifier, title, text, onEvent, composer, p1.h_2.J(3127))
            }
            // Draws a padded column of info sections. Each section is shown as its title in a
            // colored, weighted style, then ": ", then its description. If the description
            // contains the policy phrase, that phrase becomes a link annotated "user_policy" that
            // calls onUserPolicyClick. After the sections come a spacer, the complaint-info row,
            // another spacer and the close button.
            11 -> {
                val sections = third as List<InfoSection>
                val onComplaintInfo = first as (Any?) -> Unit
                val onClose = fourth as () -> Unit
                val onUserPolicyClick = second as (Any?) -> Unit
                val composer = input as p1.q_2
                val changed = extra as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val fullWidth = j2_2.d(baseModifier, 1.0f)
                    val spacing = 16f
                    // Pads the full-width column by 16 on all sides through j0.g_2.A. The same 16
                    // is reused for the spacers between blocks.
                    val paddedModifier = j0.g_2.A(fullWidth, spacing)
                    val columnPolicy = j0.y_2.a(j0.m.c, d2.d_2.m, composer, 0)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = d2.a_2.c(paddedModifier, composer)
                    val nodeFactory = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(columnPolicy, c3.g_2.f, composer)
                    p1.h_2.G(columnLocals, c3.g_2.e, composer)
                    p1.h_2.x(composer, columnHash, c3.g_2.g)
                    p1.h_2.C(composer, c3.g_2.h)
                    p1.h_2.G(columnModifier, c3.g_2.d, composer)
                    composer.b0(-211497034)
                    for (section in sections) {
                        val title = section.title
                        // A section with a null title draws nothing, even when it has a
                        // description.
                        if (title == null) {
                            composer.b0(-1834850500)
                            composer.p(false)
                        } else {
                            composer.b0(-1834850499)
                            var description = section.description
                            // A null description becomes empty. The phrase search then finds
                            // nothing and only "title: " is shown.
                            if (description == null) {
                                description = ""
                            }
                            // Position of the user policy phrase, which is rendered as a link.
                            val policyIndex = ag0.n_2.W(
                                description, "felhaszn\u00e1l\u00f3i szab\u00e1lyzat\u00e1ban", 0, false, 6
                            )
                            // This group wraps the building of the annotated text and is closed
                            // right after builder.k().
                            composer.b0(-1306107233)
                            val builder = n3.e_2()
                            val colorSchemeLocal = s0_2.a
                            // The title style uses field a of the color scheme read through
                            // s0_2.a. The finally block pops the style even if appending the title
                            // throws, so later text does not inherit it.
                            val boldStyle = builder.j(
                                i0_2(
                                    (composer.j(colorSchemeLocal) as l1.r0_2).a, 0L, r3.r_2.i, null, null, null,
                                    null, 0L, null, null, null, 0L, null, null, 65530
                                )
                            )
                            try {
                                builder.d(title)
                            } finally {
                                builder.g(boldStyle)
                            }
                            builder.d(": ")
                            // The code treats a negative index as the phrase not being found.
                            if (policyIndex >= 0) {
                                composer.b0(475828295)
                                // The text from ag0.n_2.s0 comes before the link. The link text is
                                // the same literal that was searched above, so the two literals
                                // must be changed together.
                                builder.d(ag0.n_2.s0(policyIndex, description))
                                val policyChanged = composer.f(onUserPolicyClick)
                                var linkListener = composer.P()
                                if (policyChanged || linkListener === empty) {
                                    // The link listener wraps onUserPolicyClick through qw.b_2. It
                                    // is rebuilt only when that callback changes.
                                    linkListener = qw.b_2(onUserPolicyClick, 0)
                                    composer.m0(linkListener)
                                }
                                // The link annotation is pushed outside the link style. The nested
                                // finally blocks pop the style first and the link second,
                                // reversing the push order.
                                val link = builder.h(n3.l_2("user_policy", null, linkListener as n3.o_2))
                                try {
                                    // The link uses field f of the color scheme, while the title
                                    // uses field a.
                                    val linkStyle = builder.j(
                                        i0_2(
                                            (composer.j(colorSchemeLocal) as l1.r0_2).f, 0L, null, null, null,
                                            null, null, 0L, null, null, null, 0L, null, null, 65534
                                        )
                                    )
                                    try {
                                        builder.d("felhaszn\u00e1l\u00f3i szab\u00e1lyzat\u00e1ban")
                                    } finally {
                                        builder.g(linkStyle)
                                    }
                                } finally {
                                    builder.g(link)
                                }
                                composer.p(false)
                            } else {
                                composer.b0(476515038)
                                composer.p(false)
                                // Without the phrase, the whole description is appended as plain
                                // text after the title.
                                builder.d(description)
                            }
                            // Builds the annotated text after every style and link has been
                            // popped.
                            val annotatedText = builder.k()
                            composer.p(false)
                            o7_2.e(
                                annotatedText, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null, null, composer, 0, 0,
                                524286
                            )
                            composer.p(false)
                        }
                    }
                    composer.p(false)
                    // A 16-high spacer separates the sections from the complaint row, and another
                    // one sits before the close button.
                    j0.g_2.g(j2_2.e(baseModifier, spacing), composer)
                    val infoIcon = dd.k_2.o(R.drawable.information_outline_white, 0, composer)
                    val complaintChanged = composer.f(onComplaintInfo)
                    var onComplaintClick = composer.P()
                    if (complaintChanged || onComplaintClick === empty) {
                        // l40.e_2(3, onComplaintInfo) wraps the complaint callback and is rebuilt
                        // only when that callback changes.
                        onComplaintClick = l40.e_2(3, onComplaintInfo)
                        composer.m0(onComplaintClick)
                    }
                    // The title and action literals are passed as is together with the info icon.
                    x30.j_2.c(
                        null, "A panaszkezel\u00e9sr\u0151l", "B\u0151vebben", onComplaintClick as () -> Unit, infoIcon,
                        0L, qw.a0_2.a, composer, 100696496, 225
                    )
                    j0.g_2.g(j2_2.e(baseModifier, spacing), composer)
                    // onClose is passed straight from the slot without wrapping, so the button
                    // calls the exact function given to the constructor.
                    x30.j_2.g(
                        j2_2.d(baseModifier, 1.0f), "Bez\u00e1r\u00e1s", null, null, 0L, 0L, null, false, false, onClose,
                        composer, 54, 0, 1020
                    )
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            // Calls H on the gallery activity with its pager state, attachments and modifier.
            12 -> {
                val activity = first as MediaGalleryPreviewActivity
                val pagerState = second as pf.n_2
                val attachments = third as ArrayList<*>
                val modifier = fourth as d2.s_2
                val composer = input as p1.q_2
                activity.H(pagerState, attachments, modifier, composer, p1.h_2.J(1))
            }
            // Calls N on the gallery activity with the preview state, pager state and attachments.
            13 -> {
                val activity = first as MediaGalleryPreviewActivity
                val previewState = second as i70.d_2
                val pagerState = third as pf.n_2
                val attachments = fourth as ArrayList<*>
                val composer = input as p1.q_2
                activity.N(previewState, pagerState, attachments, composer, p1.h_2.J(1))
            }
            // Calls F on the media preview activity with the URL and the two actions.
            14 -> {
                val activity = first as MediaPreviewActivity
                val url = second as String
                val onFirstAction = third as () -> Unit
                val onSecondAction = fourth as () -> Unit
                val composer = input as p1.q_2
                activity.F(url, onFirstAction, onSecondAction, composer, p1.h_2.J(1))
            }
            // Forwards the modifier, icon, text and click action to rw.g_2.i.
            15 -> {
                val modifier = first as d2.s_2
                val icon = second as o2.c_2
                val text = third as String
                val onClick = fourth as () -> Unit
                val composer = input as p1.q_2
                rw.g_2.i(modifier, icon, text, onClick, composer, p1.h_2.J(65))
            }
            // Delegates with the same two arguments and returns its result directly, skipping the
            // shared return at the end.
            16 -> return composeDeliveryScreen(input, extra)
            // The callback sits in first; the two maps and the text follow in the order v00.e_2.i
            // takes them.
            17 -> {
                val firstMap = second as Map<*, *>
                val secondMap = third as Map<*, *>
                val text = fourth as String
                val onEvent = first as (Any?) -> Unit
                val composer = input as p1.q_2
                v00.e_2.i(firstMap, secondMap, text, onEvent, composer, p1.h_2.J(1))
            }
            // Like kind 17 but with a filter value and a single map, passed to v00.e_2.j.
            18 -> {
                val filter = second as kq.h_2
                val text = third as String
                val values = fourth as Map<*, *>
                val onEvent = first as (Any?) -> Unit
                val composer = input as p1.q_2
                v00.e_2.j(filter, text, values, onEvent, composer, p1.h_2.J(1))
            }
            // Draws a column padded by 8 through j0.g_2.E. It holds the filter section, a spacer
            // of 8, a button padded by 8, and then the item list. onEvent reaches the filter
            // through v00.d0_2(12, …) and the button through v00.x_2(17, …), while the item list
            // receives onEvent directly.
            19 -> {
                val filterState = second as k10.a_2
                val onEvent = first as (Any?) -> Unit
                val buttonText = third as String
                val items = fourth as List<*>
                val composer = input as p1.q_2
                val changed = extra as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val fullWidth = j2_2.d(baseModifier, 1.0f)
                    val gap = 8f
                    val paddedModifier = j0.g_2.E(fullWidth, 0.0f, 0.0f, 0.0f, gap, 7)
                    val columnPolicy = j0.y_2.a(j0.m.c, d2.d_2.m, composer, 0)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = d2.a_2.c(paddedModifier, composer)
                    val nodeFactory = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(columnPolicy, c3.g_2.f, composer)
                    p1.h_2.G(columnLocals, c3.g_2.e, composer)
                    p1.h_2.x(composer, columnHash, c3.g_2.g)
                    p1.h_2.C(composer, c3.g_2.h)
                    p1.h_2.G(columnModifier, c3.g_2.d, composer)
                    // Both wrappers capture only onEvent, so each is rebuilt only when onEvent
                    // changes.
                    val filterChanged = composer.f(onEvent)
                    var onFilterEvent = composer.P()
                    if (filterChanged || onFilterEvent === empty) {
                        onFilterEvent = v00.d0_2(12, onEvent)
                        composer.m0(onFilterEvent)
                    }
                    vz.l_2.r(filterState, null, onFilterEvent as (Any?) -> Unit, composer, 0, 2)
                    j0.g_2.g(j2_2.e(baseModifier, gap), composer)
                    val buttonModifier = j0.g_2.C(baseModifier, 0.0f, gap, 1)
                    val buttonChanged = composer.f(onEvent)
                    var onButtonClick = composer.P()
                    if (buttonChanged || onButtonClick === empty) {
                        onButtonClick = v00.x_2(17, onEvent)
                        composer.m0(onButtonClick)
                    }
                    rw.g_2.g(buttonModifier, buttonText, onButtonClick as () -> Unit, composer, 6)
                    vz.l_2.k(items, onEvent, composer, 0)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            // Forwards to a0_2.d. reason may be null.
            20 -> {
                val plugins = first as y20.a_2
                val modifier = second as d2.s_2
                val imageOptions = third as v20.i_2
                val reason = fourth as Throwable?
                val composer = input as p1.q_2
                a0_2.d(plugins, modifier, imageOptions, reason, composer, p1.h_2.J(1))
            }
            // Forwards to a0_2.e with the composable content from fourth.
            21 -> {
                val plugins = first as y20.a_2
                val modifier = second as d2.s_2
                val imageOptions = third as v20.i_2
                val content = fourth as x1.c_2
                val composer = input as p1.q_2
                a0_2.e(plugins, modifier, imageOptions, content, composer, p1.h_2.J(3073))
            }
            // first is passed without a cast, so any value stored there reaches vt.h_2.b.
            22 -> {
                val modifier = second as d2.s_2
                val alignment = third as a3.i_2
                val content = fourth as x1.c_2
                val composer = input as p1.q_2
                val changedFlags = p1.h_2.J(3079)
                vt.h_2.b(first, modifier, alignment, content, composer, changedFlags)
            }
            else -> {
                val modifier = first as d2.s_2
                val visibleState = second as p1.u0_2<*>
                val content = third as x1.c_2
                val overlay = fourth as z0.c_2
                val composer = input as p1.q_2
                val changed = extra as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // onPositioned and onDismiss are built only when the value read back is
                    // `empty`. They have no change check, so they stay bound to the visibleState
                    // they were first built with.
                    var onPositioned = composer.P()
                    if (onPositioned === empty) {
                        onPositioned = ai0.m(visibleState, 20)
                        composer.m0(onPositioned)
                    }
                    val boxModifier = a3.z_2.m(modifier, onPositioned as (Any?) -> Unit)
                    // Unlike the row's box in kind 0, this box policy passes true as its second
                    // argument.
                    val boxPolicy = j0.s_2.d(d2.d_2.a, true)
                    val boxHash = composer.T.hashCode()
                    val boxLocals = composer.l()
                    val boxMaterialized = d2.a_2.c(boxModifier, composer)
                    val nodeFactory = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(boxPolicy, c3.g_2.f, composer)
                    p1.h_2.G(boxLocals, c3.g_2.e, composer)
                    p1.h_2.x(composer, boxHash, c3.g_2.g)
                    p1.h_2.C(composer, c3.g_2.h)
                    p1.h_2.G(boxMaterialized, c3.g_2.d, composer)
                    // content runs before the overlay, so the overlay is added to the box after
                    // the content.
                    content.invoke(composer, 0)
                    var onDismiss = composer.P()
                    if (onDismiss === empty) {
                        onDismiss = x30.k_2(visibleState, 1)
                        composer.m0(onDismiss)
                    }
                    // The overlay gets the dismiss action built from visibleState by x30.k_2 with
                    // selector 1.
                    overlay.b(onDismiss as () -> Unit, composer, 6)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
        }
        // Every branch except 16 returns Unit here once its work is done.
        return Unit
    }
}
