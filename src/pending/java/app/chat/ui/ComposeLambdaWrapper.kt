/*
 * One Function3 class that runs one of nineteen behaviours picked by the integer it was built
 * with, and the value it captured supplies the data for that branch. The branches cover several
 * jobs: a text selection update, composable bodies for listing, banner, gallery, order, filter,
 * sorting and notice screens, tab indicator and size-adjusting modifiers, a custom measure step,
 * releasing ng0 lock objects, and building chat notification actions. The three invoke arguments
 * mean different things in each branch and are cast to the type that branch expects. Case 14
 * creates a second instance with index 15 that shares its size cache, so case 15 measures with
 * whatever case 14 last stored there.
 */
package app.chat.ui

import p1.*
import app.compose.support.t0_2
import app.compose.support.z_2
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.banner.BannerState
import app.callbacks.ActivityLambda
import app.cards.Cards
import app.chat.compose3.CardContentLambda
import app.chips.Chips
import app.filters.FilterOption
import app.filters.QuickFilterHeader
import app.gallery.GalleryImage
import app.galleryui.GalleryUiState
import app.items.ListingItem
import app.ui.compose4.SwitchingLambda
import app.listing.ListingScreenActions
import app.orders2.OrderCardState
import app.orders2.OrdersTab
import app.sorting.SortingScreen
import app.theme.AppColors
import app.typography.TextStyles
import app.animation.y_2
import app.chat.ui.j_2
import com.google.android.gms.internal.measurement.i4_2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.myorders.view.MyOrdersFilterActivity
import com.oblera.scm.evrezo.ui.search.view.sorting.SortingTypeActivity
import app.gesture.b1_2
import app.gesture.y0_2
import d3.j1_2
import app.ui2.k2_2
import app.ui2.n5_2
import app.ui2.p5_2
import app.ui2.p6_2
import app.ui2.q6_2
import app.ui2.r6_2
import io.getstream.chat.android.client.receivers.NotificationMessageReceiver
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import j0.c2_2
import j0.j2_2
import j0.t1_2
import app.ui.compose3.d8_2
import app.ui.compose3.e8_2
import app.ui.compose3.g1
import app.ui.compose3.o6_2
import app.ui.compose3.o7_2
import app.ui.compose3.r0_2
import app.ui.compose3.s0_2
import app.ui.compose3.y6_2
import app.ui.compose4.d0_2
import app.complaints.h0_2
import app.complaints.q0_2
import p1.r2_2
import p1.u0_2
import s0.a1_2
import s0.g0_2

/**
 * caseIndex selects the branch in invoke, and capturedValue is cast to that branch's type. A
 * mismatched pair fails with ClassCastException at the first cast, not when the instance is built.
 * Values 0 to 17 have their own branches; every other value, negative ones included, reaches the
 * notification branch.
 */
