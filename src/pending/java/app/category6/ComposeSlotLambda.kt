/*
 * Supplies composable content blocks, mostly fixed sample screens for payouts, orders, ad lists,
 * vertical tabs and search suggestions, behind one two-argument function whose id picks the block.
 * For every id except 0 and 9, invoke treats p1 as the UiComposer and p2 as the changed-flags Int;
 * id 0 takes a map and an Int, and id 9 takes an Int and an item. Most blocks first ask the
 * composer whether they must run and otherwise call skipToGroupEnd. Callbacks handed to lists,
 * dialogs and tabs are kept in the composer's remembered slot, so recompositions reuse one
 * instance.
 */
package app.category6

import app.ads3.Ad
import app.ads3.AdCategory
import app.ads3.AdItem
import app.ads3.BadgeItem
import app.ads3.Empty
import app.ads3.Identifiable
import app.ads3.Info
import app.ads3.QuickFilter
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.b4_2
import com.oblera.iberica.evrezo.R
import delivery.DeliveryPrices
import foundation.Arrangements
import foundation.ColumnMeasure
import foundation.Paddings
import foundation.Sizes
import functions.OneArgFunction
import functions.TwoArgFunction
import app.geo.Region2
import handlers.IndexedCallback
import java.util.HashMap
import layout.AlignmentValues
import layout.ModifierMaterializer
import layout.Modifiers
import listing.ContactFooter
import listing.HighlightInfoDialog
import listing.ItemCountHeader
import listing.PullRefreshList
import listing.VerticalTabs
import node.NodeSetters
import app.orders2.OrderType
import app.links.Price
import resources.Drawables
import runtime.ComposeUtils
import runtime.ComposerEmpty
import runtime.UiComposer
import runtime.*
import scrolling.ScrollPosition
import search2.HistoryItem
import search2.SuggestionItem
import shipping.BankAccountForm
import shipping.OrderStatusScreen
import app.ui5.ContentBlocks
import theme.AppTheme
import tuples.Pairs
import app.ui2.ActionButtonComposables
import app.ui2.AnalyticsUtils
import app.ui2.LocalThemeColors
import app.ui2.ThemeColors
import app.ui.util.ViewUtils2
import vertical.Vertical
import widgets.ColorTheme
import widgets.IconViews
import widgets.LocalColorTheme
import widgets.LocalTextTheme
import widgets.TextTheme
import widgets.TextViews

// Composable content lambdas, chosen by id.
class ComposeSlotLambda(marker: Byte, val id: Int) : TwoArgFunction<Any?, Any?, Any?> {

    // Always builds the lambda with id 22; the argument is not used.
    constructor(unused: Int) : this(0, 22)

