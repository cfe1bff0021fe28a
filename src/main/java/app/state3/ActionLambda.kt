/*
 * Bundles many unrelated callbacks into one Function1 whose behaviour is picked by the integer
 * kind. The values captured in first and second, plus the argument passed to invoke, are cast to
 * whatever types the chosen branch expects. Those branches cover web socket setup, chat error
 * mapping, Compose drawing, placement and link styling, edit-command log lines, fuzzy text
 * distance, ad-type form setup, saved-search deletion, in-app updates, phone and SMS dialogs,
 * vendor profile binding, startup consent and input truncation. A kind paired with values of the
 * wrong types fails with ClassCastException on the first cast. Branch 15 builds a kind 16 instance
 * as its success callback, and kinds 25 to 27 delegate to private helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.state3

import android.app.Activity
import android.content.IntentSender
import android.os.Bundle
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.internal.ads.kx_2
import com.google.android.gms.internal.ads.oa_2
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.vendor.view.AdDetailVendorView
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters
import com.oblera.scm.evrezo.ui.listing.view.SaveSearchFab
import com.oblera.scm.evrezo.ui.main.view.StartupErrorActivity

import io.didomi.sdk.Didomi

import java.util.Date

import okhttp3.Request
import okhttp3.WebSocketListener

import auth.provider.LoginSuccess as EmailResult
import app.area.LabeledValue as AdapterItem
import app.insertad.category.CategoryFormController as AdTypePresenter
import app.insertad.category.FilterView as AdTypeView
import app.ads3.AdItem2 as AdType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.analytics2.CategoryPathEvent
import app.analytics2.PostAdStep2Event
import app.analytics2.RemovedSearchEvent
import config.ConfigHolder as AppUpdateChecker
import app.defaults.CategorySuccess as CategoryLoaded
import app.defaults.CategoryState
import app.category4.Category
import io.getstream.result.Error.NetworkError as ApiError
import io.getstream.result.Error as Failure
import io.getstream.result.extractCause
import io.getstream.result.Result.Failure as ResultFailure
import io.getstream.result.Result.Success as ResultSuccess
import cleanup.RemoveObserverAction
import x1.c_2 as ComposableBlock
import app.consent.DidomiConsentManager
import consumers.FunctionConsumer as ConsumerAdapter
import content.RowHeaderContent
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import distance.DistanceResult
import app.drawing.ObjectHolder as TaggedHolder
import androidx.compose.ui.text.input.EditProcessor as EditCommandLogger
import effects.EffectDisposer as DisposeAction
import p50.b_2 as ErrorParserEnum
import fd.c_2 as ChatErrors
import androidx.compose.foundation.interaction.MutableInteractionSource as EventBus
import app.ui.util.ViewUtils2 as ViewExtensions
import textfield.SearchTextFieldView as FilterItem
import app.search.ui.SearchFilterHandler
import listing.model.Property as FilterValue
import app.form2.FieldChangeEvent as FormEvent
import androidx.fragment.app.setFragmentResult
import app.events.Utils as ToastHelper
import androidx.compose.ui.graphics.Path as DrawPath
import androidx.compose.ui.graphics.Brush as FillBrush
import androidx.compose.ui.graphics.GraphicsLayerScope as LayerScope
import handlers.LifecycleHandler
import app.lifecycle.a
import l0.q
import keymapping.KeyMapper
import keys.RowKeyFactory
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.foundation.lazy.LazyListScope as LazyRowScope
import io.getstream.log.Priority as LogPriority
import io.getstream.log.TaggedLogger
import androidx.compose.foundation.text.LinksTextMeasurePolicy as LayoutHolder
import app.ads3.Ad
import model.CategoryRow
import model.Profile
import model.ProfileType
import androidx.compose.ui.graphics.drawscope.ContentDrawScope as ContentDrawer
import normalize.TextNormalizer
import observers.LifecycleEventAction
import options.OptionGroup
import options.OptionItem
import options.SelectableOption
import parsing.Parser as ChatParserImpl
import app.ui.callbacks.RequestCodeDialog as EnterPhoneDialog
import app.ui.callbacks.RequestCodeView as EnterPhoneView
import consumers.FunctionConsumer as KindConsumer
import app.ui.callbacks.ValidationSmsDialog as SendSmsDialog
import app.ui.callbacks.RequestFailureHandler as SendSmsView
import app.ui.callbacks.VerifyCodeDialog
import app.ui.callbacks.VerifyCodeView
import app.ui.deletereason.DeleteReasonDependencies as PhonePresenter
import consumers.FunctionConsumer as SearchFunctionAdapter
import presenters.SearchResultAction
import app.main.privacy.StartupPrivacyPresenter
import search.request.RemoveSavedSearchRequest as DeleteSavedSearchRequest
import search.request.SaveSearchParametersRequest as SaveSearchRequest
import app.resources.StringResolver as ResourceProvider
import rows.RowContentType
import rows.RowItemContent
import runtime.MutableState2
import app.savedsearch3.SavedSearch
import consumers.FunctionConsumer as SaveSearchConsumer
import app.savedsearch4.SavedSearchHandler as SaveSearchErrorAction
import app.savedsearch4.SearchController as SaveSearchPresenter
import app.savedsearch4.SearchListingPresenter as SearchCategoryPresenter
import app.category6.FabStateView
import io.reactivex.rxjava3.schedulers.Schedulers
import search.TargetSelector
import selection.BoxDefaults
import androidx.compose.foundation.text.measureWithTextRangeMeasureConstraints
import androidx.compose.foundation.text.TextLinkScope as LinkClipState
import androidx.compose.foundation.text.LinkStateInteractionSourceObserver as LinkState
import androidx.compose.foundation.text.TextAnnotatorScope as LinkStyleUpdater
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.ui.graphics.Shape as PathClipShape
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.LinkAnnotation
import io.reactivex.rxjava3.internal.operators.single.SingleMap as MappedSingle
import io.reactivex.rxjava3.core.SingleEmitter as ResultEmitter
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.SetComposingRegionCommand as DescribedEditCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand as LabeledEditCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand as PrintedEditCommand
import androidx.compose.ui.text.input.SetSelectionCommand as ReportedEditCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import androidx.compose.ui.text.input.TextFieldValue as TextFieldState
import androidx.compose.ui.text.LinkAnnotation as TextLink
import androidx.compose.ui.text.AnnotatedString.Range as TextRange
import androidx.compose.ui.text.SpanStyle as TextStyleSpan
import app.analytics3.EventTracker
import timber.log.Timber
import androidx.compose.ui.unit.IntOffset as PackedOffset
import androidx.compose.ui.unit.IntSize as PackedSize
import androidx.compose.ui.unit.Density as PixelDensity
import com.google.android.play.core.appupdate.AppUpdateInfo as UpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import app.continuation.SearchParametersSaver as SaveSearchUseCase
import app.profile.VendorViewCallback as VendorAction
import app.profile.ProfileLoader as VendorPresenter
import app.profile.ProfileView as VendorView
import app.parcel2.AdViewProfile as VendorInfo
import app.event.ValidationCodeError as SmsRequestFailure
import app.event.ValidationCodeResult as SmsRequestResult
import app.event.SmsCodeError as ValidationFailure
import app.event.SmsCodeResult as ValidationResult
import app.event.SmsCodeSuccess as ValidationSuccess
import app.ui.deletereason.DeleteReasonDependencies as VerifyCodePresenter
import vertical.Vertical as CategoryVertical

/**
 * Unchecked casts are suppressed because every branch narrows the untyped first, second and
 * argument values to generic types such as List<FilterValue> or Function1 that cannot be checked
 * at runtime.
 */
