/*
 * Packs many two-argument callbacks into one class: each instance holds three captured values and
 * a caseIndex, and invoke casts those values to the types its case expects and passes them on. In
 * every case except 12, the first invoke argument is cast to a p1.q_2 composer. Some cases read
 * the second argument as an Int of changed bits and either build nested layout nodes or call V to
 * skip. Others delegate straight to another function with a value from p1.h_2.J. Case 12 treats
 * the first argument as a Float and updates a captured accumulator. Captured values must match the
 * casts of their case, or invoke throws ClassCastException.
 */
package app.chat.compose2

import p1.*
import com.google.android.gms.internal.ads.mk_2
import com.google.android.gms.internal.measurement.b4_2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.listing.model.ListingUiState
import app.gesture.h0_2
import app.gesture.y0_2
import app.ui2.j0_2
import app.ui2.j3_2
import app.ui2.m0_2
import app.ui2.m3_2
import app.ui2.p6_2
import app.ui2.q6_2
import app.ui2.r6_2
import app.ui2.w0_2
import app.ui2.x3_2
import app.complaint.n2_2
import app.complaint.p2_2
import app.ui.util.h1
import app.orders2.j1_2
import app.orders2.m1_2
import app.orders2.o1_2
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.compose.ui.attachments.preview.MediaPreviewActivity
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ChannelInfo
import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.InitializationState
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import j0.c2_2
import j0.j2_2
import j0.k1_2
import j0.t1_2
import j0.t2_2
import j0.w2_2
import j0.x1_2
import java.text.SimpleDateFormat
import java.util.WeakHashMap
import app.ui.compose3.o2_2
import app.ui.compose3.o7_2
import app.ui.compose3.s0_2
import p1.r2_2
import p1.u0_2
import app.chat.ui4.a0_2
import s0.o0_2

/**
 * Composable content lambdas sharing one class; [caseIndex] selects which body runs.
 */
