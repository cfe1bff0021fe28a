/*
 * Draws one of five Compose UI pieces by hand, chosen by `variant`: a chat inbox body, an animated
 * selectable item, an orders screen with its dialogs, a min/max price form, or a sheet header with
 * a close button. The five captured values hold each variant's inputs, and `invoke` casts them to
 * the types that branch needs. Each branch lays out nodes directly through the `Composer`: it
 * creates or reuses a node, pushes the measure policy, composition locals, key hash and modifier
 * into it, emits children, then closes the node. Callbacks and animation state live in composer
 * slots, read in a fixed order and rebuilt only when their captured inputs change. Any edit must
 * therefore keep the sequence of slot reads and groups stable between compositions.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.attachment

import a.a_2 as AnimatedVisibilities
import animation.Animatable
import animation.Animatables
import animation.Easings
import androidx.compose.animation.core.TweenSpec
import animation.ValueEventLambda
import app.bottombar.BottomBarLambda
import app.callbacks.CallbackLambda
import app.callbacks.ItemsLambda
import app.chat.ChatDefaults
import app.common.Banners
import app.chat.compose2.EventCallbackLambda as ClickEventLambda
import kotlinx.coroutines.CoroutineScope
import app.chat.poll2.DeclarationDialogLambda
import app.inbox.InboxFilter
import app.inbox.InboxState
import app.inbox.state.InboxUiState
import app.listutil.ListHelpers
import app.orders2.MyOrdersUiState
import app.orders2.OrderRole
import app.orders2.OrderStatus
import app.orders2.EntityType as OrderTab
import app.orders.components.OrderComponents
import app.orders.components.SummarySheet
import app.orders.screen.OrderEventLambda
import app.pricefilter.PriceComponents
import app.pricefilter.PriceRange
import androidx.compose.material3.SnackbarFadeFinish as SelectLambda
import app.snackbar.SnackbarHosts
import f20.LocalThemeColors as AppColors
import f20.LocalTypography as AppTypography
import app.ui.components.UiComponents
import app.viewmodel.InboxViewModel
import checks.Preconditions
import com.oblera.iberica.evrezo.R
import foundation.Foundation
import graphics.GraphicsModifiers
import io.getstream.chat.android.models.ConnectionState
import androidx.compose.runtime.internal.ComposableLambda
import x1.d_2 as ComposableLambdas
import layout.Arrangements
import layout.BoxMeasurePolicies
import layout.BoxScopeInstance
import layout.ColumnPolicies as ColumnMeasurePolicies
import j0.a0_2 as ColumnScopeInstance
import layout.LayoutWeightElement
import layout.foundation.Paddings as PaddingModifiers
import androidx.compose.foundation.layout.PaddingValues
import layout.PaddingValuesImpl
import layout.RowPolicies as RowMeasurePolicies
import layout.foundation.Sizes as SizeModifiers
import pd.d_2 as LazyColumns
import androidx.compose.foundation.lazy.LazyListState
import material.ItemSemanticsLambda
import material.ProgressViews as ProgressIndicators
import material.SelectableItem
import androidx.compose.material3.ColorScheme
import app.material3.ColorSchemeLocals
import material3.HideSheetLambda
import material3.Material3Components
import androidx.compose.material3.SheetState
import app.ui.compose3.o7_2 as TextComponents
import f20.LocalThemeColors as ThemeColors
import platform.CompositionLocals
import pullrefresh.PullRefreshDefaults
import pullrefresh.PullRefreshElement
import pullrefresh.PullRefreshSizes
import pullrefresh.PullRefreshState
import app.resources.PainterResources
import app.resources.StringResources
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer.Companion as Composers
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import runtime.*
import androidx.compose.runtime.State
import runtime.ComposeHelpers as Updaters
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import app.styles.Alignments
import app.styles.ModifierMaterializer as ComposedModifiers
import app.styles.EmptyModifier as ModifierCompanion
import uinode.NodeSetters as NodeUpdaters
import androidx.compose.ui.unit.LayoutDirection

/**
 * Shared body of several composable lambdas; [variant] selects which one runs.
 */
class ComposeScreenLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Stores the price-form inputs in a fixed order: `checked` in `first`, `priceRange` in
     * `second`, `onMaxChanged` in `third`, `maxState` in `fourth`, `minState` in `fifth`, and sets
     * variant 3. The variant 3 branch of `invoke` reads them back by this exact mapping, so a
     * reorder here must be matched there or the casts throw ClassCastException.
     */
    constructor(
        priceRange: PriceRange,
        onMaxChanged: Function1<*, *>,
        minState: MutableState<*>,
        maxState: MutableState<*>,
        checked: State<*>
    ) : this(checked, priceRange, onMaxChanged, maxState, minState, 3)

    /**
     * `receiver` is the lambda's own argument: scaffold padding for variants 0, 2 and 3, a content
     * lambda for variant 1, and unused by the sheet header. `composerObject` and `changedObject`
     * carry the composer and Compose's change bitmask. Every branch returns Unit, and any variant
     * other than 0 to 3 falls through to the sheet header.
     */
    override fun invoke(receiver: Any?, composerObject: Any?, changedObject: Any?): Any? {
        val variant = this.variant
        // Empty modifier that every branch builds its layout modifiers on.
        val modifier = ModifierCompanion.INSTANCE
        // Sentinel that `rememberedValue` returns for a slot that has never been written; each
        // cache below treats it as "build now".
        val empty = Composers.Empty
        when (variant) {
            0 -> {
                // Variant 0 needs a State holding a ConnectionState, the inbox state, the filter,
                // the view model and a MutableState of InboxUiState; any other type fails at these
                // casts.
                val connectionState = first as State<*>
                val inboxState = second as InboxState
                val inboxFilter = third as InboxFilter
                val viewModel = fourth as InboxViewModel
                val uiState = fifth as MutableState<*>
                val paddingValues = receiver as PaddingValues
                val composer = composerObject as Composer
                var changed = changedObject as Int
                // When the caller left bits 1–2 unset, the padding is compared with the last
                // composition and recorded as different (4) or the same (2), so the skip test
                // below has a definite answer.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                // The body runs unless nothing forces recomposition and the masked flags equal 18,
                // which marks the padding as unchanged. When skipped, the else branch jumps to the
                // group end and the previous output stays.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Any value other than Connected, including null, shows the full-screen
                    // loading box instead of the inbox.
                    if ((connectionState.value as ConnectionState?) != ConnectionState.Connected) {
                        // The two branches use different replace-group keys so the slots of the
                        // loading box are never read as the slots of the inbox column.
                        composer.startReplaceGroup(1313524617)
                        // The loading box fills the whole screen with the chat background and
                        // ignores the scaffold padding.
                        val boxModifier = Foundation.background(
                            SizeModifiers.fillMaxSize(modifier, 1.0f),
                            ChatDefaults.screenBackground(composer),
                            GraphicsModifiers.RECTANGLE_SHAPE
                        )
                        // Box content is centered, which places the progress indicator in the
                        // middle of the screen.
                        val measurePolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignments.CENTER, false)
                        // The key hash, composition locals and materialized modifier must be read
                        // before the node starts, because the setters below write them into that
                        // node.
                        val keyHash = composer.compoundKeyHash.hashCode()
                        val localMap = composer.currentCompositionLocalMap()
                        val materialized = ComposedModifiers.materialize(boxModifier, composer)
                        val factory = NodeUpdaters.CONSTRUCTOR
                        // On first insertion a new layout node is created from the factory; on
                        // later passes the existing node is reused and only the setters run
                        // against it.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updaters.set(measurePolicy, NodeUpdaters.SET_MEASURE_POLICY, composer)
                        Updaters.set(localMap, NodeUpdaters.SET_COMPOSITION_LOCALS, composer)
                        Updaters.setCompositeKeyHash(composer, keyHash, NodeUpdaters.SET_COMPOSITE_KEY_HASH)
                        Updaters.initialize(composer, NodeUpdaters.VERIFY_NODE)
                        Updaters.set(materialized, NodeUpdaters.SET_MODIFIER, composer)
                        ProgressIndicators.circular(0.0f, 0, 48, 29, ChatDefaults.PROGRESS_STYLE, 0L, null, composer)
                        // `end(true)` closes the box node and `end(false)` closes the replace
                        // group; they must stay paired with `startReusableNode` and
                        // `startReplaceGroup`.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1313920301)
                        // The column is inset only by the scaffold padding and arranges its
                        // children from the bottom, so the snackbar host added last sits at the
                        // bottom edge.
                        val columnModifier = PaddingModifiers.padding(modifier, paddingValues)
                        val verticalArrangement = Arrangements.BOTTOM
                        val horizontalAlignment = Alignments.START
                        // The policy is built once here and reused as the horizontal alignment of
                        // the bottom-bar column further down.
                        val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(
                            verticalArrangement, horizontalAlignment, composer, 6
                        )
                        val keyHash = composer.compoundKeyHash.hashCode()
                        val localMap = composer.currentCompositionLocalMap()
                        val materialized = ComposedModifiers.materialize(columnModifier, composer)
                        // The same node factory and setter references are reused for every nested
                        // node in this branch.
                        val factory = NodeUpdaters.CONSTRUCTOR
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = NodeUpdaters.SET_MEASURE_POLICY
                        Updaters.set(columnPolicy, setMeasurePolicy, composer)
                        val setCompositionLocals = NodeUpdaters.SET_COMPOSITION_LOCALS
                        Updaters.set(localMap, setCompositionLocals, composer)
                        val setKeyHash = NodeUpdaters.SET_COMPOSITE_KEY_HASH
                        Updaters.setCompositeKeyHash(composer, keyHash, setKeyHash)
                        val verifyNode = NodeUpdaters.VERIFY_NODE
                        Updaters.initialize(composer, verifyNode)
                        val setModifier = NodeUpdaters.SET_MODIFIER
                        Updaters.set(materialized, setModifier, composer)
                        // The banner appears only when the dark-theme check passes; the other
                        // branch opens and closes an empty group so the group structure matches in
                        // both cases.
                        if (Foundation.isDarkTheme(composer)) {
                            composer.startReplaceGroup(-1293356303)
                            Banners.banner(null, ChatDefaults.HEADER_CONTENT, composer, 48, 1)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-1293281345)
                            composer.end(false)
                        }
                        // This box stacks the inbox content and the bottom bar, with the bar drawn
                        // on top of the content.
                        val boxPolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignments.TOP_START, false)
                        val boxKeyHash = composer.compoundKeyHash.hashCode()
                        val boxLocalMap = composer.currentCompositionLocalMap()
                        val boxMaterialized = ComposedModifiers.materialize(modifier, composer)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updaters.set(boxPolicy, setMeasurePolicy, composer)
                        Updaters.set(boxLocalMap, setCompositionLocals, composer)
                        Updaters.setCompositeKeyHash(composer, boxKeyHash, setKeyHash)
                        Updaters.initialize(composer, verifyNode)
                        Updaters.set(boxMaterialized, setModifier, composer)
                        // Zero padding is passed to the content, since the outer column already
                        // applied the scaffold padding.
                        val contentPadding = PaddingModifiers.paddingValues(0.0f, 0.0f, 3)
                        // The action callback is rebuilt only when a different view model instance
                        // arrives, so the content keeps receiving the same callback object across
                        // recompositions.
                        val viewModelChanged = composer.changedInstance(viewModel)
                        var onAction = composer.rememberedValue()
                        if (viewModelChanged || onAction === empty) {
                            onAction = CallbackLambda(15, viewModel)
                            composer.updateRememberedValue(onAction)
                        }
                        // The content is emitted before the bottom bar, so the bar is drawn over
                        // it inside the shared box.
                        ScreenContent.content(contentPadding, inboxState, inboxFilter, onAction as Function1<*, *>, composer, 4662)
                        // Visibility of the bottom bar comes from the UI state; when it is hidden,
                        // an empty group keeps the slot layout the same as when it is shown.
                        if ((uiState.value as InboxUiState).isBottomBarVisible) {
                            composer.startReplaceGroup(-542603893)
                            val bottomCenter = Alignments.BOTTOM_CENTER
                            // Aligning to the bottom center of the enclosing box pins the bar over
                            // the content's lower edge.
                            val barModifier = BoxScopeInstance.INSTANCE.align(modifier, bottomCenter)
                            val barPolicy = ColumnMeasurePolicies.columnMeasurePolicy(
                                Arrangements.TOP, horizontalAlignment, composer, 0
                            )
                            val barKeyHash = composer.compoundKeyHash.hashCode()
                            val barLocalMap = composer.currentCompositionLocalMap()
                            val barMaterialized = ComposedModifiers.materialize(barModifier, composer)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(factory)
                            } else {
                                composer.useNode()
                            }
                            Updaters.set(barPolicy, setMeasurePolicy, composer)
                            Updaters.set(barLocalMap, setCompositionLocals, composer)
                            Updaters.setCompositeKeyHash(composer, barKeyHash, setKeyHash)
                            Updaters.initialize(composer, verifyNode)
                            Updaters.set(barMaterialized, setModifier, composer)
                            // The bar's content lambda is remembered under a fixed key and wraps
                            // the view model. AnimatedVisibility receives a constant true, so
                            // showing and hiding comes only from the surrounding if.
                            val bottomBar = ComposableLambdas.rememberLambda(-1735962766, composer, BottomBarLambda(2, viewModel))
                            AnimatedVisibilities.animatedVisibility(
                                ColumnScopeInstance.INSTANCE, true, null, null, null, null, bottomBar, composer, 1572918, 30
                            )
                            // `end(true)` closes the bar column and `end(false)` closes its
                            // replace group.
                            composer.end(true)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-541452615)
                            composer.end(false)
                        }
                        // Closes the stacking box, so the snackbar host below becomes the column's
                        // next child rather than an overlay.
                        composer.end(true)
                        // The snackbar host's content is remembered under a fixed key and built
                        // from the inbox state.
                        SnackbarHosts.host(
                            ComposableLambdas.rememberLambda(-1099249362, composer, InboxContentLambda(inboxState, 0)),
                            composer,
                            6
                        )
                        // Closes the column node and then the Connected replace group.
                        composer.end(true)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Variant 1 compares `item` with `selectedItem`, uses `items` only for its size,
                // and passes `selectionState` and `label` to the select callback and semantics;
                // `receiver` is the item's content.
                val item = first as SelectableItem
                val selectedItem = second as SelectableItem
                val items = third as ArrayList<*>
                val selectionState = fourth
                val label = fifth as String
                val content = receiver as Function2<*, *, *>
                val composer = composerObject as Composer
                var changed = changedObject as Int
                // The content lambda is compared by instance, and its flag is set to 4 when it
                // changed and 2 otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changedInstance(content)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Selection is decided by `equals`, so two distinct but equal items both count
                    // as selected.
                    val selected = item == selectedItem
                    // Timing worked through the code: a selected item among several uses a 150 ms
                    // tween after a 75 ms delay. A selected item that is the only one uses 150 ms
                    // with no delay. An unselected item always uses 75 ms with no delay, so it
                    // leaves before the selected one arrives.
                    var delay = 75
                    val duration: Int
                    if (selected) {
                        duration = 150
                    } else {
                        duration = 75
                    }
                    if (!selected || ListHelpers.toList(items).size == 1) {
                        delay = 0
                    }
                    val alphaEasing = Easings.LINEAR
                    // Linear easing for the fade; the scale below uses the same timing with
                    // standard easing.
                    val alphaSpec = TweenSpec<Float>(duration, delay, alphaEasing)
                    // The select callback is rebuilt when either the item or the selection state
                    // instance changes.
                    val selectChanged = composer.changedInstance(item) or composer.changedInstance(selectionState)
                    var onSelect = composer.rememberedValue()
                    if (selectChanged || onSelect === empty) {
                        onSelect = SelectLambda(25, item, selectionState)
                        composer.updateRememberedValue(onSelect)
                    }
                    val onSelectAction = onSelect as Function0<*>
                    // The animatable is created once per slot, so its start value reflects
                    // selection only at first composition: a selected item starts invisible and
                    // fades in, an unselected one starts visible and fades out.
                    var alphaValue = composer.rememberedValue()
                    if (alphaValue === empty) {
                        alphaValue = Animatables.animatable(if (!selected) 1.0f else 0.0f)
                        composer.updateRememberedValue(alphaValue)
                    }
                    val alpha = alphaValue as Animatable
                    // The effect block is rebuilt when the animatable, the selection, the spec or
                    // the callback changes, so it always captures the current target and timing.
                    val alphaChanged = composer.changedInstance(alpha) or composer.changed(selected) or
                        composer.changedInstance(alphaSpec) or composer.changed(onSelectAction)
                    var alphaEffect = composer.rememberedValue()
                    if (alphaChanged || alphaEffect === empty) {
                        // `animateTo` suspends until the fade ends, and only then is the select
                        // callback invoked. If the coroutine is cancelled mid-animation the
                        // callback does not run. It runs after both fade directions, not just on
                        // selection.
                        val effect: suspend CoroutineScope.() -> Unit = { alpha.animateTo(if (selected) 1.0f else 0.0f, alphaSpec); onSelectAction() }
                        alphaEffect = effect
                        composer.updateRememberedValue(alphaEffect)
                    }
                    // Keyed on `selected`, so a flip in selection starts the fade toward the new
                    // target.
                    Updaters.launchedEffect(selected, alphaEffect as Function2<*, *, *>, composer)
                    val alphaState = alpha.asState()
                    val scaleEasing = Easings.STANDARD
                    val scaleSpec = TweenSpec<Float>(duration, delay, scaleEasing)
                    var scaleValue = composer.rememberedValue()
                    if (scaleValue === empty) {
                        // Scale starts at 0.8 for an item selected at first composition and 1
                        // otherwise; the effect then moves it to 1 when selected or 0.8 when not,
                        // e.g. a newly selected item grows from 0.8 to 1 over 150 ms.
                        scaleValue = Animatables.animatable(if (!selected) 1.0f else 0.8f)
                        composer.updateRememberedValue(scaleValue)
                    }
                    val scale = scaleValue as Animatable
                    val scaleChanged = composer.changedInstance(scale) or composer.changed(selected) or
                        composer.changedInstance(scaleSpec)
                    var scaleEffect = composer.rememberedValue()
                    // Rebuilt on the same kind of input changes as the fade effect, minus the
                    // callback, which the scale animation never calls.
                    if (scaleChanged || scaleEffect === empty) {
                        val effect: suspend CoroutineScope.() -> Unit = { scale.animateTo(if (selected) 1.0f else 0.8f, scaleSpec) }
                        composer.updateRememberedValue(effect)
                        scaleEffect = effect
                    }
                    Updaters.launchedEffect(selected, scaleEffect as Function2<*, *, *>, composer)
                    val scaleState = scale.asState()
                    // One scale value drives both axes, so the item shrinks and grows uniformly
                    // while its alpha follows the fade animatable.
                    val scaleX = scaleState.value
                    val scaleY = scaleState.value
                    val alphaFloat = alphaState.value
                    val layerModifier = GraphicsModifiers.graphicsLayer(
                        modifier, scaleX, scaleY, alphaFloat, 0.0f, 0.0f, 0.0f, null, 131064
                    )
                    // The semantics block depends on the label, item and selection, and is rebuilt
                    // whenever any of them changes.
                    val semanticsChanged = composer.changed(selected) or composer.changed(label) or
                        composer.changedInstance(item)
                    var semanticsBlock = composer.rememberedValue()
                    if (semanticsChanged || semanticsBlock === empty) {
                        semanticsBlock = ItemSemanticsLambda(0, label, item, selected)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    // The semantics block is applied after the graphics layer, so accessibility
                    // sees the item even while it is faded out.
                    val itemModifier = layerModifier.semantics(false, semanticsBlock as SemanticsPropertyReceiver.() -> Unit)
                    val measurePolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignments.TOP_START, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(itemModifier, composer)
                    val factory = NodeUpdaters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(measurePolicy, NodeUpdaters.SET_MEASURE_POLICY, composer)
                    Updaters.set(localMap, NodeUpdaters.SET_COMPOSITION_LOCALS, composer)
                    val setKeyHash = NodeUpdaters.SET_COMPOSITE_KEY_HASH
                    // The key hash is written into the node only on insertion or when it differs
                    // from the remembered copy; this uses a slot of its own, so the slot order of
                    // this branch depends on it.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash as (Any?, Int) -> Unit)
                    }
                    Updaters.set(materialized, NodeUpdaters.SET_MODIFIER, composer)
                    (content as Function2<Composer, Int, Unit>)(composer, changed and 0xe)
                    // Closes the box node that wraps the animated content.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // Variant 2 needs the orders UI state, the pull-refresh state, an event callback,
                // the list scroll state and an accept callback used only by the declaration
                // dialog.
                val uiState = first as MyOrdersUiState
                val pullRefreshState = second as PullRefreshState
                val onEvent = third as Function1<*, *>
                val listState = fourth as LazyListState
                val onAccept = fifth as Function0<*>
                val innerPadding = receiver as PaddingValues
                val composer = composerObject as Composer
                var changed = changedObject as Int
                // The scaffold padding gets flags 4 or 2 in the same way as in the inbox branch.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(innerPadding)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Only the start, end and bottom insets are applied and the top is forced to
                    // zero. For example, a scaffold padding of start 0, top 64, end 0, bottom 80
                    // becomes 0, 0, 0, 80. Start and end are resolved for the current layout
                    // direction.
                    val bottom = innerPadding.calculateBottomPadding()
                    val layoutDirectionLocal = CompositionLocals.LOCAL_LAYOUT_DIRECTION
                    val start = innerPadding.calculateStartPadding(composer.consume(layoutDirectionLocal) as LayoutDirection)
                    val end = innerPadding.calculateEndPadding(composer.consume(layoutDirectionLocal) as LayoutDirection)
                    val screenModifier = Foundation.background(
                        SizeModifiers.fillMaxSize(
                            PaddingModifiers.padding(modifier, PaddingValuesImpl(start, 0f, end, bottom)),
                            1.0f
                        ),
                        (composer.consume(ColorSchemeLocals.LOCAL_COLOR_SCHEME) as ColorScheme).background,
                        GraphicsModifiers.RECTANGLE_SHAPE
                    )
                    // Loading doubles as the refresh flag, so the pull indicator spins for any
                    // load, not only one started by a pull.
                    val isRefreshing = uiState.isLoading
                    val role = uiState.selectedRole
                    // Offer counts feed the second tab and order counts feed the first, each kept
                    // per side so the filter chip can pick one.
                    val completedBuying = uiState.offererOfferCount
                    val completedSelling = uiState.sellerOfferCount
                    val activeBuying = uiState.buyerOrderCount
                    val activeSelling = uiState.sellerOrderCount
                    // Every callback in this branch is rebuilt only when `onEvent` changes
                    // identity; each wraps `onEvent` with its own selector number.
                    val refreshChanged = composer.changed(onEvent)
                    var onRefresh = composer.rememberedValue()
                    if (refreshChanged || onRefresh === empty) {
                        onRefresh = ClickEventLambda(28, onEvent)
                        composer.updateRememberedValue(onRefresh)
                    }
                    val onRefreshAction = onRefresh as Function0<*>
                    val indicatorSize = PullRefreshSizes.INDICATOR_SIZE
                    val threshold = PullRefreshDefaults.POSITIONAL_THRESHOLD
                    // The pull-refresh element goes on the outer box, so a pull anywhere on the
                    // screen triggers the refresh callback.
                    val refreshModifier = screenModifier.then(
                        PullRefreshElement(isRefreshing, onRefreshAction, pullRefreshState, threshold)
                    )
                    // The outer box stacks the scrolling column, every dialog and the refresh
                    // indicator in that order.
                    val boxPolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignments.TOP_START, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(refreshModifier, composer)
                    val factory = NodeUpdaters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeUpdaters.SET_MEASURE_POLICY
                    Updaters.set(boxPolicy, setMeasurePolicy, composer)
                    val setCompositionLocals = NodeUpdaters.SET_COMPOSITION_LOCALS
                    Updaters.set(localMap, setCompositionLocals, composer)
                    val setKeyHash = NodeUpdaters.SET_COMPOSITE_KEY_HASH
                    Updaters.setCompositeKeyHash(composer, keyHash, setKeyHash)
                    val verifyNode = NodeUpdaters.VERIFY_NODE
                    Updaters.initialize(composer, verifyNode)
                    val setModifier = NodeUpdaters.SET_MODIFIER
                    Updaters.set(materialized, setModifier, composer)
                    // The inner column holds the tab row, role selector, optional filter chip and
                    // either the empty state or the list.
                    val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(
                        Arrangements.TOP, Alignments.START, composer, 0
                    )
                    val columnKeyHash = composer.compoundKeyHash.hashCode()
                    val columnLocalMap = composer.currentCompositionLocalMap()
                    val columnMaterialized = ComposedModifiers.materialize(modifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(columnPolicy, setMeasurePolicy, composer)
                    Updaters.set(columnLocalMap, setCompositionLocals, composer)
                    Updaters.setCompositeKeyHash(composer, columnKeyHash, setKeyHash)
                    Updaters.initialize(composer, verifyNode)
                    Updaters.set(columnMaterialized, setModifier, composer)
                    val selectedTab = uiState.selectedEntityType
                    val tabChanged = composer.changed(onEvent)
                    var onTabSelected = composer.rememberedValue()
                    if (tabChanged || onTabSelected === empty) {
                        onTabSelected = ValueEventLambda(8, onEvent)
                        composer.updateRememberedValue(onTabSelected)
                    }
                    // The tab badges add both sides together: with 2 buyer orders and 3 seller
                    // orders the first count is 5, and the offer counts sum the same way for the
                    // second.
                    OrderComponents.tabRow(
                        selectedTab,
                        onTabSelected as Function1<*, *>,
                        activeSelling + activeBuying,
                        completedSelling + completedBuying,
                        null,
                        composer,
                        0
                    )
                    val fullWidth = SizeModifiers.fillMaxWidth(modifier, 1.0f)
                    val spacing = 16f
                    // The role selector spans the width with 16 of padding on every side;
                    // `spacing` is reused for the list padding and gaps.
                    val roleModifier = PaddingModifiers.paddingAll(fullWidth, spacing)
                    val roleChanged = composer.changed(onEvent)
                    var onRoleSelected = composer.rememberedValue()
                    if (roleChanged || onRoleSelected === empty) {
                        onRoleSelected = ValueEventLambda(11, onEvent)
                        composer.updateRememberedValue(onRoleSelected)
                    }
                    OrderComponents.roleSelector(role, onRoleSelected as Function1<*, *>, roleModifier, composer, 384)
                    // The status chip is omitted while the CLOSED status is selected, and an empty
                    // group stands in to keep the slot layout.
                    if (uiState.selectedStatus != OrderStatus.CLOSED) {
                        composer.startReplaceGroup(-948970029)
                        val tab = uiState.selectedEntityType
                        // Count shown on the status filter for the selected tab and role
                        val filterCount = when {
                            // For example, the ORDERS tab with the SELL role shows
                            // `sellerOrderCount`, and the OFFERS tab with BUY shows
                            // `offererOfferCount`; any other tab yields 0.
                            tab == OrderTab.ORDERS && role == OrderRole.BUY -> activeBuying
                            tab == OrderTab.ORDERS && role == OrderRole.SELL -> activeSelling
                            tab == OrderTab.OFFERS && role == OrderRole.BUY -> completedBuying
                            tab == OrderTab.OFFERS && role == OrderRole.SELL -> completedSelling
                            else -> 0
                        }
                        // The chip's active look follows the actionable-only flag rather than the
                        // selected status.
                        val statusFilterActive = uiState.showActionableOnly
                        val filterChanged = composer.changed(onEvent)
                        var onFilterClick = composer.rememberedValue()
                        if (filterChanged || onFilterClick === empty) {
                            onFilterClick = ValueEventLambda(12, onEvent)
                            composer.updateRememberedValue(onFilterClick)
                        }
                        OrderComponents.statusFilterChip(filterCount, statusFilterActive, onFilterClick as Function1<*, *>, null, composer, 0)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-948125310)
                        composer.end(false)
                    }
                    // The role's ordinal picks the list: 0 reads `buyingOrders`, 1 reads
                    // `sellingOrders`. A further ordinal throws, so a new role needs a branch here
                    // and in the painter and message `when`s below.
                    val orders: List<*> = when (role.ordinal) {
                        0 -> uiState.buyingOrders
                        1 -> uiState.sellingOrders
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The empty state shows only when loading has finished with no orders; while
                    // loading, an empty list is drawn instead.
                    if (!uiState.isLoading && orders.isEmpty()) {
                        composer.startReplaceGroup(-947821262)
                        // Each painter lookup sits in its own replace group because
                        // `painterResource` is composable, so switching role does not mix their
                        // slots.
                        val painter = when (role.ordinal) {
                            0 -> {
                                composer.startReplaceGroup(-584760341)
                                val buyerPainter = PainterResources.painterResource(R.drawable.empty_d2d_buyer, 0, composer)
                                composer.end(false)
                                buyerPainter
                            }
                            1 -> {
                                composer.startReplaceGroup(-584757460)
                                val sellerPainter = PainterResources.painterResource(R.drawable.empty_d2d_seller, 0, composer)
                                composer.end(false)
                                sellerPainter
                            }
                            else -> {
                                // The fallback branch still opens and closes its group before
                                // throwing, which keeps group starts and ends balanced.
                                composer.startReplaceGroup(-584762549)
                                composer.end(false)
                                throw NoWhenBranchMatchedException()
                            }
                        }
                        // The empty-state text is chosen by the same ordinals as the painter, with
                        // a separate message for each role.
                        val message = when (role.ordinal) {
                            0 -> "Jelenleg nincs kisz\u00e1ll\u00edt\u00e1s alatt megrendel\u00e9sed."
                            1 -> "Jelenleg nincs kisz\u00e1ll\u00edt\u00e1s alatt eladott term\u00e9ked."
                            else -> throw NoWhenBranchMatchedException()
                        }
                        OrderComponents.emptyState(painter, message, composer, 56)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-947033428)
                        // The list fills the remaining space with 16 of padding around it and 16
                        // between items.
                        val listModifier = SizeModifiers.fillMaxSize(modifier, 1.0f)
                        val listPadding = PaddingValuesImpl(spacing, spacing, spacing, spacing)
                        val itemSpacing = Arrangements.spacedBy(spacing)
                        // The item builder is rebuilt when the order list, the UI state or the
                        // event callback changes, so the list always renders the current orders.
                        val itemsChanged = composer.changedInstance(orders) or composer.changedInstance(uiState) or
                            composer.changed(onEvent)
                        var listContent = composer.rememberedValue()
                        if (itemsChanged || listContent === empty) {
                            listContent = ItemsLambda(orders, uiState, onEvent, 15)
                            composer.updateRememberedValue(listContent)
                        }
                        LazyColumns.lazyColumn(
                            listModifier, listState, listPadding, false, itemSpacing, null, null, false, null,
                            listContent as Function1<*, *>, composer, 24966, 488
                        )
                        composer.end(false)
                    }
                    // Closes the inner column; every dialog below is a child of the outer box and
                    // is drawn over the list.
                    composer.end(true)
                    // Each dialog or sheet reads its own visibility flag from the UI state and
                    // gets a dismiss callback and a confirm callback, both built from `onEvent`.
                    val confirmVisible = uiState.showRejectOrderSheet
                    val confirmDismissChanged = composer.changed(onEvent)
                    var onConfirmDismiss = composer.rememberedValue()
                    if (confirmDismissChanged || onConfirmDismiss === empty) {
                        onConfirmDismiss = ClickEventLambda(21, onEvent)
                        composer.updateRememberedValue(onConfirmDismiss)
                    }
                    val onConfirmDismissAction = onConfirmDismiss as Function0<*>
                    val confirmChanged = composer.changed(onEvent)
                    var onConfirm = composer.rememberedValue()
                    if (confirmChanged || onConfirm === empty) {
                        onConfirm = ClickEventLambda(22, onEvent)
                        composer.updateRememberedValue(onConfirm)
                    }
                    OrderComponents.confirmDialog(confirmVisible, onConfirmDismissAction, onConfirm as Function0<*>, composer, 0)
                    val warningVisible = uiState.showRejectOfferSheet
                    val warningDismissChanged = composer.changed(onEvent)
                    var onWarningDismiss = composer.rememberedValue()
                    if (warningDismissChanged || onWarningDismiss === empty) {
                        onWarningDismiss = ClickEventLambda(23, onEvent)
                        composer.updateRememberedValue(onWarningDismiss)
                    }
                    val onWarningDismissAction = onWarningDismiss as Function0<*>
                    val warningChanged = composer.changed(onEvent)
                    var onWarningConfirm = composer.rememberedValue()
                    if (warningChanged || onWarningConfirm === empty) {
                        onWarningConfirm = ClickEventLambda(24, onEvent)
                        composer.updateRememberedValue(onWarningConfirm)
                    }
                    OrderComponents.warningDialog(warningVisible, onWarningDismissAction, onWarningConfirm as Function0<*>, composer, 0)
                    val messageVisible = uiState.showAcceptOfferSheet
                    val messageDismissChanged = composer.changed(onEvent)
                    var onMessageDismiss = composer.rememberedValue()
                    if (messageDismissChanged || onMessageDismiss === empty) {
                        onMessageDismiss = ClickEventLambda(25, onEvent)
                        composer.updateRememberedValue(onMessageDismiss)
                    }
                    val onMessageDismissAction = onMessageDismiss as Function0<*>
                    val messageChanged = composer.changed(onEvent)
                    var onMessageConfirm = composer.rememberedValue()
                    if (messageChanged || onMessageConfirm === empty) {
                        onMessageConfirm = ClickEventLambda(29, onEvent)
                        composer.updateRememberedValue(onMessageConfirm)
                    }
                    // The two nulls leave optional arguments of the message dialog unset.
                    OrderComponents.messageDialog(
                        messageVisible, null, null, onMessageDismissAction, onMessageConfirm as Function0<*>, composer, 0
                    )
                    val questionVisible = uiState.showWithdrawOfferConfirmation
                    val questionDismissChanged = composer.changed(onEvent)
                    var onQuestionDismiss = composer.rememberedValue()
                    if (questionDismissChanged || onQuestionDismiss === empty) {
                        // This dismiss callback is built by a different wrapper class from the
                        // other dialogs', still from `onEvent` alone.
                        onQuestionDismiss = OrderEventLambda(0, onEvent)
                        composer.updateRememberedValue(onQuestionDismiss)
                    }
                    val onQuestionDismissAction = onQuestionDismiss as Function0<*>
                    val questionChanged = composer.changed(onEvent)
                    var onQuestionConfirm = composer.rememberedValue()
                    if (questionChanged || onQuestionConfirm === empty) {
                        onQuestionConfirm = ClickEventLambda(9, onEvent)
                        composer.updateRememberedValue(onQuestionConfirm)
                    }
                    OrderComponents.questionDialog(questionVisible, onQuestionDismissAction, onQuestionConfirm as Function0<*>, composer, 0)
                    // The price sheet shows the selected ad price, delivery price, buyer
                    // protection and total.
                    val summaryVisible = uiState.showPriceInfo
                    val summaryTitle = uiState.selectedAdPrice
                    val summaryPrice = uiState.selectedDeliveryPrice
                    val summaryTotal = uiState.selectedTotalPrice
                    val summaryFee = uiState.selectedBuyerProtection
                    val totalLabel = uiState.selectedTotalLabel
                    // A null total label falls back to the fixed label string; any non-null label,
                    // even an empty one, is shown as given.
                    val summaryTotalLabel = if (totalLabel == null) "\u00d6sszesen:" else totalLabel
                    val summaryDismissChanged = composer.changed(onEvent)
                    var onSummaryDismiss = composer.rememberedValue()
                    if (summaryDismissChanged || onSummaryDismiss === empty) {
                        onSummaryDismiss = ClickEventLambda(10, onEvent)
                        composer.updateRememberedValue(onSummaryDismiss)
                    }
                    val onSummaryDismissAction = onSummaryDismiss as Function0<*>
                    val summaryChanged = composer.changed(onEvent)
                    var onSummaryConfirm = composer.rememberedValue()
                    if (summaryChanged || onSummaryConfirm === empty) {
                        onSummaryConfirm = ClickEventLambda(11, onEvent)
                        composer.updateRememberedValue(onSummaryConfirm)
                    }
                    SummarySheet.summarySheet(
                        summaryVisible, summaryTitle, summaryPrice, summaryFee, summaryTotalLabel, summaryTotal,
                        onSummaryDismissAction, onSummaryConfirm as Function0<*>, composer, 0
                    )
                    val detailsVisible = uiState.showOrderActionSheet
                    // The action dialog gets the selected order id along with three callbacks:
                    // dismiss, primary and secondary.
                    val detailsId = uiState.selectedOrderId
                    val detailsDismissChanged = composer.changed(onEvent)
                    var onDetailsDismiss = composer.rememberedValue()
                    if (detailsDismissChanged || onDetailsDismiss === empty) {
                        onDetailsDismiss = ClickEventLambda(12, onEvent)
                        composer.updateRememberedValue(onDetailsDismiss)
                    }
                    val onDetailsDismissAction = onDetailsDismiss as Function0<*>
                    val detailsPrimaryChanged = composer.changed(onEvent)
                    var onDetailsPrimary = composer.rememberedValue()
                    if (detailsPrimaryChanged || onDetailsPrimary === empty) {
                        onDetailsPrimary = ClickEventLambda(13, onEvent)
                        composer.updateRememberedValue(onDetailsPrimary)
                    }
                    val onDetailsPrimaryAction = onDetailsPrimary as Function0<*>
                    val detailsSecondaryChanged = composer.changed(onEvent)
                    var onDetailsSecondary = composer.rememberedValue()
                    if (detailsSecondaryChanged || onDetailsSecondary === empty) {
                        onDetailsSecondary = ClickEventLambda(14, onEvent)
                        composer.updateRememberedValue(onDetailsSecondary)
                    }
                    OrderComponents.orderDetailsDialog(
                        detailsVisible, onDetailsDismissAction, onDetailsPrimaryAction,
                        onDetailsSecondary as Function0<*>, null, detailsId, composer, 0
                    )
                    // The refresh indicator is emitted after the column and sits at the top center
                    // of the box, above the list while a load runs.
                    val defaults = PullRefreshDefaults.INSTANCE
                    val refreshing = uiState.isLoading
                    val topCenter = Alignments.TOP_CENTER
                    defaults.indicator(
                        pullRefreshState, refreshing, BoxScopeInstance.INSTANCE.align(modifier, topCenter),
                        0L, 0L, 0.0f, composer, 0
                    )
                    // The billing dialog shows the selected billing info and has only a dismiss
                    // callback.
                    val billingVisible = uiState.showBuyerBilling
                    val billing = uiState.selectedBillingInfo
                    val billingChanged = composer.changed(onEvent)
                    var onBillingDismiss = composer.rememberedValue()
                    if (billingChanged || onBillingDismiss === empty) {
                        onBillingDismiss = ClickEventLambda(15, onEvent)
                        composer.updateRememberedValue(onBillingDismiss)
                    }
                    OrderComponents.billingDialog(billingVisible, billing, onBillingDismiss as Function0<*>, composer, 0)
                    val infoVisible = uiState.showApproveOfferSheet
                    val infoDismissChanged = composer.changed(onEvent)
                    var onInfoDismiss = composer.rememberedValue()
                    if (infoDismissChanged || onInfoDismiss === empty) {
                        onInfoDismiss = ClickEventLambda(16, onEvent)
                        composer.updateRememberedValue(onInfoDismiss)
                    }
                    val onInfoDismissAction = onInfoDismiss as Function0<*>
                    val infoChanged = composer.changed(onEvent)
                    var onInfoConfirm = composer.rememberedValue()
                    if (infoChanged || onInfoConfirm === empty) {
                        onInfoConfirm = ClickEventLambda(17, onEvent)
                        composer.updateRememberedValue(onInfoConfirm)
                    }
                    OrderComponents.infoDialog(infoVisible, onInfoDismissAction, onInfoConfirm as Function0<*>, composer, 0)
                    // The filter sheet gets the current status and sort order, plus callbacks to
                    // dismiss, apply, choose a status and choose a sort order.
                    val filterSheetVisible = uiState.showFilterBottomSheet
                    val status = uiState.selectedStatus
                    val orderBy = uiState.selectedOrderBy
                    val filterDismissChanged = composer.changed(onEvent)
                    var onFilterDismiss = composer.rememberedValue()
                    if (filterDismissChanged || onFilterDismiss === empty) {
                        onFilterDismiss = ClickEventLambda(18, onEvent)
                        composer.updateRememberedValue(onFilterDismiss)
                    }
                    val onFilterDismissAction = onFilterDismiss as Function0<*>
                    val filterApplyChanged = composer.changed(onEvent)
                    var onFilterApply = composer.rememberedValue()
                    if (filterApplyChanged || onFilterApply === empty) {
                        onFilterApply = ClickEventLambda(19, onEvent)
                        composer.updateRememberedValue(onFilterApply)
                    }
                    val onFilterApplyAction = onFilterApply as Function0<*>
                    val statusChanged = composer.changed(onEvent)
                    var onStatusSelected = composer.rememberedValue()
                    if (statusChanged || onStatusSelected === empty) {
                        onStatusSelected = ValueEventLambda(9, onEvent)
                        composer.updateRememberedValue(onStatusSelected)
                    }
                    val onStatusSelectedAction = onStatusSelected as Function1<*, *>
                    val orderByChanged = composer.changed(onEvent)
                    var onOrderBySelected = composer.rememberedValue()
                    if (orderByChanged || onOrderBySelected === empty) {
                        onOrderBySelected = ValueEventLambda(10, onEvent)
                        composer.updateRememberedValue(onOrderBySelected)
                    }
                    OrderComponents.filterSheet(
                        filterSheetVisible, status, orderBy, onFilterDismissAction, onFilterApplyAction,
                        onStatusSelectedAction, onOrderBySelected as Function1<*, *>, composer, 0
                    )
                    // The declaration dialog is shown while its flag in the UI state is set. Its
                    // body is remembered under a fixed key and wraps both `onEvent` and
                    // `onAccept`.
                    val declarationRequired = uiState.showDac7Required
                    val declarationChanged = composer.changed(onEvent)
                    var onDeclarationDismiss = composer.rememberedValue()
                    if (declarationChanged || onDeclarationDismiss === empty) {
                        onDeclarationDismiss = ClickEventLambda(20, onEvent)
                        composer.updateRememberedValue(onDeclarationDismiss)
                    }
                    UiComponents.dialog(
                        declarationRequired,
                        onDeclarationDismiss as Function0<*>,
                        "Nyilatkoz\u00e1s sz\u00fcks\u00e9ges",
                        ComposableLambdas.rememberLambda(1504305699, composer, DeclarationDialogLambda(onEvent, onAccept, 2)),
                        composer,
                        3456
                    )
                    // Closes the outer box node.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                // Variant 3 reads the fields in the order the secondary constructor stored them,
                // so `fifth` is the minimum draft and `fourth` the maximum draft.
                val priceRange = second as PriceRange
                val onMaxChanged = third as Function1<*, *>
                val minState = fifth as MutableState<*>
                val maxState = fourth as MutableState<*>
                val checked = first as State<*>
                val innerPadding = receiver as PaddingValues
                val composer = composerObject as Composer
                var changed = changedObject as Int
                if ((changed and 6) == 0) {
                    // The scaffold padding gets flags 4 or 2 in the same way as in the other
                    // screen branches.
                    changed = changed or if (composer.changed(innerPadding)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The form fills the screen inside the scaffold padding and puts 8 between its
                    // children.
                    val columnModifier = PaddingModifiers.padding(SizeModifiers.fillMaxSize(modifier, 1.0f), innerPadding)
                    val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(
                        Arrangements.spacedBy(8f), Alignments.START, composer, 6
                    )
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(columnModifier, composer)
                    val factory = NodeUpdaters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(columnPolicy, NodeUpdaters.SET_MEASURE_POLICY, composer)
                    Updaters.set(localMap, NodeUpdaters.SET_COMPOSITION_LOCALS, composer)
                    Updaters.setCompositeKeyHash(composer, keyHash, NodeUpdaters.SET_COMPOSITE_KEY_HASH)
                    Updaters.initialize(composer, NodeUpdaters.VERIFY_NODE)
                    Updaters.set(materialized, NodeUpdaters.SET_MODIFIER, composer)
                    l1.o_2.f(null, 0.0f, 0L, composer, 0, 7)
                    val minFullWidth = SizeModifiers.fillMaxWidth(modifier, 1.0f)
                    val spacing = 16f
                    val minModifier = PaddingModifiers.paddingAll(minFullWidth, spacing)
                    // Both fields show the values from `priceRange`, while edits go into the draft
                    // states.
                    val minValue = priceRange.min
                    // Remembered without keys, so this callback keeps writing to the minimum draft
                    // captured at first composition.
                    var onMinChange = composer.rememberedValue()
                    if (onMinChange === empty) {
                        // The field's edit becomes the minimum draft.
                        onMinChange = { text: String -> (minState as MutableState<String>).value = text }
                        composer.updateRememberedValue(onMinChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    PriceComponents.PriceTextField(minModifier, "Minimum ár", minValue, onMinChange as (String) -> Unit, composer, 3126)
                    val maxModifier = PaddingModifiers.paddingSymmetricDefault(
                        SizeModifiers.fillMaxWidth(modifier, 1.0f), spacing, 0.0f, 2
                    )
                    val maxValue = priceRange.max
                    // Same single-build caching as the minimum field, bound to the maximum draft.
                    var onMaxChange = composer.rememberedValue()
                    if (onMaxChange === empty) {
                        onMaxChange = { text: String -> (maxState as MutableState<String>).value = text }
                        composer.updateRememberedValue(onMaxChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    PriceComponents.PriceTextField(maxModifier, "Maximum ár", maxValue, onMaxChange as (String) -> Unit, composer, 3126)
                    val buttonModifier = PaddingModifiers.paddingAll(SizeModifiers.fillMaxWidth(modifier, 1.0f), spacing)
                    val buttonText = StringResources.stringResource(R.string.image_edit_option_done, composer)
                    val textColor = AppColors.current(composer).accentText.value.toLong()
                    // The done button is enabled by the `checked` state, which is read as a
                    // Boolean.
                    val enabled = checked.value as Boolean
                    val icon = PainterResources.painterResource(R.drawable.ic_check, 0, composer)
                    val contentDescription = StringResources.stringResource(R.string.done, composer)
                    val iconTint = ThemeColors.current(composer).accent.value.toLong()
                    // The done callback is rebuilt only when `onMaxChanged` changes. It reads both
                    // drafts at click time: with drafts "1000" and "5000" it passes
                    // PriceRange("1000", "5000"). A draft that is not a String fails the cast when
                    // clicked.
                    val doneChanged = composer.changed(onMaxChanged)
                    var onDone = composer.rememberedValue()
                    if (doneChanged || onDone === empty) {
                        // Done applies the range made of the two drafts.
                        onDone = { (onMaxChanged as (PriceRange) -> Unit)(PriceRange(minState.value as String, maxState.value as String)) }
                        composer.updateRememberedValue(onDone)
                    }
                    // The button gets its padded full-width modifier, label, check icon, tint,
                    // text color, description, enabled flag and done callback.
                    components.AppComponents.filledButton(
                        buttonModifier, buttonText, icon, null, iconTint, textColor, contentDescription, enabled, false,
                        onDone as Function0<*>, composer, 518, 0, 536
                    )
                    // Closes the form column.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // The sheet header needs a composable content lambda, a title, a coroutine scope,
                // the sheet state and a dismiss callback; `receiver` is not used.
                val content = first as ComposableLambda
                val title = second as String
                val scope = third as CoroutineScope
                val sheetState = fourth as SheetState
                val onDismiss = fifth as Function0<*>
                val composer = composerObject as Composer
                val changed = changedObject as Int
                // This lambda takes no tracked receiver, so the skip test checks only the force
                // bit and the flag pattern 16.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val columnModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f)
                    val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(
                        Arrangements.TOP, Alignments.START, composer, 0
                    )
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(columnModifier, composer)
                    val factory = NodeUpdaters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeUpdaters.SET_MEASURE_POLICY
                    Updaters.set(columnPolicy, setMeasurePolicy, composer)
                    val setCompositionLocals = NodeUpdaters.SET_COMPOSITION_LOCALS
                    Updaters.set(localMap, setCompositionLocals, composer)
                    val setKeyHash = NodeUpdaters.SET_COMPOSITE_KEY_HASH
                    Updaters.setCompositeKeyHash(composer, keyHash, setKeyHash)
                    val verifyNode = NodeUpdaters.VERIFY_NODE
                    Updaters.initialize(composer, verifyNode)
                    val setModifier = NodeUpdaters.SET_MODIFIER
                    Updaters.set(materialized, setModifier, composer)
                    // The header row spans the width with 16 of horizontal and 8 of vertical
                    // padding, its children centered vertically.
                    val rowModifier = PaddingModifiers.paddingSymmetric(SizeModifiers.fillMaxWidth(modifier, 1.0f), 16f, 8f)
                    val centerVertically = Alignments.CENTER_VERTICALLY
                    val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.START, centerVertically, composer, 48)
                    val rowKeyHash = composer.compoundKeyHash.hashCode()
                    val rowLocalMap = composer.currentCompositionLocalMap()
                    val rowMaterialized = ComposedModifiers.materialize(rowModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(rowPolicy, setMeasurePolicy, composer)
                    Updaters.set(rowLocalMap, setCompositionLocals, composer)
                    Updaters.setCompositeKeyHash(composer, rowKeyHash, setKeyHash)
                    Updaters.initialize(composer, verifyNode)
                    Updaters.set(rowMaterialized, setModifier, composer)
                    val titleStyle = AppTypography.current(composer).title
                    // Layout weights must be positive; with the constant 1 the check passes, and
                    // the title takes all row width left after the close button.
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    TextComponents.text(
                        title, LayoutWeightElement(1.0f, true), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        titleStyle, composer, 0, 0, 131068
                    )
                    // The close callback is rebuilt when the scope, sheet state or dismiss
                    // callback changes, and it is built from exactly those three.
                    val closeChanged = composer.changedInstance(scope) or composer.changed(sheetState) or
                        composer.changed(onDismiss)
                    var onClose = composer.rememberedValue()
                    if (closeChanged || onClose === empty) {
                        onClose = HideSheetLambda(scope, onDismiss, sheetState)
                        composer.updateRememberedValue(onClose)
                    }
                    Material3Components.iconButton(
                        onClose as Function0<*>, null, false, null, null, UiComponents.CLOSE_ICON, composer, 1572864, 62
                    )
                    // Closes the header row before the content runs, so the content is laid out
                    // below the row inside the column.
                    composer.end(true)
                    // The content is invoked with flags 0, so it makes its own change checks.
                    content.invoke(composer, 0)
                    // Closes the full-width column that holds the header and the content.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
