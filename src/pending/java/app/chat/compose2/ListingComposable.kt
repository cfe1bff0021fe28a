/*
 * Packs five rendering bodies into one three-argument function object. A kind number set at
 * construction picks the branch that invoke runs, and the three generic slots first, second and
 * third carry that branch's captured values. invoke casts receiver, composerObject and
 * changedObject for the chosen branch, then runs the body, or calls composer.V() when composer.S
 * returns false. Branch 0 hands padded content to ConversationInfoViews, 1 lays out an ad summary
 * with a price and two buttons, 2 builds a top bar row, 3 forwards to ListingScreen and 4 to
 * FeedContent; any other kind prints three text lines.
 */
package app.chat.compose2

import p1.*
import actions.ActionButtons
import actions.TitleLambda
import adinfo.AdInfo
import appbar.ActionsLambda
import callbacks.ClickCallback
import com.google.android.gms.internal.ads.mk_2
import com.google.android.gms.internal.measurement.b4_2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.listing.model.ListingUiState
import app.ui2.j0_2
import app.ui2.p6_2
import app.ui2.q6_2
import app.ui2.r6_2
import app.ui2.t0_2
import app.ui2.u0_2
import app.ui2.v0_2
import app.ui2.w0_2
import app.ui2.y0_2
import feed.FeedUiState
import feedui.FeedContent
import j0.c2_2
import j0.f2_2
import j0.g1
import j0.j2_2
import j0.t1_2
import k2.b0_2
import app.ui.compose3.d8_2
import app.ui.compose3.e8_2
import app.ui.compose3.o7_2
import chat.ui.ListingScreen
import theme.AppColors

/**
 * Composable lambda bodies; [kind] selects which body [invoke] runs.
 */
