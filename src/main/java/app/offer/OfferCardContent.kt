/*
 * Renders a buying and price-offer card as a composable lambda that takes a scope, a Composer and
 * change flags, and picks its content from creationState. In the CREATABLE state it emits a
 * protection notice row, the main action button, an optional shipping line and then one of four
 * offer views, chosen from approvalStatus, myOffer, hasCurrentOffer, isOfferVisible and
 * currentOffer. In the CREATED state it shows only a status headline and a notice, and in any
 * other state it shows nothing. User actions leave through the constructor callbacks. The card
 * also reads and writes the isOfferVisible, offerText and offerError states, so the caller's state
 * objects decide which offer view shows and what the input holds. Layout nodes are opened and
 * filled by hand through the Composer, and each branch sits in its own replace group, so switching
 * branches swaps content instead of misaligning remembered slots.
 */
package app.offer

import androidx.compose.runtime.internal.ComposableLambda
import c3.g_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.sp
import com.oblera.iberica.evrezo.R
import components.AppComponents
import app.events.k_2
import androidx.compose.ui.focus.FocusRequester
import j0.a0_2
import j0.c2_2
import j0.k1_2
import j0.y_2
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.compose3.c7_2
import app.ui.compose3.ThemeColors
import app.ui.compose3.ThemeTypography
import app.ui.compose3.g1
import app.ui.compose3.j4_2
import app.ui.compose3.o2_2
import app.ui.compose3.o7_2
import app.ui.compose3.o_2
import app.ui.compose3.u
import app.order.ApprovalState as OfferStatus
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import app.links.Price
import s0.o0_2
import app.ui.compose3.AppTheme
import app.orders2.DeliveryType3 as TransactionState
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode

/**
 * Holds every value and callback the card needs, captured once per instance. The three
 * MutableState fields are shared with the caller: isOfferVisible switches between the offer button
 * and the offer input, offerText holds the typed amount, and offerError holds a validation
 * message, where null means valid. The card writes them from its click, change and cancel
 * handlers, and recomposition of this lambda picks up the new values because it reads them during
 * composition.
 */
