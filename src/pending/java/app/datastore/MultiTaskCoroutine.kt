/*
 * Packs seventeen small suspend lambdas into one class, with the integer kind choosing which body
 * runs. Each body works on up to three captured values (first, second, third), and their types
 * depend on the kind. A call to invoke goes to create, which builds a fresh copy with the same
 * kind and captured values, and then runs that copy's invokeSuspend with a successful Unit result.
 * For kinds 0, 1, 3, 7, 9, 12–15 and the fallback, the lambda's first argument is written into the
 * copy's first field. The other kinds keep their own captured first and ignore the argument. No
 * body suspends, so each returns its result directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.datastore

import actions.CompletionAction
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimatedImageDrawable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import animation.LambdaAnimationCallback
import callresult.CallSuccess
import chatcontrol.MessageActionsController
import com.canhub.cropper.CropImageActivity
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.complaint.view.ComplaintManagementActivity
import com.oblera.scm.evrezo.ui.listing.model.ListingUiState
import constraints.LayoutConstraints
import cropping.CropCompleteResult
import cropping.CropJob
import cropping.CropJobResult
import cropping.ImageLoadJob
import cropping.ImageLoadResult
import effects.LaunchedTaskCoroutine
import focus.FocusTarget
import form.SubmitFormViewModel
import graphics.DrawableBitmaps
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Poll
import itemlist.ItemListViewModel
import itemlistmodel.ItemCountValue
import itemlistmodel.NoItemCount
import java.net.URL
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import layout.LayoutSpec
import log.LogLevel
import measure.MeasuredContent
import app.orders2.OrderRole
import orders.OrderDetailsFragment
import polls.PollMessageItem
import prefs.PreferenceKey
import prefs.PreferencesEditor
import app.chat.push.UserIconBuilder
import sheet.BottomSheetController
import sheet.SheetVisibilityCoroutine
import sizing.ConstraintsHolder
import stateplugin.StatePlugin
import submit.SubmitFailure
import submit.SubmitPending
import submit.SubmitResult
import submit.SubmitSuccess
import textformat.InputFormatter

/**
 * Several small suspend lambdas sharing one class; [kind] selects which body runs.
 */