class MessageContentLambda(
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
    @JvmField val capturedThird: Any?,
    @JvmField val caseIndex: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * Builds a case-5 instance. The modifier is stored in capturedFirst and the message in
     * capturedSecond, the slots case 5 reads them back from, and the trailing Int is dropped.
     */
    constructor(message: Message, modifier: d2.s_2, messageOptions: g70.a_2, unusedFlags: Int) :
        this(modifier, message, messageOptions, 5)

    /**
     * Keeps the explicit caseIndex and discards the Int before it, so the result matches the
     * primary constructor called with the same three values and index.
     */
    constructor(first: Any?, second: Any?, third: Any?, unusedFlags: Int, caseIndex: Int) :
        this(first, second, third, caseIndex)

    /**
     * Fixes caseIndex to 1 and stores the callback, message and user in the order case 1 casts
     * them.
     */
    constructor(onMessageClick: Function1<*, *>, message: Message, currentUser: User?) :
        this(onMessageClick, message, currentUser, 1)

    /**
     * Picks one body by caseIndex. Any index that no branch matches, including negatives and
     * values above 28, falls to the final else branch.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun invoke(first: Any?, second: Any?) {
        // This sentinel is compared by identity with values read back through P. It tells an empty
        // remembered slot apart from a stored one, in cases 1 and 25.
        val emptySlot = p1.m.a
        // Every modifier chain in the cases below starts from this value.
        val baseModifier = d2.p_2.b
        when (caseIndex) {
            // Renders gh0.j_2.m for the channel, message and user, using a modifier built from
            // j0.g_2.E (with an 8 and mask 11) and then j2_2.g (with 16 and mask 2). It passes
            // 3072 as the trailing argument.
            0 -> {
                val channel = capturedFirst as Channel
                val message = capturedSecond as Message
                val currentUser = capturedThird as User?
                val composer = first as p1.q_2
                val changed = second as Int
                // S receives bit 0 of changed and whether its low two bits differ from 2. For
                // example, changed = 2 gives S(0, false) and changed = 3 gives S(1, true). When S
                // returns false, V runs and nothing is emitted.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    gh0.j_2.m(
                        channel, message, currentUser,
                        j2_2.g(j0.g_2.E(baseModifier, 0.0f, 0.0f, 8f, 0.0f, 11), 16f, 0.0f, 2), composer, 3072
                    )
                } else {
                    composer.V()
                }
            }

            // Builds a clickable row for one message: an avatar box with an optional dot, a
            // weighted text column with the channel name, sender name and a preview line, and the
            // updated-at text at the end.
            1 -> {
                val onMessageClick = capturedFirst as Function1<Any?, Unit>
                val message = capturedSecond as Message
                val currentUser = capturedThird as User?
                val composer = first as p1.q_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val rowBase = j2_2.s(j2_2.d(baseModifier, 1.0f), 3)
                    val ripple = x3_2.a(0.0f, 7, 0L, false)
                    // The interaction source is remembered. P reads the stored slot, and a new
                    // source is created by mk_2.n only when that slot holds the empty sentinel.
                    val cachedSource = composer.P()
                    val interactionSource =
                        (if (cachedSource === emptySlot) mk_2.n(composer) else cachedSource) as h0.k_2
                    // Uses a non-short-circuit or, so f runs on both inputs even when the first
                    // one already reports a change. The click lambda is rebuilt and stored with m0
                    // only when an input changed or nothing was stored yet.
                    val inputsChanged = composer.f(onMessageClick) or composer.f(message)
                    var onClick = composer.P()
                    if (inputsChanged || onClick === emptySlot) {
                        onClick = b00.x_2(onMessageClick, message, 0)
                        composer.m0(onClick)
                    }
                    // Combines full width, the shared interaction source, the ripple and the
                    // remembered lambda. A tap then runs b00.x_2, which was built from
                    // onMessageClick and this message.
                    val clickableModifier =
                        d0.o_2.n(rowBase, interactionSource, ripple, null, onClick as Function0<Unit>, 508)
                    val column = j0.m.c
                    val start = d2.d_2.m
                    val outerColumnPolicy = j0.y_2.a(column, start, composer, 0)
                    val outerKeyHash = composer.T.hashCode()
                    val outerLocals = composer.l()
                    val outerModifier = d2.a_2.c(clickableModifier, composer)
                    val nodeFactory = c3.g_2.b
                    // Opens a node. When the composer's S flag is true, k creates the node from
                    // nodeFactory; otherwise p0 is called. Each nested layout below repeats this
                    // and is later closed by p(true).
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = c3.g_2.f
                    // Sets the node in a fixed order: measure policy, locals, key hash (set with
                    // x, then applied with C), and finally the modifier. The nested nodes below
                    // use the same order, with mk_2.q doing both key-hash steps in one call.
                    p1.h_2.G(outerColumnPolicy, setMeasurePolicy, composer)
                    val setLocals = c3.g_2.e
                    p1.h_2.G(outerLocals, setLocals, composer)
                    val setKeyHash = c3.g_2.g
                    p1.h_2.x(composer, outerKeyHash, setKeyHash)
                    val applyKeyHash = c3.g_2.h
                    p1.h_2.C(composer, applyKeyHash)
                    val setModifier = c3.g_2.d
                    p1.h_2.G(outerModifier, setModifier, composer)
                    val rowFill = j2_2.d(baseModifier, 1.0f)
                    val centerVertically = d2.d_2.k
                    val rowPolicy = c2_2.a(j0.m.a, centerVertically, composer, 48)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = d2.a_2.c(rowFill, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(rowPolicy, setMeasurePolicy, composer)
                    p1.h_2.G(rowLocals, setLocals, composer)
                    mk_2.q(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    p1.h_2.G(rowModifier, setModifier, composer)
                    val largeSpacing = 16f
                    val smallSpacing = 8f
                    // The avatar box gets 16 as the first padding value and 8 for the other three,
                    // then a fixed 60 by 60 size.
                    val avatarPadding = j0.g_2.D(baseModifier, largeSpacing, smallSpacing, smallSpacing, smallSpacing)
                    val avatarSize = 60f
                    val avatarBox = j2_2.n(avatarPadding, avatarSize, avatarSize)
                    val boxPolicy = j0.s_2.d(d2.d_2.a, false)
                    val boxKeyHash = composer.T.hashCode()
                    val boxLocals = composer.l()
                    val boxModifier = d2.a_2.c(avatarBox, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(boxPolicy, setMeasurePolicy, composer)
                    p1.h_2.G(boxLocals, setLocals, composer)
                    mk_2.q(boxKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    p1.h_2.G(boxModifier, setModifier, composer)
                    val image = message.user.image
                    // Draws the sender image in its own 60 by 60 modifier inside the box, with 48
                    // as the first argument.
                    b00.f_2.a(48, j2_2.n(baseModifier, avatarSize, avatarSize), image, composer)
                    // Each branch opens a group with a distinct b0 key and closes it with
                    // p(false). This keeps the two paths apart even though the offline group is
                    // empty.
                    if (message.user.online) {
                        composer.b0(661020211)
                        // The dot gets padding of 44 for the first two values and 0 for the
                        // others, is sized 16 through j2_2.m, and is filled through d0.o_2.f using
                        // f20.a_2.j and r0.e_2.a.
                        val dotOffset = 44f
                        val noPadding = 0f
                        j0.s_2.a(
                            d0.o_2.f(
                                j2_2.m(j0.g_2.D(baseModifier, dotOffset, dotOffset, noPadding, noPadding), largeSpacing),
                                f20.a_2.j, r0.e_2.a
                            ),
                            composer, 0
                        )
                        composer.p(false)
                    } else {
                        composer.b0(661604499)
                        composer.p(false)
                    }
                    // Closes the avatar box, so the text column that follows becomes the next
                    // child of the row.
                    composer.p(true)
                    // Checks the weight before k1_2 is built. With the literal 1.0f the check
                    // always passes, so k0.a_2.a is not reached here.
                    if (!(1.0f > 0.0)) {
                        k0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // With weight 1 and true as the second argument, the text column is sized from
                    // the row width left after the avatar box and the time.
                    val textWeight = k1_2(1.0f, true)
                    val textColumnPolicy = j0.y_2.a(column, start, composer, 0)
                    val textKeyHash = composer.T.hashCode()
                    val textLocals = composer.l()
                    val textModifier = d2.a_2.c(textWeight, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(textColumnPolicy, setMeasurePolicy, composer)
                    p1.h_2.G(textLocals, setLocals, composer)
                    mk_2.q(textKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    p1.h_2.G(textModifier, setModifier, composer)
                    val channelInfo: ChannelInfo? = message.channelInfo
                    // A null channelInfo or a null name both become an empty string, so the text
                    // call never receives null.
                    val channelName = channelInfo?.name ?: ""
                    val typographyLocal = r6_2.b
                    val channelNameStyle = (composer.j(typographyLocal) as q6_2).e
                    // The channel name and sender name calls pass identical arguments apart from
                    // the text and the q6_2 style field (e for the channel, i for the sender).
                    // Both use the f20.a_2.l color.
                    p6_2.b(
                        channelName, null, f20.a_2.l(composer), 0L, null, 0L, null, 0L, 2, false, 1, 0, null,
                        channelNameStyle, composer, 0, 3120, 55290
                    )
                    val senderName = message.user.name
                    val senderNameStyle = (composer.j(typographyLocal) as q6_2).i
                    p6_2.b(
                        senderName, null, f20.a_2.l(composer), 0L, null, 0L, null, 0L, 2, false, 1, 0, null,
                        senderNameStyle, composer, 0, 3120, 55290
                    )
                    // Chooses the third line. A message with attachments shows attachment_sent
                    // when its sender id equals the current user's id, and attachment_received
                    // otherwise. A message without attachments shows its own text.
                    val preview: String
                    if (message.attachments.isNotEmpty()) {
                        composer.b0(1525830537)
                        // When currentUser is null, the right side is null, so a sender with a
                        // non-null id gets the received string.
                        if (message.user.id == currentUser?.id) {
                            composer.b0(1525864792)
                            preview = dd.o_2.q(R.string.attachment_sent, composer)
                            composer.p(false)
                        } else {
                            composer.b0(1525931380)
                            preview = dd.o_2.q(R.string.attachment_received, composer)
                            composer.p(false)
                        }
                        composer.p(false)
                    } else {
                        // The empty group is opened and closed before the text is assigned, so
                        // both branches emit a group with their own key.
                        composer.b0(1526002153)
                        composer.p(false)
                        preview = message.text
                    }
                    // The preview uses style field l and color f20.a_2.m, unlike the two name
                    // lines above.
                    val previewStyle = (composer.j(typographyLocal) as q6_2).l
                    p6_2.b(
                        preview, null, f20.a_2.m(composer), 0L, null, 0L, null, 0L, 2, false, 1, 0, null,
                        previewStyle, composer, 0, 3120, 55290
                    )
                    // Closes the text column, so the time is placed as the row's last child.
                    composer.p(true)
                    val dateFormat: SimpleDateFormat = br.a_2.a
                    // br.a_2.a turns updatedAt into the displayed time text.
                    val updatedAtText = br.a_2.a(message.updatedAt)
                    // Padding is 8 for three values and 16 for the third. t2_2(top) aligns the
                    // time within the row using d2.d_2.l.
                    val timePadding = j0.g_2.D(baseModifier, smallSpacing, smallSpacing, largeSpacing, smallSpacing)
                    val top = d2.d_2.l
                    b00.f_2.n(0, 0, timePadding.f(t2_2(top)), updatedAtText, composer)
                    // These two closes end the row and then the outer column, the reverse of the
                    // order they were opened.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }

            // Passes icon, title and subtitle straight to b00.f_2.p with p1.h_2.J(9). No changed
            // check is made in this case.
            2 -> {
                val icon = capturedFirst as o2.c_2
                val title = capturedSecond as String
                val subtitle = capturedThird as String
                val composer = first as p1.q_2
                b00.f_2.p(icon, title, subtitle, composer, p1.h_2.J(9))
            }

            // Emits the header only while the observed connection state equals
            // ConnectionState.Connected. Any other value emits an empty group under its own key.
            3 -> {
                val connectionState = capturedFirst as r2_2
                val headerState = capturedSecond as d90.f_2
                val headerActions = capturedThird as d90.c_2
                val composer = first as p1.q_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    if (connectionState.value as ConnectionState == ConnectionState.Connected) {
                        composer.b0(1580799486)
                        // Wraps ad0.b_2, built from the header state and actions, with a fixed key
                        // through x1.d_2.d, and hands it to k00.a_2.c with 6.
                        k00.a_2.c(
                            x1.d_2.d(-1112574565, composer, ad0.b_2(1, headerState, headerActions)),
                            composer, 6
                        )
                        composer.p(false)
                    } else {
                        composer.b0(1582724369)
                        composer.p(false)
                    }
                } else {
                    composer.V()
                }
            }

            // Forwards the modifier, title and items to ce.b_2.a.
            4 -> {
                val modifier = capturedFirst as d2.s_2
                val title = capturedSecond as String
                val items = capturedThird as List<*>
                val composer = first as p1.q_2
                ce.b_2.a(modifier, title, items, composer, p1.h_2.J(1))
            }

            // Reads the message from capturedSecond and the modifier from capturedFirst, matching
            // the slot order set by the first secondary constructor.
            5 -> {
                val message = capturedSecond as Message
                val modifier = capturedFirst as d2.s_2
                val messageOptions = capturedThird as g70.a_2
                val composer = first as p1.q_2
                nd0.a_2.c(message, modifier, messageOptions, composer, p1.h_2.J(1))
            }

            // Forwards the screen state, event callback and back callback to e00.c_2.a.
            6 -> {
                val screenState = capturedFirst as i00.g_2
                val onEvent = capturedSecond as Function1<Any?, Unit>
                val onBack = capturedThird as Function0<Unit>
                val composer = first as p1.q_2
                e00.c_2.a(screenState, onEvent, onBack, composer, p1.h_2.J(1))
            }

            // Builds a column with an e1.k_2.a section that has optional leading and trailing
            // slots, followed by content invoked through ha.a_2.n.
            7 -> {
                val leading = capturedFirst as Function2<Any?, Any?, Unit>?
                val trailing = capturedSecond as Function2<Any?, Any?, Unit>?
                val content = capturedThird as x1.c_2
                val composer = first as p1.q_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val columnPolicy = j0.y_2.a(j0.m.c, d2.d_2.m, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val columnModifier = d2.a_2.c(baseModifier, composer)
                    val nodeFactory = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(columnPolicy, c3.g_2.f, composer)
                    p1.h_2.G(locals, c3.g_2.e, composer)
                    val setKeyHash = c3.g_2.g
                    // Writes the key hash only when the composer's S flag is set or the value read
                    // by P differs from keyHash, and does so through mk_2.p. Case 1 instead runs x
                    // and C without this check.
                    if (composer.S || composer.P() != keyHash) {
                        mk_2.p(keyHash, composer, keyHash, setKeyHash)
                    }
                    p1.h_2.G(columnModifier, c3.g_2.d, composer)
                    val leadingContent: x1.c_2?
                    if (leading == null) {
                        composer.b0(-97968969)
                        composer.p(false)
                        leadingContent = null
                    } else {
                        composer.b0(-97968968)
                        leadingContent = x1.d_2.d(1737550099, composer, a2.a_2(1, leading))
                        composer.p(false)
                    }
                    val trailingContent: x1.c_2?
                    if (trailing == null) {
                        composer.b0(-97547524)
                        composer.p(false)
                        trailingContent = null
                    } else {
                        composer.b0(-97547523)
                        trailingContent = x1.d_2.d(1265552690, composer, a2.a_2(2, trailing))
                        composer.p(false)
                    }
                    e1.k_2.a(leadingContent, trailingContent, composer, 6)
                    ha.a_2.n(0, composer, content, true)
                } else {
                    composer.V()
                }
            }

            // Reads field a of the k2.r_2 value held in colorState, wraps it again with k2.r_2.d,
            // and provides it through w0_2.a.a around content padded by m0_2.
            8 -> {
                val colorState = capturedFirst as u0_2
                val paddingValues = capturedSecond as t1_2
                val content = capturedThird as x1.c_2
                val composer = first as p1.q_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    p1.h_2.a(
                        w0_2.a.a(k2.r_2.d((colorState.value as k2.r_2).a)),
                        x1.d_2.d(-869936862, composer, m0_2(paddingValues, content, 0)), composer, 56
                    )
                } else {
                    composer.V()
                }
            }

            // Builds a box whose modifier carries the tag "border" and a j3_2 built from the
            // observed j2.f_2 color and the insets. Content runs inside its own group, and the box
            // is closed with p(true).
            9 -> {
                val borderColorState = capturedFirst as u0_2
                val insets = capturedSecond as x1_2
                val content = capturedThird as x1.c_2
                val composer = first as p1.q_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val taggedModifier = a3.z_2.l(baseModifier, "border")
                    val borderColor = (borderColorState.value as j2.f_2).a
                    val borderWidth = m3_2.a
                    val borderModifier = h2.g_2.f(taggedModifier, j3_2(borderColor, insets))
                    // Passes true to j0.s_2.d here, while cases 1 and 27 pass false for their
                    // boxes.
                    val boxPolicy = j0.s_2.d(d2.d_2.a, true)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val boxModifier = d2.a_2.c(borderModifier, composer)
                    val nodeFactory = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(boxPolicy, c3.g_2.f, composer)
                    p1.h_2.G(locals, c3.g_2.e, composer)
                    val setKeyHash = c3.g_2.g
                    if (composer.S || composer.P() != keyHash) {
                        mk_2.p(keyHash, composer, keyHash, setKeyHash)
                    }
                    p1.h_2.G(boxModifier, c3.g_2.d, composer)
                    composer.b0(235288868)
                    content.invoke(composer, 0)
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }

            // Forwards to e40.h_2.m with p1.h_2.J(385).
            10 -> {
                val itemState = capturedFirst as m1_2
                val onEvent = capturedSecond as Function1<Any?, Unit>
                val modifier = capturedThird as d2.s_2
                val composer = first as p1.q_2
                e40.h_2.m(itemState, onEvent, modifier, composer, p1.h_2.J(385))
            }

            // Forwards the list state, the item and the event callback to e40.h_2.w.
            11 -> {
                val listState = capturedFirst as o1_2
                val item = capturedSecond as j1_2
                val onEvent = capturedThird as Function1<Any?, Unit>
                val composer = first as p1.q_2
                e40.h_2.w(listState, item, onEvent, composer, p1.h_2.J(1))
            }

            // Accumulates scroll instead of composing. The first argument is a Float, and
            // consumed.a holds the amount used so far. For example, a value of 30 with consumed.a
            // at 10 sends 20 through d and then h. That delta goes to the scope's c together with
            // its field k. The result is mapped back through g and d and added to consumed.a.
            12 -> {
                val consumed = capturedFirst as kotlin.jvm.internal.c0_2
                val scrollingLogic = capturedSecond as p2_2
                val scrollScope = capturedThird as n2_2
                val value = first as Float
                val delta = scrollingLogic.h(scrollingLogic.d(value - consumed.a))
                val scopeLogic = scrollScope.a
                val used = scrollingLogic.d(scrollingLogic.g(scopeLogic.c(scopeLogic.k, delta, 1)))
                // Only the part the scope used is added, so the next call's value minus consumed.a
                // also carries over whatever was not used this time.
                consumed.a += used
            }

            // Builds a bar with j0_2.d using f00.a_2.a and a container color from f20.a_2.c. One
            // slot holds the back action b00.g_2(12, onBack). The other holds h0_2, built from
            // onAction and the menu state.
            13 -> {
                val onBack = capturedFirst as Function0<Unit>
                val onAction = capturedSecond as Function1<Any?, Unit>
                val menuState = capturedThird as o0.b_2
                val composer = first as p1.q_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val containerColor = f20.a_2.c(composer)
                    j0_2.d(
                        f00.a_2.a, null, x1.d_2.d(-1501838231, composer, b00.g_2(12, onBack)),
                        x1.d_2.d(-1127277678, composer, h0_2(onAction, menuState, 3)), containerColor, 0L, 0.0f,
                        composer, 3462, 98
                    )
                } else {
                    composer.V()
                }
            }

            // Forwards three plain callbacks to qd.e_2.a with p1.h_2.J(385).
            14 -> {
                val firstAction = capturedFirst as Function0<Unit>
                val secondAction = capturedSecond as Function0<Unit>
                val thirdAction = capturedThird as Function0<Unit>
                val composer = first as p1.q_2
                qd.e_2.a(firstAction, secondAction, thirdAction, composer, p1.h_2.J(385))
            }

            // COMPLETE renders g00.j_2.b with viewModel.w(), the value of viewModel.s and the
            // observed Boolean. NOT_INITIALIZED renders a0_2.j with k00.a_2.a. Every other state
            // emits only an empty group.
            15 -> {
                val viewModel = capturedFirst as k00.u
                val initializationState = capturedSecond as r2_2
                val booleanState = capturedThird as r2_2
                val composer = first as p1.q_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    when (initializationState.value as InitializationState) {
                        InitializationState.COMPLETE -> {
                            composer.b0(-1782774023)
                            g00.j_2.b(
                                viewModel.w(), viewModel.s.value as b90.o_2, booleanState.value as Boolean,
                                composer, 64
                            )
                            composer.p(false)
                        }

                        InitializationState.NOT_INITIALIZED -> {
                            composer.b0(-1782488017)
                            a0_2.j(k00.a_2.a, composer, 6)
                            composer.p(false)
                        }

                        else -> {
                            composer.b0(-1782051816)
                            composer.p(false)
                        }
                    }
                } else {
                    composer.V()
                }
            }

            // Forwards the lifecycle owner and both callbacks to m1.h_2.c.
            16 -> {
                val lifecycleOwner = capturedFirst as androidx.lifecycle.x_2
                val onEvent = capturedSecond as Function1<Any?, Unit>
                val onBack = capturedThird as Function0<Unit>
                val composer = first as p1.q_2
                m1.h_2.c(lifecycleOwner, onEvent, onBack, composer, p1.h_2.J(1))
            }

            // Forwards the screen model, items and handler to a0_2.q with p1.h_2.J(65).
            17 -> {
                val screenModel = capturedFirst as n80.m
                val items = capturedSecond as List<*>
                val itemHandler = capturedThird as n80.a0_2
                val composer = first as p1.q_2
                a0_2.q(screenModel, items, itemHandler, composer, p1.h_2.J(65))
            }

            // Forwards the attachment, its click callback and a three-argument content lambda to
            // h1.e.
            18 -> {
                val attachment = capturedFirst as Attachment
                val onAttachmentClick = capturedSecond as Function1<Any?, Unit>
                val content = capturedThird as Function3<Any?, Any?, Any?, Unit>
                val composer = first as p1.q_2
                h1.e(attachment, onAttachmentClick, content, composer, p1.h_2.J(1))
            }

            // Lays out a column with the headline, a 16 spacer, an x30.j_2.c line with an icon and
            // a slot built from the dialog state, another 16 spacer, and a row of two buttons.
            19 -> {
                val dialogState = capturedFirst as i40.i_2
                val onDismiss = capturedSecond as Function0<Unit>
                val onConfirm = capturedThird as Function0<Unit>
                val composer = first as p1.q_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val fullWidth = j2_2.d(baseModifier, 1.0f)
                    val spacing = 16f
                    // Uses full width and padding built from three 16 values and a 0, with mask 2.
                    val paddedModifier = j0.g_2.E(fullWidth, spacing, 0.0f, spacing, spacing, 2)
                    val columnPolicy = j0.y_2.a(j0.m.c, d2.d_2.m, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = d2.a_2.c(paddedModifier, composer)
                    val nodeFactory = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = c3.g_2.f
                    p1.h_2.G(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = c3.g_2.e
                    p1.h_2.G(columnLocals, setLocals, composer)
                    val setKeyHash = c3.g_2.g
                    p1.h_2.x(composer, columnKeyHash, setKeyHash)
                    val applyKeyHash = c3.g_2.h
                    p1.h_2.C(composer, applyKeyHash)
                    val setModifier = c3.g_2.d
                    p1.h_2.G(columnModifier, setModifier, composer)
                    val headline = dialogState.f
                    // A null headline shows as an empty string. The description below is handled
                    // the same way.
                    o7_2.d(
                        headline ?: "", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 262142
                    )
                    j0.g_2.g(j2_2.e(baseModifier, spacing), composer)
                    val description = dialogState.b
                    x30.j_2.c(
                        null, description ?: "", null, null,
                        dd.k_2.o(R.drawable.information_outline_white, 0, composer), 0L,
                        x1.d_2.d(933603529, composer, n3.a_2(7, dialogState)), composer, 100696064, 237
                    )
                    j0.g_2.g(j2_2.e(baseModifier, spacing), composer)
                    // Both buttons get weight 1, so they share the row width equally apart from
                    // the 16 spacer placed between them.
                    val rowPolicy = c2_2.a(j0.m.g, d2.d_2.j, composer, 6)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = d2.a_2.c(baseModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(rowPolicy, setMeasurePolicy, composer)
                    p1.h_2.G(rowLocals, setLocals, composer)
                    mk_2.q(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    p1.h_2.G(rowModifier, setModifier, composer)
                    if (!(1.0f > 0.0)) {
                        k0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The Float.MAX_VALUE clamp leaves 1.0f unchanged. The first button shows its
                    // literal label and calls onDismiss.
                    x30.j_2.k(
                        k1_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), "M\u00e9gsem", null,
                        false, 0L, onDismiss, composer, 48, 60
                    )
                    j0.g_2.g(j2_2.q(baseModifier, spacing), composer)
                    if (!(1.0f > 0.0)) {
                        k0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The second button gets its color from field a of the value read through
                    // s0_2.a, and calls onConfirm.
                    x30.j_2.g(
                        k1_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), "Igen", null, null,
                        (composer.j(s0_2.a) as l1.r0_2).a, 0L, null, false, false, onConfirm, composer, 48, 0, 988
                    )
                    // Closes the button row and then the column, in reverse of the order they were
                    // opened.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }

            // Forwards the modifier, the ArrayList of items and the click callback to dd.h_2.b.
            20 -> {
                val modifier = capturedFirst as d2.s_2
                val items = capturedSecond as ArrayList<*>
                val onItemClick = capturedThird as Function1<Any?, Unit>
                val composer = first as p1.q_2
                dd.h_2.b(modifier, items, onItemClick, composer, p1.h_2.J(1))
            }

            // Calls the captured activity's own K with the items and the gallery state.
            21 -> {
                val activity = capturedFirst as MediaGalleryPreviewActivity
                val items = capturedSecond as ArrayList<*>
                val galleryState = capturedThird as pf.n_2
                val composer = first as p1.q_2
                val galleryCompanion = MediaGalleryPreviewActivity.s
                activity.K(items, galleryState, composer, p1.h_2.J(1))
            }

            // Calls the captured activity's own H with the URL and the dismiss callback.
            22 -> {
                val activity = capturedFirst as MediaPreviewActivity
                val url = capturedSecond as String
                val onDismiss = capturedThird as Function0<Unit>
                val composer = first as p1.q_2
                val previewConstant = MediaPreviewActivity.o
                activity.H(url, onDismiss, composer, p1.h_2.J(1))
            }

            // Forwards the title, icon and click callback to rw.g_2.e.
            23 -> {
                val title = capturedFirst as String
                val icon = capturedSecond as p2.g_2
                val onClick = capturedThird as Function0<Unit>
                val composer = first as p1.q_2
                rw.g_2.e(title, icon, onClick, composer, p1.h_2.J(1))
            }

            // Builds a bar through l1.n_2.b. The title slot is b80.e_2(title, 16), the navigation
            // slot is b00.g_2(23, onBack), and actions are passed in without wrapping.
            24 -> {
                val actions = capturedFirst as Function3<Any?, Any?, Any?, Unit>
                val title = capturedSecond as String
                val onBack = capturedThird as Function0<Unit>
                val composer = first as p1.q_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    l1.n_2.b(
                        x1.d_2.d(-1135435411, composer, b80.e_2(title, 16)), null,
                        x1.d_2.d(-1370708949, composer, b00.g_2(23, onBack)), actions, 0.0f, null, null,
                        composer, 390, 242
                    )
                } else {
                    composer.V()
                }
            }

            // Shows a single trailing icon whose kind depends on the query. A non-empty query
            // shows the icon from com.bumptech.glide.c_2.v(), which is clickable through l40.e_2
            // with onQueryChange. An empty query shows b4_2.m(), whose click runs e40.y_2 built
            // from onSearch and the query.
            25 -> {
                val query = capturedFirst as String
                val onQueryChange = capturedSecond as Function1<Any?, Unit>
                val onSearch = capturedThird as Function1<Any?, Unit>
                val composer = first as p1.q_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val length = query.length
                    val iconModifier = d2.p_2.b
                    if (length > 0) {
                        composer.b0(-1378438270)
                        val clearIcon = com.bumptech.glide.c_2.v()
                        // In this branch the click lambda is rebuilt only when onQueryChange
                        // changes or the slot is still empty. The query itself is not part of this
                        // check.
                        val callbackChanged = composer.f(onQueryChange)
                        var onClick = composer.P()
                        if (callbackChanged || onClick === emptySlot) {
                            onClick = l40.e_2(11, onQueryChange)
                            composer.m0(onClick)
                        }
                        o2_2.b(
                            clearIcon, null, d0.o_2.l(iconModifier, false, null, null, onClick as Function0<Unit>, 15),
                            0L, composer, 48, 8
                        )
                        composer.p(false)
                    } else {
                        composer.b0(-1378181125)
                        // Here both onSearch and query are checked, so the remembered lambda
                        // always holds the current query.
                        val inputsChanged = composer.f(onSearch) or composer.f(query)
                        var onClick = composer.P()
                        if (inputsChanged || onClick === emptySlot) {
                            onClick = e40.y_2(onSearch, query, 1)
                            composer.m0(onClick)
                        }
                        val clickableModifier =
                            d0.o_2.l(iconModifier, false, null, null, onClick as Function0<Unit>, 15)
                        o2_2.b(b4_2.m(), null, clickableModifier, 0L, composer, 48, 8)
                        composer.p(false)
                    }
                } else {
                    composer.V()
                }
            }

            // Forwards the modifier, layout state and content to o0_2.h with p1.h_2.J(385).
            26 -> {
                val modifier = capturedFirst as d2.s_2
                val layoutState = capturedSecond as y0_2
                val content = capturedThird as x1.c_2
                val composer = first as p1.q_2
                o0_2.h(modifier, layoutState, content, composer, p1.h_2.J(385))
            }

            // Puts vz.l_2.e inside a box with bottom padding. It passes the observed saving flag,
            // state.isSearchSaved and onSaveSearch.
            27 -> {
                val state = capturedFirst as ListingUiState
                val onSaveSearch = capturedSecond as Function1<Any?, Unit>
                val savingState = capturedThird as u0_2
                val composer = first as p1.q_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val insetsHolders: WeakHashMap<*, *> = w2_2.w
                    val navigationBars = j0.f_2.e(composer).e
                    val density = composer.j(d3.j1_2.h) as a4.c_2
                    // Reads the navigation-bar inset through its a with the current density, and
                    // converts the result with density.L before it is used as the bottom padding.
                    val bottomPadding = density.L(navigationBars.a(density))
                    val paddedModifier = j0.g_2.E(baseModifier, 0.0f, 0.0f, 0.0f, bottomPadding, 7)
                    val boxPolicy = j0.s_2.d(d2.d_2.a, false)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val boxModifier = d2.a_2.c(paddedModifier, composer)
                    val nodeFactory = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(boxPolicy, c3.g_2.f, composer)
                    p1.h_2.G(locals, c3.g_2.e, composer)
                    p1.h_2.x(composer, keyHash, c3.g_2.g)
                    p1.h_2.C(composer, c3.g_2.h)
                    p1.h_2.G(boxModifier, c3.g_2.d, composer)
                    vz.l_2.e(savingState.value as Boolean, state.isSearchSaved, onSaveSearch, composer, 0)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }

            // Forwards three strings to v00.e_2.a with p1.h_2.J(7).
            28 -> {
                val firstText = capturedFirst as String
                val secondText = capturedSecond as String
                val thirdText = capturedThird as String
                val composer = first as p1.q_2
                v00.e_2.a(firstText, secondText, thirdText, composer, p1.h_2.J(7))
            }

            else -> {
                // Every caseIndex not matched above ends here, and needs a List, a y10.a_2 and a
                // callback in the captured slots.
                val items = capturedFirst as List<*>
                val itemState = capturedSecond as y10.a_2
                val onItemClick = capturedThird as Function1<Any?, Unit>
                val composer = first as p1.q_2
                v00.e_2.p(items, itemState, onItemClick, composer, p1.h_2.J(1))
            }
        }
    }
}
