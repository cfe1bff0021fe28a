/*
 * Packs many small lambda bodies into one Function2 class. The selector picks a branch, and that
 * branch casts the two captured values and the two call arguments to the types it needs. Most
 * branches are composable bodies, where p1 is a ComposeContext and p2 holds the changed flags;
 * they call a view function when shouldCompose allows it and call skipGroup otherwise. Other
 * branches fill a context-element buffer, track scale values, filter messages, measure subcomposed
 * scaffold content, build a text selection menu or size grid columns. Selector 22 creates a
 * selector-23 instance for its slot, and any selector outside 0 to 28 runs the pager item body.
 */
package coroutines

import actions.TextMenuCallback
import android.content.Context
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import androidx.recyclerview.widget.CompositionValue
import attachmentmodels.ProductItem
import attachmentmodels.RatingItem
import attachments.AttachmentViews
import avatar.Avatar
import center.CenterContentLambda
import channellist.ChannelListCallback
import channellist.ChannelListSlot
import channellist.ChannelListViews
import channels.ChannelViews
import channelstate.ChannelListActions
import channelstate.ChannelListState
import checks.Errors
import collect.CollectionOps
import columns.GridColumns
import empty.EmptyViews
import footer.FooterSlot
import grid.GridConfig
import grid.GridContent
import header.HeaderState
import imageui.ImageViews
import images.ImageState
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import kotlin.jvm.internal.Ref
import lambdas.KeyedLambda
import lambdas.KeyedLambdas
import layout.HorizontalSpacing
import layout.Paddings
import layout.RowLayoutScope
import layout.ScaffoldContentScope
import layout.Sizing
import listlayout.ChannelListLayout
import material.ContentLocals
import material.ContentScope
import material.ItemContent
import material.ItemScope
import material.MaterialLambda
import material.ScaleSheetState
import material.TextStyleProvider
import material.TextStyles
import media.MediaItem
import members.MemberActions
import members.MemberState
import memberui.MemberViews
import menu.MenuState
import menuitems.ClassificationMenuItem
import messageui.MessageViews
import models.ScreenModel
import models.ValuePair
import motion.ScaleFilter
import pager.ItemProvider
import pager.PageItemState
import pager.PageItems
import pager.PageKeyEffect
import pager.PagerContent
import pinned.PinnedViews
import refs.MethodRef
import runtime.ComposeContext
import runtime.ComposeFunctions
import runtime.ComposerMarker
import screens.ScreenContent
import screens.SetupContent
import screens.SetupState
import selectors.SelectorLambda
import seq.SequenceOps
import seqwrap.SequenceAdapter
import subcompose.SlotMeasurer
import subcompose.SubcomposeScope
import tasks.TaskScope
import text.TextRanges
import text.TextSpan
import textmenu.TextMenuItems
import textselection.ClassificationResult
import textselection.ClassifierLocals
import textselection.SelectionState
import textselection.TextClassifierCache
import threads.ThreadLambda
import threads.ThreadListFilter
import app.styles.Alignments
import app.styles.ModifierCompanion
import app.styles.UiModifier
import units.Direction
import units.DisplayDensity
import units.SizeLimits

/**
 * The selector is fixed at construction and picks the branch in invoke. The two captured values
 * are reinterpreted by that branch, so a value of the wrong type fails with a ClassCastException
 * only when the lambda is invoked.
 */