class ComposeLambdaWrapper(@JvmField val caseIndex: Int, @JvmField val capturedValue: Any?) :
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds an instance for case 9, with mutex as the captured value that case works on.
     */
    constructor(mutex: ng0.c_2, lockOwner: ng0.b_2) : this(9, mutex)

    /**
     * Return values by branch: Boolean for case 0; the value built from the first argument for
     * cases 3, 4 and 14; the result of scope.B0 for case 15; the he.u0_2.H result for the default
     * branch; Unit for the others. Branches that do not use an argument never cast it, so it may
     * be anything, including null.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Selection change requested through semantics; the result tells whether it was applied.
                val node = capturedValue as j_2
                var start = first as Int
                var end = second as Int
                val relativeToOriginal = third as Boolean
                // Offsets are passed through node.v.j only when relativeToOriginal is false, so
                // the comparisons below always see the mapped values.
                if (!relativeToOriginal) {
                    start = node.v.j(start)
                }
                if (!relativeToOriginal) {
                    end = node.v.j(end)
                }
                var handled = true
                if (node.u) {
                    // The current selection is packed into one Long, with the start in the high 32
                    // bits and the end in the low 32. For example, (3L shl 32) or 7L gives start 3
                    // and end 7. A request for exactly 3 and 7 changes nothing and returns false.
                    val selection = node.r.b
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        // Both offsets must lie in 0..length of node.r.a.b, and start may be
                        // larger than end. With length 10, the pair (12, 2) fails because max is
                        // 12, so state is reset and false is returned; (10, 0) passes.
                        if (Math.min(start, end) >= 0 && Math.max(start, end) <= node.r.a.b.length) {
                            // A non-empty range in mapped offsets goes through node.w.h(true). Any
                            // collapsed range, or any request with relativeToOriginal true,
                            // instead gets t(false) and q(g0_2.None).
                            if (!relativeToOriginal && start != end) {
                                node.w.h(true)
                            } else {
                                val state = node.w
                                state.t(false)
                                state.q(g0_2.None)
                            }
                            // The callback gets a new value built from the unchanged text, the new
                            // range and null, so only the selection differs from node.r.
                            val onValueChange = node.s.v
                            val text = node.r.a
                            val range = h0_2.b(start, end)
                            onValueChange.invoke(s3.v_2(text, range, null))
                        } else {
                            val state = node.w
                            state.t(false)
                            state.q(g0_2.None)
                            handled = false
                        }
                    } else {
                        handled = false
                    }
                } else {
                    // False is returned when node.u is false, when the range equals the current
                    // one, or when it is out of bounds. Only the out-of-bounds path also resets
                    // node.w.
                    handled = false
                }
                return handled
            }

            1 -> {
                val actions = capturedValue as ListingScreenActions
                val item = first as ListingItem
                val composer = second as p1.q_2
                var changed = third as Int
                // When bits 1 and 2 of changed are both clear, bit 2 or bit 4 is added from the
                // composer's answer about item. Bit 8 decides whether f or h is asked. Example:
                // changed 0, f(item) true gives 4.
                if ((changed and 6) == 0) {
                    changed = changed or
                        if (!(if ((changed and 8) == 0) composer.f(item) else composer.h(item))) 2 else 4
                }
                // With changed 4, changed and 0x13 is 0, so the second argument is true. It is
                // false only when those bits are exactly 18, for example changed 18.
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    val title = item.title
                    val values = item.values
                    val details = item.details
                    val tags = item.tags
                    val changedActions = composer.h(actions)
                    var callback = composer.P()
                    // A new SwitchingLambda(9, actions) is built and handed to m0 only when
                    // h(actions) reports true or the value read from P() is the p1.m.a marker.
                    // Otherwise the object already read is passed on.
                    if (changedActions || callback === p1.m.a) {
                        callback = SwitchingLambda(9, actions)
                        composer.m0(callback)
                    }
                    com.bumptech.glide.d_2.e(title, values, details, tags, callback as Function2<*, *, *>, composer, 0)
                } else {
                    composer.V()
                }
                return Unit
            }

            2 -> {
                val banner = capturedValue as BannerState
                val composer = second as p1.q_2
                // Only the composer argument is used. The banner reaches the card body through
                // SwitchingLambda(8, banner), wrapped by x1.d_2.d under a fixed integer key.
                Cards.ContentCard(384, composer, x1.d_2.d(-1653475654, composer, SwitchingLambda(8, banner)), false)
                return Unit
            }

            3 -> {
                val manager = capturedValue as y0_2
                val modifier = first as d2.s_2
                val composer = second as p1.q_2
                // The b0 call here is matched by p(false) before the return. Every branch in this
                // class that calls b0 closes it before returning, and adding an early return
                // between the two would break that pairing.
                composer.b0(1980580247)
                val density = composer.j(j1_2.h) as a4.c_2
                var sizeHolder = composer.P()
                // The size holder starts at a4.l_2(0L) and is created only when P() yields the
                // marker. A change of manager therefore does not replace it, and the position
                // provider and the size callback keep sharing the same holder.
                if (sizeHolder === p1.m.a) {
                    sizeHolder = p1.h_2.z(a4.l_2(0L))
                    composer.m0(sizeHolder)
                }
                val size = sizeHolder as u0_2
                val changedManager = composer.h(manager)
                var positionProvider = composer.P()
                // The provider captures manager and the shared size, and is rebuilt whenever
                // h(manager) reports a change.
                if (changedManager || positionProvider === p1.m.a) {
                    positionProvider = ab.d_2(19, manager, size)
                    composer.m0(positionProvider)
                }
                val provider = positionProvider as Function0<*>
                val changedDensity = composer.f(density)
                var onSizeChanged = composer.P()
                // The size callback depends only on density and the shared holder, so only
                // f(density) or the marker causes it to be rebuilt.
                if (changedDensity || onSizeChanged === p1.m.a) {
                    onSizeChanged = b1_2(density, size, 0)
                    composer.m0(onSizeChanged)
                }
                val sizeCallback = onSizeChanged as Function1<*, *>
                // The incoming modifier is combined through d2.a_2.a with a d1.h0_2 built from the
                // provider and the size callback, and that combined value is the result.
                val result = d2.a_2.a(modifier, d1.h0_2(0, provider, sizeCallback))
                composer.p(false)
                return result
            }

            4 -> {
                val tabPosition = capturedValue as n5_2
                val modifier = first as d2.s_2
                val composer = second as p1.q_2
                composer.b0(-398757863)
                val width = tabPosition.b
                val easing = y_2.a
                // Width and offset each go through b0.f_2.a with a spec built from the same values
                // 250, 0 and y_2.a, so both follow the same timing.
                val animatedWidth = b0.f_2.a(width, b0.e_2.t(250, 0, easing, 2), composer, 0)
                val animatedOffset = b0.f_2.a(tabPosition.a, b0.e_2.t(250, 0, easing, 2), composer, 0)
                // The modifier is first given full fraction 1.0f through j2_2.d, then passed with
                // d2.d_2.g to j2_2.t, before the offset and width are applied.
                val filled = j2_2.t(j2_2.d(modifier, 1.0f), d2.d_2.g, 2)
                val changedOffset = composer.f(animatedOffset)
                var offsetBlock = composer.P()
                if (changedOffset || offsetBlock === p1.m.a) {
                    offsetBlock = p5_2(animatedOffset, 0)
                    composer.m0(offsetBlock)
                }
                // The offset block wraps the animated offset state itself, not its current value,
                // and is rebuilt only when f(animatedOffset) reports a change. The width is read
                // from the state each time this runs.
                val result = j2_2.q(j0.g_2.w(filled, offsetBlock as Function1<*, *>), (animatedWidth.value as a4.f_2).a)
                composer.p(false)
                return result
            }

            5 -> {
                val selectedTab = capturedValue as OrdersTab
                val tabRowScope = first as y6_2
                val composer = second as p1.q_2
                val indicator = g1.b
                // The tab's ordinal is passed as the index into the scope's tab positions, so enum
                // order must match the order of the tabs in the row.
                val ordinal = selectedTab.ordinal
                val tabPositions = tabRowScope.a
                val tabsScroll = tabRowScope.b
                // Float.NaN and 0.0f are passed as given, with the colour taken from field f of
                // the r0_2 read via s0_2.a. The two trailing integers are passed unchanged.
                indicator.a(
                    o6_2(tabPositions, ordinal, false, tabsScroll), Float.NaN, 0.0f,
                    (composer.j(s0_2.a) as r0_2).f, null, composer, 48, 20
                )
                return Unit
            }

            6 -> {
                val onError = capturedValue as d0_2
                // Only the first argument is used, and it must be a Throwable. Anything else fails
                // the cast before the callback runs.
                onError.invoke(first as Throwable)
                return Unit
            }

            7 -> {
                val galleryState = capturedValue as u0_2
                val page = first as Int
                val composer = second as p1.q_2
                var changed = third as Int
                // Same bit step as case 1, but the page Int is checked with d(page), which adds 2
                // or 4.
                if ((changed and 6) == 0) {
                    changed = changed or if (!composer.d(page)) 2 else 4
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    // page is used directly as the index into images, so it must be a valid index
                    // of the list held in the state at this moment.
                    val url = ((galleryState.value as GalleryUiState).images.get(page) as GalleryImage).url
                    val modifier = j2_2.c(d2.p_2.b, 1.0f)
                    // The same placeholder drawable is passed for both image arguments, and the
                    // content description comes from a string resource.
                    f9.k_2.c(
                        url, dd.o_2.q(R.string.gallery_image_content_description, composer), modifier,
                        dd.k_2.o(R.drawable.placeholder_140_104dp, 0, composer),
                        dd.k_2.o(R.drawable.placeholder_140_104dp, 0, composer), composer, 37248, 0, 32736
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            8 -> {
                val header = capturedValue as Function2<Any?, Any?, Any?>?
                val composer = second as p1.q_2
                val changed = third as Int
                // This check uses mask 0x11 and value 16. Example: changed 16 gives false, while
                // changed 17 or 0 gives true.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifierBase = d2.p_2.b
                    val fillWidth = j2_2.d(modifierBase, 1.0f)
                    val rowPolicy = c2_2.a(j0.m.a, d2.d_2.j, composer, 0)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = d2.a_2.c(fillWidth, composer)
                    val factory = c3.g_2.b
                    // After f0, either k(factory) or p0() runs depending on composer.S. Then the
                    // five p1.h_2 calls receive the row policy, local map, key hash and modifier
                    // in this fixed order. Case 17 repeats the same sequence.
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(rowPolicy, c3.g_2.f, composer)
                    p1.h_2.G(localMap, c3.g_2.e, composer)
                    p1.h_2.x(composer, compositeKeyHash, c3.g_2.g)
                    p1.h_2.C(composer, c3.g_2.h)
                    p1.h_2.G(materialized, c3.g_2.d, composer)
                    // Each path opens a group with its own key, so the null and non-null cases get
                    // distinct groups. Only the non-null header is invoked, with composer and 0.
                    if (header == null) {
                        composer.b0(-1393942027)
                    } else {
                        composer.b0(-183513204)
                        header.invoke(composer, 0)
                    }
                    composer.p(false)
                    // A fixed Hungarian notice is drawn after the optional header. Its start
                    // padding is 8.0f when a header exists and 0.0f when none does, and its style
                    // is field k of the d8_2 read via e8_2.a.
                    o7_2.d(
                        "Amennyiben a megrendelt csomagot nem veszed \u00e1t, a visszasz\u00e1ll\u00edt\u00e1si d\u00edjat te fizeted. Ezt levonjuk a v\u00e9tel\u00e1rb\u00f3l miel\u0151tt visszautaln\u00e1nk neked!",
                        if (header == null) j0.g_2.E(modifierBase, 0.0f, 0.0f, 0.0f, 0.0f, 14)
                        else j0.g_2.E(modifierBase, 8.0f, 0.0f, 0.0f, 0.0f, 14),
                        0L, 0L, null, 0L, null, null, 0L, 0, false, 0,
                        0, (composer.j(e8_2.a) as d8_2).k, composer, 0, 0, 131068
                    )
                    // p(true) closes what f0 opened. The p(false) above only closes the header's
                    // b0 group.
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }

            9 -> {
                val mutex = capturedValue as ng0.c_2
                // The arguments are ignored. The h slot of the captured object is cleared through
                // ng0.c_2.h.set before j(null) is called on the same object, and that order is
                // kept.
                ng0.c_2.h.set(mutex, null)
                mutex.j(null)
                return Unit
            }

            10 -> {
                val semaphore = capturedValue as ng0.h_2
                // The arguments are ignored, and each invoke makes exactly one c() call on the
                // captured object.
                semaphore.c()
                return Unit
            }

            11 -> {
                val order = capturedValue as OrderCardState
                val composer = second as p1.q_2
                val changed = third as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // The card content lambda is built before the status colour is chosen, from
                    // the same order, with the values 2 and a zero byte.
                    val content = x1.d_2.d(-252595321, composer, CardContentLambda(order, 2, 0.toByte()))
                    val status = order.status
                    val deadline = order.deadline
                    // Ordinals 1 to 4 map to the success, info, warning and error colours of
                    // AppColors. Ordinal 0, or any ordinal above 4, falls to field l of the r0_2
                    // from s0_2.a.
                    val statusColor: Long = when (status.ordinal) {
                        1 -> {
                            composer.b0(781157901)
                            val color = AppColors.current(composer).success
                            composer.p(false)
                            color
                        }

                        2 -> {
                            composer.b0(781160400)
                            val color = AppColors.current(composer).info
                            composer.p(false)
                            color
                        }

                        3 -> {
                            composer.b0(781155408)
                            val color = AppColors.current(composer).warning
                            composer.p(false)
                            color
                        }

                        4 -> {
                            composer.b0(781152878)
                            val color = AppColors.current(composer).error
                            composer.p(false)
                            color
                        }

                        else -> {
                            composer.b0(781162390)
                            val color = (composer.j(s0_2.a) as r0_2).l
                            composer.p(false)
                            color
                        }
                    }
                    Chips.StatusChip(6, statusColor, content, composer)
                    // A missing or zero deadline is not shown.
                    if (deadline != null && deadline != "00:00") {
                        // Both branches open and close groups, so the group count is the same
                        // whether or not the deadline is shown.
                        composer.b0(-1553630215)
                        composer.b0(781168694)
                        val builder = n3.e_2()
                        val localTypography = e8_2.a
                        val labelStyle = builder.j((composer.j(localTypography) as d8_2).k.a)
                        // Each style pushed with j is closed by g in a finally block, even if
                        // appending throws. The label uses style k and the deadline value uses
                        // style h.
                        try {
                            builder.d("Hat\u00e1rid\u0151: ")
                        } finally {
                            builder.g(labelStyle)
                        }
                        val valueStyle = builder.j((composer.j(localTypography) as d8_2).h.a)
                        try {
                            builder.c(deadline)
                        } finally {
                            builder.g(valueStyle)
                        }
                        // The styled label and value become one text, and that group is closed
                        // before the text is drawn.
                        val deadlineText = builder.k()
                        composer.p(false)
                        o7_2.e(
                            deadlineText, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null, null,
                            composer, 0, 0, 524286
                        )
                        composer.p(false)
                    } else {
                        composer.b0(-1553195843)
                        composer.p(false)
                    }
                } else {
                    composer.V()
                }
                return Unit
            }

            12 -> {
                val activity = capturedValue as MyOrdersFilterActivity
                val innerPadding = first as t1_2
                val composer = second as p1.q_2
                var changed = third as Int
                if ((changed and 6) == 0) {
                    // Same bit step as case 1, applied to innerPadding through f.
                    changed = changed or if (!composer.f(innerPadding)) 2 else 4
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    // The inner padding is applied to the base modifier through j0.g_2.z before
                    // the content receives it.
                    val modifier = j0.g_2.z(d2.p_2.b, innerPadding)
                    val changedActivity = composer.h(activity)
                    var onFilterSelected = composer.P()
                    if (changedActivity || onFilterSelected === p1.m.a) {
                        // ActivityLambda(6, activity) is rebuilt only when h(activity) reports a
                        // change or P() yields the marker.
                        onFilterSelected = ActivityLambda(6, activity)
                        composer.m0(onFilterSelected)
                    }
                    i4_2.b(0, modifier, onFilterSelected as Function1<*, *>, composer)
                } else {
                    composer.V()
                }
                return Unit
            }

            13 -> {
                val activity = capturedValue as SortingTypeActivity
                val innerPadding = first as t1_2
                val composer = second as p1.q_2
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (!composer.f(innerPadding)) 2 else 4
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = j0.g_2.z(d2.p_2.b, innerPadding)
                    // sortingTypes() is called again on every pass that is not skipped, and its
                    // result goes straight to the list.
                    val sortingTypes = activity.sorter.sortingTypes()
                    val changedActivity = composer.h(activity)
                    var onSortingSelected = composer.P()
                    if (changedActivity || onSortingSelected === p1.m.a) {
                        // Same reuse rule as case 12, with ActivityLambda(8, activity).
                        onSortingSelected = ActivityLambda(8, activity)
                        composer.m0(onSortingSelected)
                    }
                    SortingScreen.SortingTypeList(modifier, sortingTypes, onSortingSelected as Function1<*, *>, composer, 0)
                } else {
                    composer.V()
                }
                return Unit
            }

            14 -> {
                val style = capturedValue as q0_2
                val composer = second as p1.q_2
                composer.b0(1582736677)
                val density = composer.j(j1_2.h) as a4.c_2
                val fontFamilyResolver = composer.j(j1_2.k) as r3.h_2
                val layoutDirection = composer.j(j1_2.n) as a4.m
                // The non-short-circuit or makes both f(style) and d(ordinal) run on every pass,
                // even when the first already reports a change.
                val changedStyle = composer.f(style) or composer.d(layoutDirection.ordinal)
                var resolvedStyleHolder = composer.P()
                if (changedStyle || resolvedStyleHolder === p1.m.a) {
                    // The resolved style depends on both style and layout direction, and is
                    // recomputed only when either check reports a change or P() yields the marker.
                    resolvedStyleHolder = h0_2.i(style, layoutDirection)
                    composer.m0(resolvedStyleHolder)
                }
                val resolvedStyle = resolvedStyleHolder as q0_2
                val changedResolver = composer.f(fontFamilyResolver) or composer.f(resolvedStyle)
                var typefaceHolder = composer.P()
                if (changedResolver || typefaceHolder === p1.m.a) {
                    val spanStyle = resolvedStyle.a
                    val fontFamily = spanStyle.f
                    val weight = spanStyle.c
                    // When a span field is absent, these defaults are used: weight becomes
                    // r3.r_2.g, font style becomes 0 and synthesis becomes 65535.
                    val fontWeight = if (weight == null) r3.r_2.g else weight
                    val fontStyle = spanStyle.d
                    val fontStyleValue = if (fontStyle != null) fontStyle.a else 0
                    val synthesis = spanStyle.e
                    val synthesisValue = if (synthesis != null) synthesis.a else 65535
                    typefaceHolder = (fontFamilyResolver as r3.j_2).b(fontFamily, fontWeight, fontStyleValue, synthesisValue)
                    composer.m0(typefaceHolder)
                }
                val typefaceState = typefaceHolder as r2_2
                var sizeCacheHolder = composer.P()
                // The cache is created only once. It holds the inputs it was computed from and the
                // result of a1_2.b in field f.
                if (sizeCacheHolder === p1.m.a) {
                    val typeface = typefaceState.value
                    val newCache = s0.i1_2()
                    sizeCacheHolder = newCache
                    newCache.a = layoutDirection
                    newCache.b = density
                    newCache.c = fontFamilyResolver
                    newCache.d = style
                    newCache.e = typeface
                    newCache.f = a1_2.b(style, density, fontFamilyResolver)
                    composer.m0(sizeCacheHolder)
                }
                val sizeCache = sizeCacheHolder as s0.i1_2
                val typeface = typefaceState.value
                // The layout direction is compared by identity and the other inputs by equality.
                // If any input differs, all five are replaced and f is recomputed, so f always
                // matches the stored inputs.
                if (layoutDirection !== sizeCache.a || density != sizeCache.b || fontFamilyResolver != sizeCache.c ||
                    resolvedStyle != sizeCache.d || typeface != sizeCache.e
                ) {
                    sizeCache.a = layoutDirection
                    sizeCache.b = density
                    sizeCache.c = fontFamilyResolver
                    sizeCache.d = resolvedStyle
                    sizeCache.e = typeface
                    sizeCache.f = a1_2.b(resolvedStyle, density, fontFamilyResolver)
                }
                val changedCache = composer.h(sizeCache)
                var measureBlock = composer.P()
                if (changedCache || measureBlock === p1.m.a) {
                    // The measure block is case 15 of this class, sharing this cache. It is
                    // rebuilt only when h(sizeCache) reports a change or P() yields the marker.
                    measureBlock = ComposeLambdaWrapper(15, sizeCache)
                    composer.m0(measureBlock)
                }
                val result = z_2.k(d2.p_2.b, measureBlock as Function3<*, *, *, *>)
                composer.p(false)
                return result
            }

            15 -> {
                // Measures with the cached minimum size, kept inside the incoming constraints.
                val sizeCache = capturedValue as s0.i1_2
                val scope = first as t0_2
                val measurable = second as a3.q0_2
                val constraints = third as a4.a_2
                // f packs the width in its high 32 bits and the height in its low 32. Example:
                // (120L shl 32) or 48L gives width 120 and height 48.
                val minSize = sizeCache.f
                val packedConstraints = constraints.a
                val minWidth = a4.a_2.k(packedConstraints)
                // The width is passed to ce.b_2.k with minWidth and a4.a_2.i, and the height with
                // a4.a_2.j and a4.a_2.h. Those results are passed along with the original
                // constraints to a4.a_2.b to build the constraints for the measure.
                val placeable = measurable.E(
                    a4.a_2.b(
                        packedConstraints, ce.b_2.k((minSize shr 32).toInt(), minWidth, a4.a_2.i(packedConstraints)), 0,
                        ce.b_2.k((minSize and 0xffffffffL).toInt(), a4.a_2.j(packedConstraints), a4.a_2.h(packedConstraints)),
                        0, 10
                    )
                )
                val width = placeable.a
                val height = placeable.b
                val placeBlock = c1.g_2(placeable, 15)
                // The reported size is exactly the placeable's size, and placement is delegated to
                // c1.g_2 with 15.
                return scope.B0(width, height, xc0.u.a, placeBlock)
            }

            16 -> {
                val options = capturedValue as ArrayList<*>
                val composer = second as p1.q_2
                val changed = third as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Each element must be a FilterOption, or the cast fails. An empty list emits
                    // no chips.
                    for (option in options) {
                        Chips.FilterChip(option as FilterOption, composer, 0)
                    }
                } else {
                    composer.V()
                }
                return Unit
            }

            17 -> {
                val header = capturedValue as QuickFilterHeader
                val composer = second as p1.q_2
                val changed = third as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val centerVertically = d2.d_2.k
                    // The value 48 is passed with the centre-vertical alignment, where case 8
                    // passes 0.
                    val rowPolicy = c2_2.a(j0.m.a, centerVertically, composer, 48)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifierBase = d2.p_2.b
                    val materialized = d2.a_2.c(modifierBase, composer)
                    val factory = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(rowPolicy, c3.g_2.f, composer)
                    p1.h_2.G(localMap, c3.g_2.e, composer)
                    p1.h_2.x(composer, compositeKeyHash, c3.g_2.g)
                    p1.h_2.C(composer, c3.g_2.h)
                    p1.h_2.G(materialized, c3.g_2.d, composer)
                    val iconModifier = j0.g_2.E(modifierBase, 0.0f, 0.0f, 8.0f, 0.0f, 11)
                    val icon = dd.k_2.o(R.drawable.filter_list_24, 0, composer)
                    val localColors = e1.u0_2.a
                    // The icon is 8.0f from the text, and both share the colour from e() of the
                    // e1.t0_2 read via e1.u0_2.a.
                    k2_2.a(icon, "Gyors sz\u0171r\u00e9s", iconModifier, (composer.j(localColors) as e1.t0_2).e(), composer, 440, 0)
                    val title = header.title
                    val textStyle = TextStyles.secondary(composer.j(r6_2.b) as q6_2)
                    val textColor = (composer.j(localColors) as e1.t0_2).e()
                    p6_2.b(
                        title, j0.g_2.E(modifierBase, 0.0f, 0.0f, 16.0f, 0.0f, 11), textColor, 0L, null, 0L, null, 0L,
                        0, false, 0, 0, null, textStyle, composer, 48, 0, 65528
                    )
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }

            else -> {
                // Builds the "read" and "reply" notification actions for a chat message.
                val actions = arrayOfNulls<androidx.core.app.m>(2)
                // Every caseIndex outside 0..17 runs this branch. The first argument is the
                // request code, the second the Channel and the third the Message.
                val context = capturedValue as Context
                val requestCode = first as Int
                val channel = second as Channel
                val message = third as Message
                val readLabel = context.getString(R.string.stream_chat_notification_read)
                val readIntent = Intent(context, NotificationMessageReceiver::class.java)
                readIntent.putExtra("id", channel.id)
                readIntent.putExtra("type", channel.type)
                readIntent.action = "io.getstream.chat.android.READ"
                // Only the read intent carries message_id. The reply intent carries the channel id
                // and type alone.
                readIntent.putExtra("message_id", message.id)
                // Both broadcasts use the same requestCode and the same receiver class. They are
                // told apart by action and by the flag values NotificationMessageReceiver.b and c.
                val readBroadcast = PendingIntent.getBroadcast(
                    context,
                    requestCode,
                    readIntent,
                    NotificationMessageReceiver.b
                )
                actions[0] = androidx.core.app.l_2(android.R.drawable.ic_menu_view, readBroadcast, readLabel).a()
                val allowedDataTypes = HashSet<String>()
                val extras = Bundle()
                val replyHint = context.getString(R.string.stream_chat_notification_type_hint)
                // The remote input is built from the hint string, an empty Bundle and an empty set
                // of allowed data types.
                val remoteInput = androidx.core.app.v0_2(replyHint, extras, allowedDataTypes)
                val replyLabel = context.getString(R.string.stream_chat_notification_reply)
                val replyIntent = Intent(context, NotificationMessageReceiver::class.java)
                replyIntent.putExtra("id", channel.id)
                replyIntent.putExtra("type", channel.type)
                replyIntent.action = "io.getstream.chat.android.REPLY"
                val replyBroadcast = PendingIntent.getBroadcast(context, requestCode, replyIntent, NotificationMessageReceiver.c)
                val replyAction = androidx.core.app.l_2(android.R.drawable.ic_menu_send, replyBroadcast, replyLabel)
                // A fresh list holding the single remote input replaces field g before a() builds
                // the reply action. The field a is set to true just before that build.
                replyAction.g = ArrayList<androidx.core.app.v0_2>()
                (replyAction.g as ArrayList<androidx.core.app.v0_2>).add(remoteInput)
                replyAction.a = true
                actions[1] = replyAction.a()
                // The array always holds two entries, read first and reply second, before it is
                // passed to he.u0_2.H.
                return he.u0_2.H(actions)
            }
        }
    }
}