@Suppress("UNCHECKED_CAST")
class ActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Ignores clipState and builds a kind 8 instance with the range as first and the link
     * interaction state as second, so invoking it runs the link style merging branch.
     */
    internal constructor(clipState: LinkClipState, range: TextRange<*>, linkState: LinkState) : this(8, range, linkState)

    /**
     * Tracks a CategoryPathEvent pairing the first category in the argument list with the captured
     * category, and returns Unit.
     */
    private fun sendFirstItemEvent(p1: Any?): Any? {
        val presenter = first as SearchCategoryPresenter
        val category = second as Category
        val categories = p1 as List<*>
        // The presenter's output is the tracker that receives the event.
        val tracker = presenter.output as EventTracker
        val firstCategory = categories.firstOrNull() as Category?
        val firstName = firstCategory?.name ?: ""
        val name = category.name
        android.support.v4.media.session.a_2.l(tracker, CategoryPathEvent(firstName, name))
        return Unit
    }

    /**
     * Maps the first category's id to a vertical and returns a Single that saves the captured
     * search parameters under that vertical. Example: a first category with id 2000 gives CAR; an
     * empty list gives id 0 and so GENERALIST.
     */
    private fun searchCategory(p1: Any?): Any? {
        val presenter = first as SearchCategoryPresenter
        val parameters = second as SearchParameters
        val categories = p1 as List<*>
        val firstCategory = categories.firstOrNull() as Category?
        val id = firstCategory?.id ?: 0
        // Only the ids 1000, 2000 and 6000 select a specific vertical; any other id, including
        // subcategory ids, falls to GENERALIST.
        val vertical = when (id) {
            1000 -> CategoryVertical.REALESTATE
            2000 -> CategoryVertical.CAR
            6000 -> CategoryVertical.JOB
            else -> CategoryVertical.GENERALIST
        }
        // The work is scheduled on the io scheduler and observed on the main thread, but nothing
        // runs here; the request only starts when the caller subscribes to the returned Single.
        val single = (presenter.items as SaveSearchUseCase)
            .single(SaveSearchRequest(vertical, parameters))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The SearchResultAction carries the vertical, and the adapter wrapping it is the mapping
        // function that MappedSingle applies to the save result before it reaches the subscriber.
        val action = SearchResultAction(vertical, 1)
        val mapper = SearchFunctionAdapter(2, action)
        return MappedSingle(single, mapper)
    }

    /**
     * Builds the same save request as searchCategory, but wraps the raw filter map in new
     * SearchParameters and uses different selectors for the result action and adapter.
     */
    private fun searchWithParams(p1: Any?): Any? {
        val presenter = first as SearchCategoryPresenter
        val values = second as HashMap<String, List<FilterValue>>
        val categories = p1 as List<*>
        val firstCategory = categories.firstOrNull() as Category?
        val id = firstCategory?.id ?: 0
        // Uses the same id-to-vertical table as searchCategory, so a change to one mapping must be
        // repeated in both helpers.
        val vertical = when (id) {
            1000 -> CategoryVertical.REALESTATE
            2000 -> CategoryVertical.CAR
            6000 -> CategoryVertical.JOB
            else -> CategoryVertical.GENERALIST
        }
        val single = (presenter.items as SaveSearchUseCase)
            .single(SaveSearchRequest(vertical, SearchParameters(values)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val action = SearchResultAction(vertical, 0)
        val mapper = SearchFunctionAdapter(1, action)
        return MappedSingle(single, mapper)
    }

    /**
     * Dispatches on kind; any kind not listed, including negative values, falls through to the
     * final max-length truncation branch rather than failing.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Opens a web socket on the holder's OkHttp client with the captured request and the
        // listener passed as argument, and returns the WebSocket that OkHttp creates.
        0 -> {
            val holder = first as SearchStateHolder
            val request = second as Request
            val listener = p1 as WebSocketListener
            holder.client.newWebSocket(request, listener)
        }
        // Turns a socket error payload into a failed Result: a parsed error message becomes a
        // NetworkError, anything else becomes a parse-failure error.
        1 -> {
            val holder = first as TaggedHolder
            val json = second as String
            val parseChatError = p1 as Failure

            // A failed parse maps to null, which sends the next step to the fallback error instead
            // of throwing.
            val detail = when (val result = (holder.first as ChatParserImpl).parse(SocketErrorMessage::class.java, json)) {
                is ResultSuccess<*> -> (result.value as SocketErrorMessage).error
                is ResultFailure -> null
            }

            // Message, code and status code come straight from the parsed payload, and no cause is
            // attached.
            val error = if (detail != null) {
                ApiError(detail.message, detail.code, detail.statusCode, null)
            } else {
                // The fallback carries CANT_PARSE_EVENT and the cause extracted from the Failure
                // passed as argument, so the original error is not lost.
                ChatErrors.l(ErrorParserEnum.CANT_PARSE_EVENT, 0, parseChatError.extractCause(), 2)
            }
            // The socket's error event: its events are results (sockets.SocketListener).
            ResultFailure(error)
        }
        // Completes the captured Single emitter with a login result built from the captured value
        // and the email passed as argument.
        2 -> {
            val emitter = first as ResultEmitter<Any>
            val value = second as String
            val email = p1 as String
            emitter.onSuccess(EmailResult(value, email))
            Unit
        }
        // Forwards a new text field value only when it differs from the captured previous one by
        // equals. A null previous value with a non-null new value counts as a change.
        3 -> {
            val previous = first as TextFieldState?
            val onValueChange = second as Function1<Any?, Any?>
            val value = p1 as TextFieldState?
            if (previous != value) {
                onValueChange.invoke(value)
            }
            Unit
        }
        // Draws the node's own content first and then, only while either state flag is true, fills
        // a rect with the captured brush over it; drawing the overlay first would hide it under
        // the content.
        4 -> {
            val defaults = first as BoxDefaults
            val brush = second as FillBrush
            val drawer = p1 as ContentDrawer
            drawer.drawContent()
            // Both flags are read through their value properties, so a composable drawing with
            // this lambda sees their current values on each draw.
            if ((defaults.primaryActive.value as Boolean) || (defaults.secondaryActive.value as Boolean)) {
                drawer.drawRect(brush)
            }
            Unit
        }
        // Measures inline link content against the laid-out text ranges and places each result.
        // When measurement returns null, nothing is placed.
        5 -> {
            val measurables = first as List<*>
            val layout = second as LayoutHolder
            val scope = p1 as PlacementScope
            // The measure policy's link check is private to foundation.
            val shouldMeasureLinks = LayoutHolder::class.java.getDeclaredField("shouldMeasureLinks").apply { isAccessible = true }.get(layout) as () -> Boolean
            val placements = measureWithTextRangeMeasureConstraints(measurables as List<Measurable>, shouldMeasureLinks)
            if (placements != null) {
                val size = placements.size
                for (i in 0 until size) {
                    // Each entry pairs a Placeable with an optional offset provider.
                    val pair = placements[i] as Pair<*, *>
                    val placeable = pair.first as Placeable
                    val offsetProvider = pair.second as Function0<*>?
                    with(scope) { placeable.place(PackedOffset(if (offsetProvider != null) (offsetProvider.invoke() as PackedOffset).packedValue else 0L)) }
                }
            }
            Unit
        }
        // Does no work when invoked; it returns a kind 9 DisposeAction holding the captured state
        // and interaction source, and ignores the argument.
        6 -> {
            val state = first as MutableState2
            val bus = second as EventBus
            DisposeAction(9, state, bus)
        }
        // Clips the graphics layer to the link range's own shape when one exists; when the shape
        // is null the layer keeps its current shape and clip settings.
        7 -> {
            val clipState = first as LinkClipState
            val range = second as TextRange<*>
            val layerScope = p1 as LayerScope
            // The link scope's own clip shape for the range (TextLinkScope.shapeForRange, private
            // to foundation): none while the laid-out text is not the current one.
            val shapeForRange = LinkClipState::class.java.getDeclaredMethod("shapeForRange", TextRange::class.java)
            shapeForRange.isAccessible = true
            val shape = shapeForRange.invoke(clipState, range) as PathClipShape?
            if (shape != null) {
                layerScope.shape = shape
                layerScope.clip = true
            }
            Unit
        }
        // Builds the link's current style in the order base, focused, hovered, pressed. Because
        // SpanStyle.merge lets the argument's set properties win, each later state overrides the
        // earlier ones. Example: a blue base with an underlined hovered style gives a blue
        // underlined span while hovered.
        8 -> {
            val range = first as TextRange<*>
            val flags = second as LinkState
            val updater = p1 as LinkStyleUpdater
            val link = range.item as TextLink

            val styles = link.styles
            // Stays null unless the link is pressed and has styles, so a null pressed style adds
            // nothing.
            var lastStyle: TextStyleSpan? = null
            val baseStyle = styles?.style

            // Without a base style, the focused style alone becomes firstMerged, or null when the
            // link is not focused.
            var firstMerged: TextStyleSpan? = if (flags.isFocused) link.styles?.focusedStyle else null
            if (baseStyle != null) {
                firstMerged = baseStyle.merge(firstMerged)
            }

            var secondMerged: TextStyleSpan? = if (flags.isHovered) link.styles?.hoveredStyle else null
            if (firstMerged != null) {
                secondMerged = firstMerged.merge(secondMerged)
            }

            if (flags.isPressed) {
                val thirdStyles = link.styles
                if (thirdStyles != null) {
                    lastStyle = thirdStyles.pressedStyle
                }
            }
            // When no base, focused or hovered style applies and the link is not pressed,
            // finalStyle is null and the range's style is replaced with null.
            val finalStyle = if (secondMerged != null) secondMerged.merge(lastStyle) else lastStyle

            updater.replaceStyle(range as TextRange<LinkAnnotation>, finalStyle)
            Unit
        }
        // Places the fixed-offset children first and then the children whose offsets come from
        // providers; a null list is skipped. Compose draws later-placed children above earlier
        // ones at equal zIndex.
        9 -> {
            val fixed = first as List<*>?
            val provided = second as List<*>?
            val scope = p1 as PlacementScope
            if (fixed != null) {
                val size = fixed.size
                for (i in 0 until size) {
                    val pair = fixed[i] as Pair<*, *>
                    // Fixed entries already hold a ready PackedOffset, so no provider is called
                    // for them.
                    with(scope) { (pair.first as Placeable).place(pair.second as PackedOffset) }
                }
            }
            if (provided != null) {
                val size = provided.size
                for (i in 0 until size) {
                    val pair = provided[i] as Pair<*, *>
                    val placeable = pair.first as Placeable
                    val offsetProvider = pair.second as Function0<*>?
                    with(scope) { placeable.place(PackedOffset(if (offsetProvider != null) (offsetProvider.invoke() as PackedOffset).packedValue else 0L)) }
                }
            }
            Unit
        }
        // Sets the filter item's key to the typed text. Empty text clears the filter with an empty
        // list; otherwise the filter gets one value whose two fields are both the text. Example:
        // "abc" gives [FilterValue("abc", "abc")].
        10 -> {
            val handler = first as SearchFilterHandler
            val item = second as FilterItem
            val text = p1 as String

            val values = if (text.length > 0) listOf(FilterValue(text, text)) else emptyList()

            handler.invoke(
                item.definition.key,
                values,
            )
            Unit
        }
        // Formats one edit command as a log line. A line starts with " > " when the command is the
        // same instance as the captured current command, and with three spaces otherwise, so the
        // text columns line up.
        11 -> {
            val current = first as EditCommand?
            second as EditCommandLogger
            val command = p1 as EditCommand
            val prefix = if (current === command) " > " else "   "

            // Text commands report only the text length and cursor position, never the text
            // itself; the other listed types use their own toString.
            val description = when (command) {
                is CommitTextCommand -> "CommitTextCommand(" +
                        "text.length=${command.annotatedString.text.length}, " +
                        "newCursorPosition=${command.newCursorPosition})"
                is SetComposingTextCommand -> "SetComposingTextCommand(" +
                        "text.length=${command.annotatedString.text.length}, " +
                        "newCursorPosition=${command.newCursorPosition})"
                is DescribedEditCommand -> command.toString()
                is ReportedEditCommand -> command.toString()
                is PrintedEditCommand -> command.toString()
                is LabeledEditCommand -> command.toString()
                is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                is DeleteAllCommand -> "DeleteAllCommand()"
                else -> "Unknown EditCommand: " + (command::class.simpleName ?: "{anonymous EditCommand}")
            }

            prefix + description
        }
        // Treats the argument as an index into the group's items. An index out of range gives null
        // and does nothing, and only a SelectableOption passes its value() to the callback.
        12 -> {
            val group = first as OptionGroup
            val onSelect = second as Function1<Any?, Any?>
            val option = group.items.getOrNull(p1 as Int) as OptionItem?
            if (option is SelectableOption) {
                onSelect.invoke(option.value())
            }
            Unit
        }
        // Scores how closely an item's text matches the formatted query and returns the score with
        // the item; lower is closer. Example: query "car" against "cat house" gives 1.
        13 -> {
            val holder = first as TaggedHolder
            val formattedQuery = second as String

            // The selector pulls the text to compare from the item passed as argument.
            val target = (holder.first as TargetSelector).invoke(p1) as String

            val result: DistanceResult
            // An empty target, or a query longer than the raw target, is skipped with
            // Int.MAX_VALUE so it sorts after every real match. Example: query "abcd" against
            // "abc" is skipped. The check uses the raw length, not the normalized one.
            if (target.length == 0 || formattedQuery.length > target.length) {
                val logger = (holder.second as Lazy<*>).value as TaggedLogger
                val validator = logger.validator
                val tag = logger.tag
                val priority = LogPriority.VERBOSE
                // The skip is logged at VERBOSE only when the logger's validator allows that
                // priority for its tag, so the message string is not built otherwise.
                if (validator.isLoggable(priority, tag)) {
                    logger.delegate.log(
                        priority,
                        tag,
                        "[measureDistance] #skip; target: \"$target\", formattedQuery: \"$formattedQuery\"",
                        null,
                    )
                }
                result = DistanceResult(Int.MAX_VALUE, p1)
            } else {
                var normalized = (holder.third as TextNormalizer).normalize(target)
                // A prefix match ignores case and leaves the distance at 0, so "Car" matches the
                // query "car" exactly.
                val startsWithQuery = normalized.startsWith(formattedQuery, true)
                var distance = 0
                if (!startsWithQuery) {
                    if (normalized.length > formattedQuery.length) {
                        // The normalized text is cut to the query's length so only a prefix of the
                        // same size is compared. Example: query "car" against "cat house" compares
                        // "car" with "cat".
                        normalized = normalized.substring(0, formattedQuery.length)
                    }
                    // This equality check is case-sensitive, unlike the prefix test above.
                    if (formattedQuery != normalized) {
                        if (formattedQuery.length == 0) {
                            distance = normalized.length
                        } else if (normalized.length == 0) {
                            distance = formattedQuery.length
                        } else {
                            // Levenshtein distance between the query and the normalized target prefix.
                            val length = formattedQuery.length
                            // Only two rows of query length plus one are kept. Columns walk the
                            // query and rows walk the normalized prefix, so memory grows with the
                            // query alone.
                            val rowSize = length + 1
                            val rowCount = normalized.length + 1
                            var previousRow = IntArray(rowSize)
                            for (i in 0 until rowSize) {
                                // The first row holds the cost of building each query prefix from
                                // an empty string, one insertion per character.
                                previousRow[i] = i
                            }
                            var currentRow = IntArray(rowSize)
                            var row = 1
                            while (row < rowCount) {
                                // The first cell of each row is the cost of deleting every target
                                // character read so far.
                                currentRow[0] = row
                                for (column in 1 until rowSize) {
                                    val previousColumn = column - 1
                                    // Characters are compared case-sensitively, so a difference in
                                    // case counts as a substitution.
                                    val cost = if (formattedQuery[previousColumn] == normalized[row - 1]) 0 else 1
                                    val replaceCost = previousRow[previousColumn] + cost
                                    // Each cell takes the cheapest of deletion, insertion and
                                    // substitution. Example: "car" against "cat" ends with a
                                    // substitution cost of 1.
                                    currentRow[column] = minOf(
                                        minOf(previousRow[column] + 1, currentRow[previousColumn] + 1),
                                        replaceCost,
                                    )
                                }
                                row++
                                val swap = currentRow
                                currentRow = previousRow
                                previousRow = swap
                            }
                            distance = previousRow[length]
                        }
                    }
                }
                result = DistanceResult(distance, p1)
            }
            result
        }
        // Reacts to a category load for the ad-type field; any other state only triggers category
        // validation.
        14 -> {
            val presenter = first as AdTypePresenter
            var selectedCode = second as String?
            val state = p1 as CategoryState

            if (state is CategoryLoaded) {
                val adTypes = presenter.adTypes as ArrayList<AdType>
                // The presenter's own list is cleared and refilled, so anything holding that same
                // list sees the new ad types.
                adTypes.clear()
                val category = state.category
                adTypes.addAll(category.adTypes as List<AdType>)
                // A missing code falls back to "s". If no ad type has the chosen title, the first
                // one is used. Example: titles ["k", "s"] with a null code picks "s", and code "x"
                // picks "k".
                if (selectedCode == null) {
                    selectedCode = "s"
                }

                var adType = adTypes.firstOrNull { it.title == selectedCode }
                if (adType == null) {
                    adType = adTypes.firstOrNull()
                }

                // An empty list of ad types leaves adType null, so the view, form field, focus
                // event and tracking are all skipped.
                if (adType != null) {
                    val view = presenter.view as AdTypeView?
                    if (view != null) {
                        // The adapter shows each ad type's title and subtitle, and the label shows
                        // the chosen subtitle.
                        view.setAdapter(adTypes.map { AdapterItem(it.title, it.subtitle) })
                    }
                    (presenter.view as AdTypeView?)?.setLabel(adType.subtitle)
                    (presenter.view as AdTypeView?)?.setViewVisibility(true)

                    // The form field stored under the localized ad-type key is set to the chosen
                    // title, then a focus-lost event named "ad_type_selected" is emitted and the
                    // step is tracked.
                    val formState = presenter.fieldChangeObserver
                    val key = (presenter.resources as ResourceProvider).getString(R.string.form_ad_type_key)
                    formState.updateField(FormEvent(key, adType.title))

                    val event = FormEvent("ad_type_selected")
                    presenter.focusLostObserver.subject.onNext(event)

                    android.support.v4.media.session.a_2.l(
                        presenter.draft,
                        PostAdStep2Event(category.name, adType.subtitle),
                    )
                }
            } else {
                presenter.validateCategory()
            }
            Unit
        }
        // Looks up the saved search whose query string equals the captured key. A match is
        // deleted; with no match, the save button is reset.
        15 -> {
            val presenter = first as SaveSearchPresenter
            val searchKey = second as String
            val searches = p1 as List<*>

            val match = searches.firstOrNull { (it as SavedSearch).queryString == searchKey } as SavedSearch?

            if (match != null) {
                val request = DeleteSavedSearchRequest(match.queryId)
                val disposables = presenter.disposables as DisposableBag
                // Deletion runs on the io scheduler and reports on the main thread.
                val single = presenter.searchHistory
                    .single(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // On success, a kind 16 instance bound to the same presenter and match updates the
                // UI and tracking.
                val onDeleted = ActionLambda(16, presenter, match)
                val consumer = SaveSearchConsumer(1, onDeleted)
                val onError = SaveSearchErrorAction(presenter, 1)
                // The subscription goes into the presenter's disposable bag, so disposing the bag
                // cancels a pending delete along with its callbacks.
                disposables.add(single.subscribe(consumer, ConsumerAdapter(26, onError)))
            } else {
                val view = presenter.view as FabStateView?
                if (view != null) {
                    (view as SaveSearchFab).reset()
                }
            }
            Unit
        }
        // Runs after a saved search is deleted: shows a snackbar anchored to the floating button,
        // marks the query as not saved in both the view and the presenter, then tracks the
        // removal.
        16 -> {
            val presenter = first as SaveSearchPresenter
            val savedSearch = second as SavedSearch

            val view = presenter.view as FabStateView?
            if (view != null) {
                val fab = view as SaveSearchFab
                val binding = fab.binding
                val root = binding.root as ConstraintLayout
                val message = fab.context.getString(R.string.search_delete_success)
                // The floating button's id is passed so the snackbar is tied to that button.
                ViewExtensions.showSnackbar(root, message, (binding.fab as ExtendedFloatingActionButton).id, 2)
            }
            (presenter.view as FabStateView?)?.setCurrentQueryIsSaved(false)
            presenter.queryIsSaved = false

            val tracker = presenter.tracker
            val name = savedSearch.queryName
            val active = savedSearch.isNotificationEnabled
            // The tracked category is the label of the first "cg" filter value and the global
            // search id is the value of the first "gsid" entry; each is an empty string when
            // missing.
            val categories = presenter.searchParameters.values["cg"] as List<FilterValue>?
            val category = categories?.firstOrNull()?.label ?: ""
            val globalSearchIds = presenter.searchParameters.values["gsid"] as List<FilterValue>?
            val globalSearchId = globalSearchIds?.firstOrNull()?.value ?: ""

            android.support.v4.media.session.a_2.l(tracker, RemovedSearchEvent(name, active, category, globalSearchId))
            Unit
        }
        // Starts an immediate in-app update, but only when updateAvailability() returns 2, the
        // allowed update types include IMMEDIATE and an update manager exists.
        17 -> {
            val checker = first as AppUpdateChecker
            val activity = second as Activity
            val info = p1 as UpdateInfo
            val availability = info.updateAvailability()

            if (availability == 2) {
                // Required update options check.
                val options = (1 or 2).toByte()
                if (options.toInt() != 3) {
                    val builder = StringBuilder()
                    if ((options.toInt() and 1) == 0) {
                        builder.append(" appUpdateType")
                    }
                    if ((options.toInt() and 2) == 0) {
                        builder.append(" allowAssetPackDeletion")
                    }
                    throw IllegalStateException("Missing required properties:" + builder.toString())
                }
                try {
                    val updateManager = checker.appUpdateManager
                    if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) && updateManager != null) {
                        // Also always 3, so the update flow is reached whenever the conditions
                        // above hold.
                        val launchOptions = (0 or 1 or 2).toByte()
                        if (launchOptions.toInt() != 3) {
                            val builder = StringBuilder()
                            if ((launchOptions.toInt() and 1) == 0) {
                                builder.append(" appUpdateType")
                            }
                            if ((launchOptions.toInt() and 2) == 0) {
                                builder.append(" allowAssetPackDeletion")
                            }
                            throw IllegalStateException("Missing required properties:" + builder.toString())
                        }

                        // The update manager marks the info as used before launching, so a second
                        // callback with the same info does not start the flow twice.
                        updateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 500)
                    }
                } catch (e: IntentSender.SendIntentException) {
                    // Only a SendIntentException is caught and logged, and the callback then
                    // returns normally; other exceptions, including the IllegalStateException
                    // above, propagate.
                    Timber.e(e)
                }
            }
            Unit
        }

        // Handles the result of validating the entered phone number. In both outcomes the progress
        // dialog is dismissed first if it is showing.
        18 -> {
            val presenter: kx_2 = first as PhonePresenter
            val phoneNumber = second as String

            when (val result = p1 as ValidationResult) {
                is ValidationSuccess -> {
                    // The view is read again before each step, so a view that goes null skips only
                    // the remaining steps.
                    val view = presenter.a as EnterPhoneView?
                    if (view != null) {
                        val progress = (view as EnterPhoneDialog).progressDialog
                        if (progress != null && progress.isShowing) {
                            progress.dismiss()
                        }
                    }
                    val resultView = presenter.a as EnterPhoneView?
                    if (resultView != null) {
                        val validationCode = result.smsCode
                        val dialog = resultView as EnterPhoneDialog
                        val bundle = Bundle()
                        bundle.putString("bundle_key_phone_number", phoneNumber)
                        bundle.putString("bundle_key_validation_code", validationCode)
                        // Listeners registered for the "enter_phone_dialog" result key receive the
                        // phone number and SMS code, and the dialog then dismisses itself. A
                        // result of any other type does nothing.
                        dialog.setFragmentResult("enter_phone_dialog", bundle)
                    }
                    val dismissView = presenter.a as EnterPhoneView?
                    if (dismissView != null) {
                        (dismissView as EnterPhoneDialog).dismiss()
                    }
                }

                is ValidationFailure -> {
                    val view = presenter.a as EnterPhoneView?
                    if (view != null) {
                        val progress = (view as EnterPhoneDialog).progressDialog
                        if (progress != null && progress.isShowing) {
                            progress.dismiss()
                        }
                    }
                    val errorView = presenter.a as EnterPhoneView?
                    if (errorView != null) {
                        (errorView as EnterPhoneDialog).showRequestError()
                    }
                }
            }
            Unit
        }

        // Handles the result of sending an SMS. Any result other than a failure counts as success.
        19 -> {
            val presenter: kx_2 = first as PhonePresenter
            val phoneNumber = second as String

            if ((p1 as SmsRequestResult) is SmsRequestFailure) {
                val view = presenter.a as SendSmsView?
                if (view != null) {
                    val progress = (view as SendSmsDialog).progressDialog
                    if (progress != null && progress.isShowing) {
                        progress.dismiss()
                    }
                }
                val errorView = presenter.a as SendSmsView?
                if (errorView != null) {
                    // On failure the dialog stays open after its progress is dismissed.
                    errorView.showRequestFailure()
                }
            } else {
                val view = presenter.a as SendSmsView?
                if (view != null) {
                    val progress = (view as SendSmsDialog).progressDialog
                    if (progress != null && progress.isShowing) {
                        progress.dismiss()
                    }
                }
                val toastView = presenter.a as SendSmsView?
                if (toastView != null) {
                    val fragment: androidx.fragment.app.Fragment = toastView as SendSmsDialog
                    // On success a short toast confirms the request, the "show_sms_dialog" result
                    // carries the phone number, and the dialog is dismissed.
                    ToastHelper.showShortToast(fragment.requireContext(), fragment.getString(R.string.request_success))
                }
                val resultView = presenter.a as SendSmsView?
                if (resultView != null) {
                    val dialog = resultView as SendSmsDialog
                    val bundle = Bundle()
                    bundle.putString("bundle_key_phone_number", phoneNumber)
                    dialog.setFragmentResult("show_sms_dialog", bundle)
                }
                val dismissView = presenter.a as SendSmsView?
                if (dismissView != null) {
                    (dismissView as SendSmsDialog).dismiss()
                }
            }
            Unit
        }

        // Handles the outcome of code verification. The progress dialog is dismissed before either
        // branch runs.
        20 -> {
            val presenter: kx_2 = first as VerifyCodePresenter
            val phoneNumber = second as String
            val verified = p1 as Boolean

            val view = presenter.a as VerifyCodeView?
            if (view != null) {
                val progress = (view as VerifyCodeDialog).progressDialog
                if (progress != null && progress.isShowing) {
                    progress.dismiss()
                }
            }

            if (verified) {
                val resultView = presenter.a as VerifyCodeView?
                if (resultView != null) {
                    val dialog = resultView as VerifyCodeDialog
                    val bundle = Bundle()
                    // The "code_to_send_dialog" result carries a success flag of true and the
                    // phone number.
                    bundle.putBoolean("fragment_result_success", true)
                    bundle.putString("bundle_key_phone_number", phoneNumber)
                    dialog.setFragmentResult("code_to_send_dialog", bundle)
                }
                val toastView = presenter.a as VerifyCodeView?
                if (toastView != null) {
                    // The context is force-unwrapped, so this throws if the dialog is no longer
                    // attached when the result arrives.
                    val context = (toastView as VerifyCodeDialog).context!!
                    // The toast uses duration 1, Toast.LENGTH_LONG, and gets the app typeface
                    // before it is shown.
                    val toast = Toast.makeText(context, context.getString(R.string.verify_success), 1)
                    ToastHelper.setToastTypeface(context, toast)
                    toast.show()
                }
                val dismissView = presenter.a as VerifyCodeView?
                if (dismissView != null) {
                    (dismissView as VerifyCodeDialog).dialog.dismiss()
                }
            } else {
                // A failed verification keeps the dialog open and shows a snackbar on its root
                // layout.
                val errorView = presenter.a as VerifyCodeView?
                if (errorView != null) {
                    val root = (errorView as VerifyCodeDialog).binding.root as ConstraintLayout
                    ViewExtensions.showSnackbarRes(root, R.string.verify_failed)
                }
            }
            Unit
        }

        // Passes a LifecycleEventAction wrapping the handler to owner.lifecycle.a, then returns a
        // RemoveObserverAction holding the same owner, observer and handler.
        21 -> {
            val owner = first as androidx.lifecycle.LifecycleOwner
            val handler = second as LifecycleHandler
            val observer = LifecycleEventAction(2, handler)
            owner.lifecycle.a(observer)
            RemoveObserverAction(owner, observer, handler, 3)
        }
        // Reports a layout width in Dp to the callback.
        22 -> {
            val density = first as PixelDensity
            val onWidth = second as Function1<Any?, Any?>
            // IntSize keeps the width in the upper 32 bits of its packed value, so shifting by 32
            // extracts it before the pixel-to-Dp conversion. Example: 1080 px at density 2.75
            // gives about 392.7 dp.
            val width = with(density) { ((p1 as PackedSize).packedValue shr 32).toInt().toDp() }
            onWidth.invoke(width)
            Unit
        }
        // Fills a lazy row scope with a header block followed by one entry per row item.
        23 -> {
            val row = first as CategoryRow
            val onItemClick = second as Function1<Any?, Any?>
            val scope = p1 as LazyRowScope

            val header = RowHeaderContent(17, row)
            // The header block is added through l0.i_2.p before the items.
            l0.i_2.p(scope, ComposableBlock(header, -281446239, true))

            val items = row.items
            val keyMapper = KeyMapper(0)
            val size = items.size
            val keyFactory = RowKeyFactory(15, keyMapper, items)
            val contentType = RowContentType(items, 4)
            val content = RowItemContent(items, onItemClick, row)

            // The item count comes from the row's item list; keys, content types and item content
            // are all built from that same list, and item content also gets the click callback.
            scope.q(size, keyFactory, contentType, ComposableBlock(content, 802480018, true))
            Unit
        }
        // Binds vendor details for an ad into the vendor view and starts the last-activity and
        // privacy-tip requests. Each view call re-reads presenter.view, so a null view skips just
        // that step.
        24 -> {
            val presenter = first as VendorPresenter
            val ad = second as Ad
            val profiles: Iterable<*> = ad.profiles
            val info = p1 as VendorInfo
            // A null user name throws here, before any view is updated.
            val vendorName = ad.userName!!
            val mainProfile = ad.mainProfile()
            var description: String? = null

            run profileDescription@{
                // When both the main profile and a SHOP profile have descriptions, the result is
                // "own, shop". Example: "Particular" and "Tienda" give "Particular, Tienda".
                if (mainProfile?.description != null) {
                    val shop = profiles.firstOrNull { (it as Profile).type == ProfileType.SHOP } as Profile?
                    if (shop?.description != null) {
                        val ownDescription = ad.mainProfile()?.description
                        val shopProfile = profiles.firstOrNull { (it as Profile).type == ProfileType.SHOP } as Profile?
                        if (shopProfile != null) {
                            description = shopProfile.description
                        }
                        description = "$ownDescription, $description"
                        // Leaving the run block skips the fallback that uses the main profile's
                        // description alone.
                        return@profileDescription
                    }
                }
                val profile = ad.mainProfile()
                // Without a usable shop description, the main profile's description is used alone;
                // if it has none, description stays null and no profile text is set.
                if (profile?.description != null) {
                    val current = ad.mainProfile()
                    if (current != null) {
                        description = current.description
                    }
                    description = description.toString()
                }
            }

            val disposables = presenter.disposables as DisposableBag

            val avatar = info.avatarImage
            if (avatar != null) {
                (presenter.view as VendorView?)?.setAvatar(avatar)
            }

            (presenter.view as VendorView?)?.setName(vendorName)

            val companyName = info.companyName
            // A company name also makes its text view visible; without one, that view is left as
            // it is.
            if (companyName != null) {
                (presenter.view as VendorView?)?.setCompanyName(companyName)
                val view = presenter.view as VendorView?
                if (view != null) {
                    ViewExtensions.makeVisible((view as AdDetailVendorView).binding.j as MaterialTextView)
                }
            }

            val profileDescription = description
            if (profileDescription != null) {
                (presenter.view as VendorView?)?.setProfileTypeDescription(profileDescription)
            }

            // When contentVisible is set, the last-active time is shown and the link text is set
            // to the own-ads label. Otherwise an online vendor shows the online label in the
            // success colour.
            if (presenter.contentVisible) {
                val view = presenter.view as VendorView?
                if (view != null) {
                    (view as AdDetailVendorView).showLastActiveTime()
                }
                val linkView = presenter.view as VendorView?
                if (linkView != null) {
                    val vendorView = linkView as AdDetailVendorView
                    (vendorView.binding.e as MaterialTextView).text = vendorView.context.getString(R.string.go_to_my_ads)
                }
            } else if (info.isOnline) {
                val view = presenter.view as VendorView?
                if (view != null) {
                    val vendorView = view as AdDetailVendorView
                    val binding: oa_2 = vendorView.binding
                    (binding.g as MaterialTextView).text = vendorView.context.getString(R.string.vendor_is_online)
                    (binding.g as MaterialTextView).setTextColor(vendorView.context.getColor(R.color.success_main))
                }
            } else {
                val lastActive: Date? = info.lastTimeActive
                // A vendor who is neither online nor has a last-active date falls back to
                // showLastActiveTime without any request.
                if (lastActive == null) {
                    val view = presenter.view as VendorView?
                    if (view != null) {
                        (view as AdDetailVendorView).showLastActiveTime()
                    }
                } else {
                    // The last-active date is processed on the io scheduler and its results go to
                    // VendorAction selectors 2 and 3 on the main thread; the subscription joins
                    // the presenter's bag.
                    val single = presenter.tracker
                        .single(lastActive)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    val onSuccess = VendorAction(presenter, 2)
                    val consumer = KindConsumer(18, onSuccess)
                    val onError = VendorAction(presenter, 3)
                    disposables.add(single.subscribe(consumer, KindConsumer(19, onError)))
                }
            }

            // Privacy tips are hidden outright when contentVisible is set; otherwise the
            // dispatcher is asked, and its success and failure go to VendorAction selectors 4 and
            // 0.
            if (presenter.contentVisible) {
                (presenter.view as VendorView?)?.setPrivacyTipsVisibility(false)
            } else {
                val single = presenter.dispatcher
                    .single(Unit)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                val onSuccess = VendorAction(presenter, 4)
                val consumer = KindConsumer(14, onSuccess)
                val onError = VendorAction(presenter, 0)
                disposables.add(single.subscribe(consumer, KindConsumer(15, onError)))
            }
            Unit
        }

        // Kinds 25 to 27 read first and second inside their helpers.
        25 -> sendFirstItemEvent(p1)
        26 -> searchCategory(p1)
        27 -> searchWithParams(p1)
        28 -> {
            val activity = first as StartupErrorActivity
            val presenter = second as StartupPrivacyPresenter
            // The loading dialog is hidden before either consent path runs.
            activity.loadingDialog.hide()

            presenter.privacySettings as DidomiConsentManager
            // If Didomi is not ready, the presenter attaches its listeners and starts the consent
            // SDK (an SDK error shows the error view). Otherwise the activity finishes with
            // RESULT_OK (-1).
            if (!Didomi.getInstance().isReady()) {
                presenter.attachListeners()
            } else {
                activity.setResult(-1)
                activity.finish()
            }
            Unit
        }
        else -> {
            // Truncates the new text to the captured maximum length before passing it on; a null
            // maximum passes the text unchanged. Example: maximum 5 with "abcdefg" forwards
            // "abcde".
            val maxLength = first as Int?
            val onValueChange = second as Function1<Any?, Any?>
            val newValue = p1 as String
            onValueChange.invoke(
                if (maxLength != null && newValue.length > maxLength) newValue.take(maxLength) else newValue,
            )
            Unit
        }
    }
}