class DispatchLambda(
    @JvmField val selector: Int,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the captured values first and the selector last, and the flags argument is dropped.
     */
    constructor(captured1: Any?, captured2: Any?, flags: Int, selector: Int) : this(selector, captured1, captured2)

    /**
     * Returns Unit from most branches. Selector 21 returns a list, selector 22 returns the
     * measurer's result, and selector 28 returns a ValuePair.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (selector) {
        // Writes each element handed to it into the shared buffer at the current index and then
        // advances the index; p1 is ignored. Starting at index 0, the first element lands in
        // buffer[0] and the index becomes 1. The buffer must have a slot for every element passed
        // in, or the write throws ArrayIndexOutOfBoundsException.
        0 -> {
            val buffer = captured1 as Array<CoroutineContext?>
            val index = captured2 as Ref.IntRef
            buffer[index.element++] = p2 as CoroutineContextElement
            Unit
        }

        1 -> {
            val state = captured1 as ChannelListState
            val actions = captured2 as ChannelListActions
            val composer = p1 as ComposeContext
            val changed = p2 as Int
            // shouldCompose receives the low bit of changed and whether its two low bits differ
            // from 2. For changed = 2 it gets 0 and false, and for changed = 3 it gets 1 and true.
            // Every composable branch below uses this same test.
            if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                val actionsChanged = composer.changed(actions)
                // The callback lives in the composer's slot table, so one instance is reused
                // across recompositions. It is rebuilt only when actions changed or the slot is
                // still empty.
                var callback = composer.readSlot()
                if (actionsChanged || callback === ComposerMarker.empty) {
                    callback = ChannelListCallback(actions, 1)
                    composer.writeSlot(callback)
                }
                // Hands over the state, the cached callback and three remembered keyed lambdas,
                // each with its own fixed key. The null arguments leave those parameters to
                // ChannelListLayout.content.
                ChannelListLayout.content(
                    state, null, null, callback as () -> Any?,
                    null, null, null, null, null, null, null, null,
                    KeyedLambdas.remember(1291560515, composer, ChannelListSlot(0, state)),
                    null, null, null,
                    KeyedLambdas.remember(-1598385449, composer, ChannelListSlot(1, actions)),
                    null, null, null,
                    KeyedLambdas.remember(-983439946, composer, FooterSlot(1, state)),
                    composer, 8,
                )
            } else {
                composer.skipGroup()
            }
            Unit
        }

        // Draws the header user's avatar at size 32 with 8 of horizontal padding, centred
        // vertically in the row scope.
        2 -> {
            val header = captured1 as HeaderState
            val rowScope = captured2 as RowLayoutScope
            val composer = p1 as ComposeContext
            val changed = p2 as Int
            if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                val image = header.item.user.image
                val padding = 8f
                Avatar.image(
                    0,
                    rowScope.align(
                        Sizing.size(
                            Paddings.padding(ModifierCompanion.instance, padding, 0.0f, padding, 6, 2),
                            32f,
                        ),
                        Alignments.centerVertically,
                    ),
                    image,
                    composer,
                )
            } else {
                composer.skipGroup()
            }
            Unit
        }

        // Renders the empty channel list with the captured modifier and list. p2 is not read, and
        // the flags come from updateFlags(1).
        3 -> {
            ChannelListViews.emptyList(
                captured1 as UiModifier,
                captured2 as List<*>,
                p1 as ComposeContext,
                ComposeFunctions.updateFlags(1),
            )
            Unit
        }

        // Shows the channel list with the captured text and items only when the composer decides
        // to compose.
        4 -> {
            val channelText = captured1 as String
            val items = captured2 as List<*>
            val composer = p1 as ComposeContext
            val changed = p2 as Int
            if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                ChannelViews.list(null, channelText, items, composer, 0)
            } else {
                composer.skipGroup()
            }
            Unit
        }

        // Renders the empty-state content with the captured modifier and keyed lambda, using
        // updateFlags(49).
        5 -> {
            EmptyViews.content(
                captured1 as UiModifier,
                captured2 as KeyedLambda,
                p1 as ComposeContext,
                ComposeFunctions.updateFlags(49),
            )
            Unit
        }

        // Builds the text selection menu. Classification items come first when a matching cached
        // classification exists, and the default items are added after them. The TextMenuCallback
        // is invoked exactly once on every path.
        6 -> {
            val selectionState = captured1 as SelectionState
            val channelViewState = captured2 as TaskScope
            val appBarModeState = p1 as MenuState
            val context = p2 as Context
            // Whether the text is editable is passed on to the default menu items.
            val channelExtensionState = selectionState.isEditable()
            val draftMessageState = selectionState.selectedText()

            val draftInputText = draftMessageState?.text

            // The selection is packed as start in the high and end in the low 32 bits; both are mapped back to the original text.
            val selectedRange = selectionState.selection?.let { selection ->
                val packedRange = selection.packed
                val textInputField = selectionState.offsetMapping

                // For packed = (5 shl 32) or 9, start is read as 5 and end as 9 before both go
                // through the offset mapping.
                val start = textInputField.toOriginal((packedRange shr 32).toInt())
                val endInclusive = textInputField.toOriginal((packedRange and 0xffffffffL).toInt())

                TextSpan(TextRanges.pack(start, endInclusive))
            }

            val channelExtraDataState = selectionState.classifierCache
            // Built before any branch because every path below invokes it on the menu state.
            val invokeTopBarDismiss = TextMenuCallback(selectionState, channelViewState, context, 5)
            ClassifierLocals.local

            // Cached classification is only looked up when there is text, a mapped range and a
            // cache of type TextClassifierCache. Otherwise the else branch adds only the
            // callback's items and the defaults.
            if (draftInputText != null && selectedRange != null && channelExtraDataState != null && channelExtraDataState is TextClassifierCache) {
                val cachedData = channelExtraDataState.owner

                // The cached result is only used when it was made for the same text and range.
                val maybeUserAction: TextClassification? = channelExtraDataState.lock.let { lock ->
                    if (lock.tryLock()) {
                        val lastData = channelExtraDataState.lastResult.getValue() as ClassificationResult?

                        val dataEqual = if (lastData != null && TextSpan.same(selectedRange.packed, lastData.range)) {
                            draftInputText == lastData.text
                        } else {
                            false
                        }

                        val data = if (dataEqual) lastData?.classification else null

                        // The lock is released before the result is returned, whether or not the
                        // cached data matched.
                        lock.unlock(null)

                        data
                    } else null
                }

                // Without a usable classification, only the callback's items are added before the
                // defaults.
                if (maybeUserAction == null) {
                    invokeTopBarDismiss.invoke(appBarModeState)
                } else {
                    // When the classification has actions, the first one, index 0, is added before
                    // the callback's items.
                    if (maybeUserAction.getActions().isNotEmpty()) {
                        val actionData = ClassificationMenuItem(cachedData, maybeUserAction, 0)

                        appBarModeState.items.add(actionData)
                    } else {
                        // Without actions, an item is added only when the classification has an
                        // icon or a label and also an intent or a click listener. An icon with
                        // neither intent nor listener adds nothing.
                        val text = maybeUserAction.getIcon() != null || !TextUtils.isEmpty(maybeUserAction.getLabel())
                        val hasIntent = maybeUserAction.getIntent() != null || maybeUserAction.getOnClickListener() != null
                        if (text && hasIntent) {
                            val actionData = ClassificationMenuItem(cachedData, maybeUserAction, -1)

                            appBarModeState.items.add(actionData)
                        }
                    }

                    invokeTopBarDismiss.invoke(appBarModeState)

                    // Index 0 was already added above. With three actions, action 0 comes before
                    // the callback's items and actions 1 and 2 come after them.
                    maybeUserAction.getActions().forEachIndexed { index, userAction ->
                        if (index > 0) {
                            val actionData = ClassificationMenuItem(cachedData, maybeUserAction, index)

                            appBarModeState.items.add(actionData)
                        }
                    }
                }

                // The defaults always follow the classification and callback items in this branch.
                TextMenuItems.addDefaults(
                    appBarModeState,
                    context,
                    channelExtensionState,
                    draftInputText,
                    selectedRange.packed,
                )
            } else {
                invokeTopBarDismiss.invoke(appBarModeState)

                // Defaults need both the text and the range, so a missing selection leaves only
                // the callback's items.
                if (draftInputText != null && selectedRange != null) {
                    TextMenuItems.addDefaults(
                        appBarModeState,
                        context,
                        channelExtensionState,
                        draftInputText,
                        selectedRange.packed,
                    )
                }
            }
            Unit
        }

        // Renders the message content with the captured callback and updateFlags(1); p2 is
        // ignored.
        7 -> {
            MessageViews.content(
                captured1 as Message,
                captured2 as (Any?) -> Any?,
                p1 as ComposeContext,
                ComposeFunctions.updateFlags(1),
            )
            Unit
        }

        // Renders the image gallery from the captured state and callback.
        8 -> {
            ImageViews.gallery(
                captured1 as ImageState,
                captured2 as (Any?) -> Any?,
                p1 as ComposeContext,
                ComposeFunctions.updateFlags(1),
            )
            Unit
        }

        // Lets the captured grid content render itself with the captured config.
        9 -> {
            val gridScope = captured1 as GridContent
            val config = captured2 as GridConfig
            gridScope.render(config, p1 as ComposeContext, ComposeFunctions.updateFlags(1))
            Unit
        }

        // Stores the new initial and target scales in the sheet's state and records the initial
        // scale in the float ref. If a selector-20 instance captures the same ref, its deltas are
        // measured from this value.
        10 -> {
            val scaleBottomSheetState = captured1 as ScaleSheetState
            val lastScale = captured2 as Ref.FloatRef
            val initialScale = p1 as Float
            val targetScale = p2 as Float
            val values = scaleBottomSheetState.values
            values.initialScale.setValue(initialScale)
            values.targetScale.setValue(targetScale)
            lastScale.element = initialScale
            Unit
        }

        // Provides the captured body text style to the centre content. The content is wrapped in a
        // lambda that the composer remembers under a fixed key.
        11 -> {
            val messageStyle = captured1 as TextStyles
            val centerContent = captured2 as KeyedLambda
            val composer = p1 as ComposeContext
            val changed = p2 as Int
            if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                TextStyleProvider.provide(
                    messageStyle.bodyStyle,
                    KeyedLambdas.remember(905505767, composer, CenterContentLambda(centerContent, 4, 0.toByte())),
                    composer,
                    48,
                )
            } else {
                composer.skipGroup()
            }
            Unit
        }

        // Invokes the captured item content with the item scope and a flags value of 6.
        12 -> {
            val content = captured1 as KeyedLambda
            val itemScope = captured2 as ItemScope
            val composer = p1 as ComposeContext
            val changed = p2 as Int
            if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                content.invoke(itemScope, composer, 6)
            } else {
                composer.skipGroup()
            }
            Unit
        }

        // Passes the item content's value, not the item content itself, to the captured
        // three-argument lambda.
        13 -> {
            val onCloseClick = captured1 as (Any?, Any?, Any?) -> Any?
            val imageGalleryEntity = captured2 as ItemContent
            val composer = p1 as ComposeContext
            val changed = p2 as Int
            if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                onCloseClick.invoke(imageGalleryEntity.value, composer, 0)
            } else {
                composer.skipGroup()
            }
            Unit
        }

        // Provides the captured value through ContentLocals.local around the captured content.
        14 -> {
            val providedValue = captured1 as CompositionValue
            val content = captured2 as (Any?, Any?) -> Any?
            val composer = p1 as ComposeContext
            val changed = p2 as Int
            if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                ComposeFunctions.provideLocal(ContentLocals.local.provides(providedValue), content, composer, 8)
            } else {
                composer.skipGroup()
            }
            Unit
        }

        // The scope is captured as nullable but is force-unwrapped, so a null scope throws a
        // NullPointerException once composition runs.
        15 -> {
            val content = captured1 as (Any?, Any?, Any?) -> Any?
            val scope = captured2 as ContentScope?
            val composer = p1 as ComposeContext
            val changed = p2 as Int
            if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                content.invoke(scope!!, composer, 0)
            } else {
                composer.skipGroup()
            }
            Unit
        }

        // Invokes the captured content with the captured list.
        16 -> {
            val content = captured1 as (Any?, Any?, Any?) -> Any?
            val items = captured2 as ArrayList<*>
            val composer = p1 as ComposeContext
            val changed = p2 as Int
            if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                content.invoke(items, composer, 0)
            } else {
                composer.skipGroup()
            }
            Unit
        }

        // Renders a media thumbnail with the captured item and string, using updateFlags(57).
        17 -> {
            AttachmentViews.thumbnail(
                captured1 as MediaItem,
                captured2 as String,
                p1 as ComposeContext,
                ComposeFunctions.updateFlags(57),
            )
            Unit
        }

        // Renders a product attachment from the captured item and string.
        18 -> {
            AttachmentViews.product(
                captured1 as ProductItem,
                captured2 as String,
                p1 as ComposeContext,
                ComposeFunctions.updateFlags(1),
            )
            Unit
        }

        // Renders a rating attachment with the captured callback.
        19 -> {
            AttachmentViews.rating(
                captured1 as RatingItem,
                captured2 as (Any?) -> Any?,
                p1 as ComposeContext,
                ComposeFunctions.updateFlags(1),
            )
            Unit
        }

        // Moves the recorded scale toward the required scale by the filtered difference. With a
        // recorded 1.0 and a required 1.5 the difference is 0.5; if apply returns 0.25, the
        // recorded value becomes 1.25.
        20 -> {
            val lastScale = captured1 as Ref.FloatRef
            val scaleFriction = captured2 as ScaleFilter
            val requiredScale = p1 as Float
            val nextScale = requiredScale - lastScale.element
            lastScale.element += scaleFriction.apply(nextScale)
            Unit
        }

        // Filters the messages lazily through four predicates in order: MaterialLambda(22), a
        // ThreadLambda bound to the user, the thread filter's isMessageVisible, and the captured
        // message filter. Because the sequence is lazy, the predicates run element by element
        // during toList, and a message dropped by one predicate is never passed to the later ones.
        21 -> {
            val threadFilter = captured1 as ThreadListFilter
            val messageFilter = captured2 as (Any?) -> Any?
            val messageCollection = p1 as Collection<*>
            val user = p2 as User
            val visibleMessages = SequenceOps.filter(
                SequenceOps.filter(
                    SequenceOps.filter(
                        SequenceOps.filter(
                            CollectionOps.toSequence(messageCollection as Iterable<*>),
                            MaterialLambda(22),
                        ),
                        ThreadLambda(user, 0),
                    ),
                    MethodRef(
                        1,
                        threadFilter,
                        ThreadListFilter::class.java,
                        "isMessageVisible",
                        "isMessageVisible(Lio/getstream/chat/android/models/Message;)Z",
                        0,
                        14,
                    ),
                ),
                messageFilter,
            )
            // Wraps the filtered sequence with the selector lambda and collects it into a list,
            // which this branch returns.
            val selectorLambda = SelectorLambda(7)
            SequenceOps.toList(SequenceAdapter(3, visibleMessages, selectorLambda))
        }

        // Measures scaffold content. The captured content is subcomposed under the Unit slot id
        // inside a selector-23 lambda, which gets a ScaffoldContentScope built from the subcompose
        // scope and the limits. The measurer's result is returned.
        22 -> {
            val measurer = captured1 as SlotMeasurer
            val content = captured2 as KeyedLambda
            val scope = p1 as SubcomposeScope
            val limits = p2 as SizeLimits
            val contentScope = ScaffoldContentScope(scope, limits.value)
            val slotContent = DispatchLambda(23, content, contentScope)
            measurer.measure(
                scope,
                scope.subcompose(Unit, KeyedLambda(slotContent, -431986394, true)),
                limits.value,
            )
        }

        // Works with selector 22: it invokes the content with the ScaffoldContentScope that
        // selector 22 created.
        23 -> {
            val content = captured1 as KeyedLambda
            val contentScope = captured2 as ScaffoldContentScope
            val composer = p1 as ComposeContext
            val changed = p2 as Int
            if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                content.invoke(contentScope, composer, 0)
            } else {
                composer.skipGroup()
            }
            Unit
        }

        // Renders the add-member screen with the captured state and actions.
        24 -> {
            MemberViews.addScreen(
                captured1 as MemberState,
                captured2 as MemberActions,
                p1 as ComposeContext,
                ComposeFunctions.updateFlags(1),
            )
            Unit
        }

        // Renders pinned content with the captured callback and keyed lambda, using
        // updateFlags(49).
        25 -> {
            PinnedViews.content(
                captured1 as (Any?) -> Any?,
                captured2 as KeyedLambda,
                p1 as ComposeContext,
                ComposeFunctions.updateFlags(49),
            )
            Unit
        }

        // Lets the captured screen content render the captured model.
        26 -> {
            val screenContent = captured1 as ScreenContent
            val screenModel = captured2 as ScreenModel
            screenContent.render(screenModel, p1 as ComposeContext, ComposeFunctions.updateFlags(1))
            Unit
        }

        // Lets the setup content render the captured setup state.
        27 -> {
            val setupContent = captured1 as SetupContent
            val viewState = captured2 as SetupState
            setupContent.render(viewState, p1 as ComposeContext, ComposeFunctions.updateFlags(1))
            Unit
        }

        // Computes column widths and x positions for a vertical grid from the bounded maximum
        // width, the column count and the spacing in pixels.
        28 -> {
            val spans = captured1 as GridColumns
            val arrangement = captured2 as HorizontalSpacing
            val density = p1 as DisplayDensity
            val limits = p2 as SizeLimits
            // An unbounded maximum width, reported as Int.MAX_VALUE, cannot be split into columns,
            // so it is passed to Errors.fail.
            if (SizeLimits.maxWidth(limits.value) == Int.MAX_VALUE) {
                Errors.fail("LazyVerticalGrid's width should be bound by parent.")
            }

            val beforeContentMainSize = SizeLimits.maxWidth(limits.value)
            val spacingPx = density.toPx(arrangement.spacing())

            // The width left after the gaps is split evenly; the first columns take one extra pixel of the remainder each.
            val spaceForColumns = spans.count
            // The column count must be positive, because it is used as a divisor below.
            val remainingSpaceForSpans =
                beforeContentMainSize - (spaceForColumns - 1) * spacingPx

            // With width 101, three columns and spacing 5, the space left is 91, the basis is 30
            // and the remainder is 1, which gives widths 31, 30 and 30.
            val spacedBasisSize = remainingSpaceForSpans / spaceForColumns
            val remainder = remainingSpaceForSpans % spaceForColumns

            val columnSizes = ArrayList<Int>(spaceForColumns)
            for (index in 0 until spaceForColumns) {
                columnSizes.add((if (index < remainder) 1 else 0) + spacedBasisSize)
            }
            val latestMainSize = CollectionOps.toIntArray(columnSizes)

            // This array is filled in place by arrange, one position per column, laid out left to
            // right.
            val beforeContentPositions = IntArray(latestMainSize.size)

            arrangement.arrange(
                density,
                beforeContentMainSize,
                latestMainSize,
                Direction.Ltr,
                beforeContentPositions,
            )

            // Returns the column sizes and their positions together.
            ValuePair(11, latestMainSize, beforeContentPositions)
        }

        else -> {
            // Composes one pager page for a tracked item. The item's key is resolved against the
            // current provider, the page is drawn when the key is found, and a disposable effect
            // keyed by that key is registered.
            val pagerContent = captured1 as PagerContent
            val currentItem = captured2 as PageItemState
            val composer = p1 as ComposeContext
            val changed = p2 as Int
            if (composer.shouldCompose(changed and 1, (changed and 3) != 2)) {
                val previewItem = pagerContent.itemProvider.invoke() as ItemProvider
                var currentIndex = currentItem.index
                val key = currentItem.key

                // The stored index is only trusted while it still points at the same key.
                if (currentIndex >= previewItem.itemCount() || previewItem.keyAt(currentIndex) != key) {
                    // If the stored index was 4 but the provider now holds three items, the key is
                    // looked up instead. When it is found at 1, the index is updated to 1.
                    currentIndex = previewItem.indexOf(key)

                    // A missing key, returned as -1, is not stored, so the item keeps its old
                    // index.
                    if (currentIndex != -1) currentItem.index = currentIndex
                }

                // The present and absent cases open groups with different keys, so the composer
                // does not mix their contents. endGroup closes whichever group was opened.
                if (currentIndex != -1) {
                    composer.startGroup(-1664741271)
                    PageItems.item(previewItem, pagerContent.content, currentIndex, currentItem.key, composer, 0)
                } else {
                    composer.startGroup(-1668376610)
                }
                composer.endGroup(false)

                // The effect is cached in the slot table the same way as the callback in selector
                // 1, and it is rebuilt when the item changed or the slot is empty.
                val itemChanged = composer.changed(currentItem)
                var effect = composer.readSlot()
                if (itemChanged || effect === ComposerMarker.empty) {
                    effect = PageKeyEffect(0, currentItem)
                    composer.writeSlot(effect)
                }
                // Keyed by the item key, so the effect is disposed of and restarted when the key
                // changes.
                ComposeFunctions.disposableEffect(key, effect as (Any?) -> Any?, composer)
            } else {
                composer.skipGroup()
            }
            Unit
        }
    }
}