class OfferCardContent(
    val creationState: TransactionState,
    val isDisabled: Boolean,
    val onClickHandler: () -> Unit,
    val shippingCost: Price?,
    val approvalStatus: OfferStatus?,
    val myOffer: Price?,
    val onWithdrawOffer: () -> Unit,
    val hasCurrentOffer: Boolean,
    val currentOffer: Price?,
    val onOfferClick: () -> Unit,
    val onSubmit: () -> Unit,
    val shape: FocusRequester,
    val onFocusChange: () -> Unit,
    val price: Price?,
    val onSubmitOffer: (String) -> Unit,
    val onInfoClick: () -> Unit,
    val isOfferVisible: MutableState<Boolean>,
    val offerText: MutableState<String>,
    val offerError: MutableState<String?>,
) : (a0_2, Composer, Int) -> Unit {

    // The composer's parameter is not named `$composer`: the Compose compiler takes a parameter of that name for a
    // lowered composable's own and then wants its changed flags, and its IR lowering fails.
    override fun invoke(scope: a0_2, composer: Composer, changed: Int) {
        val `$composer` = composer
        // Starts from the caller's change bits. Bits 1–2 describe the scope argument, and they are
        // filled in below only when the caller left them both clear.
        var `$dirty` = changed
        // When the caller gave no information about the scope (bits 1–2 zero), the composer is
        // asked directly. Value 4 marks the scope as changed and 2 marks it as the same.
        if ((`$dirty` and 6) == 0) {
            `$dirty` = `$dirty` or (if (`$composer`.changed(scope)) 4 else 2)
        }
        // The body is skipped only when the masked bits read exactly 18. For example, changed=16
        // with an unchanged scope gives 16|2=18, so the composer may skip. If the scope changed,
        // 16|4=20 and 20&0x13=16, so the body runs. Bit 0 is passed along as the second argument.
        if (`$composer`.shouldExecute((`$dirty` and 0x13) != 18, `$dirty` and 1)) {
            val modifier = Modifier
            // Only CREATABLE gets the full card. CREATED and every other state are handled by the
            // later branches.
            if (creationState == TransactionState.CREATABLE) {
                `$composer`.startReplaceGroup(438701445)
                val rowModifier = modifier.fillMaxWidth(1.0f)
                // Despite its name, this is Alignment.Top. It is reused by both the protection row
                // and the shipping row.
                val centerVertically = Alignment.Top
                val start = Arrangement.Start
                val rowPolicy = c2_2.a(start, centerVertically, `$composer`, 48)
                // Every layout node in this method follows the same order: read the key hash and
                // composition locals, materialize the modifier, start a reusable node, create or
                // reuse it, then apply policy, locals, key hash and modifier through the
                // ComposeUiNode setters. A matching endNode closes it. The setters act on the node
                // just opened, so startReusableNode must come before them.
                val rowKeyHash = `$composer`.compositeKeyHashCode.hashCode()
                val rowLocals = `$composer`.currentCompositionLocalMap
                val rowMaterialized = `$composer`.materialize(rowModifier)
                val constructor = ComposeUiNode.Constructor
                `$composer`.startReusableNode()
                // On first composition (inserting) a fresh node is built with
                // ComposeUiNode.Constructor. On later passes the existing node at this slot is
                // reused, and the setters below update it.
                if (`$composer`.inserting) {
                    `$composer`.createNode(constructor)
                } else {
                    `$composer`.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                p1.h_2.G(rowPolicy, setMeasurePolicy, `$composer`)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                p1.h_2.G(rowLocals, setLocals, `$composer`)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                p1.h_2.x(`$composer`, rowKeyHash, setKeyHash)
                val applyKeyHash = g_2.h
                p1.h_2.C(`$composer`, applyKeyHash)
                val setModifier = ComposeUiNode.SetModifier
                p1.h_2.G(rowMaterialized, setModifier, `$composer`)

                // Customer protection icon
                val iconBoxModifier = modifier.size(36f.dp)
                // A 36dp box whose content is centered, with min constraints not propagated, holds
                // the 24dp icon drawn below.
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val boxKeyHash = `$composer`.compositeKeyHashCode.hashCode()
                val boxLocals = `$composer`.currentCompositionLocalMap
                val boxMaterialized = `$composer`.materialize(iconBoxModifier)
                `$composer`.startReusableNode()
                if (`$composer`.inserting) {
                    `$composer`.createNode(constructor)
                } else {
                    `$composer`.useNode()
                }
                p1.h_2.G(boxPolicy, setMeasurePolicy, `$composer`)
                p1.h_2.G(boxLocals, setLocals, `$composer`)
                p1.h_2.x(`$composer`, boxKeyHash, setKeyHash)
                p1.h_2.C(`$composer`, applyKeyHash)
                p1.h_2.G(boxMaterialized, setModifier, `$composer`)
                val protectionIcon = k_2.o(R.drawable.customer_protection, 0, `$composer`)
                val iconTint = AppTheme.colors(`$composer`).iconTint
                o2_2.a(protectionIcon, null, modifier.size(24f.dp), iconTint, `$composer`, 440, 0)
                // Closes the icon box. The spacer and column that follow are still children of the
                // outer row opened above.
                `$composer`.endNode()
                val largeSpacing = 16f
                j0.g_2.g(modifier.width(largeSpacing.dp), `$composer`)
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                val weight = k1_2(1.0f, true)
                val columnPolicy = y_2.a(Arrangement.Top, Alignment.Start, `$composer`, 0)
                val columnKeyHash = `$composer`.compositeKeyHashCode.hashCode()
                val columnLocals = `$composer`.currentCompositionLocalMap
                // The column's modifier is the weight value built just above rather than a chained
                // Modifier, so the column takes the row's remaining width after the icon and the
                // 16dp spacer.
                val columnMaterialized = `$composer`.materialize(weight)
                `$composer`.startReusableNode()
                if (`$composer`.inserting) {
                    `$composer`.createNode(constructor)
                } else {
                    `$composer`.useNode()
                }
                p1.h_2.G(columnPolicy, setMeasurePolicy, `$composer`)
                p1.h_2.G(columnLocals, setLocals, `$composer`)
                p1.h_2.x(`$composer`, columnKeyHash, setKeyHash)
                p1.h_2.C(`$composer`, applyKeyHash)
                p1.h_2.G(columnMaterialized, setModifier, `$composer`)
                val titleStyle = g1.c(`$composer`).i
                o7_2.d(
                    "Vevővédett és ellenőrzött fizetés", null, g1.b(`$composer`).b, 0L, null,
                    0L, null, null, 0L, 0, false, 0, 0, titleStyle, `$composer`, 6, 0, 131066
                )
                val smallSpacing = 8f
                j0.g_2.g(modifier.height(smallSpacing.dp), `$composer`)

                // Protection notice with a tappable "more info" tail
                `$composer`.startReplaceGroup(-214791330)
                val builder = AnnotatedString.Builder()
                // The trailing space in this text separates the notice from the styled tail
                // appended next.
                builder.append("Ha a Példapiacon vásárolsz, a vevővédelemnek és az ellenőrzött fizetési rendszernek köszönhetően biztonságban tudhatod a pénzed és a kapott termék miatt sem kell aggódnod! ")
                val text = builder
                // The length before the append marks where the tail begins. Because "Bővebben »"
                // is 10 characters, the style and annotation cover the range [moreInfoStart,
                // moreInfoStart + 10).
                val moreInfoStart = text.length
                builder.append("Bővebben »")
                builder.addStyle(
                    SpanStyle(
                        color = Color(g1.b(`$composer`).f.toULong()), fontSize = 14.sp
                    ), moreInfoStart, text.length
                )
                // The tail is tagged MORE_INFO over the same range as its style. The click handler
                // below does not read this annotation.
                builder.addStringAnnotation("MORE_INFO", "MORE_INFO", moreInfoStart, text.length)
                val protectionText = builder.toAnnotatedString()
                `$composer`.endReplaceGroup()
                val bodyStyle = g1.c(`$composer`).l.copy(color = Color(g1.b(`$composer`).g.toULong()))
                // The text and the callback are compared with the values stored on the previous
                // pass. The click lambda is rebuilt only when one of them differs or on first
                // composition, when the slot still holds Composer.Empty.
                val textChanged = `$composer`.changed(protectionText)
                val infoChanged = textChanged or `$composer`.changed(onInfoClick)
                var onTextClick = `$composer`.rememberedValue()
                val empty = Composer.Empty
                if (infoChanged || onTextClick === empty) {
                    // The lambda ignores the offset it receives, so onInfoClick fires for any
                    // offset passed to it.
                    onTextClick = { _: Int -> onInfoClick() }
                    `$composer`.updateRememberedValue(onTextClick)
                }
                // rememberedValue returns Any?, so the stored lambda is cast back to its function
                // type here.
                o0_2.d(protectionText, null, bodyStyle, false, 0, 0, null, onTextClick as (Int) -> Unit, `$composer`, 0, 122)
                j0.g_2.g(modifier.height(smallSpacing.dp), `$composer`)
                // The first endNode closes the text column and the second closes the outer row.
                // Everything from here on is emitted into the enclosing scope, stacked below the
                // row.
                `$composer`.endNode()
                `$composer`.endNode()
                j0.g_2.g(modifier.height(largeSpacing.dp), `$composer`)

                // Main action button
                val buttonWidth = modifier.fillMaxWidth(1.0f)
                val buttonHeight = 48f
                val buttonModifier = buttonWidth.height(buttonHeight.dp)
                val primary = g1.b(`$composer`).a
                val disabledContainer = AppTheme.colors(`$composer`).disabledContainer
                val buttonColors = u.a(
                    primary, AppTheme.colors(`$composer`).onPrimary, disabledContainer,
                    AppTheme.colors(`$composer`).neutral, `$composer`, 0
                )
                val buttonShape = RoundedCornerShape(smallSpacing.dp)
                val disabled = isDisabled
                // One flag serves both the main button and the later offer button. When isDisabled
                // is true, both are disabled together.
                val enabled = !disabled
                // The button label comes from SectionComposables.offerDialogLambda13, and clicks
                // go straight to onClickHandler.
                o_2.b(
                    onClickHandler, buttonModifier, enabled, buttonShape, buttonColors, null, null, null,
                    SectionComposables.offerDialogLambda13, `$composer`, 805306416, 480
                )
                j0.g_2.g(modifier.height(largeSpacing.dp), `$composer`)

                // Shipping cost
                val shipping = shippingCost
                // A null shippingCost still opens and closes an empty group with its own key. This
                // keeps the slot layout of the later offer section the same whether or not the
                // shipping line is shown.
                if (shipping == null) {
                    `$composer`.startReplaceGroup(442651526)
                    `$composer`.endReplaceGroup()
                } else {
                    `$composer`.startReplaceGroup(442651527)
                    val shippingRowModifier = modifier.fillMaxWidth(1.0f)
                    val shippingRowPolicy = c2_2.a(Arrangement.SpaceBetween, centerVertically, `$composer`, 6)
                    val shippingKeyHash = `$composer`.compositeKeyHashCode.hashCode()
                    val shippingLocals = `$composer`.currentCompositionLocalMap
                    val shippingMaterialized = `$composer`.materialize(shippingRowModifier)
                    `$composer`.startReusableNode()
                    if (`$composer`.inserting) {
                        `$composer`.createNode(constructor)
                    } else {
                        `$composer`.useNode()
                    }
                    p1.h_2.G(shippingRowPolicy, setMeasurePolicy, `$composer`)
                    p1.h_2.G(shippingLocals, setLocals, `$composer`)
                    p1.h_2.x(`$composer`, shippingKeyHash, setKeyHash)
                    p1.h_2.C(`$composer`, applyKeyHash)
                    p1.h_2.G(shippingMaterialized, setModifier, `$composer`)
                    val labelStyle = g1.c(`$composer`).l
                    o7_2.d(
                        "Szállítási költség:", null, g1.b(`$composer`).g, 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, labelStyle, `$composer`, 6, 0, 131066
                    )
                    // The formatted price gets the "-tól" suffix, so a formatted value of "1 290
                    // Ft" shows as "1 290 Ft-tól".
                    val shippingText = "${shipping.formatted}-tól"
                    val valueStyle = g1.c(`$composer`).l
                    o7_2.d(
                        shippingText, null, g1.b(`$composer`).g, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        valueStyle, `$composer`, 0, 0, 131066
                    )
                    `$composer`.endNode()
                    // The 16dp gap after the shipping line exists only when that line is drawn.
                    j0.g_2.g(modifier.height(largeSpacing.dp), `$composer`)
                    `$composer`.endReplaceGroup()
                }

                // Offer section
                if (approvalStatus == OfferStatus.APPROVED) {
                    `$composer`.startReplaceGroup(443583139)
                    val headerStyle = g1.c(`$composer`).h
                    o7_2.d(
                        "Ajánlattétel", null, g1.b(`$composer`).b, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        headerStyle, `$composer`, 6, 0, 131066
                    )
                    j0.g_2.g(modifier.height(4f.dp), `$composer`)
                    // The approved view adds only an icon label under the header. Its text comes
                    // from SectionComposables.previewLambda10.
                    AppComponents.iconLabel(
                        null, null, k_2.o(R.drawable.outline_check_circle_outline_24, 0, `$composer`), 0L,
                        SectionComposables.previewLambda10, `$composer`, 25088, 11
                    )
                    `$composer`.endReplaceGroup()
                } else {
                    val ownOffer = myOffer
                    // When the user already has an offer on record, its amount is shown next to a
                    // label, followed by an info label and a withdraw link.
                    if (ownOffer != null) {
                        `$composer`.startReplaceGroup(444500274)
                        val headerStyle = g1.c(`$composer`).h
                        o7_2.d(
                            "Ajánlattétel", null, g1.b(`$composer`).b, 0L, null, 0L, null, null, 0L, 0, false,
                            0, 0, headerStyle, `$composer`, 6, 0, 131066
                        )
                        val offerSpacing = 4f
                        j0.g_2.g(modifier.height(offerSpacing.dp), `$composer`)
                        val offerRowPolicy = c2_2.a(start, centerVertically, `$composer`, 0)
                        val offerKeyHash = `$composer`.compositeKeyHashCode.hashCode()
                        val offerLocals = `$composer`.currentCompositionLocalMap
                        // This row gets the bare Modifier, so it wraps its two texts instead of
                        // filling the width.
                        val offerMaterialized = `$composer`.materialize(modifier)
                        `$composer`.startReusableNode()
                        if (`$composer`.inserting) {
                            `$composer`.createNode(constructor)
                        } else {
                            `$composer`.useNode()
                        }
                        p1.h_2.G(offerRowPolicy, setMeasurePolicy, `$composer`)
                        p1.h_2.G(offerLocals, setLocals, `$composer`)
                        p1.h_2.x(`$composer`, offerKeyHash, setKeyHash)
                        p1.h_2.C(`$composer`, applyKeyHash)
                        p1.h_2.G(offerMaterialized, setModifier, `$composer`)
                        val labelStyle = g1.c(`$composer`).j
                        o7_2.d(
                            "A te ajánlatod: ", null, g1.b(`$composer`).g, 0L, null, 0L, null, null, 0L, 0, false, 0,
                            0, labelStyle, `$composer`, 6, 0, 131066
                        )
                        val ownOfferText = ownOffer.formatted
                        val valueStyle = g1.c(`$composer`).h
                        o7_2.d(
                            ownOfferText, null, g1.b(`$composer`).b, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            valueStyle, `$composer`, 0, 0, 131066
                        )
                        `$composer`.endNode()
                        j0.g_2.g(modifier.height(offerSpacing.dp), `$composer`)
                        AppComponents.infoLabel(
                            null, null, null, null, k_2.o(R.drawable.information_outline_white, 0, `$composer`), 0L,
                            SectionComposables.previewLambda13, `$composer`, 100696064, 239
                        )
                        // The withdraw link is full width, with 12dp of top padding and no other
                        // padding.
                        val withdrawModifier = modifier.fillMaxWidth(1.0f).padding(0.0f.dp, 12f.dp, 0.0f.dp, 0.0f.dp)
                        val withdrawChanged = `$composer`.changed(onWithdrawOffer)
                        var onWithdraw = `$composer`.rememberedValue()
                        // The lambda is keyed only on onWithdrawOffer. It first calls the
                        // callback, then clears isOfferVisible, so a later return to the offer
                        // branches starts with the form hidden.
                        if (withdrawChanged || onWithdraw === empty) {
                            onWithdraw = {
                                onWithdrawOffer()
                                isOfferVisible.value = false
                            }
                            `$composer`.updateRememberedValue(onWithdraw)
                        }
                        AppComponents.linkButton(
                            withdrawModifier, "Ajánlat visszavonása", null, false, 0L, onWithdraw as () -> Unit,
                            `$composer`, 54, 60
                        )
                        `$composer`.endReplaceGroup()
                    } else if (hasCurrentOffer && (isOfferVisible.value || currentOffer == null)) {
                        val current = currentOffer
                        // Only a non-null currentOffer renders the form. A null one leaves an
                        // empty group with its own key.
                        if (current != null) {
                            `$composer`.startReplaceGroup(449027793)
                            val headerStyle = g1.c(`$composer`).h
                            o7_2.d(
                                "Ajánlattétel", null, g1.b(`$composer`).b, 0L, null, 0L, null, null, 0L,
                                0, false, 0, 0, headerStyle, `$composer`, 6, 0, 131066
                            )
                            val offerSpacing = 4f
                            j0.g_2.g(modifier.height(offerSpacing.dp), `$composer`)
                            val priceRowPolicy = c2_2.a(start, centerVertically, `$composer`, 0)
                            val priceKeyHash = `$composer`.compositeKeyHashCode.hashCode()
                            val priceLocals = `$composer`.currentCompositionLocalMap
                            val priceMaterialized = `$composer`.materialize(modifier)
                            `$composer`.startReusableNode()
                            if (`$composer`.inserting) {
                                `$composer`.createNode(constructor)
                            } else {
                                `$composer`.useNode()
                            }
                            p1.h_2.G(priceRowPolicy, setMeasurePolicy, `$composer`)
                            p1.h_2.G(priceLocals, setLocals, `$composer`)
                            p1.h_2.x(`$composer`, priceKeyHash, setKeyHash)
                            p1.h_2.C(`$composer`, applyKeyHash)
                            p1.h_2.G(priceMaterialized, setModifier, `$composer`)
                            val labelStyle = g1.c(`$composer`).j
                            o7_2.d(
                                "Jelenlegi ár: ", null, g1.b(`$composer`).g, 0L, null, 0L, null, null, 0L, 0,
                                false, 0, 0, labelStyle, `$composer`, 6, 0, 131066
                            )
                            val currentPrice = price
                            // A missing price falls back to the literal "0 Ft".
                            val currentPriceText = currentPrice?.formatted ?: "0 Ft"
                            val valueStyle = g1.c(`$composer`).h
                            o7_2.d(
                                currentPriceText, null, g1.b(`$composer`).b, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                valueStyle, `$composer`, 0, 0, 131066
                            )
                            `$composer`.endNode()

                            // Offer input field
                            val enteredText = offerText.value
                            // The field is bound to the FocusRequester stored in `shape`, which
                            // lets the caller move focus into it.
                            val focusModifier = modifier.fillMaxWidth(1.0f).focusRequester(shape)
                            val focusChanged = `$composer`.changed(onFocusChange)
                            var onFocusChanged = `$composer`.rememberedValue()
                            if (focusChanged || onFocusChanged === empty) {
                                // The focus callback ignores the state it receives, so
                                // onFocusChange runs on every focus change, whether focus is
                                // gained or lost.
                                onFocusChanged = { _: Any? -> onFocusChange() }
                                `$composer`.updateRememberedValue(onFocusChanged)
                            }
                            val fieldModifier = focusModifier.onFocusChanged(onFocusChanged as (Any?) -> Unit)
                            val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                            // hasError and errorContent both come from offerError. A null error
                            // produces no error content and an empty group.
                            val hasError = offerError.value != null
                            val errorText = offerError.value
                            val errorContent: ComposableLambda?
                            if (errorText == null) {
                                `$composer`.startReplaceGroup(452383387)
                                `$composer`.endReplaceGroup()
                                errorContent = null
                            } else {
                                `$composer`.startReplaceGroup(452383388)
                                errorContent = x1.d_2.d(1435917471, `$composer`, { innerComposer: Composer, innerChanged: Int ->
                                    if (innerComposer.shouldExecute((innerChanged and 3) != 2, innerChanged and 1)) {
                                        o7_2.d(
                                            errorText, null, g1.b(innerComposer).w, 0L, null, 0L, null, null, 0L, 0,
                                            false, 0, 0, g1.c(innerComposer).l, innerComposer, 0, 0, 131066
                                        )
                                    } else {
                                        innerComposer.skipToGroupEnd()
                                    }
                                })
                                `$composer`.endReplaceGroup()
                            }
                            val textColor = g1.b(`$composer`).b
                            val unfocusedTextColor = g1.b(`$composer`).b
                            val transparent = Color.Transparent.value.toLong()
                            val focusedIndicator = g1.b(`$composer`).f
                            val unfocusedIndicator = g1.b(`$composer`).f
                            val cursorColor = g1.b(`$composer`).f
                            val secondaryTextColor = g1.b(`$composer`).g
                            val accentColor = g1.b(`$composer`).f
                            val errorColor = g1.b(`$composer`).w
                            val fieldColors = c7_2.d(
                                textColor, unfocusedTextColor, 0L, 0L, transparent, transparent, 0L, 0L, cursorColor, 0L,
                                null, focusedIndicator, unfocusedIndicator, 0L,
                                g1.b(`$composer`).w, 0L, 0L, 0L, 0L, g1.b(`$composer`).g, g1.b(`$composer`).g, 0L,
                                g1.b(`$composer`).w, accentColor,
                                secondaryTextColor, 0L, errorColor, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                                `$composer`, 2049418956, 4095
                            )
                            // changedInstance compares by identity, so the change lambda is
                            // rebuilt whenever a different currentOffer or price object arrives,
                            // even if it holds the same amount.
                            val valueChanged = `$composer`.changedInstance(current) or `$composer`.changedInstance(currentPrice)
                            var onValueChange = `$composer`.rememberedValue()
                            if (valueChanged || onValueChange === empty) {
                                // Each edit stores the raw text and clears any error. Filtering is
                                // left to the number keyboard set above.
                                onValueChange = { newText: String ->
                                    offerText.value = newText
                                    offerError.value = null
                                }
                                `$composer`.updateRememberedValue(onValueChange)
                            }
                            j4_2.a(
                                enteredText, onValueChange as (String) -> Unit, fieldModifier, false, null,
                                SectionComposables.previewLambda1, SectionComposables.previewLambda2,
                                errorContent, hasError, null, keyboardOptions,
                                null, true, 0, 0, null, fieldColors, `$composer`, 806879232
                            )
                            j0.g_2.g(modifier.height(offerSpacing.dp), `$composer`)

                            // Send offer
                            val sendModifier = modifier.fillMaxWidth(1.0f)
                            // Sending is allowed only for non-empty text with no error. For
                            // example, "" gives false, "5000" with a null error gives true, and
                            // "5000" with an error set gives false.
                            val canSend = offerText.value.length > 0 && offerError.value == null
                            val sendContainer = g1.b(`$composer`).f
                            val sendContent = AppTheme.colors(`$composer`).onPrimary
                            val submitChanged = `$composer`.changed(onSubmitOffer)
                            var onSend = `$composer`.rememberedValue()
                            if (submitChanged || onSend === empty) {
                                // offerError is read again at click time, so an error set after
                                // the last composition still blocks onSubmitOffer.
                                onSend = {
                                    if (offerError.value == null) {
                                        onSubmitOffer(offerText.value)
                                    }
                                }
                                `$composer`.updateRememberedValue(onSend)
                            }
                            AppComponents.filledButton(
                                sendModifier, "Ajánlat küldése", null, null, sendContainer, sendContent, null, canSend,
                                false, onSend as () -> Unit, `$composer`, 54, 0, 668
                            )

                            // Cancel
                            val cancelModifier = modifier.fillMaxWidth(1.0f)
                            val cancelColor = g1.b(`$composer`).f
                            var onCancel = `$composer`.rememberedValue()
                            // The cancel lambda has no keys. It is built once for this slot and
                            // only hides the form, leaving offerText and offerError as they are.
                            if (onCancel === empty) {
                                onCancel = { isOfferVisible.value = false }
                                `$composer`.updateRememberedValue(onCancel)
                            }
                            AppComponents.linkButton(
                                cancelModifier, "Mégsem", null, false, cancelColor, onCancel as () -> Unit,
                                `$composer`, 1572918, 28
                            )
                            `$composer`.endReplaceGroup()
                        } else {
                            `$composer`.startReplaceGroup(455152246)
                            `$composer`.endReplaceGroup()
                        }
                    } else {
                        // The fallback offer button. It opens the local form when hasCurrentOffer
                        // is true; otherwise it hands off to onOfferClick.
                        `$composer`.startReplaceGroup(446644730)
                        val offerButtonModifier = modifier.fillMaxWidth(1.0f).height(buttonHeight.dp)
                        val offerButtonColors = u.d(g1.b(`$composer`).a, AppTheme.colors(`$composer`).neutral, `$composer`, 5)
                        val borderWidth = 1f
                        val borderColor: Long
                        // Each border colour sits in its own replace group. A disabled card gets
                        // the neutral colour, and an enabled one gets the first g1.b colour at 50%
                        // alpha.
                        if (disabled) {
                            `$composer`.startReplaceGroup(447485605)
                            borderColor = AppTheme.colors(`$composer`).neutral
                            `$composer`.endReplaceGroup()
                        } else {
                            `$composer`.startReplaceGroup(447606412)
                            // The colour travels as a Long, so it is turned into a Color to change
                            // alpha and then turned back into a Long through its packed value.
                            borderColor = Color(g1.b(`$composer`).a.toULong()).copy(alpha = 0.5f).value.toLong()
                            `$composer`.endReplaceGroup()
                        }
                        val border = BorderStroke(borderWidth.dp, Color(borderColor.toULong()))
                        val offerButtonShape = RoundedCornerShape(smallSpacing.dp)
                        // The click lambda reads hasCurrentOffer at build time, so it must be
                        // rebuilt whenever that flag or onOfferClick changes.
                        val visibilityChanged = `$composer`.changed(hasCurrentOffer)
                        val offerClickChanged = visibilityChanged or `$composer`.changed(onOfferClick)
                        var onOfferButtonClick = `$composer`.rememberedValue()
                        if (offerClickChanged || onOfferButtonClick === empty) {
                            onOfferButtonClick = {
                                if (hasCurrentOffer) {
                                    isOfferVisible.value = true
                                } else {
                                    onOfferClick()
                                }
                            }
                            `$composer`.updateRememberedValue(onOfferButtonClick)
                        }
                        o_2.l(
                            onOfferButtonClick as () -> Unit, offerButtonModifier, enabled, offerButtonShape,
                            offerButtonColors, border, null, SectionComposables.offerDialogLambda14,
                            `$composer`, 805306416, 416
                        )
                        j0.g_2.g(modifier.height(12f.dp), `$composer`)
                        val secondaryModifier = scope.a(modifier, Alignment.End)
                        // The secondary action is wired directly to onSubmit. Its content comes
                        // from SectionComposables.offerDialogLambda15.
                        o_2.q(
                            onSubmit, secondaryModifier, false, null, null, null,
                            SectionComposables.offerDialogLambda15, `$composer`, 805306368, 508
                        )
                        `$composer`.endReplaceGroup()
                    }
                }
                // Closes the CREATABLE group opened at the top of the branch. Every nested group
                // and node above has already been closed by this point.
                `$composer`.endReplaceGroup()
            } else if (creationState == TransactionState.CREATED) {
                `$composer`.startReplaceGroup(455232505)
                val typographyLocal = app.ui.compose3.e8_2.a
                // The CREATED branch reads typography and colours straight from composition locals
                // through consume, not through the g1 accessors used in the CREATABLE branch.
                val headlineStyle = ThemeTypography(`$composer`.consume(typographyLocal)).i
                val colorLocal = app.material3.ColorSchemeLocals.localScheme
                o7_2.d(
                    "Eladás alatt", null, ThemeColors(`$composer`.consume(colorLocal)).b, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, headlineStyle, `$composer`, 6, 0, 131066
                )
                j0.g_2.g(modifier.height(8f.dp), `$composer`)
                val noticeStyle = ThemeTypography(`$composer`.consume(typographyLocal)).k
                o7_2.d(
                    "Ezt a terméket egy másik felhasználó már megrendelte. A hirdetés csak a kiszállítás után kerül törlésre az oldalról, ezért láthatod még.",
                    null, ThemeColors(`$composer`.consume(colorLocal)).b, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    noticeStyle, `$composer`, 0, 0, 131066
                )
                `$composer`.endReplaceGroup()
            } else {
                // States other than CREATABLE and CREATED still open and close a keyed group, so
                // moving between states swaps a whole group and nothing is drawn.
                `$composer`.startReplaceGroup(455906166)
                `$composer`.endReplaceGroup()
            }
        } else {
            // Reached when the composer allowed skipping. The previous output of this lambda stays
            // in place untouched.
            `$composer`.skipToGroupEnd()
        }
    }
}
