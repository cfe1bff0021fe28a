/*
 * Renders one of two UI blocks from a single three-argument function object, chosen by the kind
 * that the constructor used sets. The constructor that takes a Channel sets kind 0 and draws a
 * header row. That row holds a leading action, an image, a column with a title, a members line and
 * a presence line, and an optional trailing action. The other constructor sets kind 1 and draws a
 * selection field whose dropdown opens from a shared expanded state and lists the given options.
 * Both constructors write the same generic fields, so each field's type depends on kind, and
 * invoke casts the fields back for the active branch.
 */
package app.attachment

import p1.*
import com.google.android.gms.internal.ads.mk_2
import com.google.android.gms.internal.measurement.i4_2
import com.oblera.iberica.evrezo.R
import common.SharedCallback
import app.location.search.DropdownItemsContent
import app.ui2.i2_2
import app.ui2.p6_2
import app.ui2.q6_2
import app.ui2.r6_2
import form.ExpandedStateAction
import form.SelectOption
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User
import j0.c2_2
import j0.j2_2
import j0.k1_2
import j0.t2_2
import app.ui.compose3.c7_2
import app.ui.compose3.g1
import app.ui.compose3.j7_2
import app.ui.compose3.o1_2
import app.ui.compose3.v1_2
import app.ui.compose3.z6_2
import labels.LabelContent
import p1.r2_2
import p1.u0_2
import presence.LastActive
import presence.LastActiveDays
import presence.LastActiveHours
import presence.LastActiveUnknown
import style.ChatColors
import style.ChatTextStyles
import theme.AppColors

class ChatScreenLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * 0 selects the header-row branch and 1 the selection-field branch; any value other than 0
     * also takes the selection-field branch in invoke.
     */
    val kind: Int
    /**
     * leading, trailing, subject, status and extra are typed Any? because their contents depend on
     * kind. For kind 0 they hold onBack, onAction, the Channel, the LastActive and currentUser.
     * For kind 1 they hold focus, the SelectOption, the expanded state, the option list and
     * onSelect.
     */
    val leading: Any?
    val trailing: Any?
    val detail: String?
    val enabled: Boolean
    /**
     * For kind 0, detail overrides the channel's ad_image_url and label overrides channel.name.
     * For kind 1, a non-null detail sets isError and label is passed to LabelContent. enabled
     * gates the trailing action in kind 0 and is handed to the field in kind 1.
     */
    val label: String?
    val subject: Any?
    val status: Any?
    val extra: Any?

    constructor(
        focus: i2.z_2?,
        selected: SelectOption?,
        detail: String?,
        enabled: Boolean,
        label: String?,
        expanded: u0_2?,
        options: List<*>?,
        onSelect: Function1<*, *>?,
    ) {
        // Selection-field constructor: expanded goes into subject and options into status, which
        // is where the kind 1 branch reads them back.
        kind = 1
        leading = focus
        trailing = selected
        this.detail = detail
        this.enabled = enabled
        this.label = label
        subject = expanded
        status = options
        extra = onSelect
    }

    /**
     * second is the composer and third the changed-bit int in both branches, while first is read
     * only by kind 1 as the v1_2 scope.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // Starts empty, so a null selection or a selection whose label is null shows empty text.
        var selectedLabel = ""
        val modifier = d2.p_2.b
        when (kind) {
            0 -> {
                val onBack = leading as Function0<*>
                val channel = subject as Channel
                val onAction = trailing as Function0<*>
                val lastActive = status as LastActive?
                val currentUser = extra as r2_2
                val composer = second as p1.q_2
                val changed = third as Int
                // The low bit and the 0x11 bit pair are tested: changed = 16 makes the second
                // argument false, while 0 or 17 make it true. When the call returns false, only
                // composer.V runs and none of the row is emitted.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val rowModifier = j2_2.d(modifier, 1.0f)
                    val rowPolicy = c2_2.a(j0.m.a, d2.d_2.j, composer, 0)
                    // The row is assembled from its policy, locals, key hash and materialized
                    // modifier in a fixed order; the column below repeats the same order and
                    // reuses the same setter objects.
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = d2.a_2.c(rowModifier, composer)
                    val constructor = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = c3.g_2.f
                    p1.h_2.G(rowPolicy, setMeasurePolicy, composer)
                    val setLocals = c3.g_2.e
                    p1.h_2.G(rowLocals, setLocals, composer)
                    val setKeyHash = c3.g_2.g
                    p1.h_2.x(composer, rowKeyHash, setKeyHash)
                    val applyKeyHash = c3.g_2.h
                    p1.h_2.C(composer, applyKeyHash)
                    val setModifier = c3.g_2.d
                    p1.h_2.G(rowMaterialized, setModifier, composer)
                    i2_2.a(onBack, null, false, ChatComposables.leadingIcon, composer, 24576, 14)
                    // The one value serves as three of the four padding values and as the clip
                    // radius, so changing it changes both.
                    val corner = 4f
                    val imageModifier = h2.g_2.b(
                        j2_2.n(j0.g_2.D(modifier, 20f, corner, corner, corner), 53f, 40f),
                        r0.e_2.a(corner),
                    )
                    // The channel's ad image is used unless an explicit one was given.
                    f9.k_2.c(
                        detail ?: channel.extraData["ad_image_url"],
                        dd.o_2.q(R.string.ad_image_content_description, composer), imageModifier,
                        dd.k_2.o(R.drawable.placeholder_140_104dp, 0, composer),
                        dd.k_2.o(R.drawable.placeholder_140_104dp, 0, composer), composer, 36864, 6, 31712,
                    )
                    if (!(1.0f > 0.0)) {
                        k0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weighted = j0.g_2.E(k1_2(1.0f, true), 0.0f, 2f, 0.0f, 0.0f, 13)
                    val centerVertically = d2.d_2.k
                    val columnModifier = weighted.f(t2_2(centerVertically))
                    val columnPolicy = j0.y_2.a(j0.m.c, d2.d_2.m, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = d2.a_2.c(columnModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(columnPolicy, setMeasurePolicy, composer)
                    p1.h_2.G(columnLocals, setLocals, composer)
                    mk_2.q(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    p1.h_2.G(columnMaterialized, setModifier, composer)
                    // A non-null label wins even when it is empty; only a null label falls back to
                    // channel.name.
                    val title = label ?: channel.name
                    val typographyLocal = r6_2.b
                    val titleStyle = ChatTextStyles.adapt((composer.j(typographyLocal) as q6_2).g)
                    p6_2.b(
                        title, null, ChatColors.text(composer), 0L, null, 0L, null, 0L, 2, false, 1, 0, null,
                        titleStyle, composer, 0, 3120, 55290,
                    )
                    // currentUser.value is cast to User?, so a null current user is passed on
                    // rather than failing the cast.
                    val membersText = i4_2.n(channel, currentUser.value as User?)
                    val membersStyle = ChatTextStyles.adapt((composer.j(typographyLocal) as q6_2).l)
                    p6_2.b(
                        membersText, null, ChatColors.text(composer), 0L, null, 0L, null, 0L, 2, false, 1, 0, null,
                        membersStyle, composer, 0, 3120, 55290,
                    )
                    val online = i4_2.r(channel, currentUser.value as User?)
                    // A null lastActive is not equal to LastActiveUnknown, so when offline it does
                    // not skip the line; it falls to the final branch and emits an empty status
                    // text.
                    val unknown = lastActive == LastActiveUnknown
                    if (!online && unknown) {
                        // Every b0 call in these branches is matched by exactly one
                        // composer.p(false) on each path, so any added branch must keep that
                        // pairing.
                        composer.b0(-1117830041)
                        composer.p(false)
                    } else {
                        composer.b0(-1119102405)
                        val statusText: String
                        // The hours and days branches apply only when offline; online is tested
                        // after them but wins whenever it is true, because both earlier branches
                        // require !online.
                        if (!online && lastActive is LastActiveHours) {
                            composer.b0(-1118989100)
                            statusText = dd.o_2.r(
                                R.string.last_active_time_in_hours_legacy,
                                arrayOf<Any?>(lastActive.hours),
                                composer,
                            )
                            composer.p(false)
                        } else if (!online && lastActive is LastActiveDays) {
                            composer.b0(-1118750059)
                            statusText = dd.o_2.r(
                                R.string.last_active_time_in_days_legacy,
                                arrayOf<Any?>(lastActive.days),
                                composer,
                            )
                            composer.p(false)
                        } else if (online) {
                            composer.b0(656654276)
                            statusText = dd.o_2.q(R.string.vendor_is_online, composer)
                            composer.p(false)
                        } else {
                            composer.b0(-1118473789)
                            composer.p(false)
                            statusText = ""
                        }
                        // The online colour is used only when online; every offline case,
                        // including the empty text, uses the secondary text colour.
                        val statusColor: Long
                        if (online) {
                            composer.b0(656661478)
                            composer.p(false)
                            statusColor = ChatColors.online
                        } else {
                            if (online) {
                                throw kotlin.jvm.internal.k_2.f(656659493, composer, false)
                            }
                            composer.b0(656663183)
                            statusColor = ChatColors.secondaryText(composer)
                            composer.p(false)
                        }
                        p6_2.b(
                            statusText, null, statusColor, 0L, null, 0L, null, 0L, 2, false, 1, 0, null,
                            ChatTextStyles.adapt((composer.j(typographyLocal) as q6_2).l), composer, 0, 3120, 55290,
                        )
                        composer.p(false)
                    }
                    // This p(true) closes the column and the one after the trailing action closes
                    // the row, each pairing with the f0 call that opened it.
                    composer.p(true)
                    // The trailing action is drawn only when enabled is true; otherwise the branch
                    // emits nothing between its b0 and p(false).
                    if (enabled) {
                        composer.b0(1290973125)
                        i2_2.a(onAction, null, false, ChatComposables.trailingIcon, composer, 24576, 14)
                        composer.p(false)
                    } else {
                        composer.b0(1291365213)
                        composer.p(false)
                    }
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            else -> {
                // The kind 1 fields are cast back here; subject must hold a u0_2, while the other
                // fields may be null.
                val focus = leading as i2.z_2?
                val selected = trailing as SelectOption?
                val expanded = subject as u0_2
                val options = status as List<*>?
                val onSelect = extra as Function1<*, *>?
                val scope = first as v1_2
                val composer = second as p1.q_2
                val changed = third as Int
                // If bits 6 are clear, 4 or 2 is added from composer.f or composer.h of scope,
                // with h used when bit 8 is set. For example, changed = 0 with composer.f
                // returning true gives dirty = 4, while changed = 4 keeps dirty = 4 without
                // calling either.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if (if ((changed and 8) == 0) composer.f(scope) else composer.h(scope)) 4 else 2)
                } else {
                    changed
                }
                // The test (dirty and 0x13) != 18 is true for dirty = 2 or 4 and false for dirty =
                // 18, in which case only composer.V runs.
                if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
                    val fieldModifier = j2_2.d(v1_2.b(scope), 1.0f)
                        .f(if (focus != null) i2.d_2.k(modifier, focus) else modifier)
                    if (selected != null) {
                        val optionLabel = selected.label
                        if (optionLabel != null) {
                            selectedLabel = optionLabel
                        }
                    }
                    val baseColors = c7_2.c(composer)
                    val neutral1 = g1.b(composer).l
                    val neutral2 = g1.b(composer).l
                    val neutral3 = g1.b(composer).l
                    val neutral4 = g1.b(composer).l
                    val accent1 = AppColors.current(composer).accent
                    val accent2 = AppColors.current(composer).accent
                    val accent3 = AppColors.current(composer).accent
                    val emphasis1 = g1.b(composer).w
                    val base1 = g1.b(composer).g
                    val base2 = g1.b(composer).g
                    val accent4 = AppColors.current(composer).accent
                    val emphasis2 = g1.b(composer).w
                    val primary1 = g1.b(composer).b
                    val colors = z6_2.b(
                        baseColors, g1.b(composer).b, primary1, AppColors.current(composer).accent, g1.b(composer).b,
                        neutral2, neutral1, neutral3, neutral4, 0L, null, accent2, accent1, accent3, emphasis1, 0L,
                        base2, base1, accent4, emphasis2, -125860096,
                    )
                    // Any non-null detail, even an empty string, marks the field as being in
                    // error.
                    val isError = detail != null
                    // A new SharedCallback(11) is made only when composer.P returns the very
                    // object p1.m.a; otherwise the returned object is reused as onValueChange.
                    var onValueChange = composer.P()
                    val empty = p1.m.a
                    if (onValueChange === empty) {
                        onValueChange = SharedCallback(11)
                        composer.m0(onValueChange)
                    }
                    val labelContent = x1.d_2.d(532846444, composer, LabelContent(label, 19))
                    val trailingContent = x1.d_2.d(1876459017, composer, o1_2(expanded, 2))
                    j7_2.a(
                        selectedLabel, onValueChange as Function1<*, *>, fieldModifier, enabled, true, null,
                        labelContent, trailingContent, null, isError, null, null, null, true, 0, 0, null, colors,
                        composer, 806903856, 12582912, 4054432,
                    )
                    // expanded.value must be a non-null Boolean, or this cast throws.
                    val isExpanded = expanded.value as Boolean
                    // ExpandedStateAction(expanded, 0) is built only under the same p1.m.a
                    // identity check; otherwise the object from composer.P is used as onDismiss.
                    var onDismiss = composer.P()
                    if (onDismiss === empty) {
                        onDismiss = ExpandedStateAction(expanded, 0)
                        composer.m0(onDismiss)
                    }
                    // The last flag argument is 6 or (dirty shl 3 and 0x70): dirty = 4 gives 32 or
                    // 6 = 38, and dirty = 2 gives 16 or 6 = 22.
                    scope.a(
                        isExpanded, onDismiss as Function0<*>, null, null, false, null, 0L, 0.0f, 0.0f,
                        x1.d_2.d(472165070, composer, DropdownItemsContent(options, onSelect, expanded, 1)),
                        composer, 48, 6 or (dirty shl 3 and 0x70), 1020,
                    )
                } else {
                    composer.V()
                }
            }
        }
        // Both branches return Unit; all drawing happens through composer calls.
        return Unit
    }

    /**
     * Header-row constructor: onAction is stored in trailing and the channel in subject, which is
     * where the kind 0 branch reads them back.
     */
    constructor(
        onBack: Function0<*>?,
        detail: String?,
        channel: Channel?,
        enabled: Boolean,
        onAction: Function0<*>?,
        label: String?,
        lastActive: LastActive?,
        currentUser: r2_2?,
    ) {
        kind = 0
        leading = onBack
        this.detail = detail
        subject = channel
        this.enabled = enabled
        trailing = onAction
        this.label = label
        status = lastActive
        extra = currentUser
    }
}
