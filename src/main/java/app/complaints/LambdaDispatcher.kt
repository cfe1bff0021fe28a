/*
 * Implements one function object that holds, behind an integer kind, the bodies of several
 * two-argument lambdas: savers for saveable and pager state, key selectors for list items, small
 * composable contents, and reducers that map a current state and an event to the next state. Each
 * call casts both arguments to the types its kind expects, so passing other types throws
 * ClassCastException. The composable kinds take a Composer and a changed-flags Int and either emit
 * their content or skip the group. The file-level suppression lets the code call Composer members
 * that are not public, such as shouldExecute.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.complaints

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ui5.ChatUiUtils
import app.complaint3.ComplaintCalls.ComplaintActionsSection
import app.complaint3.ComplaintCalls.ComplaintDetailsScreen
import app.complaint3.ComplaintManagementUiState
import app.complaints.model.ComplaintsEntry
import app.complaints.model.ComplaintsId
import app.complaints.model.ComplaintsSnapshot
import app.complaints.model.MapFunction
import app.complaints.model.ComplaintsSavers as PathItem
import app.complaints.model.ComplaintsSavers as TextRangeUtils
import app.dispatch5.ResultHandler
import app.links.linkDetails
import app.links.linkInfo
import app.orders2.MyOrderAction
import app.orders2.OrderActionType
import app.pricefilter.PriceComponents
import app.pricefilter.PriceRange
import app.state.CancelEvent
import app.state.CancelledState
import app.state.FinishEvent
import app.state.FinishedState
import app.state.LifecycleEvent
import app.state.LifecycleState
import app.state.OpenEvent
import app.state.OpenedState
import app.state.PairEvent
import app.state.PairState
import app.state.PauseEvent
import app.state.PausedState
import app.state.ResumeEvent
import app.state.RetryEvent
import app.state.RetryingState
import app.state.ScreenState
import app.state.SelectEvent
import app.state.SelectedState
import app.state.UpdateEvent
import f20.LocalThemeColors as AppTheme
import f20.actionColor
import app.ui.compose3.o7_2.d as Text
import app.ui.compose.TextActions.TextAction
import app.ui.list.ListItem
import app.ui.list.ListRow
import app.common.DefaultActions as ActionLambda

/**
 * Bodies of several small two-argument lambdas; [kind] selects which one runs.
 */
class LambdaDispatcher(val kind: Int) : (Any?, Any?)->Any? {

    /**
     * The first argument is ignored and only the second becomes kind, so LambdaDispatcher(5, 3)
     * behaves exactly like LambdaDispatcher(3).
     */
    constructor(unused: Int, kind: Int) : this(kind)