    /**
     * Returns the item id for id 9 and Unit for every other id, so the declared result is Any. The
     * id is fixed at construction, so one instance always yields the same block. Any id below 0 or
     * above 28 falls through to the placeholder branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Every modifier chain below starts from this base before padding or sizing is added.
        val mod = Modifiers.base
        // Sentinel compared by identity with rememberedValue() to detect a slot where nothing has
        // been stored yet.
        val stableKey = ComposerEmpty.empty
        val unit = Unit

        // These helpers recast p1 and p2 on every call, so a p1 that is not a UiComposer or a p2
        // that is not an Int throws ClassCastException at first use.
        fun composer() = p1 as UiComposer
        fun changed(): Int = p2 as Int
        // Passes bit 0 of the flags and whether the low two bits differ from 2. For example,
        // changed=2 gives (0, false), changed=3 gives (1, true) and changed=0 gives (0, true).
        fun runsContent(): Boolean = composer().shouldExecute(changed() and 1, (changed() and 3) != 2)

        return when (id) {
            // Search parameters callback; does nothing
            0 -> {
                // Only checks the argument types, so a non-HashMap p1 or a non-Int p2 throws;
                // nothing is composed.
                p1 as HashMap<*, *>
                p2 as Int
                unit
            }
            // Payout notice text
            1 -> {
                // Shows the fixed notice with a 12.0f padding and the body style read from the
                // LocalTextTheme local.
                if (runsContent()) {
                    TextViews.show(
                        "A term\u00e9k v\u00e9tel\u00e1r\u00e1nak kifizet\u00e9se banksz\u00e1mlasz\u00e1modra fog t\u00f6rt\u00e9nni. Amennyiben szeretn\u00e9d a kit\u00f6lt\u00e9st megk\u00f6nny\u00edteni, a profilodban mentheted az \u00e1lland\u00f3 banksz\u00e1mlasz\u00e1modat. \u00cdgy nem kell minden alkalommal megadnod.",
                        Paddings.padding(mod, 12.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer().consume(LocalTextTheme.local) as TextTheme).body, composer(), 48, 0, 131068
                    )
                } else {
                    // When no work is needed, skipping the group keeps the composer's position in
                    // step with the slots this block would have written.
                    composer().skipToGroupEnd()
                }
                unit
            }
            // Bank account form
            2 -> {
                if (runsContent()) {
                    // The form gets one entry holding a sample account number under the
                    // bank_account_number key, and its second argument, the error slot, is null.
                    BankAccountForm(
                        AnalyticsUtils.entry(
                            "bank_account_number",
                            "12345678-11111111-00000000"
                        ),
                        null, null, null, false, composer(), 6, 30
                    )
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // Bank account form with an error
            3 -> {
                if (runsContent()) {
                    // Same form as id 2, but the value entry holds the short text 11 and the
                    // second argument carries a message entry for the same key.
                    BankAccountForm(
                        AnalyticsUtils.entry("bank_account_number", "11"),
                        AnalyticsUtils.entry("bank_account_number", "Hib\u00e1s form\u00e1tum!"),
                        null, null, false, composer(), 54, 28
                    )
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // Warning icon
            4 -> {
                if (runsContent()) {
                    // Uses the warning drawable with a fixed content description, tinted with the
                    // alert color from AppTheme.
                    IconViews.painterIcon(
                        Drawables.painter(R.drawable.warning, 0, composer()), "Figyelem", null,
                        AppTheme.colors(composer()).alert, composer(), 56, 4
                    )
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // Column with the next-steps texts
            5 -> {
                if (runsContent()) {
                    // The padded modifier, a top-arranged and start-aligned measure policy, the
                    // compound key hash and the current locals are all read before the node is
                    // opened.
                    val mod2 = Paddings.padding(mod, 12.0f, 8.0f, 0.0f, 0.0f, 12)
                    val columnMeasure = ColumnMeasure.policy(Arrangements.top, AlignmentValues.start, composer(), 0)
                    val pcc = composer().compoundKeyHash.hashCode()
                    val co = composer().currentLocals()
                    val mod3 = ModifierMaterializer.materialize(mod2, composer())
                    val factory = NodeSetters.factory
                    // Opens a reusable node: while inserting, a new node is built from the
                    // factory; otherwise the existing node is reused.
                    composer().startReusableNode()
                    if (composer().inserting) {
                        composer().createNode(factory)
                    } else {
                        composer().useNode()
                    }
                    // These setters run after the node exists and before the children, so the node
                    // has its measure policy, locals, key hash and modifier when the text lines
                    // are added.
                    ComposeUtils.update(columnMeasure, NodeSetters.setMeasurePolicy, composer())
                    ComposeUtils.update(co, NodeSetters.setLocals, composer())
                    ComposeUtils.updateKeyHash(composer(), pcc, NodeSetters.setKeyHash)
                    ComposeUtils.initialize(composer(), NodeSetters.initializer)
                    ComposeUtils.update(mod3, NodeSetters.setModifier, composer())
                    TextViews.show("- A fut\u00e1rc\u00e9g hamarosan felveszi veled a kapcsolatot.", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer(), 6, 0, 262142)
                    TextViews.show("- A csomagot nyomon tudod majd k\u00f6vetni a rendel\u00e9seid k\u00f6z\u00f6tt.", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer(), 6, 0, 262142)
                    // Closes the node opened by startReusableNode; without it the node group would
                    // stay unbalanced.
                    composer().end(true)
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // Column with the tracking text
            6 -> {
                if (runsContent()) {
                    // Same column setup as id 5, but with one text line instead of two.
                    val mod2 = Paddings.padding(mod, 12.0f, 8.0f, 0.0f, 0.0f, 12)
                    val columnMeasure = ColumnMeasure.policy(Arrangements.top, AlignmentValues.start, composer(), 0)
                    val pcc = composer().compoundKeyHash.hashCode()
                    val co = composer().currentLocals()
                    val mod3 = ModifierMaterializer.materialize(mod2, composer())
                    val factory = NodeSetters.factory
                    composer().startReusableNode()
                    if (composer().inserting) {
                        composer().createNode(factory)
                    } else {
                        composer().useNode()
                    }
                    ComposeUtils.update(columnMeasure, NodeSetters.setMeasurePolicy, composer())
                    ComposeUtils.update(co, NodeSetters.setLocals, composer())
                    ComposeUtils.updateKeyHash(composer(), pcc, NodeSetters.setKeyHash)
                    ComposeUtils.initialize(composer(), NodeSetters.initializer)
                    ComposeUtils.update(mod3, NodeSetters.setModifier, composer())
                    TextViews.show("A csomagot nyomon tudod majd k\u00f6vetni a rendel\u00e9seid k\u00f6z\u00f6tt.", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer(), 6, 0, 262142)
                    composer().end(true)
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // Order status screen
            7 -> {
                if (runsContent()) {
                    // All four DeliveryPrices slots get an identical Price of 1000 with display
                    // text 1 000 Ft, and the order type argument is null.
                    OrderStatusScreen(
                        null, null, DeliveryPrices(
                            Price("1 000 Ft", 1000, 28),
                            Price("1 000 Ft", 1000, 28),
                            Price("1 000 Ft", 1000, 28),
                            Price("1 000 Ft", 1000, 28)
                        ), null, null, true, null, composer(), 196608, 91
                    )
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // Order status screen for an accepted return
            8 -> {
                if (runsContent()) {
                    // Differs from id 7 only in passing OrderType.RETURN_ACCEPT and different
                    // trailing flag values.
                    OrderStatusScreen(
                        null, OrderType.RETURN_ACCEPT, DeliveryPrices(
                            Price("1 000 Ft", 1000, 28),
                            Price("1 000 Ft", 1000, 28),
                            Price("1 000 Ft", 1000, 28),
                            Price("1 000 Ft", 1000, 28)
                        ), null, null, true, null, composer(), 196656, 89
                    )
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // Item key
            9 -> {
                // Key function: p1 must be an Int but is otherwise unused, and p2 must be an
                // Identifiable, whose id is returned.
                p1 as Int
                (p2 as Identifiable).id
            }
            // Ad list with a category filter
            10 -> {
                if (runsContent()) {
                    val paddingValues = Paddings.values(32, 0.0f, 13)
                    // A quick filter with three badges, of which only the second has its flag set,
                    // followed by one AdItem wrapping a fully specified Ad.
                    val list = ViewUtils2.listOfElements(*arrayOf<Identifiable>(
                        QuickFilter(
                            "V\u00e1lassz kateg\u00f3ri\u00e1t", ViewUtils2.listOfElements(*arrayOf<BadgeItem>(
                                BadgeItem("1", "Aut\u00f3", false),
                                BadgeItem("2", "Ingatlan", true),
                                BadgeItem("3", "\u00c1ll\u00e1s", false)
                            ))
                        ),
                        AdItem("1", Ad(1L, 1L, null, null, null, null, null, null, "2025. 01. 01", "10000000", Pairs.of("s", "Elad\u00f3"), "Hirdet\u00e9s c\u00edme", "Hirdet\u00e9s sz\u00f6vege", "", Price("42 900", 0, 29), null, null, Region2(1, "Budapest"), AdCategory(1L, "Aut\u00f3", false), null, false, null, false, null, false, null, null, null, false, false, false, null, null, null, null, null, false, null, null, null, null, null, -818948, 8191))
                    ))
                    val scrollPosition = ScrollPosition(0, 3, 0)
                    // The selection callback is created only when the slot holds the sentinel and
                    // is then stored, so later recompositions read back the same IndexedCallback
                    // instance.
                    var onSelect = composer().rememberedValue()
                    if (onSelect === stableKey) {
                        onSelect = IndexedCallback(24)
                        composer().updateRememberedValue(onSelect)
                    }
                    // The remembered Any is cast to OneArgFunction before it is passed on, and the
                    // cast throws if the stored object does not implement it.
                    PullRefreshList(
                        list, scrollPosition, true, false, false, null, onSelect as OneArgFunction<String, Unit>, paddingValues, composer(), 14183808, 32
                    )
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // Ad list with info, filter and empty rows
            11 -> {
                if (runsContent()) {
                    val paddingValues = Paddings.values(32, 0.0f, 13)
                    // This list has no ad items: an Info row, the same three-badge quick filter as
                    // id 10, and an Empty row.
                    val list = ViewUtils2.listOfElements(
                        Info(),
                        QuickFilter(
                            "V\u00e1lassz kateg\u00f3ri\u00e1t", ViewUtils2.listOfElements(*arrayOf<BadgeItem>(
                                BadgeItem("1", "Aut\u00f3", false),
                                BadgeItem("2", "Ingatlan", true),
                                BadgeItem("3", "\u00c1ll\u00e1s", false)
                            ))
                        ),
                        Empty()
                    )
                    val scrollPosition = ScrollPosition(0, 3, 0)
                    // Remembered the same way as id 10's callback, but with IndexedCallback(23).
                    var onSelect = composer().rememberedValue()
                    if (onSelect === stableKey) {
                        onSelect = IndexedCallback(23)
                        composer().updateRememberedValue(onSelect)
                    }
                    PullRefreshList(
                        list, scrollPosition, true, false, false, null, onSelect as OneArgFunction<String, Unit>, paddingValues, composer(), 14183814, 32
                    )
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // Close button
            12 -> {
                if (runsContent()) {
                    // Tinted with iconColor() from the LocalThemeColors local, the same tint as
                    // the info button in id 14.
                    ActionButtonComposables.vectorButton(
                        d_2.o(), "Close", null, (composer().consume(LocalThemeColors.local) as ThemeColors).iconColor(), composer(), 48, 4
                    )
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // HighlightInfoDialog
            13 -> {
                if (runsContent()) {
                    // IndexedCallback(25) is created once and remembered before
                    // HighlightInfoDialog receives it.
                    var onSelect = composer().rememberedValue()
                    if (onSelect === stableKey) {
                        onSelect = IndexedCallback(25)
                        composer().updateRememberedValue(onSelect)
                    }
                    HighlightInfoDialog(48, null, onSelect as OneArgFunction<String, Unit>, composer())
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // Highlight info button
            14 -> {
                if (runsContent()) {
                    // Uses the white information-outline drawable with a fixed content
                    // description, tinted with iconColor().
                    ActionButtonComposables.painterButton(
                        Drawables.painter(R.drawable.information_outline_white, 0, composer()), "Kiemel\u00e9s inform\u00e1ci\u00f3", null, (composer().consume(LocalThemeColors.local) as ThemeColors).iconColor(), composer(), 56, 4
                    )
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // Item count header
            15 -> {
                if (runsContent()) {
                    // The header gets the count text 4200; id 16 makes the same call with an empty
                    // text.
                    ItemCountHeader("4200", null, composer(), 6, 2)
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // Item count header without a count
            16 -> {
                if (runsContent()) {
                    ItemCountHeader("", null, composer(), 6, 2)
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // ContactFooter
            17 -> {
                if (runsContent()) {
                    // Only a flags value and the composer are passed; the footer receives no data
                    // here.
                    ContactFooter(6, composer())
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // Empty content
            18 -> {
                // When content should run, nothing is emitted; the only work is skipping the group
                // otherwise.
                if (!runsContent()) {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // Vertical tabs
            19 -> {
                if (runsContent()) {
                    // GENERALIST is current and the second argument is null; ids 20 and 21 pass
                    // two-entry and one-entry lists instead.
                    val current = Vertical.GENERALIST
                    var onSelect = composer().rememberedValue()
                    if (onSelect === stableKey) {
                        onSelect = IndexedCallback(28)
                        composer().updateRememberedValue(onSelect)
                    }
                    VerticalTabs(
                        current, null, onSelect as OneArgFunction<Vertical, Unit>, composer(), 390, 2
                    )
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // VerticalTabs selected
            20 -> {
                if (runsContent()) {
                    val current = Vertical.GENERALIST
                    // Two entries: the current GENERALIST and CAR.
                    val list = ViewUtils2.listOfElements(current, Vertical.CAR)
                    var onSelect = composer().rememberedValue()
                    if (onSelect === stableKey) {
                        onSelect = IndexedCallback(26)
                        composer().updateRememberedValue(onSelect)
                    }
                    VerticalTabs(
                        current, list, onSelect as OneArgFunction<Vertical, Unit>, composer(), 438, 0
                    )
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // VerticalTabs single selected
            21 -> {
                if (runsContent()) {
                    val current = Vertical.GENERALIST
                    // Single-entry list holding only the current GENERALIST vertical.
                    val list = ViewUtils2.singletonListOf(current)
                    var onSelect = composer().rememberedValue()
                    if (onSelect === stableKey) {
                        onSelect = IndexedCallback(27)
                        composer().updateRememberedValue(onSelect)
                    }
                    VerticalTabs(
                        current, list, onSelect as OneArgFunction<Vertical, Unit>, composer(), 438, 0
                    )
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // Contact footer with updated flags
            22 -> {
                // This branch has no runsContent() check and always composes the footer. p2 is
                // still cast to Int, so a non-Int value throws, but the flags passed on come from
                // updateChangedFlags(7), not from p2.
                p2 as Int
                ContactFooter(ComposeUtils.updateChangedFlags(7), composer())
                unit
            }
            // History icon
            23 -> {
                if (runsContent()) {
                    // Sized to 24 via Sizes.size and tinted with the muted color from the
                    // LocalColorTheme local.
                    val mod2 = Sizes.size(mod, 24)
                    IconViews.painterIcon(
                        Drawables.painter(R.drawable.baseline_history_20, 0, composer()), "History Icon", mod2,
                        (composer().consume(LocalColorTheme.local) as ColorTheme).muted, composer(), 440, 0
                    )
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // Search icon
            24 -> {
                if (runsContent()) {
                    // Same 24 size and muted tint as id 23, but drawn from a vector image.
                    val mod2 = Sizes.size(mod, 24)
                    IconViews.vectorIcon(
                        b4_2.m(), "Search Icon", mod2,
                        (composer().consume(LocalColorTheme.local) as ColorTheme).muted, composer(), 432, 0
                    )
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // Suggestion sheet
            25 -> {
                if (runsContent()) {
                    // The sheet gets a two-entry list, one HistoryItem followed by one
                    // SuggestionItem, and null or false for every other argument.
                    ContentBlocks.renderSheet(
                        null, false, null, null, false, ViewUtils2.listOfElements(
                            HistoryItem("Previous Search Query"),
                            SuggestionItem("Suggested Search", "Mobiltelefon, kommunik\u00e1ci\u00f3 > Tokok \u00e9s kieg\u00e9sz\u00edt\u0151k", 8066)
                        ), null, null, null, null, composer(), 0, 991
                    )
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // History item
            26 -> {
                if (runsContent()) {
                    // Renders a single HistoryItem on its own, with the same query text as the
                    // sheet in id 25.
                    ContentBlocks.renderItem(HistoryItem("Previous Search Query"), false, null, null, null, composer(), 0, 30)
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // Suggestion entry
            27 -> {
                if (runsContent()) {
                    // Renders a single SuggestionItem with the same title and 8066 value as id 25
                    // but a long subtitle.
                    ContentBlocks.renderEntry(
                        SuggestionItem("Suggested Search", "Subtitle for suggestionw ewfe gfg > dsaf,psdakfgllds > dfslf;ks", 8066), false, null, null, composer(), 0, 14
                    )
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // Close icon
            28 -> {
                if (runsContent()) {
                    // Tinted with the content color from ColorTheme, not the muted color used by
                    // ids 23 and 24.
                    IconViews.vectorIcon(
                        d_2.o(), "Bez\u00e1r\u00e1s", null, (composer().consume(LocalColorTheme.local) as ColorTheme).content, composer(), 48, 4
                    )
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
            // Placeholder text
            else -> {
                // Reached by every id not matched above, including negative values and values over
                // 28, and shows a fixed placeholder text.
                if (runsContent()) {
                    TextViews.show("Tartalom", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer(), 6, 0, 262142)
                } else {
                    composer().skipToGroupEnd()
                }
                unit
            }
        }
    }
}