internal class MultiTaskCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch in both create and invokeSuspend. Values 0–15 have their own branches,
     * and any other value runs the fallback icon body. create rebuilds any unknown kind as 16,
     * which also lands in the fallback.
     */
    val kind: Int
    /**
     * Set once at construction and copied unchanged into each instance that create builds, so
     * every copy shares the same referenced object.
     */
    val third: Any?
    var first: Any? = null
    /**
     * Also fixed at construction and shared by reference across copies. Kind 1 depends on this
     * sharing for its run-once flag.
     */
    val second: Any?

    constructor(
        orderId: Long?,
        role: OrderRole?,
        fragment: OrderDetailsFragment,
        completion: Continuation<*>?
    ) : super(2, completion as Continuation<Any?>?) {
        // Kind 6 has its own typed constructor. It stores the order ID in third, the role in first
        // and the fragment in second, which are the slots that branch 6 reads back.
        kind = 6
        third = orderId
        first = role
        second = fragment
    }

    /**
     * Builds the instance that actually runs. This instance acts only as a template, and the same
     * captured references are passed to each copy.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val created = when (kind) {
            // For argument-taking kinds, the incoming value goes into the copy's first field after
            // construction, because the four-argument constructor leaves first null.
            0 -> MultiTaskCoroutine(second, third, completion, 0).also { it.first = value }
            1 -> MultiTaskCoroutine(second, third, completion, 1).also { it.first = value }
            // These kinds copy their captured first and ignore the incoming value.
            2 -> MultiTaskCoroutine(first, second, third, completion, 2)
            3 -> MultiTaskCoroutine(second, third, completion, 3).also { it.first = value }
            4 -> MultiTaskCoroutine(first, second, third, completion, 4)
            5 -> MultiTaskCoroutine(first, second, third, completion, 5)
            // Casts the stored values back to their kind-6 types. A slot holding a value of the
            // wrong type would throw ClassCastException here.
            6 -> MultiTaskCoroutine(third as Long?, first as OrderRole?, second as OrderDetailsFragment, completion)
            7 -> MultiTaskCoroutine(second, third, completion, 7).also { it.first = value }
            8 -> MultiTaskCoroutine(first, second, third, completion, 8)
            9 -> MultiTaskCoroutine(second, third, completion, 9).also { it.first = value }
            10 -> MultiTaskCoroutine(first, second, third, completion, 10)
            11 -> MultiTaskCoroutine(first, second, third, completion, 11)
            12 -> MultiTaskCoroutine(second, third, completion, 12).also { it.first = value }
            13 -> MultiTaskCoroutine(second, third, completion, 13).also { it.first = value }
            14 -> MultiTaskCoroutine(second, third, completion, 14).also { it.first = value }
            15 -> MultiTaskCoroutine(second, third, completion, 15).also { it.first = value }
            else -> MultiTaskCoroutine(second, third, completion, 16).also { it.first = value }
        }
        return created as Continuation<Unit>
    }

    /**
     * Casting p2 requires the second argument to be a Continuation. The copy starts from a success
     * result, so the getOrThrow check in invokeSuspend passes.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as MultiTaskCoroutine).invokeSuspend(Result.success(Unit))
    }

    /**
     * getOrThrow rethrows a failed resumption before any branch runs. Each branch then returns
     * Unit, except kind 7, which returns the Job from its second launch, and the fallback, which
     * returns the icon or null.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        return when (kind) {
            0 -> {
                (first as PreferencesEditor).set(second as PreferenceKey, third as Long?)
                Unit
            }
            1 -> {
                val value = first
                // All copies share the same BooleanRef, so the callback runs for the first
                // invocation only. Later invocations see element == true and skip the call even
                // when their argument differs.
                val invoked = second as Ref.BooleanRef
                if (!invoked.element) {
                    invoked.element = true
                    (third as (Any?) -> Any?).invoke(value)
                }
                Unit
            }
            2 -> {
                val items = second as ArrayList<Any?>
                // A null or zero count maps to NoItemCount, and any other value is wrapped. For
                // example, 5 becomes ItemCountValue(5) and 0 becomes NoItemCount.
                val pendingCount = third as Int?
                (first as ItemListViewModel).state.update { current ->
                    val count = pendingCount?.takeIf { it != 0 }?.let { ItemCountValue(it) } ?: NoItemCount
                    current.copy(items = items, count = count)
                }
                Unit
            }
            3 -> {
                val viewModel = second as SubmitFormViewModel
                // A pending result leaves the form state untouched, so isLoading stays as it was.
                when (val submitResult = first as SubmitResult) {
                    is SubmitPending -> Unit
                    is SubmitSuccess -> {
                        // The state is updated before the completion action runs, so the action
                        // sees isSubmitted = true.
                        viewModel.setState(viewModel.currentState().copy(isLoading = false, isSubmitted = true))
                        (third as CompletionAction).invoke()
                    }
                    is SubmitFailure -> {
                        val state = viewModel.currentState()
                        // A null error message falls back to the localized try-again string.
                        // isSubmitted is reset to false in both cases.
                        val message = submitResult.error.message
                        viewModel.setState(
                            state.copy(
                                isLoading = false,
                                errorMessage = message ?: viewModel.strings.getString(R.string.try_again_gentle),
                                isSubmitted = false
                            )
                        )
                    }
                }
                Unit
            }
            4 -> {
                val drawable = first as AnimatedImageDrawable
                val startAction = second as () -> Unit
                val endAction = third as () -> Unit
                // Registers one callback that wraps both the start action and the end action.
                drawable.registerAnimationCallback(LambdaAnimationCallback(startAction, endAction))
                Unit
            }
            5 -> {
                val fieldState = third as MutableState<TextFieldValue>
                val input = first as String
                // At most the first 10 characters are formatted.
                val truncated = if (input.length > 10) input.substring(0, 10) else input
                val formatted = InputFormatter.format(truncated)
                // The field is replaced only when the formatted text differs from what it already
                // shows, and the cursor moves to the end. For example, "abc" puts the cursor at 3.
                if (formatted != fieldState.value.text) {
                    fieldState.value = TextFieldValue(formatted, TextRange(formatted.length, formatted.length))
                    // The callback fires only when formatting or truncation changed the raw input.
                    // Output that equals the raw input leaves the callback unused.
                    if (formatted != input) {
                        (second as (String) -> Any?).invoke(formatted)
                    }
                }
                Unit
            }
            6 -> {
                val role = first as OrderRole?
                val orderId = third as Long?
                if (orderId != null && role != null) {
                    val fragment = second as OrderDetailsFragment
                    // Runs only when both the order ID and the role are non-null. requireContext
                    // throws if the fragment is not attached to a context.
                    val launcher = fragment.complaintLauncher
                    val context = fragment.requireContext()
                    val intent = Intent(context, ComplaintManagementActivity::class.java)
                    // The receiving screen must read the extras under these exact keys, "order_id"
                    // and "role_extra".
                    intent.putExtra("order_id", orderId)
                    intent.putExtra("role_extra", role)
                    launcher.launch(intent)
                }
                Unit
            }
            7 -> {
                val scope = first as CoroutineScope
                // Starts two independent jobs in the given scope with selectors 1 and 2. Neither
                // waits for the other.
                scope.launch(block = LaunchedTaskCoroutine(second, third, null, 1) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = LaunchedTaskCoroutine(second, third, null, 2) as suspend CoroutineScope.() -> Unit)
            }
            8 -> {
                // A null poll skips the callback. Otherwise the callback receives the item's
                // message together with the poll.
                val poll = first as Poll?
                if (poll != null) {
                    (second as (Any?, Poll) -> Any?).invoke((third as PollMessageItem).message, poll)
                }
                Unit
            }
            9 -> {
                val sheetState = third as BottomSheetController
                val scope = first as CoroutineScope
                val uiState = second as ListingUiState
                // Launches a visibility job only when the UI state and the sheet disagree:
                // selector 4 when the sheet should show but is hidden, and 5 for the reverse. When
                // they already match, nothing is launched.
                if (uiState.bottomSheetVisible && !sheetState.isVisible) {
                    scope.launch(block = SheetVisibilityCoroutine(sheetState, null, 4) as suspend CoroutineScope.() -> Unit)
                } else if (!uiState.bottomSheetVisible && sheetState.isVisible) {
                    scope.launch(block = SheetVisibilityCoroutine(sheetState, null, 5) as suspend CoroutineScope.() -> Unit)
                }
                Unit
            }
            10 -> {
                // Only these two field keys move focus. Any other key, including null, does
                // nothing.
                val fieldKey = first as String?
                if (fieldKey == "invoice_tax_number") {
                    (second as FocusTarget).requestFocus()
                } else if (fieldKey == "invoice_tax_payer_type") {
                    (third as FocusTarget).requestFocus()
                }
                Unit
            }
            11 -> {
                val layoutSpec = second as LayoutSpec
                // Width is packed into the high 32 bits, height into the low 32 bits.
                val size = (first as MeasuredContent).size
                val width = (size shr 32).toInt()
                val height = (size and 0xffffffffL).toInt()
                // A positive measured size gives fixed constraints with min equal to max on each
                // axis. A zero or negative side falls back to the spec's constraints.
                val constraints = if (width > 0 && height > 0) {
                    LayoutConstraints.of(width, width, height, height)
                } else {
                    layoutSpec.constraints
                }
                val holder = third as ConstraintsHolder?
                if (holder != null) {
                    // With no holder, the computed constraints are discarded.
                    holder.constraints.value = LayoutConstraints(constraints)
                }
                Unit
            }
            12 -> {
                val cropResult = third as CropJobResult
                // The result is delivered only if the scope is still active and the view is still
                // weakly reachable. The early return then skips recycling, so the bitmap is not
                // recycled on that path.
                if ((first as CoroutineScope).isActive) {
                    val view = (second as CropJob).viewReference.get()
                    if (view != null) {
                        view.W = null
                        view.i()
                        view.B?.onCropComplete(
                            view,
                            CropCompleteResult(
                                view.C, cropResult.uri, cropResult.error, view.cropPoints, view.cropRect,
                                view.wholeImageRect, view.rotatedDegrees, cropResult.sampleSize
                            )
                        )
                        return Unit
                    }
                }
                // Reached when the scope was cancelled or the view was collected. The result is
                // never delivered, so its bitmap is recycled.
                cropResult.bitmap?.recycle()
                Unit
            }
            13 -> {
                val loadResult = third as ImageLoadResult
                // Set to true as soon as the view is reached, whether or not loading failed. The
                // bitmap is recycled only when the view could not be reached.
                var handled = false
                if ((first as CoroutineScope).isActive) {
                    val view = (second as ImageLoadJob).viewReference.get()
                    if (view != null) {
                        view.V = null
                        view.i()
                        val error = loadResult.error
                        // Rotation and flip state are stored on the view before g receives the
                        // bitmap, and only when loading succeeded.
                        if (error == null) {
                            val degrees = loadResult.degreesRotated
                            view.j = degrees
                            view.l = loadResult.flippedHorizontally
                            view.m_2 = loadResult.flippedVertically
                            view.g(loadResult.bitmap, 0, loadResult.uri, loadResult.sampleSize, degrees)
                        }
                        val listener = view.A
                        if (listener != null) {
                            // The listener must be a CropImageActivity, or this cast throws.
                            val activity = listener as CropImageActivity
                            if (error == null) {
                                val rect = activity.p.C0
                                // A stored crop rectangle is applied only if present, and a
                                // rotation only if it is greater than zero. For example, 0 leaves
                                // rotatedDegrees unchanged.
                                if (rect != null) {
                                    activity.q?.cropRect = rect
                                }
                                val rotation = activity.p.D0
                                if (rotation > 0) {
                                    activity.q?.rotatedDegrees = rotation
                                }
                                if (activity.p.M0) {
                                    activity.F()
                                }
                            } else {
                                // On error, G receives the error instead of the bitmap handling
                                // above.
                                activity.G(null, error, 1)
                            }
                        }
                        handled = true
                    }
                }
                if (!handled) {
                    loadResult.bitmap?.recycle()
                }
                Unit
            }
            14 -> {
                val controller = second as MessageActionsController
                // The filter is checked first, so the message string is built only when VERBOSE
                // logging is enabled for this tag. The result value in first is embedded in the
                // message.
                val logger = controller.logger()
                val url = third as String?
                val filter = logger.filter
                val level = LogLevel.VERBOSE
                val tag = logger.tag
                if (filter.isLoggable(level, tag)) {
                    logger.writer.log(level, tag, "[enrichUrl] #doOnResult; completed($url): $first", null)
                }
                Unit
            }
            15 -> {
                val callResult = first
                val controller = second as MessageActionsController
                // For every plugin, the plugin's name is logged first. Only a CallSuccess then
                // writes the sent message into the channel state, the message store and the thread
                // state, so failures are only logged. Each plugin must be a StatePlugin, or the
                // cast throws.
                for (plugin in controller.plugins) {
                    val logger = controller.logger()
                    val filter = logger.filter
                    val tag = logger.tag
                    val level = LogLevel.VERBOSE
                    if (filter.isLoggable(level, tag)) {
                        logger.writer.log(level, tag, "[sendGiphy] #doOnResult; plugin: ${plugin::class.qualifiedName}", null)
                    }
                    val registry = (plugin as StatePlugin).logic.registry
                    if (callResult is CallSuccess) {
                        val sent = callResult.value as Message
                        // Channel and thread state are updated only when the registry returns
                        // logic for this message. The message store is updated unconditionally.
                        registry.channelLogicFor(sent)?.state?.upsertMessage(sent)
                        registry.messageStore.update(sent)
                        registry.threadLogicFor(sent)?.state?.upsertMessage(sent)
                    }
                }
                Unit
            }
            else -> {
                // The fallback downloads the image, decodes it, makes it a circular rounded
                // drawable at its intrinsic size and wraps the bitmap through IconCompat.c.
                val imageUrl = second as String
                val iconBuilder = third as UserIconBuilder
                // Any exception, such as a malformed URL or a network failure, yields null. A null
                // from toBitmapOrNull also yields null, through the safe call.
                runCatching {
                    FirebasePerfUrlConnection.openStream(URL(imageUrl)).use { stream ->
                        val drawable = RoundedBitmapDrawableFactory.create(
                            iconBuilder.context.resources,
                            BitmapFactory.decodeStream(stream)
                        )
                        drawable.isCircular = true
                        DrawableBitmaps.toBitmapOrNull(drawable, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    }?.let { IconCompat.c(it) }
                }.getOrNull()
            }
        }
    }

    /**
     * Used by argument-taking kinds. first stays null until create assigns the incoming value.
     */
    constructor(second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) :
        super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        this.second = second
        this.third = third
    }

    /**
     * Used by kinds that capture all three values up front, so first is set here rather than by
     * create.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) :
        super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }
}