class ListingComposable : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Branch selector read by invoke. Values 0 to 4 pick dedicated bodies, and every other value,
     * negative ones included, falls to the three-text-line body.
     */
    @JvmField
    val kind: Int

    /**
     * first, second and third hold the captured values, and their meaning depends on kind. For
     * kind 0, first is the title, second the message and third the image; kind 1 stores the ad,
     * the details callback and the report callback in that order.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(adInfo: AdInfo?, onCheckDetails: Function1<*, *>?, onReport: Function0<*>?) {
        // Fixes kind to 1, so the ad summary branch runs. invoke casts all three values there to
        // non-null types, so a null in any slot makes invoke throw.
        kind = 1
        first = adInfo
        second = onCheckDetails
        third = onReport
    }

    /**
     * The receiver type differs per branch: padding values for 0 and 3, a row scope for 2, and a
     * cast without further use in the others. composerObject must be a p1.q_2 and changedObject a
     * boxed Int, and every branch returns Unit.
     */
    override fun invoke(receiver: Any?, composerObject: Any?, changedObject: Any?): Any? {
        when (kind) {
            0 -> {
                // Scaffold content placed inside the given padding values
                val title = first as String?
                val image = third as o2.c_2?
                val message = second as String?
                val paddingValues = receiver as t1_2
                val composer = composerObject as p1.q_2
                var changed = changedObject as Int
                // The padding is checked only when bits 1 and 2 (mask 6) are both clear: f
                // returning true adds 4, false adds 2. Example: changed 0 with f true becomes 4,
                // and 4 and 0x13 is 0, which differs from 18, so the second argument to S is true.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(paddingValues)) 4 else 2
                }
                // The second argument is false only when the masked bits equal exactly 18, meaning
                // bit 0x10 is set, bit 2 is set and bit 1 is clear. Bit 1 is passed separately as
                // the first argument.
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    // The modifier comes from d2.p_2.b combined with the padding values, while
                    // title, image and message pass through unchanged, nulls included.
                    ConversationInfoViews.content(j0.g_2.z(d2.p_2.b, paddingValues), title, image, message, composer, 512, 0)
                } else {
                    composer.V()
                }
                return Unit
            }
            1 -> {
                // Ad summary with price details and the check-details / report actions
                val adInfo = first as AdInfo
                // Non-null casts, so a null callback throws before anything is emitted.
                val onCheckDetails = second as Function1<*, *>
                val onReport = third as Function0<*>
                receiver as d2.s_2
                val composer = composerObject as p1.q_2
                val changed = changedObject as Int
                // Mask 0x11 leaves out bit 2 because this branch never checks its receiver. The
                // test fails only when bit 0x10 is set and bit 1 is clear; for example, changed 16
                // gives false and the branch falls through to V.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val base = d2.p_2.b
                    // The single 8f value feeds the root bottom padding, the column arrangement,
                    // the image row padding and the details column start offset, so changing it
                    // moves all four together.
                    val spacing = 8f
                    val rootModifier = j0.g_2.E(base, 0.0f, 0.0f, 0.0f, spacing, 7)
                    val rootArrangement = j0.m.g(spacing)
                    val startAlignment = d2.d_2.m
                    val rootPolicy = j0.y_2.a(rootArrangement, startAlignment, composer, 6)
                    val rootKeyHash = composer.T.hashCode()
                    val rootLocals = composer.l()
                    val rootMaterialized = d2.a_2.c(rootModifier, composer)
                    c3.h_2.M.javaClass
                    val createNode = c3.g_2.b
                    // Every layout node here follows one order: compute the policy, key hash,
                    // locals and materialized modifier, call f0, then k(createNode) or p0
                    // depending on composer.S, then apply the policy, locals, key hash, update and
                    // modifier. A matching p(true) later closes the node, so adding or removing a
                    // node needs both ends changed.
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = c3.g_2.f
                    p1.h_2.G(rootPolicy, setMeasurePolicy, composer)
                    val setLocals = c3.g_2.e
                    p1.h_2.G(rootLocals, setLocals, composer)
                    val setKeyHash = c3.g_2.g
                    p1.h_2.x(composer, rootKeyHash, setKeyHash)
                    val updateNode = c3.g_2.h
                    p1.h_2.C(composer, updateNode)
                    val setModifier = c3.g_2.d
                    p1.h_2.G(rootMaterialized, setModifier, composer)
                    val paddedModifier = j0.g_2.A(base, spacing)
                    g1.Min
                    val rowModifier = j0.g_2.t(paddedModifier)
                    val rowArrangement = j0.m.a
                    val topAlignment = d2.d_2.j
                    val rowPolicy = c2_2.a(rowArrangement, topAlignment, composer, 0)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = d2.a_2.c(rowModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(rowPolicy, setMeasurePolicy, composer)
                    p1.h_2.G(rowLocals, setLocals, composer)
                    mk_2.q(rowKeyHash, composer, setKeyHash, composer, updateNode)
                    p1.h_2.G(rowMaterialized, setModifier, composer)
                    // The image size is 100 by 75, combined by h2.g_2.b with r0.e_2.a(4), and the
                    // same placeholder drawable is passed in both the fourth and the fifth
                    // argument slots.
                    val imageModifier = h2.g_2.b(j2_2.n(base, 100, 75), r0.e_2.a(4))
                    f9.k_2.c(adInfo.imageUrl, dd.o_2.q(R.string.ad_image_content_description, composer), imageModifier,
                            dd.k_2.o(R.drawable.placeholder_140_104dp, 0, composer),
                            dd.k_2.o(R.drawable.placeholder_140_104dp, 0, composer), composer, 36864, 6, 31712)
                    val detailsModifier = j0.g_2.E(j2_2.b, spacing, 0.0f, 0.0f, 0.0f, 14)
                    val detailsPolicy = j0.y_2.a(j0.m.g, startAlignment, composer, 6)
                    val detailsKeyHash = composer.T.hashCode()
                    val detailsLocals = composer.l()
                    val detailsMaterialized = d2.a_2.c(detailsModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(detailsPolicy, setMeasurePolicy, composer)
                    p1.h_2.G(detailsLocals, setLocals, composer)
                    mk_2.q(detailsKeyHash, composer, setKeyHash, composer, updateNode)
                    p1.h_2.G(detailsMaterialized, setModifier, composer)
                    val titleModifier = j2_2.e(base, 56)
                    val title = adInfo.title
                    val titleStyle = v0_2.w(composer).d
                    p6_2.b(title, titleModifier, AppColors.textPrimary(composer), 0L, null, 0L, null, 0L, 2, false, 2, 0, null,
                            titleStyle, composer, 0, 3120, 55288)
                    val priceDetails = adInfo.priceDetails
                    // Without price details no price text is drawn. The b0 and p(false) pair keeps
                    // this arm issuing the same open and close calls as the other arm.
                    if (priceDetails == null) {
                        composer.b0(-1497379584)
                        composer.p(false)
                    } else {
                        val unitPrice = priceDetails.unitPrice
                        val wagePeriod = priceDetails.wagePeriod
                        composer.b0(-1497379583)
                        val price = priceDetails.price
                        // The price is converted with toInt, so any fraction is dropped. A null
                        // price skips the whole price row even when wagePeriod or unitPrice is
                        // set.
                        val number: Int? = if (price != null) {
                            price.toInt()
                        } else {
                            null
                        }
                        if (number == null) {
                            composer.b0(562563546)
                            composer.p(false)
                        } else {
                            composer.b0(562563547)
                            val amount = number
                            // Precedence runs wage period first, then unit price, then plain
                            // price. Example: with both a period and a unit price set, only the
                            // wage row appears, with no per-square-metre text.
                            if (wagePeriod != null) {
                                // Gross wage: "<label>: <amount> Ft / <period>"
                                composer.b0(1319671482)
                                val pricePolicy = c2_2.a(rowArrangement, topAlignment, composer, 0)
                                val priceKeyHash = composer.T.hashCode()
                                val priceLocals = composer.l()
                                val priceMaterialized = d2.a_2.c(base, composer)
                                composer.f0()
                                if (composer.S) {
                                    composer.k(createNode)
                                } else {
                                    composer.p0()
                                }
                                p1.h_2.G(pricePolicy, setMeasurePolicy, composer)
                                p1.h_2.G(priceLocals, setLocals, composer)
                                mk_2.q(priceKeyHash, composer, setKeyHash, composer, updateNode)
                                p1.h_2.G(priceMaterialized, setModifier, composer)
                                val wageLabel = e1.e_2.h(dd.o_2.q(R.string.gross_wage, composer), ": ")
                                val labelStyle = v0_2.w(composer).i
                                p6_2.b(wageLabel, null, AppColors.textPrimary(composer), 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                        null, labelStyle, composer, 0, 0, 65530)
                                val amountText = b4_2.l(amount, "")
                                val amountStyle = v0_2.w(composer).d
                                p6_2.b(amountText, null, AppColors.textPrimary(composer), 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                        null, amountStyle, composer, 0, 0, 65530)
                                // With amount 350000 and wagePeriod "month", this text reads " Ft
                                // / month", while the amount itself goes through b4_2.l with an
                                // empty suffix.
                                val periodText = " Ft / " + wagePeriod
                                val periodStyle = v0_2.w(composer).i
                                p6_2.b(periodText, null, AppColors.textPrimary(composer), 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                        null, periodStyle, composer, 0, 0, 65530)
                                // p(true) closes the price row node, and p(false) closes the b0
                                // group opened for this arm.
                                composer.p(true)
                                composer.p(false)
                            } else if (unitPrice != null) {
                                // Price followed by the price per square metre
                                composer.b0(1320731527)
                                val pricePolicy = c2_2.a(rowArrangement, topAlignment, composer, 0)
                                val priceKeyHash = composer.T.hashCode()
                                val priceLocals = composer.l()
                                val priceMaterialized = d2.a_2.c(base, composer)
                                composer.f0()
                                if (composer.S) {
                                    composer.k(createNode)
                                } else {
                                    composer.p0()
                                }
                                p1.h_2.G(pricePolicy, setMeasurePolicy, composer)
                                p1.h_2.G(priceLocals, setLocals, composer)
                                mk_2.q(priceKeyHash, composer, setKeyHash, composer, updateNode)
                                p1.h_2.G(priceMaterialized, setModifier, composer)
                                val amountText = b4_2.l(amount, "")
                                val amountStyle = v0_2.w(composer).d
                                p6_2.b(amountText, null, AppColors.textPrimary(composer), 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                        null, amountStyle, composer, 0, 0, 65530)
                                val currencyText = dd.o_2.q(R.string.huf, composer)
                                val currencyStyle = v0_2.w(composer).i
                                p6_2.b(currencyText, null, AppColors.textPrimary(composer), 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                        null, currencyStyle, composer, 0, 0, 65530)
                                // Unlike the other two arms, this one closes the row before the
                                // unit price text, so the per-square-metre text is emitted outside
                                // the row, straight into the details column.
                                composer.p(true)
                                // unitPrice is also truncated with toInt; for example, 1250.7
                                // becomes 1250 before it is passed to b4_2.l with the " Ft/m²"
                                // suffix.
                                val unitPriceText = b4_2.l(unitPrice.toInt(), " Ft/m\u00b2")
                                val unitPriceStyle = v0_2.w(composer).i
                                p6_2.b(unitPriceText, null, AppColors.textPrimary(composer), 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                        null, unitPriceStyle, composer, 0, 0, 65530)
                                composer.p(false)
                            } else {
                                // Plain price
                                composer.b0(1321737725)
                                val pricePolicy = c2_2.a(rowArrangement, topAlignment, composer, 0)
                                val priceKeyHash = composer.T.hashCode()
                                val priceLocals = composer.l()
                                val priceMaterialized = d2.a_2.c(base, composer)
                                composer.f0()
                                if (composer.S) {
                                    composer.k(createNode)
                                } else {
                                    composer.p0()
                                }
                                p1.h_2.G(pricePolicy, setMeasurePolicy, composer)
                                p1.h_2.G(priceLocals, setLocals, composer)
                                mk_2.q(priceKeyHash, composer, setKeyHash, composer, updateNode)
                                p1.h_2.G(priceMaterialized, setModifier, composer)
                                val amountText = b4_2.l(amount, "")
                                val amountStyle = v0_2.w(composer).d
                                p6_2.b(amountText, null, AppColors.textPrimary(composer), 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                        null, amountStyle, composer, 0, 0, 65530)
                                val currencyText = dd.o_2.q(R.string.huf, composer)
                                val currencyStyle = v0_2.w(composer).i
                                p6_2.b(currencyText, null, AppColors.textPrimary(composer), 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                        null, currencyStyle, composer, 0, 0, 65530)
                                composer.p(true)
                                composer.p(false)
                            }
                            // Closes the group opened with key 562563547, and the next p(false)
                            // closes the -1497379583 group.
                            composer.p(false)
                        }
                        composer.p(false)
                    }
                    // These two p(true) calls close the details column and then the image row, the
                    // reverse of their opening order. The root column stays open until the final
                    // p(true) of this branch.
                    composer.p(true)
                    composer.p(true)
                    ConversationInfoViews.divider(base, 0L, composer, 0, 2)
                    val checkDetailsText = dd.o_2.q(R.string.conversation_info_check_details, composer)
                    // A new ClickCallback is built only when h reports a change in adInfo, f
                    // reports a change in onCheckDetails, or the value read by P equals the
                    // sentinel p1.m.a. Otherwise the object read back by P is passed to the button
                    // again.
                    val invalid = composer.h(adInfo) or composer.f(onCheckDetails)
                    var onCheckDetailsClick = composer.P()
                    if (invalid || onCheckDetailsClick === p1.m.a) {
                        onCheckDetailsClick = ClickCallback(23, adInfo, onCheckDetails)
                        composer.m0(onCheckDetailsClick)
                    }
                    // The cast to Function0 relies on both ClickCallback and whatever P returned
                    // being a Function0.
                    ActionButtons.textButton(checkDetailsText, onCheckDetailsClick as Function0<*>, base, null,
                            p2.b_2.d(o9.g_2.o(), composer), null, composer, 32768, 40)
                    ConversationInfoViews.divider(base, 0L, composer, 0, 2)
                    val reportText = dd.o_2.q(R.string.conversation_info_report_ad, composer)
                    val reportColor = AppColors.destructive
                    // onReport goes to the button directly, without the check-and-rebuild step
                    // above, and its colour is AppColors.destructive wrapped in k2.r_2.
                    ActionButtons.textButton(reportText, onReport, base, null, null, k2.r_2(reportColor), composer, 196608, 24)
                    // Closes the root column opened at the start of this branch.
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }
            2 -> {
                // Top bar row: navigation icon, title and actions with content alpha
                val navigationIcon = first as Function2<*, *, *>?
                val title = second as x1.c_2
                // actions is cast to a non-null type, while the navigation icon may be null.
                val actions = third as Function3<*, *, *, *>
                val rowScope = receiver as f2_2
                val composer = composerObject as p1.q_2
                var changed = changedObject as Int
                val centerVertically = d2.d_2.k
                // Same flag merge as in kind 0, applied here to the row scope instead of padding
                // values.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(rowScope)) 4 else 2
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    // With no navigation icon, j0.g_2.g(j0_2.c, composer) is emitted in place of
                    // the icon row.
                    if (navigationIcon == null) {
                        composer.b0(-1394361313)
                        j0.g_2.g(j0_2.c, composer)
                        composer.p(false)
                    } else {
                        composer.b0(-1394295686)
                        val iconModifier = j0_2.d
                        val iconPolicy = c2_2.a(j0.m.a, centerVertically, composer, 48)
                        val iconKeyHash = composer.T.hashCode()
                        val iconLocals = composer.l()
                        val iconMaterialized = d2.a_2.c(iconModifier, composer)
                        c3.h_2.M.javaClass
                        val createNode = c3.g_2.b
                        composer.f0()
                        if (composer.S) {
                            composer.k(createNode)
                        } else {
                            composer.p0()
                        }
                        p1.h_2.G(iconPolicy, c3.g_2.f, composer)
                        p1.h_2.G(iconLocals, c3.g_2.e, composer)
                        val setKeyHash = c3.g_2.g
                        // The key hash is written only when composer.S is true or the value read
                        // by P differs from it, whereas the ad branch always routes the hash
                        // through mk_2.q.
                        if (composer.S || composer.P() != iconKeyHash) {
                            mk_2.p(iconKeyHash, composer, iconKeyHash, setKeyHash)
                        }
                        p1.h_2.G(iconMaterialized, c3.g_2.d, composer)
                        val contentAlpha = w0_2.a
                        val contentColor = (composer.j(y0_2.a) as k2.r_2).a
                        // When t0_2.j() is true, the icon gets 1.0f if b0_2.s(contentColor) is
                        // above 0.5; when j() is false, the test flips to below 0.5. Failing
                        // either test gives 0.87f; for example, j() true with s returning 0.3
                        // yields 0.87f.
                        p1.h_2.a(contentAlpha.a(if (if ((composer.j(u0_2.a) as t0_2).j()) b0_2.s(contentColor) > 0.5 else b0_2.s(contentColor) < 0.5) 1.0f
                                else 0.87f), navigationIcon, composer, 8)
                        composer.p(true)
                        composer.p(false)
                    }
                    val titleModifier = rowScope.a(j2_2.b, 1.0f, true)
                    val titlePolicy = c2_2.a(j0.m.a, centerVertically, composer, 48)
                    val titleKeyHash = composer.T.hashCode()
                    val titleLocals = composer.l()
                    val titleMaterialized = d2.a_2.c(titleModifier, composer)
                    c3.h_2.M.javaClass
                    val createNode = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(titlePolicy, c3.g_2.f, composer)
                    p1.h_2.G(titleLocals, c3.g_2.e, composer)
                    val setKeyHash = c3.g_2.g
                    if (composer.S || composer.P() != titleKeyHash) {
                        mk_2.p(titleKeyHash, composer, titleKeyHash, setKeyHash)
                    }
                    p1.h_2.G(titleMaterialized, c3.g_2.d, composer)
                    // The title is wrapped in TitleLambda under key 1206983395, and the text style
                    // is the f field of the q6_2 read through r6_2.b.
                    p6_2.a((composer.j(r6_2.b) as q6_2).f, x1.d_2.d(1206983395, composer, TitleLambda(title, 1, 0.toByte())), composer,
                            48)
                    // Only the title node is closed here, and the actions are emitted after it
                    // inside the same receiver row.
                    composer.p(true)
                    val contentAlpha = w0_2.a
                    val contentColor = (composer.j(y0_2.a) as k2.r_2).a
                    // Uses the same threshold test as the icon but picks 0.74f or 0.6f, lower
                    // values than the icon's 1.0f or 0.87f in either case.
                    p1.h_2.a(contentAlpha.a(if (if ((composer.j(u0_2.a) as t0_2).j()) b0_2.s(contentColor) > 0.5 else b0_2.s(contentColor) < 0.5) 0.74f else 0.6f),
                            x1.d_2.d(-1033635954, composer, ActionsLambda(14, actions)), composer, 56)
                } else {
                    composer.V()
                }
                return Unit
            }
            3 -> {
                // Listing screen content inside the scaffold padding
                val state = first as ListingUiState
                val listState = second as l0.y_2
                val onEvent = third as Function1<*, *>
                val paddingValues = receiver as t1_2
                val composer = composerObject as p1.q_2
                var changed = changedObject as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(paddingValues)) 4 else 2
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    // (changed shl 6) and 0x380 moves bits 1 to 3 up to bits 7 to 9, so changed 4
                    // becomes 256 and changed 2 becomes 128. Bit 0 and every bit from 0x10 upward
                    // are dropped.
                    ListingScreen.content(state, listState, paddingValues, onEvent, composer, (changed shl 6) and 0x380)
                } else {
                    composer.V()
                }
                return Unit
            }
            4 -> {
                // Lazy list item rendering the feed state
                val feedState = first as FeedUiState
                val onEvent = second as Function1<*, *>
                val textState = third as p1.u0_2
                receiver as l0.e_2
                val composer = composerObject as p1.q_2
                val changed = changedObject as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val account = feedState.account
                    val notifications = feedState.notifications
                    val location = feedState.location
                    val categories = feedState.categories
                    val searchState = feedState.searchState
                    val items = feedState.items
                    val isLoading = feedState.isLoading
                    val counters = feedState.counters
                    // The counters object is split into its three parts, which are passed as
                    // separate arguments.
                    val primaryCounts = counters.primary
                    val secondaryCounts = counters.secondary
                    val tertiaryCounts = counters.tertiary
                    val banners = feedState.banners
                    val notificationSettings = feedState.notificationSettings
                    val sorting = feedState.sorting
                    val filters = feedState.filters
                    // textState.value is cast to a non-null String, so a null or non-string value
                    // throws here before FeedContent runs.
                    val value = textState.value as String
                    val isRefreshing = feedState.isRefreshing
                    val errorMessage = feedState.errorMessage
                    val selectedTab = feedState.selectedTab
                    val recommendations = feedState.recommendations
                    val isLoggedIn = feedState.isLoggedIn
                    val headerTitle = feedState.headerTitle
                    val headerSubtitle = feedState.headerSubtitle
                    val promoTitle = feedState.promoTitle
                    val promoSubtitle = feedState.promoSubtitle
                    val query = feedState.query
                    // Argument order differs from the read order above: value and onEvent sit
                    // between filters and selection, and query comes right after selection, ahead
                    // of isRefreshing.
                    FeedContent.content(account, notifications, location, categories, searchState, items, isLoading,
                            primaryCounts, secondaryCounts, tertiaryCounts, banners, notificationSettings, sorting, filters,
                            value, onEvent, feedState.selection, query, isRefreshing, errorMessage, selectedTab, isLoggedIn,
                            recommendations, headerTitle, headerSubtitle, promoTitle, promoSubtitle, composer, 0, 0, 0)
                } else {
                    composer.V()
                }
                return Unit
            }
            else -> {
                // Card body with three text lines, null shown as empty text
                val firstLine = first as String?
                val secondLine = second as String?
                val thirdLine = third as String?
                receiver as j0.a0_2
                val composer = composerObject as p1.q_2
                val changed = changedObject as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Null lines become empty strings, so all three text calls always run and the
                    // card keeps three entries.
                    val firstText = if (firstLine == null) "" else firstLine
                    // All three lines share the k style of the d8_2 read through e8_2.a.
                    val typography = e8_2.a
                    o7_2.d(firstText, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.j(typography) as d8_2).k,
                            composer, 0, 0, 131070)
                    o7_2.d(if (secondLine == null) "" else secondLine, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            (composer.j(typography) as d8_2).k, composer, 0, 0, 131070)
                    o7_2.d(if (thirdLine == null) "" else thirdLine, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            (composer.j(typography) as d8_2).k, composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }

    /**
     * Accepts any kind. Nothing checks the three values against the casts that invoke applies for
     * that kind, so a mismatch surfaces only when invoke runs.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fixes kind to 0 and stores the message in second and the image in third, matching the slots
     * that branch 0 reads.
     */
    constructor(title: String?, image: o2.c_2?, message: String?) {
        kind = 0
        first = title
        third = image
        second = message
    }
}