    /**
     * The first argument is the saver scope, list index, Composer or current state depending on
     * kind, and the second is the value, item, changed flags or event; the result is a saved form,
     * a key, Unit or a new state.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        // Any kind outside 0 to 28, including negative values, falls through to the else branch,
        // so it must receive a CancelledState and a PairEvent.
        when(kind) {
            0-> {
                o1 as SaverScope
                o2 as MapFunction
                return o2.value
            }
            1 -> {
                o1 as SaverScope
                o2 as ComplaintsEntry
                return o2.value
            }
            2-> {
                o1 as SaverScope
                o2 as ComplaintsSnapshot
                // Saves a snapshot as a two-element list: the id, wrapped again in ComplaintsId
                // and passed through idSaver with the same scope, followed by the raw data.
                return arrayListOf(
                    PathItem.save(ComplaintsId(o2.id), TextRangeUtils.idSaver, o1),
                    o2.data
                )
            }
            3 -> {
                o1 as SaverScope
                o2 as ComplaintsId
                return o2.value
            }
            4 -> {
                o1 as SaverScope
                o2 as PagerState
                // Saves the pager as current page, offset fraction and page count; the fraction is
                // clamped to the range -0.5 to 0.5, so an offset of 0.7 is stored as 0.5 and -0.9
                // as -0.5.
                return listOf(
                    o2.currentPage,
                    o2.currentPageOffsetFraction.coerceIn(-.5f, .5f),
                    o2.pageCount
                )
            }
            5 -> {
                // Kinds 5 and 6 are list key selectors: the Int index is only cast, never used,
                // and the key comes from the item alone.
                o1 as Int
                o2 as ListItem
                return o2.key
            }
            6 -> {
                o1 as Int
                o2 as ListRow
                return o2.key
            }
            7 -> {
                o1 as Composer
                val changed = o2 as Int
                // The low two bits of changed equal to 2 mean no parameter changed, so
                // shouldExecute can allow skipping; when it declines, the group is skipped and
                // nothing is emitted, and this kind emits nothing in either case.
                if (!o1.shouldExecute((changed and 3) != 2, changed and 1)) {
                    o1.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                o1 as Composer
                val changed = o2 as Int
                // Same as kind 7: it emits no content, only skips the group when recomposition is
                // not required.
                if (!o1.shouldExecute((changed and 3) != 2, changed and 1)) {
                    o1.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                o1 as Composer
                val changed = o2 as Int
                if (o1.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The trailing integers are passed through to Text unchanged; only the string
                    // and the Composer carry content here.
                    Text("Ft", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, o1, 6, 0, 262142)
                } else {
                    o1.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                o1 as Composer
                val changed = o2 as Int
                if (o1.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The action color is read from the current theme composition local through
                    // this Composer, so it follows whatever theme is provided above the call site.
                    TextAction(ChatUiUtils.getDeleteIcon(), "Törlés", null, AppTheme.current(o1).actionColor, o1, 48, 4)
                } else {
                    o1.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                o1 as Composer
                val changed = o2 as Int
                if (o1.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val range = PriceRange(max = "5000")
                    // On first composition rememberedValue returns Composer.Empty, so a new
                    // ActionLambda(13) is created and stored; later recompositions read back the
                    // same instance, which keeps the callback identity stable for PriceRangeRow.
                    var onMinChanged = o1.rememberedValue()
                    if (onMinChanged === Composer.Empty) {
                        onMinChanged = ActionLambda(13)
                        o1.updateRememberedValue(onMinChanged)
                    }
                    PriceComponents.PriceRangeRow(range, onMinChanged as Function0<Unit>, null, null, o1, 48, 12)
                } else {
                    o1.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                o1 as Composer
                o2 as Int
                // The incoming changed flags in o2 are ignored; updateChangedFlags(1) is passed
                // instead, so the flags linkDetails receives do not depend on the caller.
                linkDetails(updateChangedFlags(1), o1)
                return Unit
            }
            13 -> {
                o1 as Composer
                o2 as Int
                // As in kind 12, the caller's flags are dropped and updateChangedFlags(1) is
                // passed to linkInfo.
                linkInfo(updateChangedFlags(1), o1)
                return Unit
            }
            14-> {
                o1 as Composer
                val changed = o2 as Int
                if (o1.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Kinds 14 and 16 share this padded Text layout and differ only in the
                    // displayed string.
                    Text(
                        "Ha szeretnél részletesebben olvasni a panaszkezelésről a “Bővebben” gombra kattintva rengeteg hasznos információt találhatsz.",
                        Modifier.padding(start = 12.dp, top = 4.dp), 0L, 0L, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, o1, 0, 0, 262140
                    )
                } else {
                    o1.skipToGroupEnd()
                }
                return Unit
            }
            15-> {
                o1 as Composer
                val changed = o2 as Int
                if (o1.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Renders the actions section with its first argument set to true and a single
                    // seller-accept-with-return action labelled label1.
                    ComplaintActionsSection(
                        true,
                        listOf(MyOrderAction(OrderActionType.SELLER_ACCEPT_COMPLAINT_WITH_RETURN, "label1")),
                        null, null, null, o1, 6, 28
                    )
                } else {
                    o1.skipToGroupEnd()
                }
                return Unit
            }
            16-> {
                o1 as Composer
                val changed = o2 as Int
                if (o1.shouldExecute((changed and 3) != 2, changed and 1)) {
                    Text(
                        "A lezárást egyetlen alkalommal kezdeményezheted. A lezárásról bővebben információs oldalainkon tájékozódhatsz.",
                        Modifier.padding(start = 12.dp, top = 4.dp), 0L, 0L, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, o1, 0, 0, 262140
                    )
                } else {
                    o1.skipToGroupEnd()
                }
                return Unit
            }
            17-> {
                o1 as Composer
                val changed = o2 as Int
                if (o1.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // A fresh ComplaintManagementUiState is built on every execution, while the
                    // two callbacks below are remembered across recompositions.
                    val uiState = ComplaintManagementUiState()
                    val empty = Composer.Empty
                    // The two remembered slots are read in a fixed order, result handler first and
                    // click callback second; the slot table matches them by position, so swapping
                    // or conditionally skipping one of these reads would hand each slot the
                    // other's value.
                    var resultHandler = o1.rememberedValue()
                    if (resultHandler === empty) {
                        resultHandler = ResultHandler(10)
                        o1.updateRememberedValue(resultHandler)
                    }
                    var onClick = o1.rememberedValue()
                    if (onClick === empty) {
                        onClick = ActionLambda(13)
                        o1.updateRememberedValue(onClick)
                    }
                    ComplaintDetailsScreen(
                        uiState,
                        resultHandler as Function1<*, *>,
                        onClick as Function0<*>,
                        null, null, o1, 432, 24
                    )
                } else {
                    o1.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                o1 as ScreenState
                o2 as UpdateEvent
                // Kinds 18 to 28 and the else branch are reducers: they ignore the current state
                // apart from its cast and build the next state from the event alone, except kinds
                // 19, 20, 24, 25 and 26, which return a fixed state object.
                return ScreenState(o2.value)
            }
            19 -> {
                o1 as ScreenState
                o2 as FinishEvent
                return FinishedState
            }
            20 -> {
                o1 as ScreenState
                o2 as CancelEvent
                return CancelledState
            }
            21 -> {
                o1 as LifecycleState
                o2 as PairEvent
                // Unlike the neighbouring kinds, this one expects a LifecycleState as current
                // state, and it copies both values of the pair event into the new PairState.
                return PairState(o2.first, o2.second)
            }
            22 -> {
                o1 as ScreenState
                o2 as SelectEvent
                return SelectedState(o2.value)
            }
            23 -> {
                o1 as ScreenState
                o2 as OpenEvent
                return OpenedState(o2.value)
            }
            24 -> {
                o1 as ScreenState
                o2 as RetryEvent
                return RetryingState
            }
            25 -> {
                o1 as ScreenState
                o2 as PauseEvent
                return PausedState
            }
            26 -> {
                // Kinds 26 to 28 only accept a PausedState as current state; resuming yields a
                // LifecycleState built from LIFECYCLE_RESUME rather than any state the pause came
                // from.
                o1 as PausedState
                o2 as RetryEvent
                return RetryingState
            }
            27 -> {
                o1 as PausedState
                o2 as PairEvent
                return PairState(o2.first, o2.second)
            }
            28 -> {
                o1 as PausedState
                o2 as ResumeEvent
                return LifecycleState(LifecycleEvent.LIFECYCLE_RESUME)
            }
            else -> {
                // The fallback reducer moves a cancelled state to a PairState built from the pair
                // event's two values.
                o1 as CancelledState
                o2 as PairEvent
                return PairState(o2.first, o2.second)
            }
        }
    }
}
